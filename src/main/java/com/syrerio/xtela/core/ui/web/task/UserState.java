package com.syrerio.xtela.core.ui.web.task;

/**
 * The state of a signed-on user, kept in the session under "userstate": the user's name and the
 * workflow being edited.
 */
public class UserState {
  private String userName;
  private WorkflowUITask workflow = null;

  public UserState(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return userName;
  }

  /**
   * @return the workflow being edited, or null before the first
   */
  public WorkflowUITask getWorkflow() {
    return workflow;
  }

  public void setWorkflow(WorkflowUITask workflow) {
    this.workflow = workflow;
  }
}
