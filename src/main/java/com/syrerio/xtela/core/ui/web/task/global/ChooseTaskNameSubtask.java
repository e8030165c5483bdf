/*
 * A workflow subtask that takes a task name and description from the request, stores them on the
 * workflow as the job name and description, and copies them back into its bean. The "nexttask"
 * parameter decides what follows. If it names a subtask in the workflow, control moves on with
 * setToNext. If it is non-empty but unknown, the workflow runs executeFinal and its view and bean
 * are shown. If it is empty, the name form stays. validate requires a name and checks uniqueness
 * when an existing job is renamed.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.global.ChooseTaskNameBean;
import com.syrerio.xtela.core.ui.util.Validation;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

public class ChooseTaskNameSubtask extends UISubtask {

    // REQUEST parameters only
    protected static String[] inputProperties =
        {
            "persist",
            "nexttask",
            "TASK_NAME",
            "TASK_DESCRIPTION" };

    //no outputproperties
    protected static String[] outputProperties = {
    };

    /**
     * Reused across requests; populateBean refreshes its fields from the workflow each time.
     */
    protected ChooseTaskNameBean theBean = new ChooseTaskNameBean();

    public ChooseTaskNameSubtask() {
        view = "CHOOSETASKNAMEVIEW";
        viewbean = theBean;
    }

    public void populateBean() {
        WorkflowUITask jt = getWorkflow();

        // name, original name and description
        theBean.setTaskName(jt.getJobName());

        // An original name is recorded only when the workflow already holds a job, that is, when
        // an existing task is being edited.
        if (jt.getJob() != null) {
            theBean.setOriginalTaskName(jt.getJob().getName());
        }

        theBean.setTaskDescription(jt.getJobDescription());

        viewbean = theBean;
    }

    /**
     * @see com.syrerio.xtela.core.ui.web.task.UISubtask#validate(WorkflowUITask)
     */
    public String[] validate(WorkflowUITask task) {
        String[] errors = null;

        if (isDataInWorkflow(task)) {
            String name = task.getJobName();
            Task t = task.getJob();
            // Uniqueness is checked only against an existing job's name. For example, renaming
            // "Backup" to "backup" skips the check because the comparison ignores case, while
            // renaming it to "Nightly" calls isUniqueTaskName. A new job with no name is not
            // checked here.
            if (t != null && t.getName()!=null) {
                if (!(task.getJob().getName()).equalsIgnoreCase(name) && !(Validation.isUniqueTaskName(name)))
                {
                    errors = new String[1];
                    errors[0] = UITask.errors.getString("NAME_NOT_UNIQUE");
                }
            }
        } else {
            // A null or empty job name always gives NAME_NULL.
            errors = new String[1];
            errors[0] = UITask.errors.getString("NAME_NULL");
        }
        // Null means no errors.
        return errors;
    }

    public boolean isDataInWorkflow(WorkflowUITask task) {
        String name = task.getJobName();
        if ((name == null) || (name.equals(""))) {
            return false;
        }
        return true;
    }

    /** 
     * Executes the task. 
     *
     */
    public void execute() {
        String jobName = parameters.getInputProperty("TASK_NAME");
        String jobDescription = parameters.getInputProperty("TASK_DESCRIPTION");

        // Set in JobWorkflow
        WorkflowUITask jobTaskWorkflow =
            getWorkflow();

        // name and description
        jobTaskWorkflow.setJobName(jobName);
        jobTaskWorkflow.setJobDescription(jobDescription);

        // Reads back the values just stored, so the form shows what the user submitted.
        populateBean();

        parameters.getInputProperty("persist");

        String nexttaskStr = parameters.getInputProperty("nexttask");
        if ((nexttaskStr != null) && (!nexttaskStr.equals(""))) {
            // A name that is not a subtask of this workflow is taken as a request to finish the
            // workflow.
            if (jobTaskWorkflow.getUISubtaskForName(nexttaskStr) != null) {
                setToNext();
                return;
            }
            // The workflow gets the current context before executeFinal, and its resulting view
            // and bean replace this subtask's own.
            jobTaskWorkflow.setContext(context);
            jobTaskWorkflow.executeFinal();
            view = jobTaskWorkflow.getView();
            viewbean = jobTaskWorkflow.getViewBean();
        } else {
            view = "CHOOSETASKNAMEVIEW";
            viewbean = theBean;
        }
    }

    /** 
     *  @see com.syrerio.xtela.core.ui.web.task.UISubtask#getUITaskInfo()
     */
    public UITaskInfo getUITaskInfo() {
        return new UITaskInfo(inputProperties, outputProperties);
    }
}
