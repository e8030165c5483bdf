<%@ page import="com.syrerio.xtela.crawler.ui.bean.CrawlerConstraintBean, com.syrerio.xtela.core.ui.resources.UILabelList" %>
<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.crawler.ui.bean.CrawlerConstraintBean"/>
<%!
    /** A list of typed values (all posted) with a field and buttons to add and remove values. */
    static String list(String name, String[] values)
    {
        StringBuffer sb = new StringBuffer("<select name=\"" + name + "\" size=\"3\" multiple>");
        for (int i = 0; values != null && i < values.length; i++) {
            sb.append("<option value=\"" + h(values[i]) + "\">" + h(values[i]) + "</option>");
        }
        return sb + "</select><br><input type=\"text\" name=\"" + name + "_new\" size=\"30\">"
            + " <input type=\"button\" value=\"Add\" onclick=\"addItem(document.mainForm." + name + ", document.mainForm." + name + "_new)\">"
            + " <input type=\"button\" value=\"Remove\" onclick=\"removeItems(document.mainForm." + name + ")\">";
    }

    /** The severity of a constraint's violation. */
    static String priority(String name, String value)
    {
        return "<select name=\"" + name + "\">" + Display.genPriSelect(value) + "</select>";
    }
%>
<html>
<head>
<title>SI Constraints</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
<script type="text/javascript" src="/webUI/includes/lists.js"></script>
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3><%= UILabelList.SI %> <%= UILabelList.CONSTRAINTS %></h3>
<c:TaskErrors/>
<c:WorkflowForm onSubmit="selectAll(document.mainForm.verificationList); selectAll(document.mainForm.constraintList);">
<p>Existing constraints: <select name="<%= CrawlerConstraintBean.CRAWLER_CONSTRAINT_UUID %>"><%= Display.emptyOption() %><%= Display.genSelect(theBean.getHashtable(), theBean.getListSelectionUUID()) %></select>
<input type="button" value="<%= UILabelList.RETRIEVE %>" onclick="document.mainForm.persist.value='false'; submitMainForm()">
<input type="button" value="<%= UILabelList.CLEAR %>" onclick="document.mainForm.persist.value='false'; document.mainForm.clearBean.value='true'; submitMainForm()"></p>
<table>
<tr><th><%= UILabelList.CONSTRAINT %></th><th></th><th><%= UILabelList.PRIORITY %></th></tr>
<tr><td>Page size (bytes):</td><td>from <input type="text" name="<%= CrawlerConstraintBean.CRAWLER_CONSTRAINT_MINPAGESIZE %>" value="<%= theBean.getMinPageSize() %>" size="8">
to <input type="text" name="<%= CrawlerConstraintBean.CRAWLER_CONSTRAINT_MAXPAGESIZE %>" value="<%= theBean.getMaxPageSize() %>" size="8"></td>
<td><%= priority(CrawlerConstraintBean.CRAWLER_CONSTRAINT_PAGESIZEPRIORITY, theBean.getPageSizePriority()) %></td></tr>
<tr><td>Pages must contain:</td><td><%= list(CrawlerConstraintBean.CRAWLER_CONSTRAINT_VERIFICATIONLIST, theBean.getVerificationList()) %></td>
<td><%= priority(CrawlerConstraintBean.CRAWLER_CONSTRAINT_VERIFICATIONLISTPRIORITY, theBean.getVerificationListPriority()) %></td></tr>
<tr><td>Pages must not contain:</td><td><%= list(CrawlerConstraintBean.CRAWLER_CONSTRAINT_CONSTRAINTLIST, theBean.getConstraintList()) %></td>
<td><%= priority(CrawlerConstraintBean.CRAWLER_CONSTRAINT_CONSTRAINTLISTPRIORITY, theBean.getConstraintListPriority()) %></td></tr>
<tr><td>Response codes:</td><td><select name="<%= CrawlerConstraintBean.CRAWLER_CONSTRAINT_RESPONSECODELIST %>" size="4" multiple><%= Display.generateHTTPResponseCodesSelect(theBean.getResponseCodeList()) %></select></td>
<td><%= priority(CrawlerConstraintBean.CRAWLER_CONSTRAINT_RESPONSECODELISTPRIORITY, theBean.getResponseCodeListPriority()) %></td></tr>
</table>
<p><input type="button" value="<%= UILabelList.NEXT %>" onclick="submitMainForm()"></p>
</c:WorkflowForm>
</body>
</html>
