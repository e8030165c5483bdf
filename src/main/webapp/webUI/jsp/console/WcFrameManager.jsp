<jsp:useBean id="infoBean" class="com.syrerio.wc.InfoBean" scope="session"/>
<html>
<head>
<title>Console - <%= infoBean.getUserName().replace("&", "&amp;").replace("<", "&lt;") %> - <%= infoBean.today() %></title>
</head>
<frameset cols="250,*">
  <frame src="/webUI/jsp/console/WcWorkAreaManager.jsp" name="menu" scrolling="auto">
  <frame src="/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayDefault" name="workspace" scrolling="auto">
  <noframes><body>Frames aren't working.</body></noframes>
</frameset>
</html>
