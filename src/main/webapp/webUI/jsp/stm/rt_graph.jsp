<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<html>
<head>
<title>View STI Graph</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
<script type="text/javascript">
function showGraph() {
    var s = document.graphForm.stigraph;
    if (s.selectedIndex >= 0) {
        window.open(s.options[s.selectedIndex].value);
    }
}
</script>
</head>
<body>
<h3>View STI Graph</h3>
<form name="graphForm" onsubmit="showGraph(); return false;">
<p>Endpoint: <c:STIRTGraphSelection name="stigraph"/>
<input type="submit" value="View Graph"></p>
</form>
</body>
</html>
