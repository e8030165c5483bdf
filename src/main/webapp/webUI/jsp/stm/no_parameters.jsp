<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<html>
<head>
<title>STI Constraints</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3>STI Constraints</h3>
<c:TaskErrors/>
<%-- Nothing to store here: every post of this page keeps persist false. --%>
<c:WorkflowForm onSubmit="document.mainForm.persist.value='false';">
<p>The constraints follow the requests of a recorded transaction. Choose the transaction on the
<a href="javascript:showTab('ConfigureSTMParameters')">Parameters</a> tab first.</p>
</c:WorkflowForm>
</body>
</html>
