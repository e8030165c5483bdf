<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.DisplayJobsBean"/>
<%! String esc(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); } %>
<%
    String app = esc(theBean.getSelectedApp());
    String show = GenericUIBean.TASKSERVICE + "?task=DisplayJobs&application=" + app + "&filterMode=";
%>
<html>
<head>
<title>Manage Jobs</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3><%= theBean.getTableName() %>: <%= theBean.getFullAppName() %></h3>
<% if (theBean.hasError()) { %><p class="errorMessage"><%= esc(theBean.getErrorMessage()) %></p><% } %>
<p>Show:
<%= theBean.isShowAll() ? "<b>All</b>" : "<a href=\"" + show + "0\">All</a>" %> |
<%= theBean.isShowScheduled() ? "<b>Scheduled</b>" : "<a href=\"" + show + "1\">Scheduled</a>" %> |
<%= theBean.isShowFinished() ? "<b>Finished</b>" : "<a href=\"" + show + "2\">Finished</a>" %></p>
<% if (theBean.isEmpty()) { %>
<p><%= theBean.getEmptyTableMessage() %></p>
<% } else { %>
<form name="mainForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="DisplayJobs">
<input type="hidden" name="application" value="<%= app %>">
<input type="hidden" name="filterMode" value="<%= theBean.getFilterMode() %>">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th>
<% for (int c = 0; c < theBean.getColumnCount(); c++) { %>
<th><a href="<%= GenericUIBean.TASKSERVICE %>?task=<%= theBean.getColumnTaskAt(c) %>"><%= theBean.getColumnNameAt(c) %></a></th>
<% } %>
</tr>
<% theBean.resetCursor();
   while (theBean.next()) { %>
<tr><td><input type="checkbox" name="selectedIDs" value="<%= esc(theBean.getTaskAt(0)) %>"></td>
<% for (int c = 0; c < theBean.getColumnCount(); c++) { %>
<td><%= esc(theBean.getValueAt(c)) %></td>
<% } %>
</tr>
<% } %>
</table>
<p>
<% if (theBean.canUnschedule()) { %><button type="submit" name="unschedJobs" value="true">Unschedule</button><% } %>
<% if (theBean.canDelete()) { %><button type="submit" name="deleteJobs" value="true">Delete</button><% } %>
</p>
</form>
<% } %>
</body>
</html>
