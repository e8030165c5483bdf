<%@ page import="java.util.Enumeration, java.util.Hashtable" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.stm.ui.bean.EditSTMTransactionBean"/>
<html>
<head>
<title>Edit Transaction</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>Edit Transaction</h3>
<%
    // link (DefaultApplyXSL?tid=<id>) -> transaction name
    Hashtable trans = theBean.getURLHashtable();
    if (trans.isEmpty()) {
%>
<p>There are no recorded transactions.</p>
<%
    } else {
%>
<p>Choose the transaction to edit:</p>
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
