<%@ page import="java.util.Hashtable, com.syrerio.xtela.core.ui.bean.GenericUIBean, com.syrerio.xtela.core.util.Display" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.ConfigureWSMDataCollectionBean"/>
<% Hashtable endpoints = theBean.getHashtable(); // sets the error message when no endpoint can upload %>
<html>
<head>
<title>Configure WSM Data Collection</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Configure WSM Data Collection</h3>
<% if (theBean.hasError()) { %><p class="errorMessage"><%= theBean.getErrorMessage() %></p><% } %>
<form name="mainForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ConfigureWSMDataCollectionTask">
<input type="hidden" name="persist" value="true">
<table>
<tr><td>Upload endpoint:</td><td><select name="cueuuid"><%= Display.genSelect(endpoints, theBean.getListSelectionUUID()) %></select></td></tr>
<tr><td>Daily upload at:</td><td><select name="hr"><%= Display.genHrSelect(String.valueOf(theBean.getHour())) %></select>
<select name="meridian"><%= Display.genAmPmSelect(theBean.getMeridian()) %></select></td></tr>
<tr><td>Disable the upload:</td><td><input type="checkbox" name="d" value="true"<%= theBean.isDisabled() ? " checked" : "" %>></td></tr>
</table>
<p><input type="submit" value="Save"></p>
</form>
</body>
</html>
