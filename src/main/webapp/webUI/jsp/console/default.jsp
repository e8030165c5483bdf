<html>
<head>
<title>Console</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Welcome</h3>
<p>Choose a task from the menu.</p>
</body>
</html>
