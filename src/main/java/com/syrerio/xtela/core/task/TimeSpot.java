/*
 * Holds an immutable hour, minute and second, built from numbers or from the colon-separated form
 * that toString() writes.
 */
package com.syrerio.xtela.core.task;

/**
 * A time of day, written "HH:MM:SS" (hours 0-23).
 */
public class TimeSpot
{
    private final int hour;
    private final int minute;
    private final int second;

    public TimeSpot(int hour24, int minute, int second)
    {
        this.hour = hour24;
        this.minute = minute;
        this.second = second;
    }

    /**
     * @param hhmmss the toString() form
     */
    public TimeSpot(String hhmmss)
    {
        this(part(hhmmss, 0), part(hhmmss, 1), part(hhmmss, 2));
    }

    private static int part(String hhmmss, int i)
    {
        // Splits on ":" and parses field i, so "7:05:09" gives 7, 5 and 9. A missing field or a
        // non-number throws.
        return Integer.parseInt(hhmmss.split(":")[i]);
    }

    public int getHour()
    {
        return hour;
    }

    public int getMinute()
    {
        return minute;
    }

    public String toString()
    {
        // Pads each field to two digits: 7, 5, 9 gives "07:05:09".
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
}
