package com.syrerio.xtela.stm.ui.web.task;

import com.syrerio.xtela.core.ui.bean.global.ChooseTaskNameBean;
import com.syrerio.xtela.core.ui.util.Validation;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

/**
 * This task is used to record the name and description for a new record transaction.
 */
public class ChooseSTMParameterNameSubtask extends UISubtask 
{
    protected static String[] inputProperties =
    { "TASK_NAME", "TASK_DESCRIPTION" };

    protected static String[] outputProperties = {};

    protected ChooseTaskNameBean theBean = new ChooseTaskNameBean();
    private Validation validate = new Validation();

    /**
     * Determine whether the task parameter name is actually neither null nor empty.
     * @param theTask The UITask that might contain the data.
     * @return <i>true</i> if the given data exists, <i>false</i> otherwise.
     */
    public boolean isDataInWorkflow(WorkflowUITask theTask)
    {   boolean found = true;
        String jobName = theTask.getJobName();
        // Null and empty names count as absent, but a name of only spaces counts as present.
        if (jobName==null || jobName.equals(""))
          found = false;

        return found;
    }

    /**
     * Determine whether the workflow contains valid data.
     * @param theTask The UITask to validate and contains the data.
     * @return An array of Strings containing messages that describe the errors, or an
     * empty array if there were no errors.
     */
    public String[] validate(WorkflowUITask theTask)
    {
        // Only uniqueness is checked here, and the name is passed as given, null included.
        if (Validation.isUniqueTaskName(theTask.getJobName()))
            return new String[] {};
        else
            return new String[] {UITask.errors.getString("NAME_NOT_UNIQUE")};
    }

    public void populateBean()
    {
        WorkflowUITask job = getWorkflow();
        theBean.setTaskName(job.getJobName());
        theBean.setTaskDescription(job.getJobDescription());
    }

    public void execute()
    {
        WorkflowUITask job = getWorkflow();
        String name = parameters.getInputProperty("TASK_NAME");
        String description = parameters.getInputProperty("TASK_DESCRIPTION");
        String nextTask = parameters.getInputProperty("nexttask");

        // Name and description are stored before the branch, so they are kept whether the user
        // advances or stays on the view.
        job.setJobName(name);
        job.setJobDescription(description);

        // A non-empty nexttask advances the workflow. Otherwise the name view is shown again with
        // its bean.
        if (nextTask != null && !nextTask.equals(""))
            setToNext();

        else
        {
            view = "CHOOSETASKNAMEVIEW";
            viewbean = theBean;
        }
    }
    public UITaskInfo getUITaskInfo()
    {
        return new UITaskInfo(inputProperties,outputProperties);
    }
}
