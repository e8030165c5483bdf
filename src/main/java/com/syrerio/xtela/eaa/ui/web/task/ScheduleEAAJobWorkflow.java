package com.syrerio.xtela.eaa.ui.web.task;

import com.syrerio.xtela.core.objectmodel.eaa.EAAAbstractTask;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UserState;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseEndPointSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseTaskNameSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureSchedule;
import com.syrerio.xtela.eaa.ui.util.EAAValidation;

import java.util.Vector;

/**
 * Workflow that schedules an EAA job
 *
 */
public class ScheduleEAAJobWorkflow extends WorkflowUITask {

  // UISubtask vector
  private final Vector taskList;
  /**
   * Built for each workflow, so every workflow has its own subtask instances. The list
   * order is the page order, and element 0 is shown first.
   */
  {
    taskList = new Vector();
    taskList.addElement(new ChooseEndPointSubtask());
    taskList.addElement(new ConfigureSchedule());
    taskList.addElement(new ConfigureEAAParameters());
    taskList.addElement(new ConfigureEAAConstraints());
    taskList.addElement(new ChooseTaskNameSubtask());
  }

  public Vector getUISubtasks() { return taskList; }

  public String getTaskName() { return "ScheduleEAAJobWorkflow"; }

  /**
   * See UITask.executeInitial()
   */
  public void executeInitial() {
    // get the user state for this sub-task
    UserState userState = context.getUserState();

    // check to see if the jobUUID was passed as a parameter.  If this parameter
    // was passed, then the user wants to modify an existing Task
    String jobUUID = parameters.getInputProperty("jobUUID");
    // A non-empty jobUUID means an existing job is being edited, and its parts are copied into the
    // workflow.
    if((jobUUID!=null)&&(!jobUUID.equals("")))
    {
      try
      {
        // retrieve the Task
        // build the Task object
        EAAAbstractTask task = new EAAAbstractTask(jobUUID);
        // Loads the task from the database before its parts are read.
        task.sync();
        // set the job in the workflow
        setJob(task);

        // set the EndPoints in the workflow
        setJobEndPoints(getEndPointVector(
        task.getEndPoints()));
        // set the Schedule in the workflow
        setJobSchedule(task.getTaskSchedule());
        // set the TaskParameters in the workflow
        setJobParameters(task.getParameters());
        setJobConstraints(task.getTaskConstraints());
        setJobName(task.getName());
        setJobDescription(task.getDescription());
      }
      catch (XtelaDBException xde)
      {
        // The first page tells the user. Setters run before the exception keep their values, and
        // the workflow still opens at the first subtask.
        ((GenericUIBean)((UISubtask)taskList.elementAt(0)).getViewBean()).setErrorMessage(errors.getString("XTELADB_ERROR"));
        xde.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      // create a new EAAAbstractTask for the job
      setJob(new EAAAbstractTask());
      EAATaskParameters taskParameters = new EAATaskParameters();
      EAATaskConstraints taskConstraints = new EAATaskConstraints();

      EAAValidation validation = new EAAValidation();
      String[] errMsgs = validation.isValid(taskParameters,false);
      // The default parameters are stored only when isValid returns null.
      if(errMsgs==null)
        setJobParameters(taskParameters);

      validation = new EAAValidation();
      errMsgs = validation.isValid(taskConstraints, false);
      // The default constraints are stored only when isValid returns null.
      if(errMsgs==null)
        setJobConstraints(taskConstraints);

    }

    // initially, this WorkflowUITask has not been completed, go to the first
    // UISubtask
    userState.setWorkflow(this);
    UISubtask initial = (UISubtask)taskList.elementAt(0);
    setCurrentUITask(initial);

    // set the view to the view for the initial sub-task
    view = initial.getView();
    viewbean = initial.getViewBean();
  }
}
