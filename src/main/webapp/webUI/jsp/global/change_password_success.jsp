<html>
<head>
<title>Change Password</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Change Password</h3>
<p>Your password has been changed.</p>
</body>
</html>
