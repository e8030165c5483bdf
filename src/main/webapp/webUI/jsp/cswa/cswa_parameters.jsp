<%@ page import="com.syrerio.xtela.cswa.ui.bean.CSWAParameterBean, com.syrerio.xtela.core.ui.resources.UILabelList" %>
<%@ taglib uri="/WEB-INF/console.tld" prefix="c" %>
<jsp:useBean id="theBean" scope="session" type="com.syrerio.xtela.cswa.ui.bean.CSWAParameterBean"/>
<%!
    /** A text field of the form. */
    static String field(String name, String value)
    {
        return "<input type=\"text\" name=\"" + name + "\" value=\"" + h(value) + "\" size=\"30\">";
    }
%>
<%
    // The bean's "custom" checks need a value; a new parameter set has none yet.
    boolean osSet = theBean.getServerOS() != null;
    boolean lfdSet = theBean.getLogFileDescriptor() != null;
    boolean wssSet = theBean.getWebserverSoftware() != null;
%>
<html>
<head>
<title>WSA Parameters</title>
<link rel="stylesheet" href="/webUI/includes/console.css">
</head>
<body>
<%@ include file="/webUI/jsp/global/tabs.jspf" %>
<h3><%= UILabelList.WA %> <%= UILabelList.PARAMETERS %></h3>
<c:TaskErrors/>
<c:WorkflowForm>
<p>Existing parameters: <select name="<%= CSWAParameterBean.CSWA_PARAMETER_UUID %>"><%= Display.emptyOption() %><%= Display.genSelect(theBean.getHashtable(), theBean.getListSelectionUUID()) %></select>
<input type="button" value="<%= UILabelList.RETRIEVE %>" onclick="document.mainForm.persist.value='false'; submitMainForm()">
<input type="button" value="<%= UILabelList.CLEAR %>" onclick="document.mainForm.persist.value='false'; document.mainForm.clearBean.value='true'; submitMainForm()"></p>
<table>
<tr><td>Server host name:</td><td><%= field(CSWAParameterBean.CSWA_PARAMETER_SERVERHOSTNAME, theBean.getServerHostName()) %></td></tr>
<tr><td>Server IP address:</td><td><%= field(CSWAParameterBean.CSWA_PARAMETER_SERVERIPADDRESS, theBean.getServerIpAddress()) %></td></tr>
<tr><td>Server operating system:</td><td><select name="<%= CSWAParameterBean.CSWA_PARAMETER_SERVEROS %>"><%= Display.generateCSWAOSSelect(osSet ? theBean.getServerOSSelection() : "") %></select>
other: <%= field(CSWAParameterBean.CSWA_PARAMETER_OTHERSERVEROS, osSet && theBean.isServerOSCustom() ? theBean.getServerOS() : "") %></td></tr>
<tr><td>Server hardware platform:</td><td><%= field(CSWAParameterBean.CSWA_PARAMETER_SERVERHARDWAREPLATFORM, theBean.getServerHardwarePlatform()) %></td></tr>
<tr><td>Web server software:</td><td><select name="<%= CSWAParameterBean.CSWA_PARAMETER_WEBSERVERSOFTWARE %>"><%= Display.generateCSWAWebServerSelect(wssSet ? theBean.getWebserverSoftwareSelection() : "") %></select>
other: <%= field(CSWAParameterBean.CSWA_PARAMETER_OTHERWEBSERVERSOFTWARE, wssSet && theBean.isWebserverSoftwareCustom() ? theBean.getWebserverSoftware() : "") %></td></tr>
<tr><td>Log file URL:</td><td><%= field(CSWAParameterBean.CSWA_PARAMETER_URILOGFILE, theBean.getUriLogFile()) %></td></tr>
<tr><td>Log file format:</td><td><select name="<%= CSWAParameterBean.CSWA_PARAMETER_LOGFILEDESCRIPTOR %>"><%= Display.generateCSWALogFileDescriptorSelect(lfdSet ? theBean.getLogFileDescriptorSelection() : "") %></select>
other: <%= field(CSWAParameterBean.CSWA_PARAMETER_OTHERLOGFILEDESCRIPTOR, lfdSet && theBean.isLogFileCustom() ? theBean.getLogFileDescriptor() : "") %></td></tr>
<tr><td>User name:</td><td><%= field(CSWAParameterBean.CSWA_PARAMETER_USERNAME, theBean.getUserName()) %></td></tr>
<tr><td>Password:</td><td><input type="password" name="<%= CSWAParameterBean.CSWA_PARAMETER_PASSWORD %>" value="<%= h(theBean.getPassword()) %>" size="30"></td></tr>
<tr><td>Logical server cluster:</td><td><%= field(CSWAParameterBean.CSWA_PARAMETER_LOGICALSERVERCLUSTER, theBean.getLogicalServerCluster()) %></td></tr>
<tr><td>Cluster domain name:</td><td><%= field(CSWAParameterBean.CSWA_PARAMETER_SERVERCLUSTERDOMAINNAME, theBean.getServerClusterDomainName()) %></td></tr>
</table>
<p><input type="button" value="<%= UILabelList.NEXT %>" onclick="submitMainForm()"></p>
</c:WorkflowForm>
</body>
</html>
