<%@ page import="java.io.File, java.util.Arrays" %>
<%
    // The Site Investigator reports are the pages in this folder.
    String[] pages = new File(application.getRealPath("/webUI/sireports")).list();
    if (pages == null) {
        pages = new String[0];
    }
    Arrays.sort(pages);
%>
<html>
<head>
<title>Site Investigator Reports</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Site Investigator Reports</h3>
<ul>
<%  int count = 0;
    for (int i = 0; i < pages.length; i++) {
        if (!pages[i].equals("index.jsp") && (pages[i].endsWith(".html") || pages[i].endsWith(".htm") || pages[i].endsWith(".jsp"))) {
            count++; %>
<li><a href="/webUI/sireports/<%= pages[i] %>"><%= pages[i] %></a></li>
<%      }
    } %>
</ul>
<%  if (count == 0) { %>
<p>There are no reports yet.</p>
<%  } %>
</body>
</html>
