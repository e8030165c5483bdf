<%@ page import="com.syrerio.xtela.core.task.Task, com.syrerio.xtela.core.ui.web.task.WorkflowUITask, com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<%
    // Every workflow ends here; its application words the message.
    WorkflowUITask wf = WorkflowUITask.getWorkflow(request, response);
    String app = wf == null ? "" : wf.getApplication();
    String what = Task.STMRTASK.equals(app) ? "The transaction recording has been scheduled." : "The job has been saved.";
%>
<html>
<head>
<title>Job Saved</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3><%= what %></h3>
<p><a href="<%= GenericUIBean.TASKSERVICE %>?task=DisplayJobs&amp;application=<%= app %>">Manage Jobs</a></p>
</body>
</html>
