package com.syrerio.xtela.stm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.ui.web.task.ErrorMessageResource;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.util.RequestEnumerator;
import com.syrerio.xtela.stm.ui.bean.STMParameterBean;
import com.syrerio.xtela.stm.ui.util.STMValidation;

import java.net.URL;

/**
 * The ConfigureSTMParameters object lets the user choose the recorded
 * transaction whose definition is used by the job.
 */
public class ConfigureSTMParameters extends UISubtask {

    private STMParameterBean bean;

    private StmTaskParameters currentTaskParameters;
    private ErrorMessageResource errorMessageResource;

    public static final String URL_SEPARATOR = "/";

    private static String[] inputProperties = {"stmParameterUUID", "nexttask", "persist"};

    private static String[] outputProperties = {};

    protected static ErrorMessageResource errors = new ErrorMessageResource();

    public ConfigureSTMParameters() {
        bean = new STMParameterBean();
        currentTaskParameters = new StmTaskParameters();
        errorMessageResource = new ErrorMessageResource();
        view            = "CREATESTMPARAMETERSVIEW";
        viewbean        = bean;
    }

    /**
     * populateBean
    */
    public void populateBean () {
        try {
          WorkflowUITask sjw = getWorkflow();
          // A null workflow value or the wrong type falls into the catches below.
          StmTaskParameters jobParameters = (StmTaskParameters)sjw.getJobParameters();
          bean.setSelectedParameter(jobParameters);

        } //try
        catch (NullPointerException npe) {
          // A fresh bean replaces the old one, so no earlier selection is shown.
          bean = new STMParameterBean();
        } //catch
        catch (ClassCastException cce) {
          bean = new STMParameterBean();
        } //catch
        finally {
          // The finally block guarantees that viewbean always refers to the current bean.
          viewbean = bean;
        } //finally

    }//populateBean

  /**
   * isDataInWorkflow
   *
   * Determines if this subtask has data in the WorkflowUITask object.
   *
   * @param workflow whose job parameters need to be StmTaskParameters.
   */

  public boolean isDataInWorkflow(WorkflowUITask workflow) {
    boolean result = true;
    try {
      StmTaskParameters jobParameters = (StmTaskParameters)
                                        workflow.getJobParameters();
      // Called only so that null parameters throw and the answer becomes false.
      jobParameters.getUUID();
    }
    catch (NullPointerException ne) {
      result = false;
    }
    catch (ClassCastException e) {
      result = false;
    }

   return result;
  }

  /**
   * validate
   *
   * Ensures that the data in the WorkflowUITask object is valid.
   *
   * @param workflow whose job parameters need to be StmTaskParameters.
   */
    public String[] validate(WorkflowUITask workflow) {
      // No transaction chosen yet: nothing to check, as in the other subtasks.
      if (!isDataInWorkflow(workflow)) return new String[0];
      StmTaskParameters jobParameters = (StmTaskParameters)
                                        workflow.getJobParameters();
      return new STMValidation().isValid(jobParameters, false);

    }//validate

    /**
     * getUITaskInfo
     *
     * Collects the input and output properties of this subtask.
     */

    public UITaskInfo getUITaskInfo() {
        UITaskInfo uiinfo = new UITaskInfo (
              inputProperties,
              outputProperties);

        return uiinfo;
    }

    /**
     * execute
     *
     * This method executes the task
     */
    public void execute () {
      // Stays FAILED unless a non-empty UUID was submitted.
      Integer completion = UIParameters.FAILED;
      WorkflowUITask stmWorkflow = getWorkflow();
      String selectedParameterUUID = parameters.getInputProperty("stmParameterUUID");
      String persist = parameters.getInputProperty("persist");

      if(selectedParameterUUID != null && !selectedParameterUUID.equals("")) {
        currentTaskParameters = readSelectedParameter(selectedParameterUUID);
        stmWorkflow.setJobParameters(currentTaskParameters);
        bean.setSelectedParameter(currentTaskParameters);
        completion = UIParameters.SUCCESS;

      }

        parameters.setCompletionValue(completion);

        //move on only when the selection is to be kept
        if ((persist != null) && (persist.equalsIgnoreCase("true"))) {
            setToNext();
        } else {
            view        = "CREATESTMPARAMETERSVIEW";
            viewbean    = bean;
        }
    }//execute

    private StmTaskParameters readSelectedParameter ( String uuid) {
      StmTaskParameters newParameters = new StmTaskParameters();
      // The UUID becomes a directory name in the URL, so a name with a slash, backslash, percent
      // sign or ".." yields parameters without a URL.
      if (!isSingleSegment(uuid)) {
        return newParameters;
      }
      try
      {
        URL fileTransferServletURL =
          LocalDomain.instance().getServletURL("FileTransferServlet");

        // The result is the servlet URL followed by "/STI/trans/<uuid>/trans.xml".
        StringBuffer sb = new StringBuffer(fileTransferServletURL.toString());
        sb.append("/STI");
        sb.append("/trans");
        sb.append("/" + uuid);
        sb.append("/trans.xml");
 
        newParameters.setXmlTransDefUrl(sb.toString());
      }
      catch(Exception e)
      {
        // On failure the returned parameters carry no definition URL.
        e.printStackTrace();
      }
      return newParameters;
    }

    private static boolean isSingleSegment(String name) {
        // A null name throws NullPointerException; the only caller passes a checked, non-empty
        // value.
        return name.indexOf('/') < 0
            && name.indexOf('\\') < 0
            && name.indexOf('%') < 0
            && name.indexOf("..") < 0;
    }

    private int getNumberOfTransactions(StmTaskParameters parameters) {
        return new RequestEnumerator(
          parameters.getXmlTransDefUrl()).numRequests();
  }

}//ConfigureSTMParameters
