<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.DisplayJobsBean"/>
<%! String esc(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); } %>
<html>
<head>
<title>Edit a Job</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Edit a Job: <%= theBean.getFullAppName() %></h3>
<% if (theBean.hasError()) { %><p class="errorMessage"><%= esc(theBean.getErrorMessage()) %></p><% } %>
<% if (theBean.isEmpty()) { %>
<p><%= theBean.getEmptyTableMessage() %></p>
<% } else { %>
<%-- opens the job in the workflow named by the calling task --%>
<form name="mainForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="<%= esc(theBean.getCallingTaskName()) %>">
<input type="hidden" name="app" value="<%= esc(theBean.getSelectedApp()) %>">
<input type="hidden" name="persist" value="false">
<p>Job: <select name="jobUUID">
<% theBean.resetCursor();
   while (theBean.next()) { %>
<option value="<%= esc(theBean.getTaskAt(0)) %>"><%= esc(theBean.getValueAt(0)) %> (<%= esc(theBean.getValueAt(2)) %>)</option>
<% } %>
</select>
<input type="submit" value="Edit"></p>
</form>
<% } %>
</body>
</html>
