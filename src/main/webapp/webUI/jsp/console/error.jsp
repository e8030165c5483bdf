<jsp:useBean id="infoBean" class="com.syrerio.wc.InfoBean" scope="session"/>
<html>
<head>
<title>Error</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Error</h3>
<p class="errorMessage"><%= String.valueOf(infoBean.getErrorMsg()).replace("&", "&amp;").replace("<", "&lt;") %></p>
<p><%= infoBean.getAdmMsg() %></p>
<p><a href="<%= infoBean.getNextURL() %>">Continue</a></p>
</body>
</html>
