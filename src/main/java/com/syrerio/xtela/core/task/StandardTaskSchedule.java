/*
 * Holds the schedule page's fields and converts them to and from a TaskSchedule record. The
 * constructor turns the record's GMT date-time strings into CalendarSpot values through
 * XSiteDateFormat and its time-of-day strings into TimeSpot. saveContent writes everything back as
 * strings and 0/1 flags. The constructor reads neither startNow, runForever nor the day-of-week
 * flags, so they stay false after reading a record until a setter changes them.
 */
package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.XSiteDateFormat;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Moves a schedule between the fields of the schedule page and a TaskSchedule record. The run-day
 * window is the record's start and end time of day; a repeating schedule runs on days of the
 * week. Repeat types: 3 continuous, 4 daily; units: 1 seconds, 2 minutes, 3 hours.
 */
public class StandardTaskSchedule
{
    private boolean startNow;
    private CalendarSpot startCS;
    private boolean runOnce;
    /**
     * Defaults: repeat type 3 (continuous), every 1 unit of type 2 (minutes), that is once a
     * minute.
     */
    private int repeatType = 3;
    private int innerNumUnits = 1;
    private int innerUnit = 2;
    private TimeSpot runDayStartTime;
    private TimeSpot runDayEndTime;
    /** Index 1 = Sunday .. 7 = Saturday, as in java.util.Calendar. */
    private boolean[] runOnDay = new boolean[8];
    private boolean runForever;
    private CalendarSpot endCS;

    public StandardTaskSchedule()
    {
    }

    /**
     * Reads a stored schedule.
     * @throws ParseException where a date-time of it is not of the XSiteDateFormat form
     */
    public StandardTaskSchedule(TaskSchedule ts) throws ParseException
    {
        // A missing or empty date-time gives a null spot. Malformed text throws ParseException,
        // and no object is made.
        startCS = toCalendarSpot(ts.getStartDateTime());
        endCS = toCalendarSpot(ts.getEndDateTime());
        // Any schedule type other than RUN_ONCE counts as repeating.
        runOnce = TaskSchedule.RUN_ONCE.equals(ts.getSchedType());
        repeatType = ts.getRepeatType();
        innerNumUnits = ts.getNumInnerUnits();
        innerUnit = ts.getInnerUnit();
        // An empty time string is treated like a missing one and gives null rather than a
        // TimeSpot.
        runDayStartTime = isSet(ts.getStartTime()) ? new TimeSpot(ts.getStartTime()) : null;
        runDayEndTime = isSet(ts.getEndTime()) ? new TimeSpot(ts.getEndTime()) : null;
    }

    private static boolean isSet(String s)
    {
        return s != null && !s.equals("");
    }

    private static CalendarSpot toCalendarSpot(String dateTime) throws ParseException
    {
        if (!isSet(dateTime))
        {
            return null;
        }
        // The parsed Date is an instant, and reading it through a GMT Calendar gives GMT fields.
        // Text whose month part is 03 gives month 2, because CalendarSpot months run 0-11.
        Calendar c = Calendar.getInstance(CalendarSpot.GMT);
        c.setTime(XSiteDateFormat.parse(dateTime));
        return CalendarSpot.getFor(c);
    }

    private static String toDateTime(CalendarSpot cs)
    {
        if (cs == null)
        {
            return null;
        }
        Calendar c = Calendar.getInstance(CalendarSpot.GMT);
        // clear drops the current time, milliseconds included, that getInstance filled in. Only
        // the spot's six fields then define the instant.
        c.clear();
        c.set(cs.year, cs.month, cs.dom, cs.hour, cs.minute, cs.second);
        return XSiteDateFormat.format(c.getTime());
    }

    /**
     * Writes these fields into a schedule record; it does not persist it.
     */
    public void saveContent(TaskSchedule target)
    {
        // Every schedule that is not run-once is written as REPEATING_DAYSOFWEEK, whatever its
        // repeat type.
        target.setSchedType(runOnce ? TaskSchedule.RUN_ONCE : TaskSchedule.REPEATING_DAYSOFWEEK);
        // Booleans are written as 1 for true and 0 for false.
        target.setStartNow(startNow ? 1 : 0);
        target.setStartDateTime(toDateTime(startCS));
        target.setRunForever(runForever ? 1 : 0);
        target.setEndDateTime(toDateTime(endCS));
        target.setRepeatType(repeatType);
        target.setNumInnerUnits(innerNumUnits);
        target.setInnerUnit(innerUnit);
        // A null time of day is written as null. isSet treats null and empty alike when the record
        // is read back.
        target.setStartTime(runDayStartTime == null ? null : runDayStartTime.toString());
        target.setEndTime(runDayEndTime == null ? null : runDayEndTime.toString());
        // Calendar.SUNDAY is 1 and SATURDAY is 7, so only indexes 1-7 of runOnDay are written out,
        // and index 0 is never read.
        target.setRunSun(runOnDay[Calendar.SUNDAY] ? 1 : 0);
        target.setRunMon(runOnDay[Calendar.MONDAY] ? 1 : 0);
        target.setRunTue(runOnDay[Calendar.TUESDAY] ? 1 : 0);
        target.setRunWed(runOnDay[Calendar.WEDNESDAY] ? 1 : 0);
        target.setRunThu(runOnDay[Calendar.THURSDAY] ? 1 : 0);
        target.setRunFri(runOnDay[Calendar.FRIDAY] ? 1 : 0);
        target.setRunSat(runOnDay[Calendar.SATURDAY] ? 1 : 0);
    }

    public void setStartNow(boolean startNow)
    {
        this.startNow = startNow;
    }

    public CalendarSpot getStartCS()
    {
        return startCS;
    }

    public void setStartCS(CalendarSpot startCS)
    {
        this.startCS = startCS;
    }

    public boolean isRunOnce()
    {
        return runOnce;
    }

    public void setRunOnce(boolean runOnce)
    {
        this.runOnce = runOnce;
    }

    public int getRepeatType()
    {
        return repeatType;
    }

    public void setRepeatType(int repeatType)
    {
        this.repeatType = repeatType;
    }

    public int getInnerNumUnits()
    {
        return innerNumUnits;
    }

    public void setInnerNumUnits(int innerNumUnits)
    {
        this.innerNumUnits = innerNumUnits;
    }

    public int getInnerUnit()
    {
        return innerUnit;
    }

    public void setInnerUnit(int innerUnit)
    {
        this.innerUnit = innerUnit;
    }

    public TimeSpot getRunDayStartTime()
    {
        return runDayStartTime;
    }

    public void setRunDayStartTime(TimeSpot runDayStartTime)
    {
        this.runDayStartTime = runDayStartTime;
    }

    public TimeSpot getRunDayEndTime()
    {
        return runDayEndTime;
    }

    public void setRunDayEndTime(TimeSpot runDayEndTime)
    {
        this.runDayEndTime = runDayEndTime;
    }

    /**
     * @param day 1 = Sunday .. 7 = Saturday
     */
    public void setRunOnThisDay(int day, boolean run)
    {
        // No range check: a day above 7 or below 0 throws ArrayIndexOutOfBoundsException, and day
        // 0 is stored but never saved.
        runOnDay[day] = run;
    }

    public void setRunForever(boolean runForever)
    {
        this.runForever = runForever;
    }

    public CalendarSpot getEndCS()
    {
        return endCS;
    }

    public void setEndCS(CalendarSpot endCS)
    {
        this.endCS = endCS;
    }
}
