<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean, com.syrerio.xtela.core.ui.web.task.WorkflowUITask, com.syrerio.xtela.stm.ui.bean.ChooseInitialURLBean, com.syrerio.xtela.stm.ui.web.task.ChooseInitialURLSubtask, com.syrerio.xtela.stm.ui.web.task.RecordSTMTransactionWorkflow" %>
<%
    // The initial URL of a recording: the subtask keeps it in the record workflow and checks it there.
    Object bean = session.getAttribute("theBean");
    String url = bean instanceof ChooseInitialURLBean ? ((ChooseInitialURLBean) bean).getInitialURL() : null;
    WorkflowUITask wf = WorkflowUITask.getWorkflow(request, response);
    String[] errors = new String[0];
    if (wf instanceof RecordSTMTransactionWorkflow && ((RecordSTMTransactionWorkflow) wf).getJobInitialURL() != null) {
        errors = new ChooseInitialURLSubtask().validate(wf);
    }
%>
<html>
<head>
<title>Initial URL</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Initial URL of the transaction</h3>
<%  for (int i = 0; i < errors.length; i++) { %>
<p class="errorMessage"><%= errors[i] %></p>
<%  } %>
<form name="mainForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="ChooseInitialURLSubtask">
<p>URL: <input type="text" name="<%= ChooseInitialURLBean.INITIAL_URL %>" value="<%= url == null ? "" : url.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") %>" size="50">
<input type="submit" value="OK"></p>
</form>
</body>
</html>
