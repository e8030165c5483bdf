<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.DisplayEventsBean"/>
<%! String esc(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); } %>
<html>
<head>
<title>Event Log</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3><%= theBean.getTableName() %></h3>
<% if (theBean.hasError()) { %><p class="errorMessage"><%= esc(theBean.getErrorMessage()) %></p><% } %>
<form name="showForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="DisplayEvents">
<input type="hidden" name="application" value="<%= esc(theBean.getFilter()) %>">
<p>Show the latest <input type="text" name="numberofevents" size="5" value="<%= theBean.getNumberOfEvents() %>"> events
<input type="submit" value="Show"></p>
</form>
<% if (theBean.isEmpty()) { %>
<p><%= theBean.getEmptyTableMessage() %></p>
<% } else { %>
<table border="1" cellspacing="0" cellpadding="3">
<tr>
<% for (int c = 0; c < theBean.getColumnCount(); c++) { %>
<th><a href="<%= GenericUIBean.TASKSERVICE %>?task=<%= theBean.getColumnTaskAt(c) %>"><%= theBean.getColumnNameAt(c) %></a></th>
<% } %>
</tr>
<% theBean.resetCursor();
   while (theBean.next()) { %>
<tr>
<td><% if (theBean.hasTaskAt(0)) { %><a href="<%= theBean.getTaskAt(0) %>"><img src="<%= theBean.getValueAt(0) %>" border="0" alt="Details"></a><% } %></td>
<% for (int c = 1; c < theBean.getColumnCount(); c++) { %>
<td><%= esc(theBean.getValueAt(c)) %></td>
<% } %>
</tr>
<% } %>
</table>
<% } %>
<% if (theBean.canDelete()) { %>
<form name="deleteForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="DisplayEvents">
<input type="hidden" name="application" value="<%= esc(theBean.getFilter()) %>">
<input type="hidden" name="taskaction" value="deletebefore">
<p>Delete the events before <input type="text" name="deletedateparameter" size="20"> (yyyy-mm-dd)
<input type="submit" value="Delete"></p>
</form>
<% } %>
</body>
</html>
