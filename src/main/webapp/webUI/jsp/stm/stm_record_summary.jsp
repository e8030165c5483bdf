<%@ page import="com.syrerio.xtela.stm.ui.bean.RecordSTMTransactionBean" %>
<%
    // Reached by ShowJSP, whose bean is not the recording's; the endpoint's URL shows when there is one.
    Object bean = session.getAttribute("theBean");
    String url = bean instanceof RecordSTMTransactionBean ? ((RecordSTMTransactionBean) bean).getEndpointURL() : null;
%>
<html>
<head>
<title>Transaction Recording</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<h3>The transaction recording has been scheduled.</h3>
<%  if (url != null && !url.equals("")) { %>
<p>Record the transaction at <a href="<%= url %>"><%= url %></a>.</p>
<%  } %>
</body>
</html>
