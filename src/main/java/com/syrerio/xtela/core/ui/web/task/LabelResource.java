/*
 * Pairs field-label keys with display texts for task settings such as page-size limits, throttles,
 * times, URLs, server and proxy details, as a ListResourceBundle. The public String constants
 * serve as the row keys, so code can write labels.getString(LabelResource.NAME) and get "Name"
 * without repeating the literal key. UITask holds one shared instance in its static labels field.
 */
package com.syrerio.xtela.core.ui.web.task;

import java.util.ListResourceBundle;

/**
 * A convenience class that stores constant strings.
 * 
 */
public class LabelResource extends ListResourceBundle {

  public static final String NAME = "name";
  public static final String SEPARATOR = "separator";
  public static final String MINPAGESIZE = "minPageSize";
  public static final String MAXPAGESIZE = "maxPageSize";
  public static final String REQUESTTHROTTLE = "requestThrottle";
  public static final String SERVICETIME = "serviceTime";
  public static final String RENDERTIME = "renderTime";
  public static final String ROUNDTRIPTIME = "roundTripTime";
  public static final String URL = "URL";
  public static final String STI_SERVICETIME = "STIserviceTime";
  public static final String RESPONSETIME = "responseTime";
  public static final String STMTASKNAME = "stmTaskName";
  public static final String MAXLTMIN = "maxLTmin";
  public static final String ROOTURL = "rootURL";
  public static final String NODELIMIT = "nodeLimit";
  public static final String DEPTHLIMIT = "depthLimit";
  public static final String EVENTTHROTTLE = "eventThrottle";
  public static final String TIMELIMIT = "timeLimit";
  public static final String PROXYUSERNAMEPASSWORDCOMBO = "proxyUserNamePasswordCombo";
  public static final String SERVERHOST = "serverHost";
  public static final String SERVERIPADDRESS = "serverIPAddress";
  public static final String LOGFILEDESCRIPTOR = "logFileDescriptor";
  public static final String URILOGFILE = "uriLogFile";
  public static final String LOGICALCLUSTER = "logicalCluster";
  public static final String SERVERCLUSTER = "serverCluster";
  public static final String USERNAME = "username";
  public static final String PASSWORD = "password";

  /**
   * Returns the shared static array, not a copy; ListResourceBundle reads it on each instance's
   * first lookup.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * SEPARATOR maps to a colon and a space rather than a label, and MAXLTMIN maps to a full
   * sentence rather than a label. The trailing comma after the last row is legal Java and adds no
   * empty row.
   */
  static final Object[][] contents = {
      { NAME, "Name" },
      { SEPARATOR, ": " },
      { MAXLTMIN, "Max Page Size cannot be less than Min Page Size" },
      { REQUESTTHROTTLE, "Request Throttle" },
      { SERVICETIME, "Back-end Service Time" },
      { RENDERTIME, "Page Display Time" },
      { ROUNDTRIPTIME, "User Experience Time" },
      { URL, "URL" },
      { STI_SERVICETIME, "Service Time" },
      { RESPONSETIME, "Round Trip Time" },
      { ROOTURL, "Root URL" },
      { NODELIMIT, "Node Limit" },
      { DEPTHLIMIT, "Node Depth" },
      { EVENTTHROTTLE, "Event Throttle" },
      { TIMELIMIT, "Time Limit" },
      { PROXYUSERNAMEPASSWORDCOMBO, "Proxy username/password combination" },
      { MINPAGESIZE, "Min Page Size" },
      { MAXPAGESIZE, "Max Page Size" },
      { SERVERHOST, "Server Host Name" },
      { SERVERIPADDRESS, "Server IP Address" },
      { URILOGFILE, "Log File URI" },
      { LOGFILEDESCRIPTOR, "Log File Descriptor" },
      { LOGICALCLUSTER, "Logical Server Cluster" },
      { SERVERCLUSTER, "Server Cluster Domain Name" },
      { USERNAME, "Username" }, 
      { PASSWORD, "Password" },

  };
}
