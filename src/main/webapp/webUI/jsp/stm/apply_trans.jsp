<%@ page import="java.io.File, java.net.URLDecoder, java.nio.file.Files, com.syrerio.xtela.core.security.LocalDomain, com.syrerio.xtela.core.task.Task" %>
<%!
    /**
     * URL-decodes the text between every <tag> and </tag> pair: the saving servlets encode it
     * again, so the document is shown as it was recorded.
     */
    private static String decodeSpecials(String tag, String xml) throws Exception {
        String s = "<" + tag + ">";
        String end = "</" + tag + ">";
        StringBuffer sb = new StringBuffer();
        int i, j;
        while ((i = xml.indexOf(s)) > -1 && (j = xml.indexOf(end, i)) > -1) {
            sb.append(xml.substring(0, i + s.length()));
            sb.append(URLDecoder.decode(xml.substring(i + s.length(), j), "UTF-8"));
            sb.append(end);
            xml = xml.substring(j + end.length());
        }
        return sb.append(xml).toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
%>
<%
    // DefaultApplyXSL?tid=<id>: the recording task <id> and its <STI folder>/trans/<id>/trans.xml
    String tid = request.getParameter("tid");
    String name = null;
    String xml = null;
    String error = null;
    try {
        Task task = new Task(tid);
        task.sync();
        name = task.getName();
        File doc = new File(LocalDomain.instance().getAppDirString("STI") + File.separator + "trans"
                            + File.separator + tid + File.separator + "trans.xml");
        xml = new String(Files.readAllBytes(doc.toPath()));
        xml = decodeSpecials("URI", xml);
        xml = decodeSpecials("HL", xml);
        xml = decodeSpecials("W3C_ENC", xml);
    } catch (Exception e) {
        error = "The transaction " + tid + " could not be read: " + e;
    }
%>
<html>
<head>
<title>Edit Transaction</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Edit Transaction</h3>
<% if (error != null) { %>
<p class="errorMessage"><%= escape(error) %></p>
<% } else { %>
<form method="POST" action="/servlet/com.syrerio.xtela.core.util.ApplyTransDocServlet">
<input type="hidden" name="UUID" value="<%= escape(tid) %>">
<input type="hidden" name="TRANSNAME" value="<%= escape(name) %>">
<table>
<tr><td>Transaction:</td><td><b><%= escape(name) %></b></td></tr>
<tr><td>Initial URL:</td><td><input type="text" name="INITIALURL" size="60"></td></tr>
<tr><td valign="top">Document:</td><td><textarea name="TRANSACTION" rows="20" cols="80"><%= escape(xml) %></textarea></td></tr>
</table>
<input type="submit" value="Save">
</form>
<% } %>
</body>
</html>
