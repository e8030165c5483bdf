<jsp:useBean id="infoBean" class="com.syrerio.wc.InfoBean" scope="session"/>
<%
  // the message is shown once: a later visit of this page starts clean
  String message = String.valueOf(infoBean.getErrorMsg()).replace("&", "&amp;").replace("<", "&lt;");
  infoBean.setErrorMsg("");
%>
<html>
<head>
<title>Sign On</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Sign On</h3>
<form name="signOn" action="/servlet/com.syrerio.wc.servlets.Login" method="POST" target="_top">
<table>
<tr><td>User name:</td><td><input type="text" name="username" size="25"></td></tr>
<tr><td>Password:</td><td><input type="password" name="password" size="25"></td></tr>
<tr><td></td><td><input type="submit" value="Sign On"></td></tr>
</table>
</form>
<p class="errorMessage"><%= message %></p>
</body>
</html>
