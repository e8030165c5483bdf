<%@ page import="com.syrerio.xtela.eaa.ui.bean.EAAConstraintBean, com.syrerio.xtela.core.ui.resources.UILabelList" %>
<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.eaa.ui.bean.EAAConstraintBean"/>
<%!
    /** One constraint: its time in seconds, and the severities of its violation and recovery. */
    static String row(String label, String time, String value, String priority, String priorityValue, String recovery, String recoveryValue)
    {
        return "<tr><td>" + label + "</td><td><input type=\"text\" name=\"" + time + "\" value=\"" + h(value) + "\" size=\"6\"></td>"
            + "<td><select name=\"" + priority + "\">" + Display.genPriSelect(priorityValue) + "</select></td>"
            + "<td><select name=\"" + recovery + "\">" + Display.genPriSelect(recoveryValue) + "</select></td></tr>";
    }
%>
<html>
<head>
<title>QoS Constraints</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3><%= UILabelList.QOS %> <%= UILabelList.CONSTRAINTS %></h3>
<c:TaskErrors/>
<c:WorkflowForm>
<p>Existing constraints: <select name="<%= EAAConstraintBean.EAA_CONSTRAINT_UUID %>"><%= Display.emptyOption() %><%= Display.genSelect(theBean.getHashtable(), theBean.getListSelectionUUID()) %></select>
<input type="button" value="<%= UILabelList.RETRIEVE %>" onclick="document.mainForm.persist.value='false'; submitMainForm()">
<input type="button" value="<%= UILabelList.CLEAR %>" onclick="document.mainForm.persist.value='false'; document.mainForm.clearBean.value='true'; submitMainForm()"></p>
<table>
<tr><th><%= UILabelList.CONSTRAINT %></th><th>Seconds</th><th><%= UILabelList.PRIORITY %></th><th>Recovery <%= UILabelList.PRIORITY %></th></tr>
<%= row(UILabelList.QOSROUNDTRIPTIME, EAAConstraintBean.EAA_CONSTRAINT_ROUNDTRIPTIME, theBean.getRoundTripTime(), EAAConstraintBean.EAA_CONSTRAINT_ROUNDTRIPTIMEPRIORITY, theBean.getRoundTripTimePriority(), EAAConstraintBean.EAA_CONSTRAINT_ROUNDTRIPTIMERECOVERYPRIORITY, theBean.getRoundTripTimeRecoveryPriority()) %>
<%= row(UILabelList.QOSSERVICETIME, EAAConstraintBean.EAA_CONSTRAINT_SERVICETIME, theBean.getServiceTime(), EAAConstraintBean.EAA_CONSTRAINT_SERVICETIMEPRIORITY, theBean.getServiceTimePriority(), EAAConstraintBean.EAA_CONSTRAINT_SERVICETIMERECOVERYPRIORITY, theBean.getServiceTimeRecoveryPriority()) %>
<%= row(UILabelList.QOSPAGEDISPLAYTIME, EAAConstraintBean.EAA_CONSTRAINT_RENDERTIME, theBean.getRenderTime(), EAAConstraintBean.EAA_CONSTRAINT_RENDERTIMEPRIORITY, theBean.getRenderTimePriority(), EAAConstraintBean.EAA_CONSTRAINT_RENDERTIMERECOVERYPRIORITY, theBean.getRenderTimeRecoveryPriority()) %>
</table>
<p><input type="button" value="<%= UILabelList.NEXT %>" onclick="submitMainForm()"></p>
</c:WorkflowForm>
</body>
</html>
