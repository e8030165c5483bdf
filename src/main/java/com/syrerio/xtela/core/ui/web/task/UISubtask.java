package com.syrerio.xtela.core.ui.web.task;

/**
 * UISubtask is a specialized UITask for the workflow.
 *
 */
public abstract class UISubtask extends UITask implements ISubtask {
  /*
   * Updates the current UITask in the workflow to be the subtask named by the input parameter "nexttask"
   */
  public void setToNext() {
    // The next subtask receives this task's context before it becomes current and before
    // populateBean runs.
    WorkflowUITask workflow = getWorkflow();
    UISubtask next = workflow.getUISubtaskForName(super.parameters.getInputProperty("nexttask"));
    next.setContext(super.context);
    workflow.setCurrentUITask(next);
    next.populateBean();
    // Take over the view and bean of the next subtask
    super.view = next.getView();
    super.viewbean = next.getViewBean();
  }

  /**
   * Retrieve the workflow from the user state of the current context.
   *
   * @return WorkflowUITask
   */
  public WorkflowUITask getWorkflow() {
    return super.context.getUserState().getWorkflow();
  }

  /**
   * Ask this Subtask to validate itself, passing on the current workflow
   *
   * @param WorkflowUITask workflow
   *
   * @return boolean true if this Subtask's data is valid
   */
  public boolean isValid(WorkflowUITask workflow) {
    // Only null counts as valid. An empty array of messages is treated as invalid.
    if (validate(workflow) == null) {
      return true;
    }
    else {
      return false;
    }
  }

  public abstract void populateBean();

  public abstract String[] validate(WorkflowUITask workflow);

  public abstract boolean isDataInWorkflow(WorkflowUITask workflow);
}
