<%@ page import="com.syrerio.xtela.core.task.Task, com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<html>
<head>
<title>WSA Job Saved</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>The Web Services Analyzer job has been saved.</h3>
<p><a href="<%= GenericUIBean.TASKSERVICE %>?task=DisplayJobs&amp;application=<%= Task.CSWITASK %>">Manage Jobs</a></p>
</body>
</html>
