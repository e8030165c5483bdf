/*
 * Handles the workflow page that edits an EAA job's task constraints. execute reads the request's
 * input properties and takes one path: clear gives null constraints, persist builds new
 * EAATaskConstraints from the entered times and priorities and stores an EventPriorityList for
 * them, and select loads stored constraints by UUID. Whatever the path returns becomes the
 * workflow's job constraints. A failure puts an error message on the shared bean and sets
 * completionValue to FAILED, which keeps the user on this page through populateBean instead of
 * moving on. validate and isDataInWorkflow let the workflow check the stored constraints later
 * through EAAValidation.
 */
package com.syrerio.xtela.eaa.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.eaa.ui.bean.EAAConstraintBean;
import com.syrerio.xtela.eaa.ui.util.EAAValidation;

import java.util.Vector;

public class ConfigureEAAConstraints extends UISubtask {

  /**
   * ScheduleEAAJobWorkflow keeps one instance of this subtask per workflow, so this bean and
   * completionValue are shared by that workflow's executions.
   */
  private EAAConstraintBean bean = new EAAConstraintBean();

  // completion value
  private Integer completionValue;

  // attributes etc. for this task
  private static String inputProperties[] = {
    "name",
    "description",
    "eaaConstraintsUUID",
    "renderTime",
    "renderTimePriority",
    "roundTripTime",
    "roundtripTimePriority",
    "serviceTime",
    "serviceTimePriority",
    "serviceTimeRecoveryPriority",
    "roundtripTimeRecoveryPriority",
    "renderTimeRecoveryPriority",
    "clearBean",
    "persist",
    "nexttask",
    "task"};

  /**
   * The UUID of the chosen constraints is this subtask's only output property.
   */
  private static String outputProperties[] = {"eaaConstraintsUUID"};

  /**
   * Wraps the two static name lists; every instance reports the same properties.
   */
  public UITaskInfo getUITaskInfo() {
    return new UITaskInfo(inputProperties,outputProperties);
  }

  /*
    Constructor
  */
  public ConfigureEAAConstraints() {
    view = "CREATEEAACONSTRAINTSVIEW";
    // The view renders the same bean instance that execute and populateBean fill.
    viewbean = bean;
  }

  /*
    Executes the task
  */
  public void execute() {
    TaskConstraints taskConstraints = null;
    // The bean is reused across executions, so messages from the previous run are cleared first.
    bean.clearErrorMessages();

    // get the calling task name
    bean.setCallingTaskName( parameters.getInputProperty( "task" ) );

    // Reset on every run, because the test before setToNext looks for FAILED, and a failure left
    // over from an earlier run would otherwise block moving on.
    completionValue = UIParameters.UNDEFINED;
    // extract the parameters
    String clearBeanValue = parameters.getInputProperty( "clearBean" );
    String uuid = parameters.getInputProperty( "eaaConstraintsUUID" );
    String persistValue = parameters.getInputProperty( "persist" );

    // Clear the bean
    if ( ( clearBeanValue != null ) && ( clearBeanValue.equalsIgnoreCase( "true" ) ) ) {
      // Clearing takes precedence, so persist and select are both skipped when clearBean is true.
      taskConstraints = clear();
    }
    else {
      // Persist needs persist equal to "true" and select needs "false", so at most one of them
      // runs.
      if ( ( persistValue != null ) && ( persistValue.equalsIgnoreCase( "true" ) ) ) {
        taskConstraints = persist();
      }

      // Select a constraint
      if ( ( uuid != null ) && ( !uuid.equals( "" ) ) && ( persistValue != null ) && ( persistValue.equalsIgnoreCase( "false" ) ) ) {
        // Loading needs a non-empty UUID; when persist is absent, neither branch runs and
        // taskConstraints stays null.
        taskConstraints = setSelected( uuid );
      }
    }
    // set the task constraints in the workflow
    getWorkflow().setJobConstraints( taskConstraints );

    // After a save that did not fail, move to the next subtask; otherwise redisplay this page with
    // whatever constraints the workflow now holds.
    if ( ( persistValue != null ) && ( persistValue.equalsIgnoreCase( "true" ) ) && !completionValue.equals( UIParameters.FAILED ) )
      setToNext();
    else
      populateBean();

    // The value is only ever UNDEFINED or FAILED, because only this class's own methods assign the
    // private field.
    parameters.setCompletionValue( completionValue );
  }


  /**
   * Returning null removes the constraints from the workflow when execute stores the result.
   */
  protected TaskConstraints clear() {
    completionValue = UIParameters.UNDEFINED;
    return null;
  }

  /**
   * sync fills the object from the stored record. Any exception leaves a message and FAILED, and
   * the method still returns what it built: the unsynced object if sync threw, or null if the
   * constructor threw.
   */
  protected TaskConstraints setSelected( String uuid ) {
    TaskConstraints taskConstraints = null;
    try {
      taskConstraints = new EAATaskConstraints( uuid );
      taskConstraints.sync();
    }
    catch ( DBSyncException e ) {
      bean.setErrorMessage( errors.getString( "SYNC_EXCEPTION" ) );
      completionValue = UIParameters.FAILED;
      e.printStackTrace();
    }
    catch ( DBNoSuchElementException ele ) {
      bean.setErrorMessage( errors.getString( "DBNOSUCHELEMENT_EXCEPTION" ) );
      completionValue = UIParameters.FAILED;
      ele.printStackTrace();
    }
    catch ( Exception genExp ) {
      bean.setErrorMessage( errors.getString( "GENERIC_EXCEPTION" ) );
      completionValue = UIParameters.FAILED;
      genExp.printStackTrace();
    }
    return taskConstraints;
  }

  /**
   * Builds new constraints from the form. The times are entered in seconds and converted with
   * secondsToMillis, and the six priority strings go into a new EventPriorityList whose ID is
   * stored in the constraints.
   */
  protected TaskConstraints persist() {
    String name = parameters.getInputProperty( "name" );
    String description = parameters.getInputProperty( "description" );
    String renderTimeConstraint = parameters.getInputProperty( "renderTime" );
    String renderTimePriority = parameters.getInputProperty( "renderTimePriority" );
    String roundTripTimeConstraint = parameters.getInputProperty( "roundTripTime" );
    String roundTripTimePriority = parameters.getInputProperty( "roundtripTimePriority" );
    String serviceTimeConstraint = parameters.getInputProperty( "serviceTime" );
    String serviceTimePriority = parameters.getInputProperty( "serviceTimePriority" );
    String eplRenderTimePriority = parameters.getInputProperty( "renderTimeRecoveryPriority" );
    String eplRoundTripTimePriority = parameters.getInputProperty( "roundtripTimeRecoveryPriority" );
    String eplServiceTimePriority = parameters.getInputProperty( "serviceTimeRecoveryPriority" );

    // create a new EAATaskConstraints
    EAATaskConstraints taskConstraints = new EAATaskConstraints();
    if ( name != null ) taskConstraints.setName( name );
    if ( description != null ) taskConstraints.setDescription( description );
    EventPriorityList eplList = new EventPriorityList();
    // A blank time is skipped, which leaves the constructor's value in place. A missing time
    // property makes its equals call throw, and the outer catch turns that into the generic error
    // and FAILED.
    try {
      // validate all of the parameters
      Vector invalidParameters = new Vector();
      // Render Time
      if ( !renderTimeConstraint.equals( "" ) )
        if ( renderTimeConstraint != null && ( isValidFloatParameter( renderTimeConstraint ) ) ) {
          // The value is set only after isValidFloatParameter accepts the text; rejected text is
          // listed with its label instead.
          taskConstraints.setRenderTimeConstraint( secondsToMillis( renderTimeConstraint ) );
        }
        else
          invalidParameters.addElement( labels.getString( "renderTime" ) + labels.getString( "separator" ) + renderTimeConstraint );

      // Round Trip Time
      if ( !roundTripTimeConstraint.equals( "" ) )
        if ( roundTripTimeConstraint != null && !( roundTripTimeConstraint.equals( "" ) ) && ( isValidFloatParameter( roundTripTimeConstraint ) ) ) {
          taskConstraints.setRoundTripTimeConstraint( secondsToMillis( roundTripTimeConstraint ) );
        }
        else
          invalidParameters.addElement( labels.getString( "roundTripTime" ) + labels.getString( "separator" ) + roundTripTimeConstraint );

      // Service Time
      if ( !serviceTimeConstraint.equals( "" ) )
        if ( serviceTimeConstraint != null && !( serviceTimeConstraint.equals( "" ) ) && ( isValidFloatParameter( serviceTimeConstraint ) ) ) {
          taskConstraints.setServiceTimeConstraint( secondsToMillis( serviceTimeConstraint ) );
        }
        else
          invalidParameters.addElement( labels.getString( "serviceTime" ) + labels.getString( "separator" ) + serviceTimeConstraint );

      // An invalid time is reported, and the step fails so that this page shows it.
      if ( !invalidParameters.isEmpty() ) {
        // Validation errors do not stop the method: the priorities are still stored and the
        // constraints are still returned, but FAILED keeps the user on this page.
        bean.setErrorMessage( errors.getString( "VALIDATION_ERROR" ) );
        bean.setErrorMessageDetails( invalidParameters );
        completionValue = UIParameters.FAILED;
      }

      // Each non-null priority is parsed in this order: round trip, service and render violation,
      // then the same three recoveries. A non-numeric value stops the rest, but the settings
      // already made stay.
      try {
        // add priorities to EventPriorityList
        if ( roundTripTimePriority != null ) eplList.setQOSRTTVIOLATION( Integer.parseInt( roundTripTimePriority ) );
        if ( serviceTimePriority != null ) eplList.setQOSSTVIOLATION( Integer.parseInt( serviceTimePriority ) );
        if ( renderTimePriority != null ) eplList.setQOSPDTVIOLATION( Integer.parseInt( renderTimePriority ) );
        // add recovery priorities to EventPriorityList
        if ( eplRoundTripTimePriority != null ) eplList.setQOSRTTRECOVERY( Integer.parseInt( eplRoundTripTimePriority ) );
        if ( eplServiceTimePriority != null ) eplList.setQOSSTRECOVERY( Integer.parseInt( eplServiceTimePriority ) );
        if ( eplRenderTimePriority != null ) eplList.setQOSPDTRECOVERY( Integer.parseInt( eplRenderTimePriority ) );
      }
      catch ( NumberFormatException nfe ) {
        // No FAILED is set here, so a bad priority alone does not stop the workflow from moving
        // on.
        bean.setErrorMessage( errors.getString( "INVALID_PRIORITY" ) );
        nfe.printStackTrace();
      }
    }

    catch ( Exception genExp ) {
      bean.setErrorMessage( errors.getString( "GENERIC_EXCEPTION" ) );
      completionValue = UIParameters.FAILED;
      genExp.printStackTrace();
    }

    // The list is stored even after validation or generic failures, and a database error here is
    // only printed, so completionValue is not changed.
    try {
      eplList.persist();
      eplList.sync();
    }
    catch ( XtelaDBException dbex ) {
      dbex.printStackTrace();
    }

    // set the ID of the EventPriorityList in the constraints
    taskConstraints.setPriorityListID( eplList.getEpl_ID() );
    // setPriorityListID above uses the ID that eplList holds after persist and sync.
    return taskConstraints;
  }

  /**
   * Validates the data in the supplied WorkflowUITask.  A WorkflowUITask should call this method
   * for each of its UISubtasks.
   *
   * @return String[] of error messages
   */
  public String[] validate( WorkflowUITask genericWorkflow ) {
    // Returns no messages when the workflow holds no EAA constraints.
    if ( isDataInWorkflow( genericWorkflow ) ) {
      // validate the TaskConstraints
      EAATaskConstraints constraints = ( EAATaskConstraints ) genericWorkflow.getJobConstraints();
      EAAValidation validation = new EAAValidation();
      // false skips the name uniqueness check, so only the three time limits are checked.
      return validation.isValid( constraints, false );
    }
    else
      return new String[] {};
  }

  public boolean isDataInWorkflow( WorkflowUITask genericWorkflow ) {
    // check to see if there was a TaskConstraints in the WorkflowUITask
    EAATaskConstraints constraints = null;
    try {
      // Constraints of another type throw ClassCastException, which leaves the value null, so they
      // count as no data.
      constraints = ( EAATaskConstraints ) genericWorkflow.getJobConstraints();
    }
    catch ( ClassCastException cce ) {}
    // if there was no TaskConstraints, then the user has not entered any data
    // for this UISubtask
    if ( constraints == null )
      return false;
    else
      return true;
  }

  public void populateBean() {
    // Unlike isDataInWorkflow, this cast is not caught. A null value is passed to the bean as it
    // is.
    EAATaskConstraints constraints = ( EAATaskConstraints ) getWorkflow().getJobConstraints();
    bean.setSelectedConstraint( constraints );
    viewbean = bean;
  }
}
