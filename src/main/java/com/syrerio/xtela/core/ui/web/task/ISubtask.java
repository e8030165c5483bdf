package com.syrerio.xtela.core.ui.web.task;

/**
 * A workflow UI Subtask may (optionally) implement this interface to support the following capabilities:
 * <p>
 * The UITask __should__ do the following:
 * <p><ol>
 * <li>Check to see if there is data in the workflow available for it: populate the bean and other structures needed for display.
 * <li>Invoke validation upon itself and implement the view if there is data or invoke the workflow superview if invalid.
 * <li>If the 'nexttask' property is defined in its inputs, use it to update the current UITask in the workflow.
 * <li>If a hiddendata parameter is passed in the inputs, carry on executing as though the inputs are new requests, which may cause another overwrite of the current UITask.
 * <li>If the inputs were originally used to populate a bean (after an initial data event from a view), validate the user input and populate the bean with the user input overwriting any previous values.
 * <li>Call the superview method: if the UITask has been 'set to next', it will populate its view now with the new data.
 * </ol>
 *
 */
public interface ISubtask {
  /**
   * Asks this Subtask to populate whatever data structure it needs to display itself, most likely a bean (either from incoming request parameter data or from workflow data for this Subtask.)
   *
   */
  void populateBean();

  /**
   * Asks this Subtask to validate whatever data structure it needs to display itself, most likely a bean.
   *
   * @param WorkflowUITask workflow
   *
   * @return String[] error messages, or null if valid
   */
  String[] validate(WorkflowUITask workflow);

  /**
   * Asks this Subtask whether it has data in the workflow.
   *
   * @param WorkflowUITask workflow
   *
   * @return true if this Subtask has data in the workflow
   */
  boolean isDataInWorkflow(WorkflowUITask workflow);
}
