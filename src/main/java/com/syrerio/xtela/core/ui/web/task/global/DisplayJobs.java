/*
 * Builds the job table for a web page. It first applies any requested delete or unschedule to the
 * selected jobs, then gathers scheduled, completed and incomplete tasks, optionally narrowed to
 * one application. It drops hidden ones and hands the list to a table bean. The bean's filter mode
 * decides which groups are fetched, and the sort parameters reorder the rows and store the
 * opposite order for the next request. The edit flag only switches the view and the calling task
 * name.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayJobsBean;
import com.syrerio.xtela.core.ui.web.task.ErrorMessageResource;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DisplayJobs extends UITask
{

    protected static String inputProperties[] = {
	"task",
	"nexttask",
	"edit",
	"sortorder",
	"sortcolumn",
	"application",
        "selectedIDs",
        "unschedJobs",
        "filterMode",
        "deleteJobs",
	"deleteJobsBefore",
	"beforeDeleteDate"
    };

    protected static String outputProperties[] = { };

    /**
     * One bean is created with the task object, so the same instance serves every execute call
     * made on this object.
     */
    private     DisplayJobsBean             theBean = new DisplayJobsBean();

    protected static ErrorMessageResource errors = new ErrorMessageResource();

    public DisplayJobs() { }

    public UITaskInfo getUITaskInfo ( )
    {

	return new UITaskInfo ( inputProperties, outputProperties );

    }

    public void execute ( )
    {

	/* As a bean is used as input to the TABLE_VIEW, there is
	 * no distinction between SUCCESS and FAILED. */

	theBean.setCallingTaskName("DisplayJobs");

	// This default stays when filterMode is absent, empty or not an integer; a value such as "abc"
	// only prints a stack trace.
	int filterMode = DisplayJobsBean.FILTER_ON_SCHEDULED;

	String filterModeValue = parameters.getInputProperty("filterMode");

	if ((filterModeValue != null) && (!filterModeValue.equals(""))) {
	    try {
		filterMode = (Integer.parseInt (filterModeValue));
	    }
	    catch (Exception e) {
		e.printStackTrace();
	    }
	}

	theBean.setFilterMode(filterMode);

	// Mutations run before the listing below so the table already reflects them; if both flags are
	// "true" in one request, deletion happens first.
	String deleteJobsValue = parameters.getInputProperty("deleteJobs");

        if ((deleteJobsValue != null) && (deleteJobsValue.equals("true"))) {
	    mutateJobs("deleteJobs");
        }

	String unschedJobsValue = parameters.getInputProperty("unschedJobs");

        if ((unschedJobsValue != null) && (unschedJobsValue.equals("true"))) {
	    mutateJobs("unschedJobs");
        }

	String applicationValue = parameters.getInputProperty("application");

	Vector theJobList = new Vector();

        try {

	    Enumeration scheduledJobs = null;
	    Enumeration incompleteJobs = null;
	    Enumeration completedJobs = null;

	    // With an application given, every group is fetched for that application and the bean
	    // remembers it; otherwise the selection is reset to empty and all applications are listed.
	    if ((applicationValue != null) && (!applicationValue.equals(""))) {

		theBean.setSelectedApp(applicationValue);

		// A group is fetched only when the bean's filter asks for it; a group left null is passed
		// over by the null checks below.
		if (theBean.isShowScheduled() || theBean.isShowAll()) {
		    scheduledJobs = Task.getAbstractTasks(applicationValue);
		}

		if (theBean.isShowFinished() || theBean.isShowAll()) {
		    incompleteJobs = Task.getAbstractTasksByStateOfType(Task.INCOMPLETE, applicationValue);
		    completedJobs = Task.getAbstractTasksByStateOfType(Task.COMPLETED, applicationValue);
		}
            }
            else {

		theBean.setSelectedApp("");

		if (theBean.isShowScheduled() || theBean.isShowAll()) {
		    scheduledJobs = Task.getAbstractTasks();
		}

		if (theBean.isShowFinished() || theBean.isShowAll()) {
		    incompleteJobs = Task.getAbstractTasksByState(Task.INCOMPLETE);
		    completedJobs = Task.getAbstractTasksByState(Task.COMPLETED);
		}
	    }

	    // Rows are appended scheduled first, then completed, then incomplete; that order stands
	    // unless a sort is requested.
	    if (scheduledJobs != null) {
		while (scheduledJobs.hasMoreElements()) {
		    Task job = (Task)scheduledJobs.nextElement();
		    if (isDisplayable(job)) {
			theJobList.addElement(job);
		    }
		}
	    }

	    if (completedJobs != null) {
                while (completedJobs.hasMoreElements()) {
		    Task job = (Task)completedJobs.nextElement();
		    if (isDisplayable(job)) {
			theJobList.addElement(job);
		    }
                }
            }

	    if (incompleteJobs != null) {
                while (incompleteJobs.hasMoreElements()) {
		    Task job = (Task)incompleteJobs.nextElement();
		    if (isDisplayable(job)) {
			theJobList.addElement(job);
		    }
                }
            }

	}
	catch (com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException ne) {
	    /* no elements exist */
	}
	catch (com.syrerio.xtela.core.objectmodel.kernel.DBSyncException dbex) {
	    // A sync failure is shown to the user; other failures only print. In every case the jobs
	    // collected before the failure are kept and still reach the bean in the finally block.
	    theBean.setErrorMessage(errors.getString("JOBS_TABLE_SYNC"));
	    dbex.printStackTrace();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	}
	finally {
	    theBean.setJobs(theJobList);

	    String sortOrderValue = parameters.getInputProperty("sortorder");
	    String sortColumnValue = parameters.getInputProperty("sortcolumn");

	    // Sorting happens only when both values are present and non-empty; both are parsed as
	    // integers.
	    if ( sortOrderValue != null && sortColumnValue != null && !sortOrderValue.equals("") && !sortColumnValue.equals("") ) {

		int sortOrder = Integer.parseInt(sortOrderValue);
		int sortColumn = Integer.parseInt(sortColumnValue);

		theBean.sort(sortOrder,sortColumn);

		// The stored order is the reverse of the one just applied, so repeating the request
		// toggles the column: sorting DESCENDING records ASCENDING for that column.
		if ( sortOrder == GenericTableBean.DESCENDING )
		    theBean.setSortOrder(sortColumn, GenericTableBean.ASCENDING);
		else
		    theBean.setSortOrder(sortColumn, GenericTableBean.DESCENDING);
	    }

	    parameters.setCompletionValue(UIParameters.SUCCESS);

	}

	String editValue = parameters.getInputProperty("edit");

	// In edit mode the chooser view is shown, and a given nexttask replaces the calling task name
	// set at the top.
	if ((editValue != null) && (editValue.equals("true"))) {
	    view = "CHOOSEJOBVIEW";
	    String nextTask = parameters.getInputProperty("nexttask");
	    if (nextTask != null) {
		theBean.setCallingTaskName(nextTask);
            }
	}
	else {
	    view = "JOBTABLEVIEW";
	}

	viewbean = theBean;

    }

    /**
     * The selected IDs go into a Hashtable used as a set, so duplicates collapse; a missing
     * parameter leaves it empty and nothing matches.
     */
    private void mutateJobs(String operation) {

        String selectedIDs[] = parameters.getInputPropertyValues("selectedIDs");

	Hashtable selIDs = new Hashtable();

        if (selectedIDs != null) {
            for(int i=0; i < selectedIDs.length; i++) {
                selIDs.put(selectedIDs[i], "");
            }
	}

	try {

	    if (operation.equals("unschedJobs")) {

                // Unscheduling scans all abstract tasks, not only one application's, marks each
                // selected one INCOMPLETE and persists it.
                Enumeration allJobs = Task.getAbstractTasks();

                while (allJobs.hasMoreElements()) {

                    Task job = (Task)allJobs.nextElement();

                    if (selIDs.containsKey(String.valueOf(job.getUUID()))) {

			job.setState(Task.INCOMPLETE);

			// A failed persist is reported with the job's name, and the loop goes on to the next
			// job.
			try {
			    job.persist();
			}
			catch (com.syrerio.xtela.core.objectmodel.kernel.DBPersistException pe) {
			    pe.printStackTrace();
			    theBean.setErrorMessage(errors.getString("JOBS_TABLE_PERSISTSTATE") + job.getName());
			}
                    }

                }

		return;

	    }

	    if (operation.equals("deleteJobs")) {

                // Both state enumerations are fetched before any destroy call; a selected job in
                // neither state is not removed.
                Enumeration incompleteJobs = Task.getAbstractTasksByState(Task.INCOMPLETE);
                Enumeration completedJobs = Task.getAbstractTasksByState(Task.COMPLETED);

		while (incompleteJobs.hasMoreElements()) {
		    Task job = (Task)incompleteJobs.nextElement();
                    if (selIDs.containsKey(String.valueOf(job.getUUID()))) {
			job.destroy();
                    }
                }

                while (completedJobs.hasMoreElements()) {
		    Task job = (Task)completedJobs.nextElement();
                    if (selIDs.containsKey(String.valueOf(job.getUUID()))) {
			job.destroy();
                    }
                }

		return;

	    }

	    if (operation.equals("deleteJobsBefore")) {

		return;

	    }

	}
	catch (com.syrerio.xtela.core.objectmodel.kernel.DBSyncException dbex) {
	    theBean.setErrorMessage(errors.getString("SYNC_EXCEPTION"));
	    dbex.printStackTrace();
	}
	catch (com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException nex) {
	    nex.printStackTrace();
	}
	catch (Exception ex) {
	    theBean.setErrorMessage(errors.getString("GENERIC_EXCEPTION"));
	    ex.printStackTrace();
	}

    }

    private boolean isDisplayable(Task job) {

	/* Don't display
	 *
	 * 1) STMRAbstractTask objects
	 * 2) the jobs with UUID "1", "2", "3" or "4"
	 *
	 */

	String uuid = job.getUUID();

	if ((job instanceof com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask) ||
	     uuid.equals("1") ||
	     uuid.equals("3") ||
	     uuid.equals("2") ||
	     uuid.equals("4")) {
	    return false;
	}

	return true;

    }

}
