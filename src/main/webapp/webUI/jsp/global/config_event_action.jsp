<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean, com.syrerio.xtela.core.util.Display" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.EventActionBean"/>
<%! String esc(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); } %>
<%
    String filters = "<input type=\"hidden\" name=\"application\" value=\"" + esc(theBean.getSelectedApp()) + "\">\n"
        + "<input type=\"hidden\" name=\"eventListFilterMode\" value=\"" + theBean.getEventListFilterMode() + "\">\n";
    String link = GenericUIBean.TASKSERVICE + "?task=ConfigureEventActions&application=" + esc(theBean.getSelectedApp());
%>
<html>
<head>
<title>Configure System Events</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Configure System Events: <%= theBean.getAppName() %></h3>
<% if (theBean.hasError()) { %><p class="errorMessage"><%= esc(theBean.getErrorMessage()) %></p><% } %>
<% if (theBean.isGlobal()) { %>
<p><a href="<%= link %>&filterMode=<%= theBean.getFilterMode() %>&eventListFilterMode=<%= theBean.getEventListFilterModeToggle() %>"><%= theBean.isShowServerEventTypes() ? "Show the event types of every application" : "Show the system event types only" %></a></p>
<% } %>
<form name="addForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ConfigureEventActions">
<%= filters %>
<input type="hidden" name="filterMode" value="<%= theBean.getFilterMode() %>">
<table>
<tr><td>Event type:</td><td><select name="eventTypeID"><option value="">(choose an event type)</option>
<%= Display.genSelect(theBean.getEventTypeHashtable(), theBean.getEventTypeSelectionID()) %></select></td></tr>
<tr><td>Response:</td><td><select name="actionUUID">
<%= Display.genSelect(theBean.getActionHashtable(), theBean.getActionSelectionUUID()) %></select></td></tr>
<tr><td>Priority:</td><td><select name="priority"><%= Display.genPriSelect(theBean.getDefaultPriority()) %></select></td></tr>
</table>
<p><button type="submit" name="persist" value="true">Add</button>
<input type="submit" value="Show this event type only" onclick="this.form.filterMode.value='false'">
<% if (!theBean.isShowAllEventTypes()) { %><a href="<%= link %>&filterMode=true&eventListFilterMode=<%= theBean.getEventListFilterMode() %>">Show all event types</a><% } %></p>
</form>
<form name="tableForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ConfigureEventActions">
<%= filters %>
<input type="hidden" name="filterMode" value="<%= theBean.getFilterMode() %>">
<input type="hidden" name="eventTypeID" value="<%= esc(theBean.getEventTypeSelectionID()) %>">
<input type="hidden" name="deleteEAs" value="true">
<% if (theBean.isEmpty()) { %>
<p>No event has a response.</p>
<% } else { %>
<table border="1" cellspacing="0" cellpadding="3">
<tr><% if (theBean.canDelete()) { %><th></th><% } %>
<% for (int c = 0; c < theBean.getColumnCount(); c++) { %>
<th><a href="<%= GenericUIBean.TASKSERVICE %>?task=<%= theBean.getColumnTaskAt(c) %>"><%= theBean.getColumnNameAt(c) %></a></th>
<% } %>
</tr>
<% theBean.resetCursor();
   while (theBean.next()) { %>
<tr><% if (theBean.canDelete()) { %><td><input type="checkbox" name="selectedEventIDs" value="<%= esc(theBean.getTaskAt(0) + " " + theBean.getTaskAt(2) + " " + theBean.getTaskAt(1)) %>"></td><% } %>
<% for (int c = 0; c < theBean.getColumnCount(); c++) { %>
<td><%= esc(theBean.getValueAt(c)) %></td>
<% } %>
</tr>
<% } %>
</table>
<% if (theBean.canDelete()) { %><p><input type="submit" value="Delete"></p><% } %>
<% } %>
</form>
</body>
</html>
