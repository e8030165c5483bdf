<%@ page import="com.syrerio.xtela.core.ui.bean.global.ScheduleBean, com.syrerio.xtela.core.ui.resources.UILabelList" %>
<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.ScheduleBean"/>
<%!
    /** A checkbox of one week day. */
    static String day(String name, boolean set)
    {
        return "<input type=\"checkbox\" name=\"" + name + "\" value=\"" + ScheduleBean.RUN_ON_THIS_DAY + "\"" + (set ? " checked" : "") + ">";
    }

    /** A radio button, checked when on. */
    static String radio(String name, int value, boolean on)
    {
        return "<input type=\"radio\" name=\"" + name + "\" value=\"" + value + "\"" + (on ? " checked" : "") + ">";
    }
%>
<html>
<head>
<title>Schedule</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3>Schedule</h3>
<c:TaskErrors/>
<c:WorkflowForm>
<p>Existing schedule: <select name="<%= ScheduleBean.SCHEDULE_UUID %>"><%= Display.emptyOption() %><%= Display.genSelect(theBean.getHashtable(), theBean.getListSelectionUUID()) %></select>
<input type="button" value="<%= UILabelList.RETRIEVE %>" onclick="document.mainForm.persist.value='false'; submitMainForm()">
<input type="button" value="<%= UILabelList.CLEAR %>" onclick="document.mainForm.persist.value='false'; document.mainForm.clearBean.value='true'; submitMainForm()"></p>
<table>
<tr><th colspan="2">Start</th></tr>
<tr><td><%= radio(ScheduleBean.START_MODE, ScheduleBean.RUN_NOW, theBean.getStartNow()) %> now</td><td></td></tr>
<tr><td><%= radio(ScheduleBean.START_MODE, ScheduleBean.RUN_AT_TIME, !theBean.getStartNow()) %> at</td>
<td><select name="<%= ScheduleBean.START_HOUR %>"><%= Display.genHrSelect(theBean.getStartHour()) %></select>:<select name="<%= ScheduleBean.START_MINUTE %>"><%= Display.genMinSelect(theBean.getStartMinute()) %></select>
<select name="<%= ScheduleBean.START_AMPM %>"><%= Display.genAmPmSelect(theBean.getStartAMPM()) %></select>
<select name="<%= ScheduleBean.START_MONTH %>"><%= Display.genMthSelect(theBean.getStartMonth()) %></select>
<select name="<%= ScheduleBean.START_DATE %>"><%= Display.genDaySelect(theBean.getStartDate()) %></select>
<select name="<%= ScheduleBean.START_YEAR %>"><%= Display.genYrSelect(theBean.getStartYear()) %></select></td></tr>
<tr><th colspan="2">Run</th></tr>
<tr><td><%= radio(ScheduleBean.ITERATION_MODE, ScheduleBean.ITERATION_NONE, theBean.getRunOnce()) %> once</td><td></td></tr>
<tr><td><%= radio(ScheduleBean.ITERATION_MODE, ScheduleBean.ITERATION_ON, !theBean.getRunOnce()) %> repeatedly, every</td>
<td><input type="text" name="<%= ScheduleBean.ITERATION_FREQUENCY %>" value="<%= theBean.getIterationFrequency() %>" size="4">
<select name="<%= ScheduleBean.ITERATION_FREQUENCY_UNIT %>"><%= Display.genFreqSelect(theBean.getIterationFrequencyUnit()) %></select></td></tr>
<tr><td></td><td><%= radio(ScheduleBean.ITERATION_TYPE, ScheduleBean.ITERATION_CONTINUOUS, theBean.getIterateContinuously()) %> continuously<br>
<%= radio(ScheduleBean.ITERATION_TYPE, ScheduleBean.ITERATION_DAILY, !theBean.getIterateContinuously()) %> on the days
<%= day(ScheduleBean.SUNDAY, theBean.getRunSun()) %>Sun <%= day(ScheduleBean.MONDAY, theBean.getRunMon()) %>Mon
<%= day(ScheduleBean.TUESDAY, theBean.getRunTue()) %>Tue <%= day(ScheduleBean.WEDNESDAY, theBean.getRunWed()) %>Wed
<%= day(ScheduleBean.THURSDAY, theBean.getRunThu()) %>Thu <%= day(ScheduleBean.FRIDAY, theBean.getRunFri()) %>Fri
<%= day(ScheduleBean.SATURDAY, theBean.getRunSat()) %>Sat<br>
from <select name="<%= ScheduleBean.ITERATION_START_HOUR %>"><%= Display.genHrSelect(theBean.getIterationStartHour()) %></select>:<select name="<%= ScheduleBean.ITERATION_START_MINUTE %>"><%= Display.genMinSelect(theBean.getIterationStartMinute()) %></select>
<select name="<%= ScheduleBean.ITERATION_START_AMPM %>"><%= Display.genAmPmSelect(theBean.getIterationStartAMPM()) %></select>
to <select name="<%= ScheduleBean.ITERATION_END_HOUR %>"><%= Display.genHrSelect(theBean.getIterationEndHour()) %></select>:<select name="<%= ScheduleBean.ITERATION_END_MINUTE %>"><%= Display.genMinSelect(theBean.getIterationEndMinute()) %></select>
<select name="<%= ScheduleBean.ITERATION_END_AMPM %>"><%= Display.genAmPmSelect(theBean.getIterationEndAMPM()) %></select></td></tr>
<tr><th colspan="2">End</th></tr>
<tr><td><%= radio(ScheduleBean.END_MODE, ScheduleBean.END_NEVER, theBean.getRunForever()) %> never</td><td></td></tr>
<tr><td><%= radio(ScheduleBean.END_MODE, ScheduleBean.END_AT_TIME, !theBean.getRunForever()) %> at</td>
<td><select name="<%= ScheduleBean.END_HOUR %>"><%= Display.genHrSelect(theBean.getEndHour()) %></select>:<select name="<%= ScheduleBean.END_MINUTE %>"><%= Display.genMinSelect(theBean.getEndMinute()) %></select>
<select name="<%= ScheduleBean.END_AMPM %>"><%= Display.genAmPmSelect(theBean.getEndAMPM()) %></select>
<select name="<%= ScheduleBean.END_MONTH %>"><%= Display.genMthSelect(theBean.getEndMonth()) %></select>
<select name="<%= ScheduleBean.END_DATE %>"><%= Display.genDaySelect(theBean.getEndDate()) %></select>
<select name="<%= ScheduleBean.END_YEAR %>"><%= Display.genYrSelect(theBean.getEndYear()) %></select></td></tr>
</table>
<p><input type="button" value="<%= UILabelList.NEXT %>" onclick="submitMainForm()"></p>
</c:WorkflowForm>
</body>
</html>
