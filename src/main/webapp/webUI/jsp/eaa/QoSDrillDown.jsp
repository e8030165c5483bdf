<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<html>
<head>
<title>QoS Event Details</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>QoS Event Details</h3>
<c:EventDrillDown eventID='<%= request.getParameter("eventID") %>'/>
</body>
</html>
