/*
 * Supplies English display text for the keys in DisplayStringConstants through a
 * ListResourceBundle whose table is a static array of key/text pairs. Callers reach one shared
 * bundle through instance(), then use the inherited getString or the helpers here.
 * getPriorityString turns a numeric priority into its key, getPriorities lists the six priority
 * names in ascending order, and getStateString maps a task state to its label. A key absent from
 * the table makes getString throw MissingResourceException, and only getPriorityString catches
 * that.
 */
package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.task.Task;

import java.util.ListResourceBundle;

public class DisplayStringResource extends ListResourceBundle {

  /**
   * Shared bundle, null until the first instance() call.
   */
  private static DisplayStringResource resource;

  /**
   * Creates the bundle on the first call and returns that same object on every later call.
   */
  public static DisplayStringResource instance() {
    if (resource == null) {
      resource = new DisplayStringResource();
    }
    return resource;
  }

  /**
   * Override ListResourceBundle method.
   */
  public Object[][] getContents() {
    // ListResourceBundle reads this on its first lookup to build its key map; the shared static
    // array itself is returned.
    return contents;
  }
  
  /**
   * Each row is {key, text}, and keys must be unique because the lookup map keeps one value per
   * key. Different rows may share text: CSWA_OS_SOLARIS and ENDPOINT_TABLE_PLATFORM_SOLARIS both
   * show "Solaris", but their keys are "Solaris" and "20000". The heartbeat keys give "checked"
   * for "800" and an empty string for "fffff7ff", so the looked-up text can be written straight
   * into a checkbox tag.
   */
  static final Object[][] contents = {
    {DisplayStringConstants.NOT_VALID, "Not Valid"},
    {DisplayStringConstants.OTHER, "Other"},
    {DisplayStringConstants.COMMITTED, "Scheduled"},
    {DisplayStringConstants.INCOMPLETE, "Incomplete"},
    {DisplayStringConstants.COMPLETED, "Complete"},
    {DisplayStringConstants.QOS, "QoS"}, // used in the display - short names
    {DisplayStringConstants.STM, "STI"}, // used in the display
    {DisplayStringConstants.SI, "SI"},  // used in the display
    {DisplayStringConstants.CSWA, "WSA"},  // used in the display
    {DisplayStringConstants.STR, "STR"},  // used in the display
    {DisplayStringConstants.MGMTSERVER, "System"},
    {DisplayStringConstants.ALL, "All"},
    {DisplayStringConstants.GLOBAL, "Global"},
    {DisplayStringConstants.QOS_FULL, "Quality of Service"}, // full strings
    {DisplayStringConstants.STM_FULL,"Synthetic Transaction Investigator"},
    {DisplayStringConstants.SI_FULL, "Site Investigator"}, // full strings
    {DisplayStringConstants.CSWA_FULL,"Web Services Analyzer"},
    
//resource bundle keys for QoS derived agent names
    {DisplayStringConstants.QOSROUNDTRIPTIME,"User Experience Time"},
    {DisplayStringConstants.QOSSERVICETIME,"Back-end Service Time"},
    {DisplayStringConstants.QOSPAGEDISPLAYTIME,"Page Display Time"},
    {DisplayStringConstants.QOSROUNDTRIPTIME_LOWERCASE,"user experience time"},
    {DisplayStringConstants.QOSSERVICETIME_LOWERCASE,"back-end service time"},
    {DisplayStringConstants.QOSPAGEDISPLAYTIME_LOWERCASE,"page display time"},

    // event priorities - keys are priorities
    {DisplayStringConstants.EVENT_PRIORITY_UNKNOWN, "Unknown"},
    {DisplayStringConstants.EVENT_PRIORITY_HARMLESS, "Harmless"},
    {DisplayStringConstants.EVENT_PRIORITY_WARNING, "Warning"},
    {DisplayStringConstants.EVENT_PRIORITY_MINOR, "Error"},
    {DisplayStringConstants.EVENT_PRIORITY_CRITICAL, "Critical"},
    {DisplayStringConstants.EVENT_PRIORITY_FATAL, "Fatal"},
    // Event view titles
    {DisplayStringConstants.EVENTS_GLOBAL_TABLE_NAME, "Global Events"},
    {DisplayStringConstants.EVENTS_QOS_TABLE_NAME, "Quality of Service Events"},
    {DisplayStringConstants.EVENTS_SI_TABLE_NAME, "Site Investigator Events"},
    {DisplayStringConstants.EVENTS_STI_TABLE_NAME, "Synthetic Transaction Investigator Events"},
    {DisplayStringConstants.EVENTS_WA_TABLE_NAME, "Web Services Analyzer Events"},
    // Event View
    {DisplayStringConstants.EVENTS_TABLE_NAME, "Events"},
    {DisplayStringConstants.EVENTS_TABLE_PRIORITY, "Severity"},
    {DisplayStringConstants.EVENTS_TABLE_ENDPOINT_IP, "Endpoint IP"},
    {DisplayStringConstants.EVENTS_TABLE_ENDPOINT_NAME, "Endpoint Name"},
    {DisplayStringConstants.EVENTS_TABLE_TIME, "Time"},
    {DisplayStringConstants.EVENTS_TABLE_APPLICATION, "Application"},
    {DisplayStringConstants.EVENTS_TABLE_CONSTRAINT_TYPE, "Event Type"},
    {DisplayStringConstants.EVENTS_TABLE_ALERT_ACTION, "Alerts"},
    {DisplayStringConstants.EVENTS_TABLE_ANNOTATION, "Annotation"},
    // "JobsView"
    {DisplayStringConstants.JOBS_TABLE_NAME, "Jobs"},
    {DisplayStringConstants.JOBS_TABLE_JOBNAME, "Job"},
    {DisplayStringConstants.JOBS_TABLE_JOBTYPE, "Application"},
    {DisplayStringConstants.JOBS_TABLE_STATE, "State"},
    {DisplayStringConstants.JOBS_TABLE_ENDPOINT, "Endpoint(s)"},
    {DisplayStringConstants.JOBS_TABLE_PARAMETER, "Parameter"},
    {DisplayStringConstants.JOBS_TABLE_CONSTRAINT, "Constraint"},
    {DisplayStringConstants.JOBS_TABLE_SCHEDULE, "Schedule"},
    {DisplayStringConstants.JOBS_TABLE_NA, "n/a"},
    // "EventsActions"
    {DisplayStringConstants.EVENTACTION_TABLE_NAME, "Event Type-Response Associations"},
    {DisplayStringConstants.EVENTACTION_TABLE_EVENT, "Event Type"},
    {DisplayStringConstants.EVENTACTION_TABLE_ACTION, "Event Response"},
    {DisplayStringConstants.EVENTACTION_TABLE_PRIORITY, "Event Severity"},
    // http responses
    {DisplayStringConstants.HTTPRESPONSECODE204, "204 No Content"},
    {DisplayStringConstants.HTTPRESPONSECODE301, "301 Moved Permanently"},
    {DisplayStringConstants.HTTPRESPONSECODE302, "302 Moved Temporarily"},
    {DisplayStringConstants.HTTPRESPONSECODE305, "305 Use Proxy"},
    {DisplayStringConstants.HTTPRESPONSECODE306, "306 Proxy Redirection"},
    {DisplayStringConstants.HTTPRESPONSECODE400, "400 Bad Request"},
    {DisplayStringConstants.HTTPRESPONSECODE401, "401 Unauthorization"},
    {DisplayStringConstants.HTTPRESPONSECODE403, "403 Forbidden"},
    {DisplayStringConstants.HTTPRESPONSECODE404, "404 Not Found"},
    {DisplayStringConstants.HTTPRESPONSECODE407, "407 Proxy Authentication Required"},
    {DisplayStringConstants.HTTPRESPONSECODE415, "415 Unsupported Media Type"},
    {DisplayStringConstants.HTTPRESPONSECODE500, "500 Internal Server Error"},
    {DisplayStringConstants.HTTPRESPONSECODE503, "503 Service Unavailable"},
    {DisplayStringConstants.HTTPRESPONSECODE505, "505 HTTP Version Not Supported"},
    {DisplayStringConstants.HTTPRESPONSECODERANGE300, "All 3** Redirection"}, // 3xx  
    {DisplayStringConstants.HTTPRESPONSECODERANGE400, "All 4** Client Error"}, // 4xx  
    {DisplayStringConstants.HTTPRESPONSECODERANGE500, "All 5** Server Error"},  // 5xx

    // Web Server Analyzer specific
    {DisplayStringConstants.CSWA_OS_SOLARIS, "Solaris"},
    {DisplayStringConstants.CSWA_OS_WINDOWSNT, "Windows NT"},
    {DisplayStringConstants.CSWA_OS_WINDOWS2000, "Windows 2000"},
    {DisplayStringConstants.CSWA_OS_AIX, "AIX"},
    {DisplayStringConstants.CSWA_WEBSERVER_NES362, "NES 3.6.2"},
    {DisplayStringConstants.CSWA_WEBSERVER_IIS40, "IIS 4.0"},
    {DisplayStringConstants.CSWA_WEBSERVER_IPLANET40, "iPlanet 4.0"},
    {DisplayStringConstants.CSWA_WEBSERVER_APACHE12X, "Apache 1.2x"},
    {DisplayStringConstants.CSWA_WEBSERVER_APACHE13X, "Apache 1.3x"},
    {DisplayStringConstants.CSWA_DESCRIPTOR_NCSA, "NCSA Combined Log File Format"},
    {DisplayStringConstants.CSWA_DESCRIPTOR_IIS, "W3C Extended Log File Format"},

    // Endpoint specific
    {DisplayStringConstants.ENDPOINT_TABLE_NAME, "Name"},
    {DisplayStringConstants.ENDPOINT_TABLE_DESC, "Description"},
    {DisplayStringConstants.ENDPOINT_TABLE_IPADDRESS, "IP Address"},
    {DisplayStringConstants.ENDPOINT_TABLE_STATE, "State"},
    {DisplayStringConstants.ENDPOINT_TABLE_FEATURES, "Features"},
    {DisplayStringConstants.ENDPOINT_TABLE_OWNER, "Owner"},
    {DisplayStringConstants.ENDPOINT_TABLE_CREATED, "Created"},
    {DisplayStringConstants.ENDPOINT_TABLE_CREATOR, "Creator"},
    {DisplayStringConstants.ENDPOINT_TABLE_PLATFORM, "Platform"},
    {DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_WINDOWS, "Windows"},
    {DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_SOLARIS, "Solaris"},
    {DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_AIX, "AIX"},
    {DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_LINUX, "Linux"},
    {DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_HPUX, "HPUX"},
    {DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_UNKNOWN, "Unknown"},
    {DisplayStringConstants.ENDPOINT_HB_ENABLED, "checked"},
    {DisplayStringConstants.ENDPOINT_TABLE_HEARTBEAT, "Heartbeat(HB)"},
    {DisplayStringConstants.ENDPOINT_HB_DISABLED, ""}
  };

  /**
   * Builds the key from the decimal form of the priority: 40 becomes "40" and returns "Error". A
   * number with no row, such as 45, makes getString throw, and the catch returns the "Not Valid"
   * text instead.
   */
  public String getPriorityString(int priority) {
    try {
      return getString(String.valueOf(priority));
    } catch (Exception e) {
      return getString(DisplayStringConstants.NOT_VALID);
    }
  }

  /**
   * Returns a new six-element array in ascending priority order, so index i holds the text for
   * priority (i + 1) * 10: index 0 is "Unknown" for 10 and index 5 is "Fatal" for 60.
   */
  public String[] getPriorities() {
    String[] array = new String[6];
    array[0] = getString(DisplayStringConstants.EVENT_PRIORITY_UNKNOWN);
    array[1] = getString(DisplayStringConstants.EVENT_PRIORITY_HARMLESS);
    array[2] = getString(DisplayStringConstants.EVENT_PRIORITY_WARNING);
    array[3] = getString(DisplayStringConstants.EVENT_PRIORITY_MINOR);
    array[4] = getString(DisplayStringConstants.EVENT_PRIORITY_CRITICAL);
    array[5] = getString(DisplayStringConstants.EVENT_PRIORITY_FATAL);
    return array;
  }

  /**
   * Compares the state with the Task constants and returns the matching label, such as "Scheduled"
   * for Task.COMMITTED. An unmatched state returns an empty string, and a null state throws
   * NullPointerException at the first equals call.
   */
  public String getStateString(String state) {
    if (state.equals(Task.COMMITTED)) {
      return getString(DisplayStringConstants.COMMITTED);
    } else if (state.equals(Task.COMPLETED)) {
      return getString(DisplayStringConstants.COMPLETED);
    } else if (state.equals(Task.INCOMPLETE)) {
      return getString(DisplayStringConstants.INCOMPLETE);
    }
    return "";
  }
}
