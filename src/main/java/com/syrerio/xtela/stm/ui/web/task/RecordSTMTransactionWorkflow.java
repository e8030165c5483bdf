package com.syrerio.xtela.stm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseEndPointSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseTaskNameSubtask;
import com.syrerio.xtela.stm.ui.bean.RecordSTMTransactionBean;

import java.util.Vector;

public class RecordSTMTransactionWorkflow extends WorkflowUITask  {
    private String initialURL;
    private RecordSTMTransactionBean bean = new RecordSTMTransactionBean();

    public static final String STM_URI = "stm_handler";

    public static final String URL_SEPARATOR = "/";
    public static final String URL_PORT_SEPARATOR = ":";

    /**
     * Each workflow instance has its own subtask objects.
     */
    private final Vector tasklist;

    {
      tasklist = new Vector();
      tasklist.addElement (new ChooseEndPointSubtask());
      tasklist.addElement (new ChooseTaskNameSubtask ());
    }//initializer

    public Vector getUISubtasks() {
      return (tasklist);
    }//getUISubtasks


    public boolean  isValid() {
      // Every subtask must accept this workflow before the task can be created.
      for (int i=0; i < tasklist.size(); i++) {
        UISubtask uisubtask = (UISubtask) tasklist.elementAt (i);
        if (!uisubtask.isValid (this)) {
          return false;
        }
      }
      return true;
    }//isValid

    public void executeInitial() {
      // The workflow is registered in the user state so that later requests continue with it.
      context.getUserState().setWorkflow (this);
      STMRAbstractTask task = new STMRAbstractTask();
      setJob (task);
      // The view starts at the endpoint choice, the first subtask added above.
      UISubtask uisubtask = (UISubtask) tasklist.firstElement();
      setCurrentUITask(uisubtask);
      view = uisubtask.getView();
      viewbean = uisubtask.getViewBean();
    }//executeInitial


  	/**
  	 * Creates the recording task with an immediate schedule, stores it in
  	 * the database and then clears the job data held by the workflow.
  	 */
  	public void executeFinal () {
  		// If validation fails, nothing is created and the first invalid subtask is shown.
  		if (this.isValid()) {
  			try {
  				Task task = new STMRAbstractTask();
  				// Only the first chosen endpoint is used; an empty endpoint Vector throws
  				// NoSuchElementException.
  				task.setEndPoint ((EndPoint) getJobEndPoints().firstElement());
  				TaskSchedule ts = new TaskSchedule("0");
  				ts.sync();
  				task.setTaskSchedule (ts);
  				task.setName(getJobName());
  				task.setDescription(getJobDescription());
  				task.setCreator(context.getUserState().getUserName());
  				task.persist();
  				// Job data is cleared only after persist succeeds; on XtelaDBException it is kept
  				// and the view does not change, but tells the user.
  				setJob (null);
  				setJobInitialURL(null);
  				setJobEndPoints (null);
  				view = "SCHEDULEJOBSUMMARY";
  				viewbean = bean;
  			}//try
  			catch (XtelaDBException dce) {
  				((GenericUIBean) viewbean).setErrorMessage(errors.getString("PERSIST_EXCEPTION"));
  				dce.printStackTrace();
  			}//catch

  		}//if
  		else // invalid here is invalid there too: the workflow shows the first invalid subtask
  			super.executeFinal();
  	}//executeFinal

   /**
    * setJobInitialURL
    *
    */
   public void setJobInitialURL(String initURL) {
      this.initialURL = initURL;
   }//setJobInitialURL

   /**
    * getJobInitialURL
    */
   public String getJobInitialURL(){
     return initialURL;
   }//getJobInitialURL

}//RecordSTMTransactionWorkflow
