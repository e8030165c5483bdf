package com.syrerio.xtela.stm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.stm.StmAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;
import com.syrerio.xtela.core.task.IllegalConstraintsException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UserState;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseEndPointSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseTaskNameSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureSchedule;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  Task definition for scheduling a STM job
 */
public class ScheduleSTMJobWorkflow extends WorkflowUITask
{
    /**
     * Each workflow instance has its own subtask list, and its order is the order of the
     * wizard steps: end points, schedule, parameters, constraints, then name.
     */
    private final Vector taskList;
    private Vector transConstraints;

    {
        taskList = new Vector();
        taskList.addElement(new ChooseEndPointSubtask());
        taskList.addElement(new ConfigureSchedule());
        taskList.addElement(new ConfigureSTMParameters());
        taskList.addElement(new ConfigureSTMConstraints());
        taskList.addElement(new ChooseTaskNameSubtask());
    }

    public ScheduleSTMJobWorkflow()
    {
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\tTransConstraints = " + transConstraints);
        return sb.toString();
    }

    public Vector getUISubtasks()
    {
        // This returns the workflow's own list itself, so any change to it affects this workflow.
        return taskList;
    }

    public void executeInitial()
    {
        UserState user = context.getUserState();
        //Check to see if the jobUUID is set in the parameters
        String jobUUID = parameters.getInputProperty("jobUUID");

        /*  =================================================================
				      ====  Load the existing job if one is given  ===
				  =================================================================
         */
        StmAbstractTask stmTask = null;
        // A null or empty jobUUID means a new job: every field is cleared and a blank
        // StmAbstractTask becomes the job.
        if (jobUUID != null && !jobUUID.equals(""))
        {
            try
            {
                stmTask = new StmAbstractTask(jobUUID);
                // The task must be synced from the database before its constraints, end points and
                // other fields are read.
                stmTask.sync();
                transConstraints = getTransConstraints(stmTask);

                setJobEventPriorityList(getEventPriorityList(stmTask));
                setJob(stmTask);
                setJobEndPoints(WorkflowUITask.getEndPointVector(stmTask.
                    getEndPoints()));
                setJobSchedule(stmTask.getTaskSchedule());
                setJobParameters(stmTask.getParameters());
                setJobConstraints(stmTask.getTaskConstraints());
                setJobName(stmTask.getName());
                setJobDescription(stmTask.getDescription());
            }
            catch (XtelaDBException dbex)
            {
                // The first page tells the user that the job could not be read.
                ((GenericUIBean) ((UISubtask) taskList.elementAt(0)).getViewBean()).setErrorMessage(errors.getString("XTELADB_ERROR"));
                dbex.printStackTrace();
            }
        }
        else
        {
            setJobEndPoints(null);
            setJobSchedule(null);
            setJobParameters(null);
            setJobConstraints(null);
            transConstraints = null;
            setJobEventPriorityList(null);
            setJobName("");
            setJobDescription("");
            setJob(new StmAbstractTask());
        }

        user.setWorkflow(this);
        
        // The wizard always starts at the first subtask, whether or not an existing job was
        // loaded.
        UISubtask initialUI = (UISubtask) taskList.elementAt(0);
        setCurrentUITask(initialUI);
        view = initialUI.getView();
        viewbean = initialUI.getViewBean();
    }

    //Reads the trans constraints stored on the task's constraints.
    private static Vector getTransConstraints(StmAbstractTask task)
    {
        // The cast requires the task's constraints to be StmTaskConstraints.
        StmTaskConstraints constraints = (StmTaskConstraints) task.getTaskConstraints();
        return constraints.getTransConstraints();
    }

    private static EventPriorityList getEventPriorityList(StmAbstractTask task)
    {
        int epl_id = task.getTaskConstraints().getPriorityListID();
        EventPriorityList epl = null;
        try
        {
            epl = new EventPriorityList(epl_id);
            epl.sync();
        }
        catch (XtelaDBException e)
        {
            // A priority list that cannot be loaded yields null rather than an exception.
            epl = null;
        }
        return epl;
    }
	

    public boolean isValid()
    {
        // Subtasks are checked in wizard order, and the first failure ends the check.
        Enumeration tasks = taskList.elements();
        while (tasks.hasMoreElements())
        {
            UISubtask subtask = (UISubtask) tasks.nextElement();
            if (!subtask.isValid(this))
            {
                return false;
            }
        }
        return true;
    }

    public void executeFinal()
    {
        StmAbstractTask origTask = (StmAbstractTask) getJob();
        Task dbTask = new StmAbstractTask(origTask.getUUID());
        boolean exists = true;
        try
        {
            dbTask.sync();
        }
        catch (XtelaDBException dbex)
        {
            exists = false;
        }

        //Check that all parameters are valid
        if (isValid())
        {
            try
            {
                StmAbstractTask stmTask = null;
                Task oldTask = (StmAbstractTask) getJob();
                Task replacedTask = null;
                // The names are compared ignoring case, so a name that differs only in case counts
                // as the same job.
                if (!oldTask.getName().equalsIgnoreCase(getJobName()))
                {
                    //Different name: keep the old job and save a new one
                    stmTask = new StmAbstractTask();
                }
                else
                {
                    //Same name: replace the old job with a new one
                    stmTask = new StmAbstractTask();
                    // The old job is removed once the new one is persisted, so only one job with
                    // this name remains, and a failed save keeps the old one.
                    replacedTask = oldTask;
                }
                stmTask.setEndPoints(getEndPointArray());
                stmTask.setTaskSchedule(getJobSchedule());
                stmTask.setParameters(getJobParameters());
                stmTask.setName(getJobName());
                stmTask.setDescription(getJobDescription());

                stmTask.setCreator(context.getUserState().getUserName());

                // persist the event priority list
                EventPriorityList epl = getJobEventPriorityList();
                // The priority list is persisted and synced first so that its ID is available for
                // the constraints below.
                epl.persist();
                epl.sync();

                stmTask.setParameters((StmTaskParameters) getJobParameters());

                StmTaskConstraints constraints = (StmTaskConstraints) getJobConstraints();
                // This links the saved job to the priority list persisted above.
                constraints.setPriorityListID(epl.getEpl_ID());
                constraints.setTransConstraints(transConstraints);
                stmTask.setTaskConstraints(constraints);

                stmTask.persist();
                if (replacedTask != null)
                    replacedTask.destroy();

                // Sync the persisted task back from the database
                stmTask.sync();
                // All workflow state is cleared after a successful save, so the next run starts
                // from an empty job.
                setJob(null);

                setJobEndPoints(null);
                setJobSchedule(null);
                setJobParameters(null);
                setJobConstraints(null);
                transConstraints = null;
                setJobEventPriorityList(null);
                setJobName("");
                setJobDescription("");

                view = "SCHEDULEJOBSUMMARY"; //Summary view at the end
            }
            catch (IllegalConstraintsException ice)
            {
                ice.printStackTrace();
            }
            catch (IllegalParametersException ipe)
            {
                ipe.printStackTrace();
            }
            catch (XtelaDBException dbe)
            {
                dbe.printStackTrace();
            }
        }
        else
        {
            // Direct user back to invalid entry
            UISubtask tsk = getFirstInvalid();

            // If no subtask reports itself invalid, the user is sent to the last step.
            if (tsk == null)
                tsk = (UISubtask) getUISubtasks().lastElement(); //if none found, go to last

            tsk.setContext(context);
            // The bean is populated before the view is taken, so the page shows the current job
            // values.
            tsk.populateBean();
            view = tsk.getView();
            viewbean = tsk.getViewBean();
            setCurrentUITask(tsk);
        }
    }

    public void setJobTransConstraints(Vector trans)
    {
        transConstraints = trans;
    }
    
    public void setJobTransConstraints(StmTransConstraints[] trans)
    {
    	// The array's elements are copied into a new Vector, which replaces any earlier
    	// constraints.
    	transConstraints = new Vector();
    	for( int i = 0; i < trans.length; i++)
			transConstraints.addElement(trans[i]);
    }

    public Vector getJobTransConstraints()
    {
        return transConstraints;
    }

}
