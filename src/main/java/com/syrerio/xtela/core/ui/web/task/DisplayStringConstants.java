/*
 * Holds the string keys of the display-text table in DisplayStringResource, plus a few values with
 * no entry there. Plain names are literal strings. Event priorities, HTTP status codes and
 * endpoint platform or heartbeat values are built from numbers at class load: priorities and
 * status codes become decimal strings such as "10" or "404", and platform and heartbeat values
 * become lowercase hexadecimal strings. Code holding such a number can rebuild the key with
 * String.valueOf or Integer.toHexString and look up its text, as
 * DisplayStringResource.getPriorityString does for priorities.
 */
package com.syrerio.xtela.core.ui.web.task;

import javax.servlet.http.HttpServletResponse;

public class DisplayStringConstants {

	/**
	 * DisplayStringResource.getPriorityString returns this key's text when a priority has no entry
	 * of its own.
	 */
	public static final String NOT_VALID = "notValid";
	public static final String OTHER     = "Other";

	/**
	 * These are the three task-state keys that DisplayStringResource.getStateString chooses
	 * between by comparing a state with the matching Task constants.
	 */
	public static final String COMMITTED = "committed";
        public static final String INCOMPLETE = "incomplete";
	public static final String COMPLETED = "completed";

	public static final String QOS    = "QoS"; // used in the display
	/**
	 * In DisplayStringResource this key shows as "STI", so here the key and the displayed text
	 * differ.
	 */
	public static final String STM    = "STM"; // used in the display
	public static final String STR    = "STR"; // used in the display
	public static final String SI     = "SI";  // used in the display
	public static final String CSWA   = "CSWA";// used in the display
	/**
	 * Maps to the text "System" in DisplayStringResource.
	 */
	public static final String MGMTSERVER = "MGMTSERVER";
	public static final String GLOBAL = "global";
	public static final String ALL = "ALL";

	// full string representation of the QoS and STM
	public static final String QOS_FULL = "QoS_full";
	public static final String STM_FULL = "STM_full";
	// full string representation of the SI and CSWA
	public static final String SI_FULL = "SI_full";
	public static final String CSWA_FULL = "CSWA_full";
        

                 //resource bundle key's for QoS derived agent keys
          public static final String QOSROUNDTRIPTIME = "QOSROUNDTRIPTIME";
          public static final String QOSSERVICETIME = "QOSSERVICETIME";
          public static final String QOSPAGEDISPLAYTIME = "QOSPAGEDISPLAYTIME";
          /**
           * The _LOWERCASE variants map to the same three names written in lower case.
           */
          public static final String QOSROUNDTRIPTIME_LOWERCASE = "QOSROUNDTRIPTIME_LOWERCASE";
          public static final String QOSSERVICETIME_LOWERCASE = "QOSSERVICETIME_LOWERCASE";
          public static final String QOSPAGEDISPLAYTIME_LOWERCASE = "QOSPAGEDISPLAYTIME_LOWERCASE";

	// these are the keys into resource bundle
	public static final String EVENT_PRIORITY_UNKNOWN = String.valueOf(10);
	/**
	 * Priorities step by 10 from 10 (unknown) to 60 (fatal), and each key is the decimal string of
	 * its number, so priority 30 looks up the key "30".
	 */
	public static final String EVENT_PRIORITY_HARMLESS = String.valueOf(20);
	public static final String EVENT_PRIORITY_WARNING = String.valueOf(30);
	public static final String EVENT_PRIORITY_MINOR = String.valueOf(40);
	public static final String EVENT_PRIORITY_CRITICAL = String.valueOf(50);
	public static final String EVENT_PRIORITY_FATAL = String.valueOf(60);

	/**
	 * These table keys contain spaces and are matched as whole strings; several, such as "Endpoint
	 * IP", map to identical text.
	 */
	public static final String EVENTS_GLOBAL_TABLE_NAME = "Global Events";
	public static final String EVENTS_QOS_TABLE_NAME = "QoS Events";
	public static final String EVENTS_SI_TABLE_NAME = "SI Events";
	public static final String EVENTS_STI_TABLE_NAME = "STI Events";
	public static final String EVENTS_WA_TABLE_NAME = "WA Events";
	public static final String EVENTS_TABLE_NAME = "EventsView";
	public static final String EVENTS_TABLE_PRIORITY = "Event Severity";
	public static final String EVENTS_TABLE_ENDPOINT_IP = "Endpoint IP";
	public static final String EVENTS_TABLE_ENDPOINT_NAME = "Endpoint Name";
	public static final String EVENTS_TABLE_TIME = "Event Time";
	public static final String EVENTS_TABLE_APPLICATION = "Application";
	public static final String EVENTS_TABLE_CONSTRAINT_TYPE = "Constraint Type";
	public static final String EVENTS_TABLE_ALERT_ACTION = "Alert Action";
	public static final String EVENTS_TABLE_ANNOTATION = "Event Annotation";

	/**
	 * The EA keys map to the column and title texts of the event type to response association
	 * table.
	 */
	public static final String EVENTACTION_TABLE_NAME = "EAname";
	public static final String EVENTACTION_TABLE_EVENT = "EAevent";
	public static final String EVENTACTION_TABLE_ACTION = "EAaction";
	public static final String EVENTACTION_TABLE_PRIORITY = "EApriority";

	/**
	 * JOBS_TABLE_NA maps to the text "n/a"; the other job keys map to column titles.
	 */
	public static final String JOBS_TABLE_NAME = "JobsView";
	public static final String JOBS_TABLE_JOBNAME = "jobName";
	public static final String JOBS_TABLE_JOBTYPE = "jobType";
	public static final String JOBS_TABLE_STATE = "jobState";
	public static final String JOBS_TABLE_ENDPOINT = "jobEndpoint";
	public static final String JOBS_TABLE_PARAMETER = "jobParameter";
	public static final String JOBS_TABLE_CONSTRAINT = "jobConstraint";
	public static final String JOBS_TABLE_SCHEDULE = "jobSchedule";
	public static final String JOBS_TABLE_NA = "jobNA";

	/**
	 * Appending "" turns the servlet constant into its decimal string: SC_NO_CONTENT is 204, so
	 * the key is "204".
	 */
	public static final String HTTPRESPONSECODE204 = HttpServletResponse.SC_NO_CONTENT+"";
	/**
	 * Range keys use "**", so they can never equal a three-digit code key; "3**" maps to "All 3**
	 * Redirection".
	 */
	public static final String HTTPRESPONSECODERANGE300 = "3**";
	/**
	 * DisplayStringResource has entries for only some codes; 300, 303, 304, 402 and 501, among
	 * others, have none.
	 */
	public static final String HTTPRESPONSECODE300 = HttpServletResponse.SC_MULTIPLE_CHOICES+""; // 3xx
	public static final String HTTPRESPONSECODE301 = HttpServletResponse.SC_MOVED_PERMANENTLY+"";
	public static final String HTTPRESPONSECODE302 = HttpServletResponse.SC_MOVED_TEMPORARILY+"";
	public static final String HTTPRESPONSECODE303 = HttpServletResponse.SC_SEE_OTHER+"";
	public static final String HTTPRESPONSECODE304 = HttpServletResponse.SC_NOT_MODIFIED+"";
	public static final String HTTPRESPONSECODE305 = HttpServletResponse.SC_USE_PROXY+"";
	/**
	 * 306 and 425 are written as literals but take the same decimal form as the derived codes.
	 */
	public static final String HTTPRESPONSECODE306 = "306"; // Proxy redirection
	public static final String HTTPRESPONSECODERANGE400 = "4**";
	public static final String HTTPRESPONSECODE400 = HttpServletResponse.SC_BAD_REQUEST+""; // 4xx
	public static final String HTTPRESPONSECODE401 = HttpServletResponse.SC_UNAUTHORIZED+"";
	public static final String HTTPRESPONSECODE402 = HttpServletResponse.SC_PAYMENT_REQUIRED+"";
	public static final String HTTPRESPONSECODE403 = HttpServletResponse.SC_FORBIDDEN+"";
	public static final String HTTPRESPONSECODE404 = HttpServletResponse.SC_NOT_FOUND+"";
	public static final String HTTPRESPONSECODE405 = HttpServletResponse.SC_METHOD_NOT_ALLOWED+"";
	public static final String HTTPRESPONSECODE406 = HttpServletResponse.SC_NOT_ACCEPTABLE+"";
	public static final String HTTPRESPONSECODE407 = HttpServletResponse.SC_PROXY_AUTHENTICATION_REQUIRED+"";
	public static final String HTTPRESPONSECODE408 = HttpServletResponse.SC_REQUEST_TIMEOUT+"";
	public static final String HTTPRESPONSECODE409 = HttpServletResponse.SC_CONFLICT+"";
	public static final String HTTPRESPONSECODE410 = HttpServletResponse.SC_GONE+"";
	public static final String HTTPRESPONSECODE411 = HttpServletResponse.SC_LENGTH_REQUIRED+"";
	public static final String HTTPRESPONSECODE412 = HttpServletResponse.SC_PRECONDITION_FAILED+"";
	public static final String HTTPRESPONSECODE413 = HttpServletResponse.SC_REQUEST_ENTITY_TOO_LARGE+"";
	public static final String HTTPRESPONSECODE414 = HttpServletResponse.SC_REQUEST_URI_TOO_LONG+"";
	public static final String HTTPRESPONSECODE415 = HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE+"";
	public static final String HTTPRESPONSECODE425 = "425"; // An unordered collection rule was violated as part of a request to organize resources.
	public static final String HTTPRESPONSECODERANGE500 = "5**";
	public static final String HTTPRESPONSECODE500 = HttpServletResponse.SC_INTERNAL_SERVER_ERROR+""; // 5xx
	public static final String HTTPRESPONSECODE501 = HttpServletResponse.SC_NOT_IMPLEMENTED+"";
	public static final String HTTPRESPONSECODE502 = HttpServletResponse.SC_BAD_GATEWAY+"";
	public static final String HTTPRESPONSECODE503 = HttpServletResponse.SC_SERVICE_UNAVAILABLE+"";
	public static final String HTTPRESPONSECODE504 = HttpServletResponse.SC_GATEWAY_TIMEOUT+"";
	public static final String HTTPRESPONSECODE505 = HttpServletResponse.SC_HTTP_VERSION_NOT_SUPPORTED+"";


	// Web Server Analyzer specific
	public static final String CSWA_OS_SOLARIS = "Solaris";
	public static final String CSWA_OS_WINDOWSNT = "Windows NT";
	public static final String CSWA_OS_WINDOWS2000 = "Windows 2000";
	public static final String CSWA_OS_AIX = "AIX";

	/**
	 * Each web-server and log-format key is also the text it maps to in DisplayStringResource.
	 */
	public static final String CSWA_WEBSERVER_NES362 = "NES 3.6.2";
	public static final String CSWA_WEBSERVER_IIS40 = "IIS 4.0";
	public static final String CSWA_WEBSERVER_IPLANET40 = "iPlanet 4.0";
	public static final String CSWA_WEBSERVER_APACHE12X = "Apache 1.2x";
	public static final String CSWA_WEBSERVER_APACHE13X = "Apache 1.3x";

	public static final String CSWA_DESCRIPTOR_NCSA = "NCSA Combined Log File Format";
	public static final String CSWA_DESCRIPTOR_IIS = "W3C Extended Log File Format";

	// Endpoint specific
	public static final String ENDPOINT_TABLE_NAME = "Name";
	public static final String ENDPOINT_TABLE_DESC = "Description";
	public static final String ENDPOINT_TABLE_IPADDRESS = "IPAddress";
	public static final String ENDPOINT_TABLE_STATE = "State";
	public static final String ENDPOINT_TABLE_FEATURES = "Features";
	public static final String ENDPOINT_TABLE_OWNER = "Owner";
	public static final String ENDPOINT_TABLE_CREATED = "Created";
	public static final String ENDPOINT_TABLE_CREATOR = "Creator";
	public static final String ENDPOINT_TABLE_PLATFORM = "Platform";
	/**
	 * Platform keys are the hexadecimal form of their numbers: 65536 gives "10000", 131072
	 * "20000", 196608 "30000", 262144 "40000", 327680 "50000", and 16711680 gives "ff0000" for
	 * unknown.
	 */
	public static final String ENDPOINT_TABLE_PLATFORM_WINDOWS =
                                  Integer.toHexString(65536);
	public static final String ENDPOINT_TABLE_PLATFORM_SOLARIS =
                                  Integer.toHexString(131072);
	public static final String ENDPOINT_TABLE_PLATFORM_AIX =
                                  Integer.toHexString(196608);
	public static final String ENDPOINT_TABLE_PLATFORM_LINUX =
                                  Integer.toHexString(262144);
	public static final String ENDPOINT_TABLE_PLATFORM_HPUX =
                                  Integer.toHexString(327680);
	public static final String ENDPOINT_TABLE_PLATFORM_UNKNOWN =
                                  Integer.toHexString(16711680);
	public static final String ENDPOINT_TABLE_HEARTBEAT = "Heartbeat(HB)";
	/**
	 * 2048 gives "800", which maps to the text "checked".
	 */
	public static final String ENDPOINT_HB_ENABLED =
                                  Integer.toHexString(2048);
	/**
	 * ~2048 is -2049, and Integer.toHexString prints its 32-bit two's-complement form, "fffff7ff";
	 * this key maps to an empty string.
	 */
	public static final String ENDPOINT_HB_DISABLED =
                                  Integer.toHexString(~2048);
}
