<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.UserBean"/>
<%! String esc(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); } %>
<html>
<head>
<title>Manage Accounts</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3><%= theBean.getTableName() %></h3>
<% if (theBean.hasError()) { %><p class="errorMessage"><%= esc(theBean.getErrorMessage()) %></p><% } %>
<form name="deleteForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ManageUsers">
<input type="hidden" name="persist" value="false">
<table border="1" cellspacing="0" cellpadding="3">
<tr><th></th>
<% for (int c = 0; c < theBean.getColumnCount(); c++) { %>
<th><a href="<%= GenericUIBean.TASKSERVICE %>?task=<%= theBean.getColumnTaskAt(c) %>"><%= theBean.getColumnNameAt(c) %></a></th>
<% } %>
</tr>
<% theBean.resetCursor();
   while (theBean.next()) { %>
<tr><td><% if (theBean.canDeleteRow()) { %><input type="checkbox" name="userID" value="<%= esc(theBean.getValueAt(0)) %>"><% } %></td>
<% for (int c = 0; c < theBean.getColumnCount(); c++) { %>
<td><%= esc(theBean.getValueAt(c)) %></td>
<% } %>
</tr>
<% } %>
</table>
<p><input type="submit" value="Delete"></p>
</form>
<h4>New Account</h4>
<form name="createForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ManageUsers">
<input type="hidden" name="persist" value="true">
<table>
<tr><td>User ID:</td><td><input type="text" name="newUserID"></td></tr>
<tr><td>Name:</td><td><input type="text" name="name"></td></tr>
<tr><td>Description:</td><td><input type="text" name="description" size="40"></td></tr>
<tr><td>Password:</td><td><input type="password" name="password"></td></tr>
<tr><td>Confirm password:</td><td><input type="password" name="confirmPassword"></td></tr>
</table>
<p><input type="submit" value="<%= com.syrerio.xtela.core.ui.resources.UILabelList.CREATE %>"></p>
</form>
</body>
</html>
