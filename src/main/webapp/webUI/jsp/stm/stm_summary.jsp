<%@ page import="com.syrerio.xtela.core.task.Task, com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<html>
<head>
<title>STI Job Saved</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>The transaction playback job has been saved.</h3>
<p><a href="<%= GenericUIBean.TASKSERVICE %>?task=DisplayJobs&amp;application=<%= Task.STMTASK %>">Manage Jobs</a></p>
</body>
</html>
