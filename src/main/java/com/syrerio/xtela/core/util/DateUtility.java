package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.objectmodel.kernel.XSiteDateFormat;

/**
 * Date helpers for the schedule pages.
 */
public class DateUtility
{
    /**
     * @param dateTime a date-time in the XSiteDateFormat form
     * @return its epoch milliseconds; 0 where it is null, empty or not of that form
     */
    public static long stringToTimestamp(String dateTime)
    {
        try
        {
            return XSiteDateFormat.parse(dateTime).getTime();
        }
        catch (Exception e)
        {
            return 0;
        }
    }
}
