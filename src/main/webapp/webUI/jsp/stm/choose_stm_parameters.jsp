<%@ page import="com.syrerio.xtela.stm.ui.bean.STMParameterBean, com.syrerio.xtela.core.ui.resources.UILabelList" %>
<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.stm.ui.bean.STMParameterBean"/>
<html>
<head>
<title>STI Parameters</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3><%= UILabelList.STI_ABBR %> <%= UILabelList.PARAMETERS %></h3>
<c:TaskErrors/>
<c:WorkflowForm>
<p>Recorded transaction: <select name="<%= STMParameterBean.STM_PARAMETER_UUID %>"><%= Display.emptyOption() %><%= Display.genSelect(theBean.getHashtable(), theBean.getListSelectionUUID()) %></select>
<input type="button" value="<%= UILabelList.RETRIEVE %>" onclick="document.mainForm.persist.value='false'; submitMainForm()"></p>
<%  if (theBean.getNumberOfTransactions() > 0) { %>
<p>Requests of the transaction:</p>
<ol>
<%      for (int i = 0; i < theBean.getNumberOfTransactions(); i++) { %>
<li><%= h(theBean.getTransConstraintNameAt(i)) %></li>
<%      } %>
</ol>
<%  } %>
<p><input type="button" value="<%= UILabelList.NEXT %>" onclick="submitMainForm()"></p>
</c:WorkflowForm>
</body>
</html>
