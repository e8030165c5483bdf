<%@ page import="java.util.Enumeration, java.util.Hashtable, com.syrerio.xtela.stm.ui.bean.DeleteSTMTransactionBean" %>
<html>
<head>
<title>Delete Transaction</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Delete Transaction</h3>
<%
    // reached through ShowJSP, whose bean is not this one, so the page builds its own
    // link (DeleteTransDocServlet?tid=<id>) -> transaction name
    Hashtable trans = new DeleteSTMTransactionBean().getURLHashtable();
    if (trans.isEmpty()) {
%>
<p>There are no recorded transactions.</p>
<%
    } else {
%>
<p>Choose the transaction to delete:</p>
<ul>
<%
        for (Enumeration e = trans.keys(); e.hasMoreElements(); ) {
            String url = (String) e.nextElement();
            String name = String.valueOf(trans.get(url)).replace("&", "&amp;").replace("<", "&lt;");
%>
<li><a href="<%= url %>"><%= name %></a></li>
<%
        }
%>
</ul>
<%
    }
%>
</body>
</html>
