<%@ page import="com.syrerio.xtela.core.util.Display" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.eaa.ui.bean.ChooseEAARealTimeGraphBean"/>
<html>
<head>
<title>View Current QoS</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
<script type="text/javascript">
function showGraph() {
    var s = document.graphForm.graph;
    if (s.selectedIndex >= 0 && s.options[s.selectedIndex].value != "-1") {
        window.open(s.options[s.selectedIndex].value);
    }
}
</script>
</head>
<body>
<h3>View Current QoS</h3>
<%  if (theBean.hasError()) { %>
<p class="errorMessage"><%= theBean.getErrorMessage() %></p>
<%  } %>
<form name="graphForm" onsubmit="showGraph(); return false;">
<p>Endpoint: <select name="graph"><%= Display.genSelect(theBean.getHashtable(), "-1") %></select>
<input type="submit" value="View Graph"></p>
</form>
</body>
</html>
