/*
 * Runs the schedule form of a workflow. Each execute call reads the request and does one of three
 * things: clears the workflow's schedule, loads an existing schedule by its id, or builds a new
 * schedule from the form fields and saves it. initParameters parses every field into the instance
 * fields and collects messages for missing ones; persist then turns those fields into a
 * StandardTaskSchedule and saves it into a fresh TaskSchedule. The result is stored on the
 * workflow, and completionValue, which every path sets, tells the framework whether to move on.
 * validate separately checks a schedule already held by the workflow.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.CalendarSpot;
import com.syrerio.xtela.core.task.StandardTaskSchedule;
import com.syrerio.xtela.core.task.TimeSpot;
import com.syrerio.xtela.core.ui.bean.global.ScheduleBean;
import com.syrerio.xtela.core.ui.web.task.ErrorMessageResource;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.util.DateUtility;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This is a Task within the TaskManager framework used to create and
 * edit task schedules.
 */

public class ConfigureSchedule extends UISubtask {

	/**
	 * Holds the messages for form validation and save errors; setSelected reads its messages from
	 * UITask.errors instead.
	 */
	ErrorMessageResource errorMessageResource = new ErrorMessageResource();
	/**
	 * Model for the form page; it carries the error messages and the schedule to display across
	 * one request.
	 */
	ScheduleBean bean = new ScheduleBean();
	String id;
	String persist;
	String clear;

	/**
	 * Parsed form values, all reset and rewritten by each initParameters call; persist reads them
	 * straight after that call in the same request.
	 */
	int startMode;
	CalendarSpot startTime;
	int iterMode;
	int iterType;
	int iterFrequency;
	int iterFrequencyUnit;
	TimeSpot iterStart;
	TimeSpot iterEnd;
	boolean iterSunday;
	boolean iterMonday;
	boolean iterTuesday;
	boolean iterWednesday;
	boolean iterThursday;
	boolean iterFriday;
	boolean iterSaturday;
	int endMode;
	CalendarSpot endTime;

	/**
	 * Overwritten on every path: execute resets it to FAILED, and then setSelected, persist or
	 * clear may change it before it is reported.
	 */
	Integer completionValue = UIParameters.FAILED;
   	protected static String[] outputProperties =
      {
      "scheduleUUID"
      };

   	/**
   	 * Request keys the form sends: s_ fields give the start date and time, i_ fields the repeat
   	 * settings, is_ and ie_ the daily run window, the short day keys the weekday flags, and e_
   	 * fields the end date and time.
   	 */
   	protected static String[] inputProperties =
      {
      "nexttask",
      "scheduleUUID",
      "start",
      "s_hour",
      "s_min",
      "s_ampm",
      "s_mo",
      "s_date",
      "s_year",
      "i_mode",
      "i_type",
      "i_freq",
      "i_unit",
      "is_hr",
      "is_min",
      "is_ampm",
      "ie_hr",
      "ie_min",
      "ie_ampm",
      "su",
      "m",
      "tu",
      "w",
      "th",
      "f",
      "sa",
      "end",
      "e_hour",
      "e_min",
      "e_ampm",
      "e_mo",
      "e_date",
      "e_year",
      "persist",
      "clearBean",
      "task"
      };

	/**
	 * Class contructor.
	 */
	 	public ConfigureSchedule() {
			// Both the view name and the view bean must be set before the framework renders the
			// page.
			view = "CREATESCHEDULEVIEW";
			viewbean = bean;
		}

	/**
	 * Describes the input and output properties of this task.
	 */
    	public UITaskInfo getUITaskInfo()
    	{
		return new UITaskInfo( inputProperties, outputProperties );
    	}

	/**
	 * Sets the selected schedule.
	 */
	public void populateBean() {
       		// Reads the schedule that execute has just stored on the workflow, so the form shows
       		// the loaded schedule, or none after a clear.
       		TaskSchedule sched = getWorkflow().getJobSchedule();
		bean.setSelectedSchedule(sched);
    		viewbean = bean;
    	}

	/**
	 * Method which retrieves an existing schedule
	 */
	private TaskSchedule setSelected(String id) {
		TaskSchedule schedule = null;
		try
		{
			// The schedule is built from the id and then filled from the store by sync. UNDEFINED
			// keeps the user on the form instead of moving on; any exception sets FAILED and puts
			// a message on the bean.
			schedule = new TaskSchedule(id);
			schedule.sync();
			completionValue = UIParameters.UNDEFINED;
		}
		catch(DBSyncException dse)
		{
			completionValue = UIParameters.FAILED;
			bean.setErrorMessage(UITask.errors.getString("SYNC_EXCEPTION"));
			dse.printStackTrace();
		}
		catch(DBNoSuchElementException dsee)
		{
			completionValue = UIParameters.FAILED;
			bean.setErrorMessage(UITask.errors.getString("DBNOSUCHELEMENT_EXCEPTION"));
			dsee.printStackTrace();
		}
		catch(Exception e)
		{
			completionValue = UIParameters.FAILED;
			bean.setErrorMessage(UITask.errors.getString("GENERIC_EXCEPTION"));
			e.printStackTrace();
		}

		return schedule;

	}

	/**
	 * Method which creates and saves a schedule
	 */
	private TaskSchedule persist() {
		// Starts empty; saveContent fills it from standardsched.
		TaskSchedule schedule = new TaskSchedule();

		// initParameters must run first because it fills every field read below; a non-empty list
		// means a required field was missing or a time field was not a number.
		Vector initParams = initParameters();
		if (initParams.isEmpty()) {
			StandardTaskSchedule standardsched = new StandardTaskSchedule();
			// With RUN_NOW, the parsed startTime is not passed on.
			if (startMode == ScheduleBean.RUN_NOW) {
				standardsched.setStartNow(true);
			} else {
				standardsched.setStartNow(false);
				standardsched.setStartCS(startTime);
			}
			// For a one-time run, the repeat type, daily window and day flags are left at
			// standardsched's own values.
			if (iterMode == ScheduleBean.ITERATION_NONE) {
				standardsched.setRunOnce(true);
			} else {
				standardsched.setRunOnce(false);
				// A rejected repeat setting fails the save, and the form shows the error.
				try {
					standardsched.setRepeatType(iterType);
					standardsched.setInnerNumUnits(iterFrequency);
					standardsched.setInnerUnit(iterFrequencyUnit);
				} catch (Throwable t) {
					t.printStackTrace();
					bean.setErrorMessage(errorMessageResource.getString("GENERIC_EXCEPTION"));
					return null;
				}

				standardsched.setRunDayStartTime(iterStart);
				standardsched.setRunDayEndTime(iterEnd);
				// Calendar day constants key each weekday flag.
				standardsched.setRunOnThisDay(Calendar.SUNDAY,iterSunday);
				standardsched.setRunOnThisDay(Calendar.MONDAY,iterMonday);
				standardsched.setRunOnThisDay(Calendar.TUESDAY,iterTuesday);
				standardsched.setRunOnThisDay(Calendar.WEDNESDAY,iterWednesday);
				standardsched.setRunOnThisDay(Calendar.THURSDAY,iterThursday);
				standardsched.setRunOnThisDay(Calendar.FRIDAY,iterFriday);
				standardsched.setRunOnThisDay(Calendar.SATURDAY,iterSaturday);
			}
			// With END_NEVER, the parsed endTime is not passed on.
			if (endMode == ScheduleBean.END_NEVER) {
				standardsched.setRunForever(true);
			} else {
				standardsched.setRunForever(false);
				standardsched.setEndCS(endTime);
			}
			try {
				// If saveContent throws, the save fails: no schedule is returned, and the form
				// shows the error.
				standardsched.saveContent(schedule);
				// SUCCESS is set only here; every early return leaves the FAILED value that
				// execute set.
				completionValue = UIParameters.SUCCESS;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				bean.setErrorMessage(errorMessageResource.getString("GENERIC_EXCEPTION"));
				return null;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				bean.setErrorMessage(errorMessageResource.getString("GENERIC_EXCEPTION"));
				return null;
			}
		} else {
			// Missing or unreadable fields: the form lists them, and no schedule is returned.
			bean.setErrorMessage(errorMessageResource.getString("VALIDATION_ERROR"));
			bean.setErrorMessageDetails(initParams);
			return null;
		}

		return schedule;

	}

	/**
	 * Method to clear the schedule from the form
	 */
	private TaskSchedule clear() {
		// Returning null makes execute store no schedule on the workflow, and UNDEFINED keeps the
		// form on screen.
		this.completionValue = UIParameters.UNDEFINED;
		return null;
    	}

	public void execute() {

		TaskSchedule schedule = null;
		// Clearing first stops messages from an earlier request showing with this one.
		bean.clearErrorMessages();
		this.completionValue = UIParameters.FAILED;
		persist = parameters.getInputProperty("persist");
		id = parameters.getInputProperty("scheduleUUID");
		clear = parameters.getInputProperty("clearBean");

		if (clear != null && clear.equalsIgnoreCase("true")) {
			schedule = this.clear();
		} else {
			// Loading needs a non-empty id and persist equal to "false", ignoring case. When
			// persist is absent, nothing is loaded and schedule stays null.
			if (id != null && !id.equals("") && (persist != null && persist.equalsIgnoreCase("false"))) {
				schedule = this.setSelected(id);
			}
			// Saving always creates a new schedule and ignores the id. Because load needs "false"
			// and save needs "true", at most one of the two runs.
			if (persist != null && persist.equalsIgnoreCase("true")) {
				schedule = this.persist();
			}
		}

		getWorkflow().setJobSchedule(schedule);

		// The workflow now holds schedule, which is null after a clear, a failed save, or when
		// neither load nor save applied. Only a successful save moves on to the next task; a
		// failed one shows the form again with its errors. Every other path redisplays the form.
		if (persist != null && persist.equalsIgnoreCase("true")) {
			// A failed save skips setToNext, so the form is shown again with the errors that
			// persist put on the bean.
			if (this.completionValue.equals(UIParameters.SUCCESS))
				setToNext();
		} else {
			// Runs after setJobSchedule, so it picks up the value just stored.
			this.populateBean();
		}

		// Reports the value left by the path taken: SUCCESS, UNDEFINED or FAILED.
		parameters.setCompletionValue(this.completionValue);
	}

	/**
	* This method retrieves the parameter values from the UITaskParameter object
	* @return Vector of error messages; empty if the parameters contain valid data
	*/
	protected Vector initParameters(){
		// Each field is first set to a default, so nothing from an earlier request survives. A
		// missing mode or frequency field adds its own message. A non-numeric mode falls back to
		// the default with no message. A date or time group that fails to parse sets nfe, and this
		// adds a single NFE message at the end.
		Vector msgList = new Vector();
		boolean nfe = false;

		// Retrieve "start" parameter
		startMode = ScheduleBean.RUN_NOW;
		// A missing start adds START_MODE_NULL; a non-numeric value quietly becomes RUN_NOW.
		String tmpStartMode = parameters.getInputProperty("start");
		if(tmpStartMode != null) {
			try {
				startMode = Integer.parseInt(tmpStartMode);
			} catch (NumberFormatException nfe1) {
				startMode = ScheduleBean.RUN_NOW;
			}
		}
		else {
			msgList.addElement(errorMessageResource.getString("START_MODE_NULL"));
		}

		// Retrieve "s_hour", "s_min", "s_ampm", "s_mo", "s_date", "s_year" parameters
		startTime = CalendarSpot.getForNow();
		// This group is parsed whatever the start mode, so blank start fields raise NFE even when
		// starting now. The 12-hour to 24-hour rule: 3 pm becomes 15, 12 am becomes 0, 12 pm stays
		// 12, and 9 am stays 9. If any part is missing or not a number, parseInt throws, and
		// startTime keeps the current time.
		try {
			int tmpHr = Integer.parseInt(parameters.getInputProperty("s_hour"));
			int tmpMin = Integer.parseInt(parameters.getInputProperty("s_min"));
			String tmpAmPm = parameters.getInputProperty("s_ampm");
			if (tmpAmPm.equals("pm") && tmpHr < 12) {
				tmpHr = tmpHr + 12;
			} else if (tmpAmPm.equals("am") && tmpHr == 12) {
				tmpHr = 0;
			}
			int tmpMo = Integer.parseInt(parameters.getInputProperty("s_mo"));
			int tmpDay = Integer.parseInt(parameters.getInputProperty("s_date"));
			int tmpYr = Integer.parseInt(parameters.getInputProperty("s_year"));
			// The arguments are year, month, day, hour, minute and second in that order; seconds
			// are always 0.
			startTime = new CalendarSpot(tmpYr,tmpMo,tmpDay,tmpHr,tmpMin,0);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			nfe = true;
		}

		// Retrieve "i_mode" parameter
		iterMode = ScheduleBean.ITERATION_NONE;
		// A missing i_mode adds ITERATION_MODE_NULL and leaves no iteration.
		String tmpIterMode = parameters.getInputProperty("i_mode");
		if(tmpIterMode != null) {
			try {
				iterMode = Integer.parseInt(tmpIterMode);
			} catch (NumberFormatException nfe1) {
				iterMode = ScheduleBean.ITERATION_NONE;
			}
		}
		else {
			msgList.addElement(errorMessageResource.getString("ITERATION_MODE_NULL"));
		}

		// Retrieve "i_type" parameter
		iterType = ScheduleBean.ITERATION_CONTINUOUS;
		String tmpIterType = parameters.getInputProperty("i_type");
		if(tmpIterType != null) {
			try {
				iterType = Integer.parseInt(tmpIterType);
			} catch (NumberFormatException nfe1) {
				iterType = ScheduleBean.ITERATION_CONTINUOUS;
			}
		}
		else {
			// A missing type is reported only when iteration is on, so iterMode must be read
			// before this point.
			if(iterMode == ScheduleBean.ITERATION_ON) {
				msgList.addElement(errorMessageResource.getString("ITERATION_TYPE_NULL"));
			}
		}

		// Retrieve "i_freq" parameter
		iterFrequency = 0;
		// A missing frequency adds a message; a non-numeric one becomes 0 with no message.
		String tmpIterFreq = parameters.getInputProperty("i_freq");
		if(tmpIterFreq != null) {
			try {
				iterFrequency = Integer.parseInt(tmpIterFreq);
			} catch (NumberFormatException nfe1) {
				iterFrequency = 0;
			}
		}
		else {
			msgList.addElement(errorMessageResource.getString("ITERATION_FREQUENCY_NULL"));
		}

		// Retrieve "i_unit" parameter
		iterFrequencyUnit = ScheduleBean.MINUTES;
		// The unit defaults to MINUTES when it is missing or not a number.
		String tmpIterFreqUnit = parameters.getInputProperty("i_unit");
		if(tmpIterFreqUnit != null) {
			try {
				iterFrequencyUnit = Integer.parseInt(tmpIterFreqUnit);
			} catch (NumberFormatException nfe1) {
				iterFrequencyUnit = ScheduleBean.MINUTES;
			}
		}
		else {
			msgList.addElement(errorMessageResource.getString("ITERATION_FREQUENCY_UNIT_NULL"));
		}

		// Retrieve "is_hr", "is_min", "is_ampm" parameters
		iterStart = new TimeSpot(0,0,0);
		// Start of the daily window, using the same conversion: 9, 30, pm gives 21:30:00. On a
		// parse failure it stays midnight.
		try {
			int tmpHr = Integer.parseInt(parameters.getInputProperty("is_hr"));
			int tmpMin = Integer.parseInt(parameters.getInputProperty("is_min"));
			String tmpAmPm = parameters.getInputProperty("is_ampm");
			if (tmpAmPm.equals("pm") && tmpHr < 12) {
				tmpHr = tmpHr + 12;
			} else if (tmpAmPm.equals("am") && tmpHr == 12) {
				tmpHr = 0;
			}
			iterStart = new TimeSpot(tmpHr,tmpMin,0);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			nfe = true;
		}

		// Retrieve "ie_hr", "ie_min", "ie_ampm" parameters
		iterEnd = new TimeSpot(0,0,0);
		// End of the daily window, with the same conversion and the same midnight fallback.
		try {
			int tmpHr = Integer.parseInt(parameters.getInputProperty("ie_hr"));
			int tmpMin = Integer.parseInt(parameters.getInputProperty("ie_min"));
			String tmpAmPm = parameters.getInputProperty("ie_ampm");
			if (tmpAmPm.equals("pm") && tmpHr < 12) {
				tmpHr = tmpHr + 12;
			} else if (tmpAmPm.equals("am") && tmpHr == 12) {
				tmpHr = 0;
			}
			iterEnd = new TimeSpot(tmpHr,tmpMin,0);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			nfe = true;
		}

		// Retrieve "su" parameter
		iterSunday = false;
		// A day counts only when its value is exactly "run_day"; any other value, or none, clears
		// it.
		String tmpSunFlag = parameters.getInputProperty("su");
		if(tmpSunFlag != null) {
			iterSunday = tmpSunFlag.equals("run_day");
		}
		else {
			iterSunday = false;
		}

		// Retrieve "m" parameter
		iterMonday = false;
		String tmpMonFlag = parameters.getInputProperty("m");
		if(tmpMonFlag != null) {
			iterMonday = tmpMonFlag.equals("run_day");
		}
		else {
			iterMonday = false;
		}

		// Retrieve "tu" parameter
		iterTuesday = false;
		String tmpTuFlag = parameters.getInputProperty("tu");
		if(tmpTuFlag != null) {
			iterTuesday = tmpTuFlag.equals("run_day");
		}
		else {
			iterTuesday = false;
		}

		// Retrieve "w" parameter
		iterWednesday = false;
		String tmpWFlag = parameters.getInputProperty("w");
		if(tmpWFlag != null) {
			iterWednesday = tmpWFlag.equals("run_day");
		}
		else {
			iterWednesday = false;
		}

		// Retrieve "th" parameter
		iterThursday = false;
		String tmpThFlag = parameters.getInputProperty("th");
		if(tmpThFlag != null) {
			iterThursday = tmpThFlag.equals("run_day");
		}
		else {
			iterThursday = false;
		}

		// Retrieve "f" parameter
		iterFriday = false;
		String tmpFFlag = parameters.getInputProperty("f");
		if(tmpFFlag != null) {
			iterFriday = tmpFFlag.equals("run_day");
		}
		else {
			iterFriday = false;
		}

		// Retrieve "sa" parameter
		iterSaturday = false;
		String tmpSaFlag = parameters.getInputProperty("sa");
		if(tmpSaFlag != null) {
			iterSaturday = tmpSaFlag.equals("run_day");
		}
		else {
			iterSaturday = false;
		}

		// Retrieve "end" parameter
		endMode = ScheduleBean.END_NEVER;
		// Unlike start, a missing end adds no message and falls back to END_NEVER.
		String tmpEndMode = parameters.getInputProperty("end");
		if(tmpEndMode != null) {
			try {
				endMode = Integer.parseInt(tmpEndMode);
			} catch (NumberFormatException nfe1) {
				endMode = ScheduleBean.END_NEVER;
			}
		}

		// Retrieve "e_hour", "e_min", "e_ampm", "e_mo", "e_date", "e_year" parameters
		endTime = CalendarSpot.getForNow();
		// Parsed whatever the end mode, with the same hour conversion as the start time; on
		// failure endTime keeps the current time.
		try {
			int tmpHr = Integer.parseInt(parameters.getInputProperty("e_hour"));
			int tmpMin = Integer.parseInt(parameters.getInputProperty("e_min"));
			String tmpAmPm = parameters.getInputProperty("e_ampm");
			if (tmpAmPm.equals("pm") && tmpHr < 12) {
				tmpHr = tmpHr + 12;
			} else if (tmpAmPm.equals("am") && tmpHr == 12) {
				tmpHr = 0;
			}
			int tmpMo = Integer.parseInt(parameters.getInputProperty("e_mo"));
			int tmpDay = Integer.parseInt(parameters.getInputProperty("e_date"));
			int tmpYr = Integer.parseInt(parameters.getInputProperty("e_year"));
			endTime = new CalendarSpot(tmpYr,tmpMo,tmpDay,tmpHr,tmpMin,0);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			nfe = true;
		}

		// Adds one message however many groups failed to parse.
		if (nfe) {
			msgList.addElement(errorMessageResource.getString("NFE"));
		}

		// Empty only when every required field was present and every date and time group parsed.
		return msgList;
	}

	/**
	 * Returns null when the workflow holds a schedule that passes every check, an array of
	 * messages when it fails any check, and an empty array when the workflow has no schedule.
	 */
	public String[] validate(WorkflowUITask wfTask){

		String[] errors = null;
		if (this.isDataInWorkflow(wfTask)) {
			Vector msgList = this.validateParameters(wfTask.getJobSchedule());
			if (msgList.size() >0) {
				errors = new String[msgList.size()];
				for (int i=0; i<errors.length; i++) {
					errors[i] = (String)msgList.elementAt(i);
				}
			}
		} else {
			errors = new String[0];
		}

		return errors;
	}

	/**
	 * A ClassCastException from getJobSchedule is treated the same as no schedule.
	 */
	public boolean isDataInWorkflow(WorkflowUITask wfTask){
		TaskSchedule schedule = null;

		try{
			schedule = wfTask.getJobSchedule();
		}catch(ClassCastException cce){
			schedule=null;
		}
		if(schedule == null){
			return false;
		}
		else {
			return true;
		}
	}

	/**
	* This method validates the content of the given schedule
	*/
	private Vector validateParameters(TaskSchedule schedule){

		// Every check runs on its own, so a single schedule can collect several messages.
		Vector msgList = new Vector();

		String schedType = schedule.getSchedType();
		// Any schedule that is not a one-time run needs a frequency of at least 1.
		if (!schedType.equals(TaskSchedule.RUN_ONCE)) {
			if (schedule.getNumInnerUnits() < 1) {
				msgList.addElement(errorMessageResource.getString("ITERATION_FREQUENCY_INVALID"));
			}
		}
		// Both stored date-time strings are turned into numbers by DateUtility, so they can be
		// compared with each other and with the clock.
		long startTime = DateUtility.stringToTimestamp(schedule.getStartDateTime());
		long endTime = DateUtility.stringToTimestamp(schedule.getEndDateTime());
		// Order is checked only when both ends are fixed. An end equal to the start is also
		// rejected, because the test uses >=.
		if (schedule.getRunForever() != 1) {
			if (schedule.getStartNow() != 1) {
				if (startTime >= endTime) {
					msgList.addElement(errorMessageResource.getString("TERMINATION_LT_START"));
				}
			}
		}
		// The past checks use one clock reading. A start-now schedule skips the start check, and a
		// run-forever schedule skips the end check.
		long currTime = System.currentTimeMillis();
		if (schedule.getStartNow() != 1) {
			if (currTime > startTime) {
				msgList.addElement(errorMessageResource.getString("START_HAS_PAST"));
			}
		}
		if (schedule.getRunForever() != 1) {
			if (currTime > endTime) {
				msgList.addElement(errorMessageResource.getString("END_HAS_PAST"));
			}
		}
		if (schedType.equals(TaskSchedule.REPEATING_DAYSOFWEEK)) {
			// a days-of-week schedule needs at least one day selected
			if (!isDaySet(schedule)) {

				msgList.addElement(errorMessageResource.getString("DAY_REQUIRED"));
			}
		}

		return msgList;
	}


	/**
	 * True as soon as any weekday equals RUN_SET; the order of the checks does not change the
	 * result.
	 */
	private boolean isDaySet(TaskSchedule schedule) {
		if (schedule.getRunFri() == TaskSchedule.RUN_SET)   return true;
		if (schedule.getRunMon() == TaskSchedule.RUN_SET)   return true;
		if (schedule.getRunSat() == TaskSchedule.RUN_SET)   return true;
		if (schedule.getRunSun() == TaskSchedule.RUN_SET)   return true;
		if (schedule.getRunThu() == TaskSchedule.RUN_SET)   return true;
		if (schedule.getRunTue() == TaskSchedule.RUN_SET)   return true;
		if (schedule.getRunWed() == TaskSchedule.RUN_SET)   return true;

		return false;
	}

	/**
	 * False for a null or empty name, or when any existing schedule has the same name ignoring
	 * case. A database error is printed and leaves the result true.
	 */
	private boolean isUniqueScheduleName(String schedName)
	{
		boolean retVal = true;

		if( schedName == null || schedName.equalsIgnoreCase(""))
		{
			retVal = false;
		}
		else if( schedName != null )
		{
			try
			{
				Vector allSchedules = TaskSchedule.getAllTaskSchedules();
				Enumeration allSchedulesEnum = allSchedules.elements();
				while( allSchedulesEnum.hasMoreElements() )
				{
					if( schedName.equalsIgnoreCase(((TaskSchedule)allSchedulesEnum.nextElement()).getName()))
					{
						retVal = false;
						break;
					}
				}

			}
			catch (DBSyncException e)
			{
				e.printStackTrace();
			}
			catch (DBNoSuchElementException e)
			{
				e.printStackTrace();
			}
		}
		return retVal;
	}
}
