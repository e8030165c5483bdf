package com.syrerio.xtela.core.ui.web.util;

/**
 * Utility function for event display usage
 */
public class EventUtilities  
{

    /** String being returned as the application when unknown */
    public static final String UNKNOWN_NAME = "UNKNOWN";
    public static final String MGMTSERVER_NAME = "MGMTSERVER";


    /**
     * Check if EventID matches the facility ID
     *
     * @param   eventID String in the form of 0x120001, where the facility ID
     *          lies between the 0x prefix and the last four digits.
     * @param   facID   Facility ID that has created the event
     * @return  boolean indicating if the ID and facility match.
     **/

    public static boolean eventMatchesFacilityID(String eventID, int facID)
    {
        // This stays false when parsing fails, so a malformed ID never matches.
        boolean match = false;
        try {
            // The "0x" prefix and the last four digits are dropped and the rest is parsed as hex,
            // so "0x120001" gives "12", which is 18. "0x1234" leaves an empty string, and the
            // NumberFormatException for it is caught. An ID shorter than six characters throws
            // StringIndexOutOfBoundsException, which is not caught. A null ID throws
            // NullPointerException.
            match = Integer.parseInt(eventID.substring(2, eventID.length()-4),16) == facID;
        } catch (java.lang.NumberFormatException nfe) {
            System.out.println("EventUtilities.eventMatchesFacilityID(): Invalid EventID parameter: " 
                               + eventID + " should be of the form \"0x120001\"");            
        }
        return match;
    }


    /**
     * Find out by the event id what application created the event
     *
     * @param eventID   The event id being passed in as an string.
     */

    public static String getApplicationByEventID(String eventID)
    {
        String appName = null;

        // Null or empty IDs yield UNKNOWN_NAME instead of throwing.
        if (eventID == null || eventID.equals(""))
            {
                appName = UNKNOWN_NAME;
            }
        else if (eventID.startsWith("0x" + Integer.toHexString(2)))
            {
                // Only the leading hex digits are compared. The prefixes tested are "0x2", "0x8",
                // "0x4", "0x10" and "0x12", in that order.
                appName = MGMTSERVER_NAME;
            }
        else if (eventID.startsWith("0x" + Integer.toHexString(8)))
            {
                appName = "QoSM";
            }
        else if (eventID.startsWith("0x" + Integer.toHexString(4)))
            {
                appName = "STI";
            }
        else if (eventID.startsWith("0x" + Integer.toHexString(16)))
            {
                // Integer.toHexString(16) is "10", so this branch takes IDs beginning "0x10".
                appName = "WSI";
            }
        else if (eventID.startsWith("0x" + Integer.toHexString(18)))
            {
                // Integer.toHexString(18) is "12", so an ID such as "0x120001" maps to WA.
                appName = "WA";
            }
        else
            {
                appName = UNKNOWN_NAME;
            }

        return appName;

    }

    /**
     * Find out if the event can be drilled down on to get more information
     *
     * @param eventID   The event id being passed in as an string.
     */

    public static boolean isDrillDownable(String eventID)
    {
        // Unlike getApplicationByEventID, this method throws NullPointerException for a null ID.
        boolean drillDownable = false;

        // Only QoSM and STI events can be drilled down on
        if (eventID.startsWith("0x" + Integer.toHexString(8)) || 
            eventID.startsWith("0x" + Integer.toHexString(4)))
            {

                // Assume we have no drilldown
                
                if (!eventID.endsWith("0")) // Not normal event
                    {
                        // Within QoSM and STI IDs, any last digit other than '0' allows
                        // drill-down. For example, "0x80003" allows it and "0x80000" does not.
                        drillDownable =  true;
                    }
                else
                    {
                        drillDownable =  false;
                    }
            }
        return drillDownable;
    }
    
}
