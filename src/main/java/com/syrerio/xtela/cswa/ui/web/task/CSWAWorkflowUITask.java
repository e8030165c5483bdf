package com.syrerio.xtela.cswa.ui.web.task;

import com.syrerio.xtela.core.objectmodel.cswi.CSWIAbstractTask;
import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UserState;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseEndPointSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseTaskNameSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureSchedule;
import com.syrerio.xtela.cswa.ui.util.CSWAValidation;

import java.util.Vector;

/**
 * Workflow that creates a new job or edits an existing one. Its subtasks run in the order they are
 * held in taskList.
 */
public class CSWAWorkflowUITask extends WorkflowUITask {

    private final Vector taskList;
    {
	// Each workflow builds its own subtask objects, so no two sessions share them.
	// executeInitial always starts at element 0, the end point chooser.
	taskList = new Vector();
	taskList.addElement(new ChooseEndPointSubtask());
	taskList.addElement(new ConfigureSchedule());
	taskList.addElement(new ConfigureCSWAParameters());
	taskList.addElement(new ChooseTaskNameSubtask());
    }

    public void executeInitial() {
        UserState userState = this.context.getUserState();

	// UUID to edit?
        String uuid = parameters.getInputProperty("jobUUID");
        
        // A missing or empty jobUUID starts a new job. Any other value loads the stored job for
        // editing.
        if(uuid == null ||
                uuid.equals("")) {
	    setJob(new CSWIAbstractTask());
	    // set the parameters here so that they appear in the next form
	    CSWITaskParameters tmp = new CSWITaskParameters();
	    CSWAValidation validator = new CSWAValidation();
	    // Default parameters are stored only when isValid returns null, so that the next form
	    // shows them.
	    String[] ret = validator.isValid(tmp, false);
	    if(ret == null)
		setJobParameters(tmp);
        } else {
            try {
                CSWIAbstractTask task = 
                    new CSWIAbstractTask(uuid);
		// sync loads the stored state before the getters below read it.
		task.sync();
                setJob(task);
                setJobEndPoints(WorkflowUITask.getEndPointVector(task.getEndPoints()));
                setJobSchedule(task.getTaskSchedule());
                setJobParameters(task.getParameters());
                setJobName(task.getName());
                setJobDescription(task.getDescription());
            } catch (XtelaDBException e) {
                // On a database failure the workflow still starts at the first subtask, keeping
                // whatever job fields were set before the failure, and that page tells the user.
                ((GenericUIBean)((UISubtask)taskList.elementAt(0)).getViewBean()).setErrorMessage(errors.getString("XTELADB_ERROR"));
                e.printStackTrace();
            }
        }

        // The workflow is registered in the user's state before the first view is chosen.
        userState.setWorkflow(this);
        UISubtask subtask = (UISubtask)taskList.elementAt(0);
        setCurrentUITask(subtask);
        this.view = subtask.getView();
        this.viewbean = subtask.getViewBean();
    }

    public Vector getUISubtasks() {
        return taskList;
    }
}
