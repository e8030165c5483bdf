<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean, com.syrerio.xtela.core.util.Display" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.EmailActionBean"/>
<%! String esc(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); } %>
<html>
<head>
<title>E-mail Response</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
<script type="text/javascript">
function addAddress() {
    var f = document.saveForm;
    if (f.newAddress.value != "") {
        f.actionAddresses.options[f.actionAddresses.options.length] = new Option(f.newAddress.value, f.newAddress.value);
        f.newAddress.value = "";
    }
}
function removeAddresses() {
    var list = document.saveForm.actionAddresses;
    for (var i = list.options.length - 1; i >= 0; i--) {
        if (list.options[i].selected) list.options[i] = null;
    }
}
function selectAll() {
    var list = document.saveForm.actionAddresses;
    for (var i = 0; i < list.options.length; i++) list.options[i].selected = true;
}
</script>
</head>
<body>
<h3>E-mail Response</h3>
<% if (theBean.hasError()) { %><p class="errorMessage"><%= esc(theBean.getErrorMessage()) %></p><% } %>
<form name="loadForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="CreateEmailAction">
<input type="hidden" name="persist" value="false">
<p>Response: <select name="actionUUID"><option value="">(new response)</option>
<%= Display.genSelect(theBean.getHashtable(), theBean.getListSelectionUUID()) %></select>
<input type="submit" value="<%= com.syrerio.xtela.core.ui.resources.UILabelList.RETRIEVE %>"></p>
</form>
<form name="saveForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST" onsubmit="selectAll()">
<input type="hidden" name="task" value="CreateEmailAction">
<input type="hidden" name="persist" value="true">
<table>
<tr><td>Name:</td><td><input type="text" name="name" size="40" value="<%= esc(theBean.getName()) %>"></td></tr>
<tr><td>Description:</td><td><input type="text" name="description" size="40" value="<%= esc(theBean.getDescription()) %>"></td></tr>
<tr><td>E-mail addresses:</td><td><select name="actionAddresses" size="5" multiple>
<% String[] addresses = theBean.getSelectedAddressList();
   for (int i = 0; i < addresses.length; i++) { %>
<option value="<%= esc(addresses[i]) %>"><%= esc(addresses[i]) %></option>
<% } %>
</select><br>
<input type="text" name="newAddress" size="30"> <button type="button" onclick="addAddress()">Add</button>
<button type="button" onclick="removeAddresses()">Remove</button></td></tr>
</table>
<p><input type="submit" value="Save"></p>
</form>
</body>
</html>
