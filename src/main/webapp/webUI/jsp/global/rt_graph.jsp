<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<%@ page import="com.syrerio.xtela.core.ui.bean.GenericUIBean" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.core.ui.bean.global.RTGraphBean"/>
<%! String esc(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); } %>
<html>
<head>
<title>Real-Time Graph</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
<script type="text/javascript">
function showGraph() {
    var s = document.mainForm.report;
    if (s && s.selectedIndex >= 0) {
        window.open(s.options[s.selectedIndex].value);
    }
}
</script>
</head>
<body>
<h3>Real-Time Graph</h3>
<form name="mainForm" action="<%= GenericUIBean.TASKSERVICE %>" method="POST">
<input type="hidden" name="task" value="RTGraph">
<input type="hidden" name="appType" value="<%= esc(theBean.getAppType()) %>">
<p>Endpoint: <c:RTGraphEndPointSelection appType="<%= theBean.getAppType() %>" selectedEndPoint="<%= theBean.getSelectedEndPoint() %>"
    name="selectedEndPoint" onChange="document.mainForm.submit()"/></p>
<% if (theBean.getSelectedEndPoint() != null && !theBean.getSelectedEndPoint().equals("")) { %>
<p>Job: <c:RTGraphJobSelection endPointUUID="<%= theBean.getSelectedEndPoint() %>" appType="<%= theBean.getAppType() %>"
    name="report" onChange="showGraph()"/>
<input type="button" value="View Graph" onclick="showGraph()"></p>
<% } %>
</form>
</body>
</html>
