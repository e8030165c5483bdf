<%@ page import="com.syrerio.xtela.core.ui.bean.global.ChooseTaskNameBean, com.syrerio.xtela.core.ui.resources.UILabelList" %>
<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.ChooseTaskNameBean"/>
<html>
<head>
<title>Name the Job</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3><%= theBean.isEdit() ? "Save the job " + h(theBean.getOriginalTaskName()) : "Name the job" %></h3>
<c:TaskErrors/>
<c:WorkflowForm>
<table>
<tr><td>Name:</td><td><input type="text" name="<%= ChooseTaskNameBean.TASK_NAME %>" value="<%= h(theBean.getTaskName()) %>" size="40"></td></tr>
<tr><td>Description:</td><td><textarea name="<%= ChooseTaskNameBean.TASK_DESCRIPTION %>" rows="3" cols="40"><%= h(theBean.getTaskDescription()) %></textarea></td></tr>
</table>
<p><input type="button" value="<%= UILabelList.CREATE %>" onclick="submitMainForm()"></p>
</c:WorkflowForm>
</body>
</html>
