/*
 * Describes the STM application to the UI framework through the Application interface. Each
 * instance builds fixed arrays of event, job, policy and task descriptions once, and the getters
 * return those same arrays. Each task description pairs a menu label with a request string: a task
 * name followed by &key=value pairs, some of whose values come from constants in Task or the bean
 * classes. The action, constraint and parameter getters return null rather than arrays, and
 * whether the application counts as installed is decided by a license lookup on every call.
 */
package com.syrerio.xtela.stm.ui.application;

import com.syrerio.xtela.core.license.License;
import com.syrerio.xtela.core.license.LicenseService;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.application.ActionDescription;
import com.syrerio.xtela.core.ui.application.Application;
import com.syrerio.xtela.core.ui.application.ConstraintDescription;
import com.syrerio.xtela.core.ui.application.EventDescription;
import com.syrerio.xtela.core.ui.application.JobDescription;
import com.syrerio.xtela.core.ui.application.ParameterDescription;
import com.syrerio.xtela.core.ui.application.PolicyDescription;
import com.syrerio.xtela.core.ui.application.ResourceDescription;
import com.syrerio.xtela.core.ui.application.TaskDescription;
import com.syrerio.xtela.core.ui.bean.global.DisplayEventActionTableBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayJobsBean;

public class STMApplication implements Application{
	
	/**
	 * Handed back unchanged by getUITaskPackageNames.
	 */
	String []uiTaskPackageNames = { "com.syrerio.xtela.stm.ui.web.task" };
	
	EventDescription[] events = { new EventDescription("STM Event", "x", "STM Event", "0x0") };
			
	JobDescription[] jobs = { new JobDescription("Transaction", "", "Transaction", "0x0") };
		
	PolicyDescription[] policies = { new PolicyDescription("STM Policy", "", "STM Policy") };

	ResourceDescription[] resources = {};
	
	/**
	 * The second argument of each entry is the request string, built by concatenating the task
	 * name and its parameters, e.g. the first entry becomes
	 * "RecordSTMTransactionWorkflow&persist=false&app=" followed by the value of Task.STMRTASK.
	 */
	TaskDescription[] tasks = {   
		
	new TaskDescription("Record Transaction", "RecordSTMTransactionWorkflow&" 
		+ "persist" + "=false&"
		+ "app" + "=" + Task.STMRTASK, 
		"Record a transaction to be played back"),
					
	new TaskDescription("Edit Transaction", "EditSTMTransactions", 
		"Edit a previously recorded transaction"),
		
			new TaskDescription("Delete Transaction", "ShowJSP&" 
		+ "jsppage" + "=" + "DELETESTMTRANSACTIONVIEW", 
		"Delete a previously recorded transaction"),
		
	new TaskDescription("Create Transaction Playback", "ScheduleSTMJobWorkflow&"
		+ "persist" + "=false&" 
		+ "app" + "="  + Task.STMTASK, 
		"Play back a previously recorded transaction"),
		
	new TaskDescription("Edit Transaction Playback", 
		"DisplayJobs&" +
		"application" + "=" + Task.STMTASK + "&" + 
		"nexttask" + "=" + "ScheduleSTMJobWorkflow&" +  
		"edit" + "=true&" +
		"filterMode" + "=" + DisplayJobsBean.FILTER_ON_FINISHED, 
		"Edit Transaction Playback"),

	new TaskDescription("Manage Jobs", 
		"DisplayJobs&"+
		"application" + "=" 
		+ Task.STMTASK, "Manage STI jobs"),
		
	new TaskDescription("Configure Events", 
		"ConfigureEventActions&"+
		"application" + "=" 
		+ DisplayEventActionTableBean.APPLICATION_STM, "Associate event responses and priorities with STI event types"),
	
	//Event Console
	new TaskDescription("Examine Event Log", 
		"DisplayEvents&"+ 
		"application" + "=" 
		+ 4, "View the log of STI event instances"),
		
	new TaskDescription("View Graph", "RTGraph&"+ "appType"+
			"=" + Task.STMTASK,"View current STI Graph")};

	/* (non-Javadoc)
	 * @see com.syrerio.xtela.core.ui.application.Application#getID()
	 */
	public int getID() {
		// STM_ID is not declared in this class, so it is inherited through Application.
		return STM_ID;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.xtela.core.ui.application.Application#getName()
	 */
	public String getName() {
		return "Synthetic Transaction Investigator";
	}

	/* (non-Javadoc)
	 * @see com.syrerio.xtela.core.ui.application.Application#getIconName()
	 */
	public String getIconName() {
		return "t3gr.gif";
	}

	/* (non-Javadoc)
	 * @see com.syrerio.xtela.core.ui.application.Application#getUITaskPackageNames()
	 */
	public String[] getUITaskPackageNames() {
		// The field array itself is returned, so a caller that changes its elements changes what
		// later calls see; the other array getters behave the same way.
		return uiTaskPackageNames;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.xtela.core.ui.application.Application#getJobDescriptions()
	 */
	public JobDescription[] getJobDescriptions() {
		return jobs;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.xtela.core.ui.application.Application#getActionDescriptions()
	 */
	public ActionDescription[] getActionDescriptions() {
		// Null rather than an empty array, so a caller must test for null before iterating; the
		// same holds for the next two getters.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.xtela.core.ui.application.Application#getConstraintDescriptions()
	 */
	public ConstraintDescription[] getConstraintDescriptions() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.xtela.core.ui.application.Application#getParameterDescriptions()
	 */
	public ParameterDescription[] getParameterDescriptions() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrerio.xtela.core.ui.application.Application#getEventDescriptions()
	 */
	public EventDescription[] getEventDescriptions() {
		return events;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.xtela.core.ui.application.Application#getTaskDescriptions()
	 */
	public TaskDescription[] getTaskDescriptions() {
		return tasks;
	}
	
	/* (non-Javadoc)
	 * @see com.syrerio.xtela.core.ui.application.Application#getIsInstalled()
	 */
	public boolean getIsInstalled() {
		// Nothing is cached here; a new LicenseService is created on each call, so every check
		// goes back to the license service.
		License licenseDB = new LicenseService();
		// Installed exactly when isAvailPerformanceEnabled reports true, otherwise false.
		if(licenseDB.isAvailPerformanceEnabled())
			return true;
		else
			return false;
	}
	
}
