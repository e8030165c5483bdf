package com.syrerio.xtela.stm.ui.web.task;

import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.stm.ui.bean.ChooseInitialURLBean;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * This task is used to record the URL that should be loaded to start the recorded transaction
 * and determine whether that URL is a valid URL.
 */
public class ChooseInitialURLSubtask extends UISubtask 
{
    protected static String[] inputProperties =
    { "initialurl" };

    protected static String[] outputProperties = {};

    private ChooseInitialURLBean theBean = new ChooseInitialURLBean();

    public ChooseInitialURLSubtask()
    { view = "CHOOSEINITIALURLVIEW";
      viewbean = theBean;
    }

    /**
     * Determine whether the workflow already holds an initial URL.
     * @param theJob The UITask that might contain the data.
     * @return <i>true</i> if the given data exists, <i>false</i> otherwise.
     */
    public boolean isDataInWorkflow(WorkflowUITask theJob)
    {
        // Only null counts as absent. An empty string counts as present and is left to validate.
        if (((RecordSTMTransactionWorkflow)theJob).getJobInitialURL()!=null)
            return true;
        else
            return false;
    }

    /**
     * Determine whether the workflow contains valid data.
     * @param theJob The UITask to validate and contains the data.
     * @return An array of Strings containing messages that describe the errors, or an
     * empty array if there were no errors.
     */
    public String[] validate(WorkflowUITask theJob)
    {
        String theURLasString = ((RecordSTMTransactionWorkflow)theJob).getJobInitialURL();

        try
        {
            // The URL is only parsed, never fetched. A null string or an unknown protocol throws
            // MalformedURLException and is reported as INVALID_URL.
            new URL(theURLasString);
            return new String[0]; // no errors
        }
        catch (MalformedURLException ex)
        {
            return new String[] {UITask.errors.getString("INVALID_URL")};
        }
    }

    public void populateBean()
    {
        RecordSTMTransactionWorkflow job = (RecordSTMTransactionWorkflow) getWorkflow();
        theBean.setInitialURL(job.getJobInitialURL());
    }

    public void execute()
    {
        String url = parameters.getInputProperty("initialurl");
        String nextTask = parameters.getInputProperty("nexttask");
        ((RecordSTMTransactionWorkflow)getWorkflow()).setJobInitialURL(url);
        // The bean is refreshed after the URL is stored, so a redisplayed view shows the value
        // just entered.
        populateBean();

        // A non-empty nexttask advances the workflow. Otherwise the same view is shown again.
        if (nextTask != null && !nextTask.equals(""))
            setToNext();

        else
        {
            view = "CHOOSEINITIALURLVIEW";
            viewbean = theBean;
        }

        // This reports success even for a malformed URL; checking the URL is left to validate.
        parameters.setCompletionValue(UIParameters.SUCCESS);
     }

     public UITaskInfo getUITaskInfo()
     { return new UITaskInfo(inputProperties,outputProperties);
     }
}
