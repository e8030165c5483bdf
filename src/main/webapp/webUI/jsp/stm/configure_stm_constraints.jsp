<%@ page import="com.syrerio.xtela.stm.ui.bean.STMConstraintBean, com.syrerio.xtela.core.ui.resources.UILabelList" %>
<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.stm.ui.bean.STMConstraintBean"/>
<%!
    /** A list of search strings (all joined into the hidden field) with buttons to add and remove. */
    static String strings(String name, String[] values)
    {
        StringBuffer sb = new StringBuffer("<input type=\"hidden\" name=\"" + name + "\"><select name=\"" + name + "_list\" size=\"3\" multiple>");
        for (int i = 0; i < values.length; i++) {
            sb.append("<option value=\"" + h(values[i]) + "\">" + h(values[i]) + "</option>");
        }
        sb.append("</select><br><input type=\"text\" name=\"" + name + "_new\" size=\"20\">");
        sb.append(" <input type=\"button\" value=\"Add\" onclick=\"addItem(document.mainForm." + name + "_list, document.mainForm." + name + "_new)\">");
        sb.append(" <input type=\"button\" value=\"Remove\" onclick=\"removeItems(document.mainForm." + name + "_list)\">");
        return sb.toString();
    }

    /** The severities of a constraint's violation and recovery. */
    static String priorities(String label, String name, int value, String recovery, int recoveryValue)
    {
        return "<tr><td>" + label + "</td><td><select name=\"" + name + "\">" + Display.genPriSelect(String.valueOf(value)) + "</select></td>"
            + "<td><select name=\"" + recovery + "\">" + Display.genPriSelect(String.valueOf(recoveryValue)) + "</select></td></tr>";
    }
%>
<%
    // The lists of each request are joined with the bean's separator into one field on submit.
    int n = theBean.getNumberOfTransactions();
    StringBuffer join = new StringBuffer();
    for (int i = 0; i < n; i++) {
        join.append("joinList(document.mainForm.rc" + i + "_list, document.mainForm.rc" + i + ", sep, true); ");
        join.append("joinList(document.mainForm.ssa" + i + "_list, document.mainForm.ssa" + i + ", sep, false); ");
        join.append("joinList(document.mainForm.ssv" + i + "_list, document.mainForm.ssv" + i + ", sep, false); ");
    }
%>
<html>
<head>
<title>STI Constraints</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
<script type="text/javascript" src="/webUI/includes/lists.js"></script>
<script type="text/javascript">var sep = String.fromCharCode(<%= (int) theBean.getSeparator().charAt(0) %>);</script>
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3><%= UILabelList.STI_ABBR %> <%= UILabelList.CONSTRAINTS %></h3>
<c:TaskErrors/>
<c:WorkflowForm onSubmit="<%= join.toString() %>">
<table>
<tr><td>Whole transaction, round trip time (s):</td><td><input type="text" name="<%= STMConstraintBean.TRANSACTION_LEVEL_RTT %>" value="<%= theBean.getSelectedConstraintsRTT() %>" size="6"></td></tr>
<tr><td>Whole transaction, service time (s):</td><td><input type="text" name="<%= STMConstraintBean.TRANSACTION_LEVEL_ST %>" value="<%= theBean.getSelectedConstraintsST() %>" size="6"></td></tr>
</table>
<table border="1" cellspacing="0">
<tr><th>Request</th><th>Round trip (s)</th><th>Service (s)</th><th>Response codes</th><th>Must contain</th><th>Must not contain</th></tr>
<%  for (int i = 0; i < n; i++) { %>
<tr><td><%= h(theBean.getTransConstraintNameAt(i)) %></td>
<td><input type="text" name="<%= STMConstraintBean.RTT + i %>" value="<%= theBean.getTransConstraintRTTAt(i) %>" size="6"></td>
<td><input type="text" name="<%= STMConstraintBean.ST + i %>" value="<%= theBean.getTransConstraintSTAt(i) %>" size="6"></td>
<td><input type="hidden" name="<%= STMConstraintBean.RC + i %>"><select name="<%= STMConstraintBean.RC + i %>_list" size="4" multiple><%= Display.generateHTTPResponseCodesSelect(theBean.getTransConstraintRCAt(i)) %></select></td>
<td><%= strings(STMConstraintBean.SSA + i, theBean.getTransConstraintSSAAt(i)) %></td>
<td><%= strings(STMConstraintBean.SSV + i, theBean.getTransConstraintSSVAt(i)) %></td></tr>
<%  } %>
</table>
<table>
<tr><th><%= UILabelList.CONSTRAINT %></th><th><%= UILabelList.PRIORITY %></th><th>Recovery <%= UILabelList.PRIORITY %></th></tr>
<%= priorities("Round trip time", STMConstraintBean.STM_CONSTRAINT_ROUNDTRIPTIMECONSTRAINTPRIORITY, theBean.getRoundTripTimePriority(), STMConstraintBean.STM_CONSTRAINT_ROUNDTRIPTIMECONSTRAINTRECOVERYPRIORITY, theBean.getRoundTripTimeRecoveryPriority()) %>
<%= priorities("Service time", STMConstraintBean.STM_CONSTRAINT_SERVICETIMECONSTRAINTTPRIORITY, theBean.getServiceTimePriority(), STMConstraintBean.STM_CONSTRAINT_SERVICETIMECONSTRAINTTRECOVERYPRIORITY, theBean.getServiceTimeRecoveryPriority()) %>
<%= priorities("Response code", STMConstraintBean.STM_CONSTRAINT_RESPONSECODELISTPRIORITY, theBean.getResponseCodeListPriority(), STMConstraintBean.STM_CONSTRAINT_RESPONSECODELISTRECOVERYPRIORITY, theBean.getResponseCodeListRecoveryPriority()) %>
<%= priorities("Wanted content missing", STMConstraintBean.STM_CONSTRAINT_SEARCHSTRINGAFFIRMLISTPRIORITY, theBean.getSearchStringAffirmListPriority(), STMConstraintBean.STM_CONSTRAINT_SEARCHSTRINGAFFIRMLISTRECOVERYPRIORITY, theBean.getSearchStringAffirmListRecoveryPriority()) %>
<%= priorities("Unwanted content found", STMConstraintBean.STM_CONSTRAINT_SEARCHSTRINGVIOLATELISTPRIORITY, theBean.getSearchStringViolateListPriority(), STMConstraintBean.STM_CONSTRAINT_SEARCHSTRINGVIOLATELISTRECOVERYPRIORITY, theBean.getSearchStringViolateListRecoveryPriority()) %>
<%= priorities("URL", STMConstraintBean.STM_CONSTRAINT_URLPRIORITY, theBean.getURLPriority(), STMConstraintBean.STM_CONSTRAINT_URLRECOVERYPRIORITY, theBean.getURLRecoveryPriority()) %>
</table>
<p><input type="button" value="<%= UILabelList.NEXT %>" onclick="submitMainForm()"></p>
</c:WorkflowForm>
</body>
</html>
