<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean, com.syrerio.xtela.core.ui.bean.global.ChooseTaskNameBean" %>
<%
    // Reached by ShowJSP too, whose bean holds no name.
    Object bean = session.getAttribute("theBean");
    ChooseTaskNameBean names = bean instanceof ChooseTaskNameBean ? (ChooseTaskNameBean) bean : new ChooseTaskNameBean();
%>
<html>
<head>
<title>Name the Transaction</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Name the transaction</h3>
<form name="mainForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ChooseSTMParameterNameSubtask">
<table>
<tr><td>Name:</td><td><input type="text" name="<%= ChooseTaskNameBean.TASK_NAME %>" value="<%= String.valueOf(names.getTaskName()).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") %>" size="40"></td></tr>
<tr><td>Description:</td><td><textarea name="<%= ChooseTaskNameBean.TASK_DESCRIPTION %>" rows="3" cols="40"><%= String.valueOf(names.getTaskDescription()).replace("&", "&amp;").replace("<", "&lt;") %></textarea></td></tr>
</table>
<p><input type="submit" value="OK"></p>
</form>
</body>
</html>
