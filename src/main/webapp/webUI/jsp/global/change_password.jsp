<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.UserBean"/>
<html>
<head>
<title>Change Password</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Change Password</h3>
<% if (theBean.hasError()) { %><p class="errorMessage"><%= theBean.getErrorMessage() %></p><% } %>
<form name="mainForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ChangePassword">
<input type="hidden" name="update" value="true">
<table>
<tr><td>Old password:</td><td><input type="password" name="oldPassword"></td></tr>
<tr><td>New password:</td><td><input type="password" name="password"></td></tr>
<tr><td>Confirm new password:</td><td><input type="password" name="confirmPassword"></td></tr>
</table>
<p><input type="submit" value="Change Password"></p>
</form>
</body>
</html>
