/*
 * Backs the schedule form pages by exposing one selected TaskSchedule as form-ready strings and
 * booleans. setSelectedSchedule stores the persisted schedule and builds a StandardTaskSchedule
 * helper from it. Day and run flags are read from the persisted object, while start, end and
 * iteration times come from the helper, converted to 12-hour text plus an am/pm string. When the
 * helper has no start or end spot, those getters fall back to one cached default spot: the current
 * GMT time moved to a quarter hour, kept until clear. getHashtable separately rebuilds the list of
 * all stored schedules for the page's list control.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.CalendarSpot;
import com.syrerio.xtela.core.task.StandardTaskSchedule;
import com.syrerio.xtela.core.task.TimeSpot;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;

/**
   BusinessObject for the Schedule UI pages
 */
public class ScheduleBean
  extends GenericUIBean
  implements PersistedObjectList
{

  /**
     Keys in the form
   */
  public static final int RUN_NOW = 1;
  public static final int RUN_AT_TIME = 0;    
  public static final String RUN_ON_THIS_DAY = "run_day";

  public static final int ITERATION_NONE = 0;
  public static final int ITERATION_ON = 1;
  /**
   * getIterateContinuously compares the helper's repeat type against this value.
   */
  public static final int ITERATION_CONTINUOUS = 3;
  public static final int ITERATION_DAILY = 4;

  public static final int END_NEVER = 0;
  public static final int END_AT_TIME = 1;

  /**
   * Returned by the AMPM getters: hours 12 through 23 give PM, hours 0 through 11 give AM.
   */
  public static final String AM = "am";
  public static final String PM = "pm";

  public static final int SECONDS = 1;
  public static final int MINUTES = 2;
  public static final int HOURS = 3;

  public static final String SCHEDULE_UUID = "scheduleUUID";
  public static final String NAME = "name";
  public static final String DESCRIPTION = "description";
  public static final String START_MODE = "start";
  public static final String START_HOUR = "s_hour";
  public static final String START_MINUTE = "s_min";
  public static final String START_AMPM = "s_ampm";
  public static final String START_MONTH = "s_mo";
  public static final String START_DATE = "s_date";
  public static final String START_YEAR = "s_year";
  public static final String ITERATION_MODE = "i_mode";
  public static final String ITERATION_TYPE = "i_type";
  public static final String ITERATION_FREQUENCY = "i_freq";
  public static final String ITERATION_FREQUENCY_UNIT = "i_unit";
  public static final String ITERATION_START_HOUR = "is_hr";
  public static final String ITERATION_START_MINUTE = "is_min";
  public static final String ITERATION_START_AMPM = "is_ampm";
  public static final String ITERATION_END_HOUR = "ie_hr";
  public static final String ITERATION_END_MINUTE = "ie_min";
  public static final String ITERATION_END_AMPM = "ie_ampm";
  public static final String SUNDAY = "su";
  public static final String MONDAY = "m";
  public static final String TUESDAY = "tu";
  public static final String WEDNESDAY = "w";
  public static final String THURSDAY = "th";
  public static final String FRIDAY = "f";
  public static final String SATURDAY = "sa";
  public static final String END_MODE = "end";
  public static final String END_HOUR = "e_hour";
  public static final String END_MINUTE = "e_min";
  public static final String END_AMPM = "e_ampm";
  public static final String END_MONTH = "e_mo";
  public static final String END_DATE = "e_date";
  public static final String END_YEAR = "e_year";

  /**
     Holds list of schedules
   */
  Hashtable list = new Hashtable();

  /**
     Persisted schedule object
   */
  TaskSchedule inputSchedule = new TaskSchedule();

  /**
     Schedule object used to convert Calendar to UI
   */
  StandardTaskSchedule scheduleHelper = new StandardTaskSchedule();

  /**
     Holds UUID of schedule selected in HTML <LIST>
   */
  String listSelectionUUID = "";

  /**
     Objects used for field defaults
   */
  CalendarSpot cs; 
  /**
   * currentCS caches the default spot and is reset only by clear. cs and ts are scratch fields
   * overwritten by every time getter, so they hold only the last spot read.
   */
  CalendarSpot currentCS;
  TimeSpot ts;

  /**
     Time zone used for field defaults
   */
  private TimeZone timeZone = TimeZone.getTimeZone("GMT");

  /**
     Constructor
   */
  public ScheduleBean() {
    super();
  }

  /**
     Set the selectedSchedule property.
     @param  inputSchedule  Persisted schedule
   */
  public void setSelectedSchedule(TaskSchedule inputSchedule) {
    // A null argument resets the whole bean through clear rather than keeping the earlier
    // selection.
    if (inputSchedule != null) {
      try {
        // The schedule and UUID are assigned before the helper is built. If parsing then fails,
        // the bean keeps the new schedule but gets an empty helper, so the start and end getters
        // show the default time instead.
        this.inputSchedule = inputSchedule;
        this.listSelectionUUID = this.inputSchedule.getScheduleID();
        this.scheduleHelper = new StandardTaskSchedule(this.inputSchedule);
      } catch (ParseException e) {
        e.printStackTrace();
        this.scheduleHelper = new StandardTaskSchedule();
        // The message text is looked up under the SYNC_EXCEPTION key in the errors resource
        // inherited from GenericUIBean.
        setErrorMessage(errors.getString("SYNC_EXCEPTION"));
      }
    }
    else
      clear();
  }

  /**
     Get the selectedSchedule property.
     @return  Persisted schedule
   */
  public TaskSchedule getSelectedSchedule() {
    return this.inputSchedule;
  }

  /**
     Get the list of user schedules.
     @return  Hashtable of schedules
   */
  public Hashtable getHashtable() {
    // Get all user defined schedules
    TaskSchedule tempTS = null;
    Enumeration scheduleEnum;
    
    try {
      // The same Hashtable instance is emptied and refilled on every call, so a table returned
      // earlier changes too.
      list.clear();
      scheduleEnum = TaskSchedule.getAllTaskSchedules().elements();
      while (scheduleEnum.hasMoreElements()) {
	tempTS = (TaskSchedule)scheduleEnum.nextElement();
       
        // Don't add NONE to the hashtable
        if (!tempTS.getScheduleID().equals("0")) {
          if (tempTS.getName() == null)
            list.put(tempTS.getScheduleID(), "");
          else 
            list.put(tempTS.getScheduleID(), tempTS.getName());
	 }
      }	
    } catch (DBSyncException e) {
      // On a database error the table keeps only the entries added before the failure, and the
      // error message is set.
      e.printStackTrace();		
      setErrorMessage(errors.getString("SYNC_EXCEPTION"));
    } catch (DBNoSuchElementException e) {
      // Unlike the sync error, this only logs the exception and sets no error message, and the
      // table keeps whatever was added before it.
      e.printStackTrace();
    }		
		
    return list;
  }

  /**
     Get the schedule name
     @return  Schedule name
   */
  public String getName() {
    return this.inputSchedule.getName();
  }

  public String getListSelectionUUID() {
    return listSelectionUUID;
  }

  public void setListSelectionUUID(String s) {
    listSelectionUUID = s;
  }

  public String getDescription() {
    return this.inputSchedule.getDescr();
  }

  public boolean getRunForever() {

    // The flag is stored as an int, and only the value 1 counts as true; 0, 2 or any other value
    // gives false. The day getters below follow the same rule.
    if (this.inputSchedule.getRunForever() != 1)
      return false;
    return true;
  }
	
  /**
   * Converts the 24-hour value to 12-hour text: 15 gives "3", 0 gives "12", and 12 stays "12".
   * getEndAMPM supplies the matching pm or am.
   */
  public String getEndHour() {
    int trueHour;
    cs = scheduleHelper.getEndCS();
    // A schedule without an end spot shows the default quarter-hour time, not a blank field.
    if (cs == null)
      trueHour = getCurrentCalendarSpot().getHour();
    else
      trueHour = cs.getHour();
    if (trueHour > 12)
      return Integer.toString(trueHour - 12);
    if (trueHour == 0)
      return "12";
      else
	return Integer.toString(trueHour);
  }

  public String getEndMinute() {
    cs = scheduleHelper.getEndCS();
    int min;
    if (cs == null)
      min = getCurrentCalendarSpot().getMinute();
    else
      min = cs.getMinute();
    // Minutes are not zero-padded, so minute 5 becomes "5" and minute 0 becomes "0".
    return Integer.toString(min);
  }

  public String getEndAMPM() {
    int hour;
    cs = scheduleHelper.getEndCS();
    if (cs == null)
      hour = getCurrentCalendarSpot().getHour();
    else 
      hour = cs.getHour();
    // Example: hour 12 gives 0, so PM; hour 0 gives -12, so AM.
    if ((hour - 12) >= 0)
      return PM;
    else
      return AM;
  }

    
  public String getEndMonth() {
    int month;
    cs = scheduleHelper.getEndCS();
    if (cs == null)
      month = getCurrentCalendarSpot().getMonth();
    else
      month = cs.getMonth();
    // The month is returned exactly as CalendarSpot stores it, with no offset applied here.
    return Integer.toString(month);
  }

  public String getEndDate() {
    int date;
    cs = scheduleHelper.getEndCS();
    if (cs == null)
      date = getCurrentCalendarSpot().getDom();
    else
      date = cs.getDom();
    return Integer.toString(date);
  }

  public String getEndYear() {
    int year;
    cs = scheduleHelper.getEndCS();
    if (cs == null)
      year = getCurrentCalendarSpot().getYear();
    else
      year = cs.getYear();
    return Integer.toString(year);
  }

  public boolean getRunFri() {
    if (this.inputSchedule.getRunFri() != 1)
      return false;
    return true;
  }

  public boolean getRunMon() {
    if (this.inputSchedule.getRunMon() != 1)
      return false;
    return true;
  }

  public boolean getRunSat() {
    if (this.inputSchedule.getRunSat() != 1)
      return false;
    return true;
  }

  public boolean getRunSun() {
    if (this.inputSchedule.getRunSun() != 1)
      return false;
    return true;
  }

  public boolean getRunThu() {
    if (this.inputSchedule.getRunThu() != 1)
      return false;
    return true;
  }

  public boolean getRunTue() {
    if (this.inputSchedule.getRunTue() != 1)
      return false;
    return true;
  }

  public boolean getRunWed() {
    if (this.inputSchedule.getRunWed() != 1)
      return false;
    return true;
  }

  public boolean getStartNow() {
    if (this.inputSchedule.getStartNow() != 1)
      return false;
    return true;
  }

  /**
   * Uses the same 12-hour conversion and default fallback as getEndHour, but reads the helper's
   * start spot.
   */
  public String getStartHour() {
    cs = scheduleHelper.getStartCS();
    int trueHour;
    if (cs == null)
      trueHour = getCurrentCalendarSpot().getHour();
    else
      trueHour = cs.getHour();
    if (trueHour > 12) 
      return Integer.toString(trueHour - 12);
    if (trueHour == 0)
      return "12";
    else
      return Integer.toString(trueHour);
  }

  public String getStartMinute() {
    cs = scheduleHelper.getStartCS();
    int min;
    if (cs == null)
      min = getCurrentCalendarSpot().getMinute();
    else
      min = cs.getMinute();
    return Integer.toString(min);
  }

  public String getStartAMPM() {
    cs = scheduleHelper.getStartCS();
    int hour;
    if (cs == null)
      hour = getCurrentCalendarSpot().getHour();
    else
      hour = cs.getHour();
    if ((hour - 12) >= 0)
      return PM;
    else
      return AM;
  }
    
  public String getStartMonth() {
    cs = scheduleHelper.getStartCS();
    int month;
    if (cs == null)
      month = getCurrentCalendarSpot().getMonth();
    else
      month = cs.getMonth();
    return Integer.toString(month);
  }

  public String getStartDate() {
    cs = scheduleHelper.getStartCS();
    int date;
    if (cs == null)
      date = getCurrentCalendarSpot().getDom();
    else
      date = cs.getDom();
    return Integer.toString(date);
  }

  public String getStartYear() {
    cs = scheduleHelper.getStartCS();
    int year;
    if (cs == null)
      year = getCurrentCalendarSpot().getYear();
    else
      year = cs.getYear();
    return Integer.toString(year);
  }

  public boolean getRunOnce() {
    return scheduleHelper.isRunOnce();
  }

  public String getIterationType() {
    // The numeric repeat type is returned as text, for example "3" when the helper's repeat type
    // equals ITERATION_CONTINUOUS.
    return Integer.toString(scheduleHelper.getRepeatType());
  }

  public boolean getIterateContinuously() {
    if (scheduleHelper.getRepeatType() != ITERATION_CONTINUOUS)
      return false;
    else
      return true;
  }

  public String getIterationFrequency() {
    return Integer.toString(scheduleHelper.getInnerNumUnits());
  }

  public String getIterationFrequencyUnit() {
    return Integer.toString(scheduleHelper.getInnerUnit());
  }

  /**
   * The iteration getters return "" when the helper has no run-day time; they do not fall back to
   * the current time.
   */
  public String getIterationStartHour() {
    ts = scheduleHelper.getRunDayStartTime();
    if (ts == null)
      return "";
    int trueHour = ts.getHour();
    if (trueHour > 12)
      return Integer.toString(trueHour - 12);
    if (trueHour == 0)
      return "12";
    else
      return Integer.toString(trueHour);  }
    
  public String getIterationStartMinute() {
    ts = scheduleHelper.getRunDayStartTime();
    if (ts == null)
      return "";
    return Integer.toString(ts.getMinute());
  }

  public String getIterationStartAMPM() {
    ts = scheduleHelper.getRunDayStartTime();
    if (ts == null)
      return "";
    if ((ts.getHour() - 12) >= 0)
      return PM;
    else
      return AM;
  }

  public String getIterationEndHour() {
    ts = scheduleHelper.getRunDayEndTime();
    if (ts == null)
      return "";
    int trueHour = ts.getHour();
    if (trueHour > 12)
      return Integer.toString(trueHour - 12);
    if (trueHour == 0)
      return "12";
    else
      return Integer.toString(trueHour);
  }
    
  public String getIterationEndMinute() {
    ts = scheduleHelper.getRunDayEndTime();
    if (ts == null)
      return "";
    return Integer.toString(ts.getMinute());
  }

  public String getIterationEndAMPM() {
    ts = scheduleHelper.getRunDayEndTime();
    if (ts == null)
      return "";
    if ((ts.getHour() - 12) >= 0)
      return PM;
    else
      return AM;
  }

  /**
   * This also drops currentCS, so the next default is recomputed from the clock. It replaces the
   * schedule and helper with new empty objects rather than nulling them, which keeps the getters
   * from dereferencing null.
   */
  public void clear() {
     this.inputSchedule = new TaskSchedule();
     this.scheduleHelper = new StandardTaskSchedule();
     listSelectionUUID = "";
     currentCS = null;
     cs = null;
     ts = null;
     this.clearErrorMessages();
  }

  private CalendarSpot getCurrentCalendarSpot() {
    if (currentCS == null) {
      // The default uses the GMT clock, so the default hour is the GMT hour, not the server's
      // local hour.
      Calendar calendar = Calendar.getInstance(timeZone);
      // Adding 14 min 59 s and then rounding down to a quarter gives the next quarter hour, while
      // an exact quarter stays unchanged. For example, 10:07:30 becomes 10:22:29 and then 10:15;
      // 10:15:00 stays 10:15; 23:50 becomes 00:04:59 on the next day, then 00:00. Calendar.add
      // carries the overflow into the hour, date, month and year.
      calendar.add(calendar.SECOND, 14 * 60 + 59);
      // The five-argument set leaves seconds and milliseconds as they were after the add; only
      // year through minute are replaced.
      calendar.set(calendar.get(calendar.YEAR),
		   calendar.get(calendar.MONTH),
		   calendar.get(calendar.DATE),
		   calendar.get(calendar.HOUR_OF_DAY), 
		   roundMinuteToQuarter(calendar.get(calendar.MINUTE)));
      currentCS = CalendarSpot.getFor(calendar);
    }
    return currentCS;
  }

  private int roundMinuteToQuarter(int minute) {
    // The result is -1 for a minute outside 0..59. Calendar.MINUTE is always within that range, so
    // getCurrentCalendarSpot never receives -1.
    if (minute >= 0 && minute < 15)
      return 0;
    else if (minute >= 15 && minute < 30)
      return 15;
    else if (minute >= 30 && minute < 45)
      return 30;
    else if (minute >= 45 && minute <= 59)
      return 45;
    else 
      return -1;
  }

}
