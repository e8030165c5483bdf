<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean, com.syrerio.xtela.core.util.Display" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.ExecActionBean"/>
<%! String esc(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); } %>
<html>
<head>
<title>Script Response</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Script Response</h3>
<% if (theBean.hasError()) { %><p class="errorMessage"><%= esc(theBean.getErrorMessage()) %></p><% } %>
<form name="loadForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="CreateExecAction">
<input type="hidden" name="persist" value="false">
<p>Response: <select name="actionUUID"><option value="">(new response)</option>
<%= Display.genSelect(theBean.getHashtable(), theBean.getListSelectionUUID()) %></select>
<input type="submit" value="<%= com.syrerio.xtela.core.ui.resources.UILabelList.RETRIEVE %>"></p>
</form>
<form name="saveForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="CreateExecAction">
<input type="hidden" name="persist" value="true">
<table>
<tr><td>Name:</td><td><input type="text" name="name" size="40" value="<%= esc(theBean.getName()) %>"></td></tr>
<tr><td>Description:</td><td><input type="text" name="description" size="40" value="<%= esc(theBean.getDescription()) %>"></td></tr>
<tr><td>Script to run:</td><td><input type="text" name="actionCommand" size="40" value="<%= esc(theBean.getExecCommandPath()) %>"></td></tr>
<tr><td>Error log:</td><td><input type="text" name="actionError" size="40" value="<%= esc(theBean.getExecErrorLogPath()) %>"></td></tr>
<tr><td>Output log:</td><td><input type="text" name="actionOutput" size="40" value="<%= esc(theBean.getExecOutputLogPath()) %>"></td></tr>
</table>
<p><input type="submit" value="Save"></p>
</form>
</body>
</html>
