<jsp:useBean id="infoBean" class="com.syrerio.wc.InfoBean" scope="session"/>
<jsp:useBean id="menuBean" class="com.syrerio.wc.MenuBean" scope="session"/>
<html>
<head>
<title>Menu</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
<SCRIPT LANGUAGE="JAVASCRIPT">
var ref = new Array(), nam = new Array(), mo = new Array(), par = new Array();
var ROOT = 0;
<%= menuBean.getMenuArrays() %>
</SCRIPT>
<SCRIPT LANGUAGE="JAVASCRIPT" src="/CrossSite/src/tree/omentree.js"></SCRIPT>
</head>
<body>
<p><b><%= infoBean.getUserName().replace("&", "&amp;").replace("<", "&lt;") %></b><br><%= infoBean.today() %></p>
<SCRIPT LANGUAGE="JAVASCRIPT">drawTree(document);</SCRIPT>
<p>
<a href="/servlet/com.syrerio.wc.servlets.ToggleMenu">Toggle Menu</a><br>
<a href="/servlet/com.syrerio.wc.servlets.GetHelp" target="workspace">Help</a><br>
<a href="/servlet/com.syrerio.wc.servlets.Logout" target="_top">Sign Off</a>
</p>
</body>
</html>
