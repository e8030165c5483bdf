<%@ page import="com.syrerio.xtela.crawler.ui.bean.CrawlerParameterBean, com.syrerio.xtela.core.ui.resources.UILabelList" %>
<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.crawler.ui.bean.CrawlerParameterBean"/>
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

    /** A text field of the form. */
    static String field(String name, String value)
    {
        return "<input type=\"text\" name=\"" + name + "\" value=\"" + h(value) + "\" size=\"40\">";
    }
%>
<html>
<head>
<title>SI Parameters</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
<script type="text/javascript" src="/webUI/includes/lists.js"></script>
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3><%= UILabelList.SI %> <%= UILabelList.PARAMETERS %></h3>
<c:TaskErrors/>
<c:WorkflowForm onSubmit="selectAll(document.mainForm.domainList); selectAll(document.mainForm.realmList); selectAll(document.mainForm.userExclusionsList);">
<p>Existing parameters: <select name="<%= CrawlerParameterBean.CRAWLER_PARAMETER_UUID %>"><%= Display.emptyOption() %><%= Display.genSelect(theBean.getHashtable(), theBean.getListSelectionUUID()) %></select>
<input type="button" value="<%= UILabelList.RETRIEVE %>" onclick="document.mainForm.persist.value='false'; submitMainForm()">
<input type="button" value="<%= UILabelList.CLEAR %>" onclick="document.mainForm.persist.value='false'; document.mainForm.clearBean.value='true'; submitMainForm()"></p>
<table>
<tr><td>Start URL:</td><td><%= field(CrawlerParameterBean.CRAWLER_PARAMETER_ROOTURL, theBean.getRootURL()) %></td></tr>
<tr><td>Depth limit:</td><td><%= field(CrawlerParameterBean.CRAWLER_PARAMETER_NODEDEPTHLIMIT, theBean.getNodeDepthLimit()) %></td></tr>
<tr><td>Page limit:</td><td><%= field(CrawlerParameterBean.CRAWLER_PARAMETER_NODELIMIT, theBean.getNodeLimit()) %></td></tr>
<tr><td>Domains:</td><td><%= list(CrawlerParameterBean.CRAWLER_PARAMETER_DOMAINLIST, theBean.getDomainList()) %></td></tr>
<tr><td>Realms:</td><td><%= list(CrawlerParameterBean.CRAWLER_PARAMETER_REALMLIST, theBean.getRealmList()) %></td></tr>
<tr><td>Excluded URLs:</td><td><%= list(CrawlerParameterBean.CRAWLER_PARAMETER_USEREXCLUSIONS, theBean.getUserExclusions()) %></td></tr>
<tr><td>Proxy user name:</td><td><%= field(CrawlerParameterBean.CRAWLER_PARAMETER_PROXYUSERNAME, theBean.getProxyUserName()) %></td></tr>
<tr><td>Proxy password:</td><td><input type="password" name="<%= CrawlerParameterBean.CRAWLER_PARAMETER_PROXYPASSWORD %>" value="<%= h(theBean.getProxyPassword()) %>" size="40"></td></tr>
<tr><td>Event throttle:</td><td><input type="radio" name="<%= CrawlerParameterBean.CRAWLER_PARAMETER_EVENTTHROTTLE %>" value="true"<%= theBean.getEventThrottle().equals("true") ? " checked" : "" %>> on
<input type="radio" name="<%= CrawlerParameterBean.CRAWLER_PARAMETER_EVENTTHROTTLE %>" value="false"<%= theBean.getEventThrottle().equals("true") ? "" : " checked" %>> off</td></tr>
</table>
<p><input type="button" value="<%= UILabelList.NEXT %>" onclick="submitMainForm()"></p>
</c:WorkflowForm>
</body>
</html>
