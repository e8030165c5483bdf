<%@ page import="com.syrerio.xtela.eaa.ui.bean.EAAParameterBean, com.syrerio.xtela.core.ui.resources.UILabelList" %>
<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.eaa.ui.bean.EAAParameterBean"/>
<%!
    /** A list of typed values (all posted) with a field and buttons to add and remove values. */
    static String list(String name, String[] values)
    {
        StringBuffer sb = new StringBuffer("<select name=\"" + name + "\" size=\"4\" multiple>");
        for (int i = 0; values != null && i < values.length; i++) {
            sb.append("<option value=\"" + h(values[i]) + "\">" + h(values[i]) + "</option>");
        }
        sb.append("</select><br><input type=\"text\" name=\"" + name + "_new\" size=\"30\">");
        sb.append(" <input type=\"button\" value=\"Add\" onclick=\"addItem(document.mainForm." + name + ", document.mainForm." + name + "_new)\">");
        sb.append(" <input type=\"button\" value=\"Remove\" onclick=\"removeItems(document.mainForm." + name + ")\">");
        return sb.toString();
    }
%>
<html>
<head>
<title>QoS Parameters</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
<script type="text/javascript" src="/webUI/includes/lists.js"></script>
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3><%= UILabelList.QOS %> <%= UILabelList.PARAMETERS %></h3>
<c:TaskErrors/>
<c:WorkflowForm onSubmit="selectAll(document.mainForm.directory); selectAll(document.mainForm.IPAddress); selectAll(document.mainForm.URI);">
<p>Existing parameters: <select name="<%= EAAParameterBean.EAA_PARAMETER_UUID %>"><%= Display.emptyOption() %><%= Display.genSelect(theBean.getHashtable(), theBean.getListSelectionUUID()) %></select>
<input type="button" value="<%= UILabelList.RETRIEVE %>" onclick="document.mainForm.persist.value='false'; submitMainForm()">
<input type="button" value="<%= UILabelList.CLEAR %>" onclick="document.mainForm.persist.value='false'; document.mainForm.clearBean.value='true'; submitMainForm()"></p>
<table>
<tr><td>Requests:</td><td><input type="radio" name="<%= EAAParameterBean.EAA_PARAMETER_CONSIDER_ALL %>" value="<%= EAAParameterBean.EAA_PARAMETER_TRUE %>"<%= theBean.getConsiderAllRequests() ? " checked" : "" %>> every request<br>
<input type="radio" name="<%= EAAParameterBean.EAA_PARAMETER_CONSIDER_ALL %>" value="<%= EAAParameterBean.EAA_PARAMETER_FALSE %>"<%= theBean.getConsiderAllRequests() ? "" : " checked" %>> one request in
<input type="text" name="<%= EAAParameterBean.EAA_PARAMETER_THROTTLE %>" value="<%= theBean.getRequestThrottle() %>" size="5"></td></tr>
<tr><td>Conditions:</td><td><input type="radio" name="<%= EAAParameterBean.EAA_PARAMETER_ALL %>" value="<%= EAAParameterBean.EAA_PARAMETER_AND %>"<%= theBean.getMatchAllConditions() ? " checked" : "" %>> match all
<input type="radio" name="<%= EAAParameterBean.EAA_PARAMETER_ALL %>" value="<%= EAAParameterBean.EAA_PARAMETER_OR %>"<%= theBean.getMatchAllConditions() ? "" : " checked" %>> match any</td></tr>
<tr><td>Directories:</td><td><%= list(EAAParameterBean.EAA_PARAMETER_DIR, theBean.getParentDirectory()) %></td></tr>
<tr><td>IP addresses:</td><td><%= list(EAAParameterBean.EAA_PARAMETER_IP, theBean.getIPAddress()) %></td></tr>
<tr><td>URIs:</td><td><%= list(EAAParameterBean.EAA_PARAMETER_URI, theBean.getURI()) %></td></tr>
</table>
<p><input type="button" value="<%= UILabelList.NEXT %>" onclick="submitMainForm()"></p>
</c:WorkflowForm>
</body>
</html>
