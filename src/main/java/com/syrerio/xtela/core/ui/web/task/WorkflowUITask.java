package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.constants.ITabResourceKeys;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.util.TaskHelper;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The WorkflowUITask controls the execution flow of the <tt>UISubtask</tt>s
 * that make up this task.  
 * <BR><BR>
 * <B>Special case 1</B>: If the parameter "persist" in the <tt>UIParameters</tt>
 * of the task being executed is set to "true", then only the <tt>executeFinal()</tt> 
 * method will be invoked.
 * <BR><BR>
 * <B>Special case 2</B>: Otherwise the <tt>executeInitial()</tt> method will be invoked,
 * the calls to the individual <tt>UISubtask</tt>s must prepare the UITask and call executeFinal
 *
 */
public abstract class WorkflowUITask extends UITask implements ITabResourceKeys, 
															   IWorkflowHTTPConstants
{
	/**
	 * Bundles load at class initialization; a missing bundle makes the class fail to load.
	 */
	private static ResourceBundle tabResource =
		ResourceBundle.getBundle ("com.syrerio.xtela.core.ui.resources.TabImageResourceBundle");

	private static ResourceBundle errorResource =
		ResourceBundle.getBundle ("com.syrerio.xtela.core.ui.web.task.ErrorMessageResource");
	
	private Task job;
	private Vector jobEndpoints;
	private TaskSchedule jobSchedule;
	private TaskParameters jobParameters;
	private TaskConstraints jobConstraints;
	private EventPriorityList jobEventPriorityList;
	private String jobName = "";
	private String jobDescription = "";
	private String application;
	private int currentTaskIndex;
	private UISubtask currentTask;

	/**
	 * Method responsible for executing the work that needs to be done at 
	 * the start of the task.
	 */
	public abstract void executeInitial();
	
	/**
	 * Returns a particular workflow that the user is in. This method 
	 * provides access to the workflow so that the job wizard can save
	 * itself if the Create New Job button is pressed. 
	 *
	 * @param request HTTPServletRequest containing the session from which this workflow will be retrieved.
	 * @param response the response to the user for the given request
	 * @return WorkflowUITask Task the user currently is doing
	 */
	public static WorkflowUITask getWorkflow (HttpServletRequest request,
											  HttpServletResponse response)
	{
		HTTPUIContext context = new HTTPUIContext (request, response);

		WorkflowUITask tmpTask = null;
		try
		{
			// Yields null, after printing the trace, whenever this chain hits a null.
			tmpTask = context.getUserState().getWorkflow();
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
		}
		return tmpTask;
	}
	
	/**
	 * Method responsible for executing the job that has been gathered from
	 * across the different <tt>UITask</tt>s.  
	 * <BR><BR>
	 * <B>NOTE</B>: If any <tt>UISubTask</tt> in this workflow has values that
	 * have not been put into this workflow, or are invalid, the job is not saved and
	 * the first invalid <tt>UISubTask</tt> is shown instead.
	 * One can test to determine if this condition will occur by invoking the <tt>isDataInWorkflow</tt>
	 * and <tt>isValid</tt> methods.
	 */
	public void executeFinal()
	{   
		GenericUIBean view = new GenericUIBean();
		if(isValid())
		{
			// The job as it was; a failure below puts it back, still stored.
			Task oldJob = job;
			// A failure below shows the current tab again, with the error on its bean.
			super.view = currentTask.getView();
			super.viewbean = currentTask.getViewBean();
			((GenericUIBean)super.viewbean).clearErrorMessages();
			try
			{
				// First check to see if we need to make a new task or want to edit the
				// existing task. That is if we create a new job with the same name as
				// an existing job, then we want to delete the old job and make a new one
				if(!job.getName().equalsIgnoreCase(jobName))
				{
					job = TaskHelper.getNewTaskOfType(job.getType());
				}
				else // overwrite the job that was already there
				{
					// The old job is destroyed only once the new one is stored, so if any step
					// before that fails, the old job is left intact.
					job = TaskHelper.getNewTaskOfType(job.getType());
				}
			
				// Set all of the elements of the Task that have
				// not already been defined in the <tt> UISubTask's
				job.setEndPoints(this.getEndPointArray());
				// Schedule, parameters and constraints take the job's name. A null here ends in
				// the generic catch below, and nothing is persisted.
				jobSchedule.setName(jobName);
				job.setTaskSchedule(jobSchedule);
				jobParameters.setName(jobName);
				job.setParameters(jobParameters);
				try
				{
					// Task types that are not ConstrainedTask fail this cast and skip constraints.
					ConstrainedTask newJob = (ConstrainedTask)job;
					jobConstraints.setName(jobName);
					newJob.setTaskConstraints(jobConstraints);
				}
				catch(ClassCastException e)
				{
					// Only bother trying to set the job Constraints, if they exist.
				}
				job.setName(jobName);
				job.setDescription(jobDescription);
				job.setCreator(context.getUserState().getUserName());
				job.persist();
				// Saved under its own name, the job replaces the old one only now.
				if(oldJob.getName().equalsIgnoreCase(jobName))
					oldJob.destroy();
				job.sync();
				// Now clear everything to avoid confusion with other jobs.
				this.setJobEndPoints(null);
				this.setJobSchedule(null);
				this.setJobParameters(null);
				this.setJobConstraints(null);
				this.setJobEventPriorityList(null);
				this.setJobName("");
				this.setJobDescription("");
				super.view = "SCHEDULEJOBSUMMARY";
				super.viewbean = view;
			}
			catch(XtelaDBException e)
			{
				e.printStackTrace();
				job = oldJob;
				((GenericUIBean)super.viewbean).setErrorMessage(errorResource.getString("PERSIST_EXCEPTION"));
				return;	
			}
			catch(Exception e)
			{
				e.printStackTrace();
				job = oldJob;
				((GenericUIBean)super.viewbean).setErrorMessage(errorResource.getString("GENERIC_EXCEPTION"));
				return;
			}
		}
		else
		{
			// show the first invalid task to allow the user to go
			// back and continue editing if necessary, or cancel out.
			UISubtask task = getFirstInvalid();
			// lastElement throws if the subtask list is empty.
			if(task==null)
			{
				// No invalid subtask was found in the workflow.
				task = (UISubtask)this.getUISubtasks().lastElement();
			}
			task.setContext(super.context);
			task.populateBean();
			super.view = task.getView();
			super.viewbean = task.getViewBean();
			// Also updates currentTaskIndex.
			this.setCurrentUITask(task);
			return;
		}
	}
	
	/**
	 * Checks to determine if the workflow is valid. If any <tt>UITask</tt>
	 * has a value that has not been saved to the session and is invalid, false
	 * will be returned. A task is invalid until its context is checked to see 
	 * if the data has been put into the workflow, then the values of the 
	 * <tt>UITask</tt> must be checked.
	 *
	 * @return boolean true if the workflow is valid, false otherwise
	 * @see UISubtask#isValid(WorkflowUITask)
	 * @see UISubtask#isDataInWorkflow(WorkflowUITask)
	 */
	private boolean isValid()
	{
		// Subtasks are checked in order and the first failure ends the check. An empty list counts
		// as valid.
		UISubtask task;
		for(Enumeration e = getUISubtasks().elements(); e.hasMoreElements();)
		{
			task = (UISubtask)e.nextElement();
			// Always check to see if the task has been saved to the workflow
			// if the task has not been saved to the workflow, it must be 
			// considered invalid for the purposes of the summary page
			if( ! task.isDataInWorkflow(this))
				return false;
			
			// if the task has been saved to the workflow, then that data has to
			// be valid for the workflow to be considered valid.
			if(!(task.isValid(this)))
				return false;
		}
		return true;
	}

	/** 
	 * Method to generate the EndPoint[] array from the jobEndpoints vector 
	 */
	public EndPoint[] getEndPointArray()
	{
		// Null when jobEndpoints is null; an empty array when the vector is empty.
		EndPoint[] endPoints = null;
		try
		{
			endPoints = new EndPoint[jobEndpoints.size()];
			for(int i = 0;i < endPoints.length ;i++)
				endPoints[i] = (EndPoint)jobEndpoints.elementAt(i);
		}
		catch(NullPointerException e) { /* if the jobEndPoints is null, we return null*/ }
		
		return endPoints;
	}

	/**
	 * Gets an Ordered list of endpoints for a given endPoint
	 * @param theEndPoints Array of endpoints for which to produce the ordered list of endPoints 
	 * @return Vector to hold the ordered list of endPoints
	 */
	public static Vector getEndPointVector(EndPoint[] theEndPoints)
	{
		// theEndPoints must be non-null. Element order is preserved.
		Vector returnVector = new Vector();
		for(int i=0;i<theEndPoints.length;i++)
			returnVector.addElement(theEndPoints[i]);
		return returnVector;
	}

	 /**
	 * Gets an ordered list of the <tt>UITask</tt>s for this workflow.
	 * @return Vector of ordered UISubtasks for this workflow
	 */
	public abstract Vector getUISubtasks();

	/**
	 * Method to provide the client with a UITaskInfo for the UITask as 
	 * the Controller: the inputs of the first subtask plus jobUUID and app.
	 * @return UITaskInfo that has all of the appropriate information.
	 */
	public UITaskInfo getUITaskInfo()
	{
		try
		{
			// Vector.elementAt(0) on an empty list throws ArrayIndexOutOfBoundsException, which
			// the catch below handles. Example: inputs {"a","b"} become {"a","b","jobUUID","app"}.
			UITaskInfo firstInfo = ((UISubtask)getUISubtasks().elementAt(0)).getUITaskInfo();
			String[] inputProps = firstInfo.getInputProperties();
			String[] allInputs = new String[inputProps.length+2];
			for(int z = 0;z < inputProps.length ;z++)
				allInputs[z] = inputProps[z];
			// Appended so UITaskService copies jobUUID and app from the request. execute reads
			// "app".
			allInputs[allInputs.length-2] = "jobUUID";
			allInputs[allInputs.length-1] = "app";
			return new UITaskInfo(allInputs,firstInfo.getOutputProperties());
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			// return a 0 length array so the table views work properly
			// when they don't have a workflow to add to.
			return new UITaskInfo(new String[0],new String[0]);
		}
	}

	/**
	 * Gets the UISubtask with the name matching the taskName
	 * @param taskName Name of the task for which to return the UISubtask
	 * @return UISubtask the UISubtask for with the name that matches the
	 * parameter
	 */
	public UISubtask getUISubtaskForName(String taskName)
	{
		UISubtask task;
		for(Enumeration e = getUISubtasks().elements(); e.hasMoreElements();)
		{
			task = (UISubtask)e.nextElement();
			// Exact, case-sensitive match; the first match is returned, and null if none.
			if( task.getTaskName().equals(taskName))
				return task;
		}
		return null;
	}

	/**
	 * Returns the index of the current <tt>UISubtask</tt> in this workflow.
	 */
	public int getCurrentUITaskIndex()
	{
		return currentTaskIndex;
	}
	
	/**
	 * Find the first <tt>UISubtask</tt> for this workflow which is considered
	 * invalid at this time.
	 * 
	 * @return UISubtask the first invalid UISubtask, null if no invalid subtasks are found.
	 */
	public UISubtask getFirstInvalid()
	{
		Vector v = getUISubtasks();
		for(int i = 0;i<v.size();i++)
		{
			UISubtask hold = (UISubtask)v.elementAt(i);
			// As in isValid: a subtask whose data is not yet in the workflow counts as invalid.
			if( ! hold.isDataInWorkflow(this) || ! hold.isValid(this))
				return hold;
		}
		return null;
	}

	/**
	 * Executes the workflow by determining either to call executeInitial() or executeFinal()
	 */
	public void execute()
	{
		// application changes only when "app" is present; otherwise the earlier value stays.
		String appHold = parameters.getInputProperty("app");
		if(appHold!=null)
		{
			// used in the instance where someone has selected a job from the portal
			// and the workflow has not been invalidated; we have to match up the application
			// so that everything that already is existing will match up.
			setApplication(appHold);
		}
		String persist = "";
		persist = parameters.getInputProperty("persist");
		// The match ignores case. A missing or other value leads to executeInitial.
		if(persist!=null && persist.equalsIgnoreCase("true"))
			 executeFinal(); // Special Case 1 is true
		else
			executeInitial(); // (possible) Special Case 2 is true
	}


	/**
	 * Determines the <tt>UITask</tt> that the user is currently working with
	 * @return UITask the current UITask
	 */
	public UISubtask getCurrentUITask()
	{
		return currentTask;
	}

	/**
	 * Set the current <tt>UITask</tt> for this workflow.
	 * @param task UITask within this workflow to make the current UITask
	 */
	public void setCurrentUITask(UISubtask task)
	{
		this.currentTask = task;
		Vector v = getUISubtasks();
		for(int i = 0;i<v.size();i++)
		{
			UISubtask hold = (UISubtask)v.elementAt(i);
			// Matches by task name, not identity. If nothing matches, the index falls to 0 while
			// currentTask still holds the given task.
			if(hold.getTaskName().equals(task.getTaskName()))
			{
				currentTaskIndex = i;
				return;
			}
		}// fall through here indicates that we did not get something in our vector.
		currentTaskIndex = 0;
	}

	/**
	 * returns the name of the current <tt>UITask</tt>, otherwise
	 * throws a NullPointerException if there is no current <tt>UITask</tt>
	 * @return String representing the name of the current UITask
	 */
	public String getCurrentUITaskName()
	{
		return currentTask.getTaskName();
	}

	/**
	 * Returns the description given to this job
	 * @return String representing the description for this job
	 */
	public String getJobDescription()
	{
		return jobDescription;
	}

	/**
	 * Returns the jobName given to this job
	 * @return String representing the name given to this job
	 */
	public String getJobName()
	{
		return jobName;
	}

	/**
	 * Sets the <code>String</code> value of the description
	 * for this <code>Job</code>
	 * @param desc the <code>String</code> description of the <code>Job</code>
	 */
	public void setJobDescription(String desc)
	{
	   jobDescription = desc;
	}

	/**
	 * Sets the <code>String</code> value of the name
	 * for this <code>Job</code>
	 * @param name the <code>String</code> name of the <code>Job</code>
	 */
	public void setJobName(String name)
	{
	   jobName = name;
	}

	/**
	 * Method to return the number of tabs in this workflow.
	 * @return int representing the number of tabs in this workflow
	 */
	public int getTabCount()
	{
		return getUISubtasks().size();
	}
	
	/**
	 * Method to return the image of the Tab that should be shown for the 
	 * workflow.
	 * @return String representing the Image of the tab for the workflow
	 */
	public String getTaskImage()
	{
		StringBuffer returnValue = new StringBuffer();
		boolean isEditing = false;
		try
		{
			// A job with a non-empty UUID means editing; a null job or UUID means a new job.
			String uuid = getJob().getUUID();
			if(uuid == null || uuid.equals(""))
			{
				isEditing = false;
			}
			else
				isEditing = true;
		}
		catch (NullPointerException e)
		{
			//fall through here means we are fresh and aren't editing a job
			isEditing = false;
		}

		if(isEditing)
			returnValue.append("EDIT_");

		// Here only check, if fall through, then we just return the empty string
		String appID = getApplication();
		// Example: editing a crawler job gives the key "EDIT_ScheduleCrawlerJobWorkflow". An
		// unknown application leaves the key as "" or "EDIT_".
		if(appID.equals(Task.EAATASK))
		{
			returnValue.append("ScheduleEAAJobWorkflow");
		}
		else if(appID.equals(Task.CRAWLERTASK))
		{
		   returnValue.append("ScheduleCrawlerJobWorkflow");
		}
		else if(appID.equals(Task.CSWITASK))
		{
			returnValue.append("CSWAWorkflowUITask");
		}
		else if(appID.equals(Task.STMTASK))
		{
			returnValue.append("ScheduleSTMJobWorkflow");
		}
		else if(appID.equals(Task.STMRTASK))
		{
			returnValue.append("RecordSTMTransactionWorkflow");
		}

		// Now we need to actually return what it is pointing to from the properties file.
		String finalString = "";
		try
		{
			// A missing key yields "".
			finalString = tabResource.getString(returnValue.toString());
		}
		catch(MissingResourceException mre)
		{
			// we don't need to break here.
		}
		return finalString;
	}

	/**
	 * Method to return the Tab Image that represents the Workflow Task's tab.
	 * @param tabIndex used to determine which tab is on the page
	 * @return String representing the image name that will be shown.
	 */
	public String getTabImage(int tabIndex)
	{
		String returnValue = "";

		// tabIndex must lie within the subtask list. currentTask must be non-null for the name
		// comparison.
		UISubtask task = (UISubtask)getUISubtasks().elementAt(tabIndex);
		String tabName = task.getTaskName();

		// First get the tab name and then concanenate everything else to it.
		StringBuffer returnVal = new StringBuffer();
		// Example: the current, completed tab named Schedule gives the key
		// "Schedule_SELECTED_COMPLETE".
		returnVal.append(tabName);

		// Now if we are the current tab, then we want to show that we are selected.
		if(tabName.equals(currentTask.getTaskName()))
		{
			// if we fall through, then we are currently selected.
			returnVal.append("_SELECTED");
		}
		else
		{
			// fall through indicates to us that we are currently not selected.
			returnVal.append("_UNSELECTED");
		}

		// Now we want to test to see if the tab has been completed.
		if(task.isDataInWorkflow(this) && task.isValid(this))
		{
			// if we fall through, then everything evaluates properly.
			returnVal.append("_COMPLETE");
		}
		else
		{
			returnVal.append("_INCOMPLETE");
		}

		// Now that everything has been put together, we want to get the respective String from the properties
		// file
		try
		{
			returnValue = tabResource.getString(returnVal.toString());
		}
		catch(MissingResourceException mre)
		{
			// The failure is logged and "" is returned.
			System.err.println("Unable to find image for tab " + returnVal);
		}
		return returnValue;
	}

	/**
	 * Gets the name of the tab
	 * @param tabIndex Index of the current tab
	 * @return String the name of the Task that corresponds to the index passed in
	 */
	public String getTabName(int tabIndex)
	{
		UISubtask task = (UISubtask)getUISubtasks().elementAt(tabIndex);
		return task.getTaskName();
	}

	/**
	 * Gets the text to be shown for the tab
	 * @param tabIndex Index of the tab on the page
	 * @return String containing the tab's text 
	 */
	public String getTabText(int tabIndex)
	{
		return "Unimplemented";
	}
	
	/**
	 * Determines if the tab is selected 
	 * @param index the index indicating which <tt>UISubtask</tt> should
	 * be considered when determining if a <tt>UITask</tt> is selected
	 * @return boolean true if the tab is selected based on index passed, false otherwise
	 */
	public boolean isTabSelected(int index)
	{
		// In this workflow, the tab's will most likely be changing everytime the user navigates
		// to a new tab. So here we need to check to see if our previous job index matches the
		// new one.
		if(getUISubtasks().indexOf(currentTask) != index)
		{
			return false;
		}
		return true;
	}

	/**
	 * Determines if the tab is complete
	 * @param index the index indicating which <tt>UISubtask</tt> should
	 * be considered when determining if a <tt>UITask</tt> is complete
	 * @return boolean true if the tab has been completed, false otherwise
	 */
	public boolean isTabComplete(int index)
	{
		UISubtask task = (UISubtask)getUISubtasks().elementAt(index);
		// Here we check if the particular UISubtask is valid and in the workflow
		if(task.isDataInWorkflow(this))
		{
			return task.isValid(this);
		}
		return false;
	}

	/**
	 *  Gets the Vector of Endpoints that the job will run on
	 *  @return the Vector of EndPoints
	 */
	public Vector getJobEndPoints()
	{
		return jobEndpoints;
	}

	/**
	 *  Sets the Vector of Endpoints that the job will run on
	 *  @param jobEndPoints Vector of the Endpoints that the job will run on
	 */
	public void setJobEndPoints(Vector jobEndPoints)
	{
	   jobEndpoints = jobEndPoints;
	}

	/**
	 *  Sets the job schedule for this job
	 *  @param schedule the <code>TaskSchedule</code> associated with this <code>Job</code>
	 */
	public void setJobSchedule(TaskSchedule schedule)
	{
		jobSchedule = schedule;
	}

	/**
	 * Gets the job schedule for this job
	 * @return the <code>TaskSchedule</code> object associated wth this <code>Job</code>
	 */
	public TaskSchedule getJobSchedule()
	{
		return jobSchedule;
	}

	/**
	 * Sets the job's <code>TaskParameters</code>
	 * @param param the <code>TaskParameters</code> for the <code>Job</code>
	 */
	public void setJobParameters(TaskParameters param)
	{
	   jobParameters = param;
	}

	/**
	 * Gets the <code>TaskParameters</code> for this <code>Job</code>
	 * @return TaskParameters the <code>TaskParameters</code> for this <code>Job</code>
	 */
	public TaskParameters getJobParameters()
	{
		return jobParameters;
	}

	/**
	 * Sets the Job's constraints
	 * @param constraints the <code>TaskConstraints</code> associated with this <code>Job</code>
	 */
	public void setJobConstraints(TaskConstraints constraints)
	{
		jobConstraints = constraints;
	}
	 
	/**
	 * Gets the constraints for this <code>Job</code>
	 * @return TaskConstraints Return the <code>TaskConstraints</code> associated with this <code>Job</code>
	 */
	public TaskConstraints getJobConstraints()
	{
		return jobConstraints;
	}
	
	/**
	 * Sets the priority for this <code>Job</code>.
	 * @param priority the <code>Job</code>'s priority
	 */
	public void setJobEventPriorityList(EventPriorityList priority)
	{
		jobEventPriorityList = priority;
	}
	/** 
	 * Gets tha Priority for this <code>Job</code>
	 * @return EventPriorityList the priority of this <code>Job</code>
	 */
	public EventPriorityList getJobEventPriorityList()
	{
		return jobEventPriorityList;
	}
	
	/**
	 * Returns <code>Task</code> that is currently being edited
	 * @return the <code>Task</code> object represented by this workflow
	 */
	public Task getJob()
	{
		return job;
	}
	
	/**
	 * Sets the <code>Task</code> that this workflow is working on.
	 * @param jobTask <code>Task</code> object that this workflow represents.
	 */
	public void setJob(Task jobTask)
	{
		job = jobTask;
	}
	
	/**
	 * Returns the application ID that this workflow represents
	 * @return String the application id the workflow is editing
	 */
	public String getApplication()
	{
		return application;
	}

	/**
	 * Sets the application ID that this workflow represents.
	 * @param applicationID the application id the workflow is editing
	 */
	public void setApplication(String applicationID)
	{
		application = applicationID;
	}
}
