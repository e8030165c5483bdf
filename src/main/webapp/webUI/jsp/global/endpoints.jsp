<%@ page import="com.syrerio.xtela.core.task.Task, com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException, com.syrerio.xtela.core.ui.web.tags.TaskErrorsTagHandler, com.syrerio.xtela.core.ui.resources.UILabelList" %>
<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<html>
<head>
<title>Choose Endpoints</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3>Endpoints</h3>
<c:TaskErrors/>
<%
    // A recording runs on the browser's own machine, which must be an STI recording endpoint.
    if (Task.STMRTASK.equals(wf.getApplication())) {
        try {
            new TaskErrorsTagHandler().reportSTIRErrors(request, response, out);
        } catch (XtelaDBException e) {
            e.printStackTrace();
        }
    }
%>
<c:WorkflowForm>
<p>Choose the endpoints the job runs on:<br>
<c:EndPointSelection/></p>
<p><input type="button" value="<%= UILabelList.NEXT %>" onclick="submitMainForm()"></p>
</c:WorkflowForm>
</body>
</html>
