/*
 * Describes the system administration application. Its task list is static, but which tasks appear
 * depends on a license check made on each request. Its event list is rebuilt from the event store
 * on every request, keeping only events whose decoded facility is 2. Job, parameter and constraint
 * arrays each hold one fixed test entry, and the action list is null. The factory registers it
 * under GLOBAL_ID.
 */
package com.syrerio.xtela.core.ui.application;

import com.syrerio.xtela.core.license.License;
import com.syrerio.xtela.core.license.LicenseService;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.global.DisplayEventActionTableBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayJobsBean;

import java.util.Enumeration;
import java.util.Vector;

public class GlobalApplication implements Application {

    /**
     * Task descriptions are shared constants. Their URIs are task names, sometimes followed by
     * extra query parameters joined with "&".
     */
    private final static TaskDescription DisplayEndpoints = new TaskDescription(
            "View All Endpoints", "DisplayEndpoints",
            "View all installed endpoints");

    private final static TaskDescription CreateAction = new TaskDescription(
            "Create Event Responses", "CreateAction",
            "Create event responses to be used when configuring events");

    /**
     * Sends an empty application parameter and a management-server filter mode along with the task
     * name.
     */
    private final static TaskDescription ConfigureEventActions = new TaskDescription(
            "Configure System Events", "ConfigureEventActions&application=&eventListFilterMode=" + DisplayEventActionTableBean.EL_FILTER_MGMTSERVER,
            "Associate event responses and priorities with event types");

    private final static TaskDescription DisplayEvents = new TaskDescription(
            "Examine Global Event Log", "DisplayEvents&application=allapps",
            "View log of all event instances");

    private final static TaskDescription DisplayJobs = new TaskDescription(
            "Manage Jobs", "DisplayJobs&filterMode="
                    + DisplayJobsBean.FILTER_ON_SCHEDULED, "Manage all jobs");

    private final static TaskDescription ConfigureWSMDataRetrieval = new TaskDescription(
            "Configure WSM Data Collection", "ConfigureWSMDataCollectionTask",
            "Configure data collection for QoS, SI, and STI");

    private final static TaskDescription ManageUsers = new TaskDescription(
            "Manage Accounts", "ManageUsers", "Create/delete user accounts");

    private final static TaskDescription ChangePassword = new TaskDescription(
            "Change Password", "ChangePassword", "Change your password");

    private final static TaskDescription Logoff = new TaskDescription("Logoff",
            "Logoff", "Log off the UI");

    String uiTaskPackageNames[] = { "com.syrerio.xtela.core.ui.web.task.global" };

    EventDescription[] events;

    /**
     * The job's URI names the ManageJobs task with the same id string that is passed as the job's
     * ID, so the two must be kept in step.
     */
    JobDescription[] jobs = {

    new JobDescription("Test Job",

    "/servlets/com.syrerio.xtela.core.ui.web.task.UITaskService?"

    + "task" + "=" + "ManageJobs" + "&filter=job&id=" + "0x0",

    "A job to test Cross-Site functionality", "0x0")

    };

    ParameterDescription[] parameters = {

    new ParameterDescription("Test Policy",

    "com.syrerio.xtela.core.ui.web.view.global.TestParameterView",

    "A policy meant for test purposes")

    };

    ConstraintDescription[] constraints = {

    new ConstraintDescription("Test Constraints",

    "com.syrerio.xtela.core.ui.web.view.global.TestConstraintsView",

    "Constraints for test purposes")

    };

    ResourceDescription[] resources = new ResourceDescription[0];

    TaskDescription[] tasks;


    /**
     * Builds a new array on every call and also stores it in tasks. Each call creates a new
     * LicenseService. When the license check passes, the array holds nine tasks with
     * ConfigureWSMDataRetrieval after DisplayJobs. Otherwise it holds eight tasks, without
     * ConfigureWSMDataRetrieval, in the same order.
     */
    protected TaskDescription[] createTaskDescriptions() {

            License theLicense = new LicenseService();

            if (theLicense.isAvailPerformanceEnabled()) {

            tasks = new TaskDescription[] {

                    DisplayEndpoints, CreateAction, ConfigureEventActions,

                    DisplayEvents, DisplayJobs, ConfigureWSMDataRetrieval,

                    ManageUsers, ChangePassword, Logoff };

            }

            else {

            tasks = new TaskDescription[] {

                DisplayEndpoints, CreateAction, ConfigureEventActions,

                DisplayEvents, DisplayJobs, ManageUsers, ChangePassword,

                Logoff};

            }

            return tasks;

    }

    /**
     * Walks every event and keeps those whose ID decodes to facility 2. For each, the event
     * description serves as both name and description, and the URI is empty. If the store throws
     * partway through, the stack trace is printed and the events collected so far are returned.
     * The result is therefore never null but may be empty.
     */
    protected EventDescription[] createEventDescriptions() {
 System.out
                .println("GlobalApplication.createEventDescriptions");
        Vector eventVector = new Vector();
        try { // add each system event
            Enumeration e = Event.getAllEvents();
 while (e.hasMoreElements()) {
                Event detail = (Event) e.nextElement();
                if (Event.decodeFacility(detail.getEvent_ID()) == 2) {
                    eventVector.addElement(new EventDescription(detail
                            .getEvent_descr(), "", detail.getEvent_descr(),
                            detail.getEvent_ID()));
                }
            }
        } catch (DBNoSuchElementException dbnse) {
            dbnse.printStackTrace();
        } catch (DBSyncException dbse) {
            dbse.printStackTrace();

        }
        System.out.println(" events defined: " + eventVector.size());

        EventDescription[] rVal = new EventDescription[eventVector.size()];
        eventVector.copyInto(rVal);
        return rVal;

    }

    public int getID() {

        return GLOBAL_ID;

    }

    public String getName() {

        return "System Administration";

    }

    /**
     * @return Name of gif to used to symbolize this application
     */
    public String getIconName() {
        return "t42g.gif";
    }

    public String[] getUITaskPackageNames() {
        return uiTaskPackageNames;
    }

    public JobDescription[] getJobDescriptions() {
        return jobs;
    }

    /**
     * Returns null rather than an empty array, so callers must check before iterating.
     */
    public ActionDescription[] getActionDescriptions() {

        return null;
    }

    public ConstraintDescription[] getConstraintDescriptions() {

        return constraints;

    }

    public ParameterDescription[] getParameterDescriptions() {

        return parameters;

    }

    /**
     * Queries the event store on each call and replaces the cached events field with the result.
     */
    public EventDescription[] getEventDescriptions() {

        events = createEventDescriptions();
        return events;

    }

    /**
     * Re-reads the license on every call, so the task list follows license changes without a
     * restart.
     */
    public TaskDescription[] getTaskDescriptions() {
        
         return createTaskDescriptions();

    }

    public boolean getIsInstalled() {

        // Reported as installed unconditionally.
        return true;
    }

}
