/*
 * Describes the Quality of Service application to the UI framework through fixed tables of events,
 * jobs and task links, plus one package name to search for its UI tasks. The getters return these
 * instance arrays directly, so every caller of one instance shares the same array objects. Whether
 * the application counts as installed is decided by the license service, which is asked anew on
 * each call.
 */
package com.syrerio.xtela.eaa.ui.application;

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

public class EAAApplication implements Application {

    /**
     * Only one package is listed, so the application's UI tasks are looked up in this package
     * alone.
     */
    String uiTaskPackageNames[] =
    {
        "com.syrerio.xtela.eaa.ui.web.task"
    };

    /**
     * Each code argument is built as "0x" plus Long.toHexString(0), which evaluates to the string
     * "0x0" for all three events.
     */
    EventDescription events[] =
    {
        new EventDescription("Render Time Constraint Violation",
                             "x",
                             "Render Time Constraint Violation",
                             "0x"+Long.toHexString(0)),
        new EventDescription("Service Time Constraint Violation",
                             "x",
                             "Service Time Constraint Violation",
                             "0x"+Long.toHexString(0)),
        new EventDescription("Round Trip Time Constraint Violation",
                             "x",
                             "Round Trip Time Constraint Violation",
                             "0x"+Long.toHexString(0))
    };

    /**
     * The two jobs use the same "0x0" code string as the events and an empty second argument.
     */
    JobDescription jobs[] =
    {
        new JobDescription("Start EAA",
                           "",
                           "Start the EAA monitoring service",
                           "0x"+Long.toHexString(0)),
        new JobDescription("Stop EAA",
                           "",
                           "Stop the EAA monitoring service",
                           "0x"+Long.toHexString(0))
    };

    PolicyDescription policies[] =
    {
        new PolicyDescription("Ephemeral Agent Policy",
                              "",
                              "Configuration for an Ephemeral Agent")
    };

    ResourceDescription resources[] =
    {
    };

    /**
     * The second argument of each entry is a task name followed by "&"-joined key=value pairs. For
     * example, "Create QoS Job" becomes "ScheduleEAAJobWorkflow&persist=false&app=" followed by
     * Task.EAATASK. "Edit QoS Job" first opens DisplayJobs filtered by
     * DisplayJobsBean.FILTER_ON_FINISHED, and sets nexttask=ScheduleEAAJobWorkflow and edit=true
     * so that choosing a job continues into the same workflow.
     */
    TaskDescription tasks[] =
    {
        new TaskDescription("Create QoS Job",
                            "ScheduleEAAJobWorkflow" +
                            "&persist=false" +
                            "&app="+Task.EAATASK,
                            "Create QoS Job"),
        new TaskDescription("Edit QoS Job",
                            "DisplayJobs" +
                            "&application="+Task.EAATASK + "&" +
                            "nexttask"+"="+"ScheduleEAAJobWorkflow"+"&" +
                            "edit"+"="+"true"+"&" +
                            "filterMode"+"="+DisplayJobsBean.FILTER_ON_FINISHED,
                            "Edit QoS Job"),
        new TaskDescription("Manage Jobs",
                            "DisplayJobs" +
                            "&application="+Task.EAATASK,
                            "Manage QoS jobs"),
        new TaskDescription("Configure Events",
                            "ConfigureEventActions" +
                            "&application="+DisplayEventActionTableBean.APPLICATION_QOS,
                            "Associate event responses and priorities with QoS event types"),
        new TaskDescription("Examine Event Log",
                            "DisplayEvents" +
                            "&application="+8,
                            "View the log of QoS event instances"),
        new TaskDescription("View Current QoS",
                            "RTGraph" +
                            "&appType="+Task.EAATASK,
                            "View real-time graph showing current quality of service")
    };
    public int getID() { return EAA_ID; }
    public String getName() { return "Quality of Service"; }
    public String getIconName() { return "t3gr.gif"; }
    public String[] getUITaskPackageNames() { return uiTaskPackageNames; }
    public JobDescription[] getJobDescriptions() { return jobs; }
    /**
     * Actions, constraints and parameters are returned as null, not as empty arrays, so callers
     * must check for null before iterating.
     */
    public ActionDescription[] getActionDescriptions() { return null; }
    public ConstraintDescription[] getConstraintDescriptions() {return null; }
    public ParameterDescription[] getParameterDescriptions() { return null; }
    public EventDescription[] getEventDescriptions() { return events; }
    public TaskDescription[] getTaskDescriptions() { return tasks; }
    /**
     * A new LicenseService is created on every call, and its isAvailPerformanceEnabled answer is
     * returned unchanged.
     */
    public boolean getIsInstalled() {
    	License lic = new LicenseService();
    	if (lic.isAvailPerformanceEnabled())
    		return true;
    	else
    		return false;
    }
}
