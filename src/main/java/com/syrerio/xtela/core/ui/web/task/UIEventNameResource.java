/*
 * Maps event and action codes to display names as a ListResourceBundle. Keys are strings compared
 * exactly, so "0x2000a" finds its row while "0x2000A" does not, and the numeric keys "101" to
 * "103" are strings too. Several names are built during class loading from DisplayStringResource,
 * so those texts are fixed once the class is loaded.
 */
package com.syrerio.xtela.core.ui.web.task;

import java.util.ListResourceBundle;

/**
 * A convenience class that stores constant event names.
 * 
 */
public class UIEventNameResource extends ListResourceBundle {
  /**
   * Must stay above contents: static fields initialize in textual order, and contents calls
   * DSResource.getString, so moving this line below it would leave DSResource null while the table
   * is built.
   */
  private static DisplayStringResource DSResource = DisplayStringResource.instance();

  /**
   * For "0x80001" the value is "QoS Avg. ", then whatever DSResource returns for QOSROUNDTRIPTIME,
   * then " Violation ". Many values end in a space, and lookups return it as part of the name.
   */
  private static final Object[][] contents = {
      { "0x20009", "Endpoint Uninstalled" },
      { "0x2000a", "Heartbeat Missing" },
      { "0x2000b", "Authorization failure" },
      { "0x2000c", "Authorization service succeeded" },
      { "0x2000d", "Authorization service failed" },
      { "0x2000e", "Server Authentication Failed" },
      { "0x2000f", "Mail Service Failed" },
      { "0x20010", "SNMP Service Failed" },
      { "0x20011", "TEC Service Failed" },
      { "0x20012", "EXEC Service Failed" },
      { "0x20013", "Endpoint Installed" },
      { "0x20014", "EXEC Status Failed" },
      { "0x20015", "EXEC Failed" },
      { "0x20016", "Unknown Endpoint" },
      { "0x20017", "Event Forwarded to TEC Missing Data" },
      { "0x40000", "STI Task Status" }, {"0x40001", "STI Round Trip Time Violation "},
      { "0x40002", "STI Round Trip Time Recovery " },
      { "0x40003", "STI Service Time Violation " }, {"0x40004", "STI Service Time Recovery "},
      { "0x40005", "STI Response Code Violation " },
      { "0x40006", "STI Response Code Recovery " },
      { "0x40007", "STI Undesired Content Found " },
      { "0x40008", "STI Undesired Content not Found " },
      { "0x40009", "STI Desired Content not Found " },
      { "0x4000a", "STI Desired Content Found " },
      { "0x4000b", "STI URL not Available " }, { "0x4000c", "STI URL Available "},
      { "0x80000", "QoS Task Status "},
      { "0x80001", "QoS Avg. " + DSResource.getString("QOSROUNDTRIPTIME") + " Violation " },
      { "0x80002", "QoS Avg. " + DSResource.getString("QOSROUNDTRIPTIME") + " Recovery " },
      { "0x80003", "QoS Avg. " + DSResource.getString("QOSSERVICETIME") + " Violation " },
      { "0x80004", "QoS Avg. " + DSResource.getString("QOSSERVICETIME") + " Recovery " },
      { "0x80005", "QoS Avg. " + DSResource.getString("QOSPAGEDISPLAYTIME") + " Violation " },
      { "0x80006", "QoS Avg. " + DSResource.getString("QOSPAGEDISPLAYTIME") + " Recovery " },
      { "0x100000", "SI Task Status " },
      { "0x100001", "SI Aggregate Page Size Violation " },
      { "0x100002", "SI Response Code Violation " },
      { "0x100003", "SI Undesired Content Found " },
      { "0x100004", "SI Desired Content not Found " },
      { "0x120000", "WSA Task Status " },
      { "EXECACTION", "Run a Script" },
      { "LOGACTION", "Log to Management Server Database" },
      { "MAILACTION", "Send E-mail" },
      { "SNMPACTION", "SNMP Trap" },
      { "TECACTION", "Forward to TEC" },
      { "101", "Default Log" },
      { "103", "TEC Forward" },
      { "102", "SNMP Trap" }

  };

  public Object[][] getContents() {
    return contents;
  }
}
