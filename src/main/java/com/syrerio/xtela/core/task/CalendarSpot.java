/*
 * Holds a GMT date and time as plain int fields, which StandardTaskSchedule reads directly. getFor
 * copies the fields from a Calendar, and getForNow does so for the current time in GMT.
 */
package com.syrerio.xtela.core.task;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A date and time of day in GMT, the zone of the schedule pages (month 0-11, hours 0-23).
 */
public class CalendarSpot
{
    /**
     * StandardTaskSchedule shares this zone, so its Calendars and these fields agree.
     */
    static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    final int year;
    final int month;
    final int dom;
    final int hour;
    final int minute;
    final int second;

    public CalendarSpot(int year, int month, int dayOfMonth, int hour24, int minute, int second)
    {
        this.year = year;
        this.month = month;
        this.dom = dayOfMonth;
        this.hour = hour24;
        this.minute = minute;
        this.second = second;
    }

    public static CalendarSpot getForNow()
    {
        return getFor(Calendar.getInstance(GMT));
    }

    public static CalendarSpot getFor(Calendar c)
    {
        // Reads the fields in the Calendar's own zone. A Calendar set to another zone would give
        // that zone's local time, not GMT.
        return new CalendarSpot(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    public int getYear()
    {
        return year;
    }

    public int getMonth()
    {
        return month;
    }

    public int getDom()
    {
        return dom;
    }

    public int getHour()
    {
        return hour;
    }

    public int getMinute()
    {
        return minute;
    }
}
