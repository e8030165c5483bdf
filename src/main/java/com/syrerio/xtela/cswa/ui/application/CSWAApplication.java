/*
 * Describes the web services analyzer to the host UI framework through the Application interface:
 * its ID, display name, icon, the package holding its UI tasks and a menu of five tasks. Each task
 * description pairs a label with a request string made of a task name followed by &key=value
 * parameters. For example, the edit entry opens DisplayJobs for Task.CSWITASK with
 * nexttask=CSWAWorkflowUITask, edit=true and DisplayJobsBean.FILTER_ON_FINISHED as its filter
 * mode. getIsInstalled reports the application as installed only when the license has web analysis
 * enabled.
 */
package com.syrerio.xtela.cswa.ui.application;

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
import com.syrerio.xtela.core.ui.application.TaskDescription;
import com.syrerio.xtela.core.ui.bean.global.DisplayEventActionTableBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayJobsBean;

public class CSWAApplication implements Application 
{     

	/**
	 * Package names handed out by getUITaskPackageNames.
	 */
	String[] uiTaskPackageNames =
	{
		"com.syrerio.xtela.cswa.ui.web.task"
	};

	EventDescription[] events = new EventDescription[] 
	{
		new EventDescription( "CSWA Event","x","CSWA Event","0x0")
	};

	JobDescription[] jobs = new JobDescription[] 
	{
		new JobDescription( "CSWA Job","","CSWA Job","0x0")
	};

	PolicyDescription[] policies = new PolicyDescription[] 
	{
		new PolicyDescription( "CSWA Policy","","CSWA Policy")
	};

    
	/**
	 * Array order is the order getTaskDescriptions returns.
	 */
	TaskDescription[] tasks = new TaskDescription[] 
	{
		new TaskDescription( 
			"Create Data Collection Job",
			"CSWAWorkflowUITask&persist=false&app="+Task.CSWITASK,
			"Schedule a job to collect data to be analyzed"
			),
		new TaskDescription( 
			"Edit Data Collection Job",
			"DisplayJobs&application="+Task.CSWITASK+"&"
			+ "nexttask" 
			+ "=CSWAWorkflowUITask&" 
			+ "edit"+"=true&"+"filterMode"+"="
			+ DisplayJobsBean.FILTER_ON_FINISHED,
			"Edit a job for collecting data to be analyzed"
			),
		new TaskDescription( 	
			"Manage Jobs", 
			"DisplayJobs&application="+Task.CSWITASK, 
			"Manage WSA jobs"
		),	
		new TaskDescription(
			"Configure Events",
			"ConfigureEventActions&application="+DisplayEventActionTableBean.APPLICATION_CSWA,
			"Associate event responses and priorities with WSA event types"
			),
		new TaskDescription(
			"Examine Event Log",
			"DisplayEvents&application="
			+ 18,     
			"View the log of WSA event instances"
			)
	};
	
	public int getID()
	{
		// CSWA_ID is not declared in this class, so it comes from the Application interface.
		return CSWA_ID;
	}
	
	public String getName()
	{
		return "Web Services Analyzer";
	}

	public String getIconName()
	{
		return "t3gr.gif";
	}

	public String[] getUITaskPackageNames()
	{
		// Returns the field itself, so a caller that writes into the array changes what later
		// calls see.
		return uiTaskPackageNames;
	}
	
	public JobDescription[] getJobDescriptions()
	{
		return null;
	}

	public ActionDescription[] getActionDescriptions()
	{
		return null;
	}

	public ConstraintDescription[] getConstraintDescriptions()
	{
		return null;
	}

	public ParameterDescription[] getParameterDescriptions()
	{
		return null;
	}

	public EventDescription[] getEventDescriptions()
	{
		return null;
	}

	public TaskDescription[] getTaskDescriptions()
	{
		// Returns the shared array, like getUITaskPackageNames.
		return tasks;
	}
    
    	public boolean getIsInstalled()
    	{
    		// A new LicenseService is built on each call, and its isWebAnalysisEnabled answer is
    		// passed through unchanged.
    		License license = new LicenseService();
    		
    		if (license.isWebAnalysisEnabled()) 
			return true;
    		else 
			return false;
    	}
}
