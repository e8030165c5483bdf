<%@ page import="com.syrerio.xtela.core.task.Task, com.syrerio.xtela.core.ui.web.task.WorkflowUITask, com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<%
    // Every workflow ends here; its application words the message.
    WorkflowUITask wf = WorkflowUITask.getWorkflow(request, response);
    String app = wf == null ? "" : wf.getApplication();
    boolean recording = Task.STMRTASK.equals(app);
%>
<html>
<head>
<title>Job Saved</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<%  if (recording) { %>
<h3>The transaction recording has been scheduled.</h3>
<%  } else { %>
<h3>The job has been saved.</h3>
<p><a href="<%= GenericUIBean.TASKSERVICE %>?task=DisplayJobs&amp;application=<%= app %>">Manage Jobs</a></p>
<%  } %>
</body>
</html>
