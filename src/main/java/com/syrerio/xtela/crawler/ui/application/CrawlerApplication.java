/*
 * Supplies fixed descriptions of one application through the Application interface: its id, name
 * and icon, the package of its UI tasks, one event, one job and the menu tasks with their URIs.
 * Action, constraint and parameter descriptions are null. getIsInstalled() asks a new
 * LicenseService on each call, so its answer follows the license at the time of the call.
 */
package com.syrerio.xtela.crawler.ui.application;

import com.syrerio.xtela.core.license.License;
import com.syrerio.xtela.core.license.LicenseService;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.application.ActionDescription;
import com.syrerio.xtela.core.ui.application.Application;
import com.syrerio.xtela.core.ui.application.ConstraintDescription;
import com.syrerio.xtela.core.ui.application.EventDescription;
import com.syrerio.xtela.core.ui.application.JobDescription;
import com.syrerio.xtela.core.ui.application.ParameterDescription;
import com.syrerio.xtela.core.ui.application.TaskDescription;
import com.syrerio.xtela.core.ui.bean.global.DisplayEventActionTableBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayJobsBean;

/**
 * Describes the Site Investigator application to the UI framework: its task package, events,
 * jobs and menu tasks.
 */
public class CrawlerApplication implements Application {

    /**
     * Returned as is by getUITaskPackageNames().
     */
    String uiTaskPackageNames[] =
    {
        "com.syrerio.xtela.crawler.ui.web.task"
    };

    /**
     * The only event description this application declares.
     */
    EventDescription events[] =
    {
        new EventDescription("SI Event", "x", "SI Event", "0x0")
    };

    /**
     * The only job description this application declares.
     */
    JobDescription jobs[] =
    {
        new JobDescription("SI Job", "", "SI Job", "0x0")
    };

    /**
     * Each URI is a UI task name followed by "&"-joined key=value pairs. The first is
     * "ScheduleCrawlerJobWorkflow&persist=false&app=CRAWLERTASK", and "View SI Reports" has no
     * pairs. "Edit SI Job" and "Manage Jobs" both name DisplayJobs, but the edit entry adds
     * nexttask, edit and filterMode.
     */
    TaskDescription tasks[] =
    {
        new TaskDescription("Create SI Job",
                            "ScheduleCrawlerJobWorkflow" +
                            "&persist=false" +
                            "&app="+Task.CRAWLERTASK,
                            "Create Site Investigator Job"),
        new TaskDescription("Edit SI Job",
                            "DisplayJobs" +
                            "&application="+Task.CRAWLERTASK + "&" +
                            "nexttask"+"="+"ScheduleCrawlerJobWorkflow"+"&" +
                            "edit"+"="+"true"+"&" +
                            "filterMode"+"="+DisplayJobsBean.FILTER_ON_FINISHED,
                            "Edit Site Investigator Job"),
        new TaskDescription("Manage Jobs",
                            "DisplayJobs" +
                            "&application="+Task.CRAWLERTASK,
                            "Manage SI jobs"),
        new TaskDescription("Configure Events",
                            "ConfigureEventActions" +
                            "&application="+DisplayEventActionTableBean.APPLICATION_SI,
                            "Associate event responses and priorities with SI event types"),
        new TaskDescription("Examine Event Log",
                            "DisplayEvents" +
                            "&application="+16,
                            "View the log of SI event instances"),
        new TaskDescription("View SI Reports",
                            "ViewSIReports",
                            "View the Site Investigator reports")
    };
    /**
     * CRAWLER_ID is not declared here, so it comes from the Application interface.
     */
    public int getID() { return CRAWLER_ID; }
    public String getName() { return "Site Investigator"; }
    public String getIconName() { return "t3gr.gif"; }
    public String[] getUITaskPackageNames() { return uiTaskPackageNames; }
    public JobDescription[] getJobDescriptions() { return jobs; }
    /**
     * These three return null rather than empty arrays, so callers must check for null before
     * iterating.
     */
    public ActionDescription[] getActionDescriptions() { return null; }
    public ConstraintDescription[] getConstraintDescriptions() {return null; }
    public ParameterDescription[] getParameterDescriptions() { return null; }
    public EventDescription[] getEventDescriptions() { return events; }
    public TaskDescription[] getTaskDescriptions() { return tasks; }
    /**
     * Reported as installed only when the license has performance enabled, as for QoS and STI.
     */
    public boolean getIsInstalled() {
    	// The result is simply isAvailPerformanceEnabled() on the fresh license.
    	License lic = new LicenseService();
    	if (lic.isAvailPerformanceEnabled())
    		return true;
    	else
    		return false;
    }
}
