<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.DisplayEndpointsBean"/>
<%! String esc(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); } %>
<html>
<head>
<title>View All Endpoints</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3><%= theBean.getTableName() %></h3>
<% if (theBean.hasError()) { %><p class="errorMessage"><%= esc(theBean.getErrorMessage()) %></p><% } %>
<% if (theBean.isEmpty()) { %>
<p><%= theBean.getEmptyTableMessage() %></p>
<% } else { %>
<%-- each posted name toggles that endpoint's heartbeat, so only the rows whose box changed post it --%>
<form name="mainForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="DisplayEndpoints">
<table border="1" cellspacing="0" cellpadding="3">
<tr>
<% for (int c = 0; c < theBean.getColumnCount(); c++) { %>
<th><a href="<%= GenericUIBean.TASKSERVICE %>?task=<%= theBean.getColumnTaskAt(c) %>"><%= theBean.getColumnNameAt(c) %></a></th>
<% } %>
</tr>
<% theBean.resetCursor();
   for (int r = 0; theBean.next(); r++) { %>
<tr>
<td><input type="checkbox" <%= theBean.getValueAt(0) %> onclick="document.getElementById('hb<%= r %>').disabled = (this.checked == this.defaultChecked)">
<input type="hidden" id="hb<%= r %>" name="Heartbeat" value="<%= esc(theBean.getValueAt(1)) %>" disabled></td>
<% for (int c = 1; c < theBean.getColumnCount(); c++) { %>
<td><%= esc(theBean.getValueAt(c)) %></td>
<% } %>
</tr>
<% } %>
</table>
<p><input type="submit" value="Apply Heartbeat Changes"></p>
</form>
<% } %>
</body>
</html>
