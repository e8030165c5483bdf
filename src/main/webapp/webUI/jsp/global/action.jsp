<%@ page import="java.util.Hashtable, com.syrerio.xtela.core.ui.bean.GenericUIBean, com.syrerio.xtela.core.util.Display" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.ActionListBean"/>
<html>
<head>
<title>Event Responses</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Event Responses</h3>
<p>Choose the kind of response to create or change:</p>
<ul>
<% Hashtable actions = theBean.getHashtable();
   String[] tasks = Display.quickSortKeys(actions);
   for (int i = 0; i < tasks.length; i++) { %>
<li><a href="<%= GenericUIBean.TASKSERVICE %>?task=<%= tasks[i] %>"><%= actions.get(tasks[i]) %></a></li>
<% } %>
</ul>
</body>
</html>
