<%@ page import="com.syrerio.xtela.core.ui.application.*" %>
<jsp:useBean id="infoBean" class="com.syrerio.wc.InfoBean" scope="session"/>
<%= infoBean.setHelpPage("/helpset/default/topics/webUI/TOC.jsp") %>
<html>
<head>
<title>Help: Contents</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Help: Contents</h3>
<p>The console's tasks, by application. Choose a task from the menu to open it.</p>
<table>
<tr><th>Application</th><th>Task</th><th>What it does</th></tr>
<%
  Application apps[] = ApplicationFactory.getInstance().getApplications();
  for (int i = 0; i < apps.length; i++)
  {
    if (!apps[i].getIsInstalled())
      continue;
    TaskDescription tasks[] = apps[i].getTaskDescriptions();
    for (int t = 0; t < tasks.length; t++)
    {
%>
<tr><td><%= t == 0 ? apps[i].getName() : "" %></td><td><%= tasks[t].getName() %></td><td><%= tasks[t].getDescription() %></td></tr>
<%
    }
  }
%>
</table>
</body>
</html>
