/*
 * Maps a job schedule record to its fields: a schedule type, start and end settings, a daily run
 * window, repeat settings and one flag per weekday. load fills the fields and store writes them
 * back under keys equal to the field names. The getters and setters expose each field without
 * checks. A new object starts as RUN_ONCE with startNow and runForever set. A loaded record
 * without those keys gets RUN_ONCE with both flags clear, so an unsaved schedule and a stored one
 * can have different defaults. getAllTaskSchedules lists every stored schedule and treats an empty
 * store as an error.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.kernel.StoredRecord;

import java.util.Properties;
import java.util.Vector;

/**
 * When a job runs: record kind "taskschedule". "0" runs once at once; "1" is the data-collection
 * schedule. Flags are ints, 1 (RUN_SET) = set. Date-times are in the XSiteDateFormat form; start
 * and end time are the times of day ("HH:MM:SS") of the daily run window.
 */
public class TaskSchedule extends StoredRecord
{
    /**
     * These are the two values schedType may hold, per getSchedType; load falls back to RUN_ONCE
     * when the key is missing.
     */
    public static final String RUN_ONCE = "RUN_ONCE";
    public static final String REPEATING_DAYSOFWEEK = "REPEATING_DAYSOFWEEK";
    /**
     * The flag value for set; 0 means clear, and load gives 0 for a missing flag key.
     */
    public static final int RUN_SET = 1;

    /**
     * The constructor and the lookup share one kind string, so they read the same records.
     */
    private static final String KIND = "taskschedule";

    private String name;
    private String descr;
    private String schedType = RUN_ONCE;
    // a new schedule starts now and runs until it is stopped
    private int startNow = RUN_SET;
    /**
     * The XSiteDateFormat text is kept as given and never parsed here, so a badly formed value is
     * stored unchanged.
     */
    private String startDateTime;
    private int runForever = RUN_SET;
    private String endDateTime;
    /**
     * Times of day such as "08:00:00" bound the daily run window; they are stored as text with no
     * check of their form or that start comes before end.
     */
    private String startTime;
    private String endTime;
    /**
     * repeatType, numInnerUnits and innerUnit are plain ints whose meaning is not fixed here; they
     * start at 0 and are stored as given.
     */
    private int repeatType;
    private int numInnerUnits;
    private int innerUnit;
    /**
     * One flag per weekday, each RUN_SET or 0; a new schedule has every day clear.
     */
    private int runSun;
    private int runMon;
    private int runTue;
    private int runWed;
    private int runThu;
    private int runFri;
    private int runSat;

    /**
     * A schedule with no id until it is stored; it is also the constructor that TaskSchedule::new
     * in getAllTaskSchedules refers to.
     */
    public TaskSchedule()
    {
        this(null);
    }

    /**
     * An id such as "0" or "1" names a stored schedule; the fields keep their new-object defaults
     * until the record is loaded into them.
     */
    public TaskSchedule(String scheduleID)
    {
        super(KIND, scheduleID);
    }

    /**
     * @return every stored schedule
     */
    public static Vector getAllTaskSchedules() throws DBSyncException, DBNoSuchElementException
    {
        // Collects every record of the kind, and an empty result becomes a
        // DBNoSuchElementException.
        Vector schedules = all(KIND, TaskSchedule::new);
        if (schedules.isEmpty())
        {
            throw new DBNoSuchElementException("No schedules in database");
        }
        return schedules;
    }

    protected void load(Properties p)
    {
        name = p.getProperty("name");
        descr = p.getProperty("descr");
        // An absent schedType falls back to RUN_ONCE, but the flags below read 0 when absent
        // rather than the RUN_SET of a new object.
        schedType = p.getProperty("schedType", RUN_ONCE);
        startNow = RecordStore.getInt(p, "startNow", 0);
        startDateTime = p.getProperty("startDateTime");
        runForever = RecordStore.getInt(p, "runForever", 0);
        endDateTime = p.getProperty("endDateTime");
        startTime = p.getProperty("startTime");
        endTime = p.getProperty("endTime");
        repeatType = RecordStore.getInt(p, "repeatType", 0);
        numInnerUnits = RecordStore.getInt(p, "numInnerUnits", 0);
        innerUnit = RecordStore.getInt(p, "innerUnit", 0);
        runSun = RecordStore.getInt(p, "runSun", 0);
        runMon = RecordStore.getInt(p, "runMon", 0);
        runTue = RecordStore.getInt(p, "runTue", 0);
        runWed = RecordStore.getInt(p, "runWed", 0);
        runThu = RecordStore.getInt(p, "runThu", 0);
        runFri = RecordStore.getInt(p, "runFri", 0);
        runSat = RecordStore.getInt(p, "runSat", 0);
    }

    protected void store(Properties p)
    {
        RecordStore.set(p, "name", name);
        RecordStore.set(p, "descr", descr);
        RecordStore.set(p, "schedType", schedType);
        // Flags are written as ints, the same 1 or 0 that load reads back.
        RecordStore.set(p, "startNow", startNow);
        RecordStore.set(p, "startDateTime", startDateTime);
        RecordStore.set(p, "runForever", runForever);
        RecordStore.set(p, "endDateTime", endDateTime);
        RecordStore.set(p, "startTime", startTime);
        RecordStore.set(p, "endTime", endTime);
        RecordStore.set(p, "repeatType", repeatType);
        RecordStore.set(p, "numInnerUnits", numInnerUnits);
        RecordStore.set(p, "innerUnit", innerUnit);
        RecordStore.set(p, "runSun", runSun);
        RecordStore.set(p, "runMon", runMon);
        RecordStore.set(p, "runTue", runTue);
        RecordStore.set(p, "runWed", runWed);
        RecordStore.set(p, "runThu", runThu);
        RecordStore.set(p, "runFri", runFri);
        RecordStore.set(p, "runSat", runSat);
    }

    public String getScheduleID()
    {
        // Returns null for a schedule not yet stored; this id is text, unlike the int ids of
        // Action.
        return id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * descr has no setter, so it changes only when a record is loaded.
     */
    public String getDescr()
    {
        return descr;
    }

    /**
     * @return RUN_ONCE or REPEATING_DAYSOFWEEK
     */
    public String getSchedType()
    {
        return schedType;
    }

    public void setSchedType(String schedType)
    {
        this.schedType = schedType;
    }

    public int getStartNow()
    {
        return startNow;
    }

    /**
     * Takes any int without a check; by the class's rule, only RUN_SET means set.
     */
    public void setStartNow(int startNow)
    {
        this.startNow = startNow;
    }

    public String getStartDateTime()
    {
        return startDateTime;
    }

    /**
     * Kept as given, so the caller must pass the XSiteDateFormat form.
     */
    public void setStartDateTime(String startDateTime)
    {
        this.startDateTime = startDateTime;
    }

    public int getRunForever()
    {
        return runForever;
    }

    public void setRunForever(int runForever)
    {
        this.runForever = runForever;
    }

    public String getEndDateTime()
    {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime)
    {
        this.endDateTime = endDateTime;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public int getRepeatType()
    {
        return repeatType;
    }

    public void setRepeatType(int repeatType)
    {
        this.repeatType = repeatType;
    }

    public int getNumInnerUnits()
    {
        return numInnerUnits;
    }

    public void setNumInnerUnits(int numInnerUnits)
    {
        this.numInnerUnits = numInnerUnits;
    }

    public int getInnerUnit()
    {
        return innerUnit;
    }

    public void setInnerUnit(int innerUnit)
    {
        this.innerUnit = innerUnit;
    }

    public int getRunSun()
    {
        return runSun;
    }

    public void setRunSun(int runSun)
    {
        this.runSun = runSun;
    }

    public int getRunMon()
    {
        return runMon;
    }

    public void setRunMon(int runMon)
    {
        this.runMon = runMon;
    }

    public int getRunTue()
    {
        return runTue;
    }

    public void setRunTue(int runTue)
    {
        this.runTue = runTue;
    }

    public int getRunWed()
    {
        return runWed;
    }

    public void setRunWed(int runWed)
    {
        this.runWed = runWed;
    }

    public int getRunThu()
    {
        return runThu;
    }

    public void setRunThu(int runThu)
    {
        this.runThu = runThu;
    }

    public int getRunFri()
    {
        return runFri;
    }

    public void setRunFri(int runFri)
    {
        this.runFri = runFri;
    }

    public int getRunSat()
    {
        return runSat;
    }

    public void setRunSat(int runSat)
    {
        // Each weekday setter takes RUN_SET or 0 without a check and writes to the key of the same
        // name, from runSun to runSat.
        this.runSat = runSat;
    }
}
