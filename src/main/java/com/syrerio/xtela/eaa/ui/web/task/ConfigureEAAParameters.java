package com.syrerio.xtela.eaa.ui.web.task;

import com.syrerio.xtela.core.objectmodel.eaa.EAATaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.eaa.ui.bean.EAAParameterBean;
import com.syrerio.xtela.eaa.ui.util.EAAValidation;

import java.util.Vector;

/**
 * This UITask configures the <code>EAATaskParameters</code> for a EAA Task
 */
public class ConfigureEAAParameters extends UISubtask {

  /**
   * One bean per subtask instance; the workflow shares that instance across executions.
   */
  protected EAAParameterBean bean;
  private Integer completionValue;   // completion value for the task to return

  /**
   * parametersUUID is both an input and an output property.
   */
  protected static String[] outputProperties = {"parametersUUID"};
  protected static String[] inputProperties= {
    "name",
    "description",
    "parametersUUID",
    "matchAllConditions",
    "throttle",
    "directory",
    "IPAddress",
    "URI",
    "clearBean",
    "considerAllRequests",
    "persist",
    "task",
    "nexttask"};
  


  /**
   * Constructor
   */
  public ConfigureEAAParameters()
  {
    bean = new EAAParameterBean();
    view = "CREATEEAAPARAMETERSVIEW";
    viewbean = bean;
  }

  public UITaskInfo getUITaskInfo() {
  return new UITaskInfo(inputProperties,outputProperties);
  }

  /**
   * Executes the task
   */
  public void execute() {
    TaskParameters taskParameters = null;
    bean.clearErrorMessages();

    // get the calling task name
    bean.setCallingTaskName( parameters.getInputProperty("task") );

    // set the status of the task to undefined as default.
    completionValue = UIParameters.UNDEFINED;

    // extract the parameters
    String uuid = parameters.getInputProperty("parametersUUID");
    String persistValue = parameters.getInputProperty("persist");
    String clearBeanValue = parameters.getInputProperty("clearBean");

    // if the user has asked to clear the bean
    if ((clearBeanValue != null) && (clearBeanValue.equalsIgnoreCase("true"))) {
      taskParameters = clear();
    } else {
      // if the user has entered new data for this Task and has clicked a
      // button that states that he/she wants to persist the data
      if ((persistValue != null) && (persistValue.equalsIgnoreCase("true"))) {
        taskParameters = persist();
      }

      // if the user has selected a TaskParameters
      if ((uuid != null) && (!uuid.equals("")) && (persistValue != null)
          && (persistValue.equalsIgnoreCase("false"))) {

        // Selection happens only when persist is exactly "false" (any case). With persist missing,
        // the workflow's parameters become null.
        taskParameters = setSelected(uuid);
      }
    }
    // set the task parameters in the workflow
    getWorkflow().setJobParameters(taskParameters);

    // if the user has indicated that he/she wants to persist the information
    // in this Task and it did not fail, then set the next Task
    if ( ( persistValue != null ) && ( persistValue.equalsIgnoreCase( "true" ) ) && !completionValue.equals( UIParameters.FAILED ) )
      setToNext();
    else
      populateBean();

    parameters.setCompletionValue(completionValue);
  }


  protected TaskParameters clear()
  {
    completionValue = UIParameters.UNDEFINED;
    return null;
  }

  /**
   * If sync() throws after construction succeeds, the unsynced object is returned along with
   * FAILED.
   */
  protected TaskParameters setSelected(String uuid)
  {
    TaskParameters taskParameters = null;

    // the user has selected a TaskParameters
    try {

      // build the Task object
      taskParameters = new EAATaskParameters(uuid);
      taskParameters.sync();
    } catch (DBSyncException e) {
      bean.setErrorMessage(errors.getString("SYNC_EXCEPTION"));
      e.printStackTrace();
      completionValue = UIParameters.FAILED;
    } catch (DBNoSuchElementException ele) {
      bean.setErrorMessage(
        errors.getString("DBNOSUCHELEMENT_EXCEPTION"));
      ele.printStackTrace();
      completionValue = UIParameters.FAILED;
    } catch (Exception genExp) {
      bean.setErrorMessage(errors.getString("GENERIC_EXCEPTION"));
      genExp.printStackTrace();
      completionValue = UIParameters.FAILED;
    }
    return taskParameters;
  }

  /**
   * Builds new EAATaskParameters from the form. Filter fields are multi-valued and may be null.
   */
  protected TaskParameters persist()
  {
    String name = parameters.getInputProperty("name");
    String description = parameters.getInputProperty("description");
    String matchAllConditions = parameters.getInputProperty( "matchAllConditions" );
    String requestThrottle= parameters.getInputProperty("throttle");
    
    String[] directoryFilters = parameters.getInputPropertyValues("directory");
    String[] inetAddrFilters = parameters.getInputPropertyValues("IPAddress");
    String[] uriFilters = parameters.getInputPropertyValues("URI");
    
    String considerAllRequests = parameters.getInputProperty("considerAllRequests"); 

    // create a new EAATaskParameters
    EAATaskParameters taskParameters = new EAATaskParameters();
    if (name != null)
      taskParameters.setName(name);
    if (description != null)
      taskParameters.setDescription(description);
    try {

      // validate all of the parameters
      Vector invalidParameters = new Vector();
      // The throttle is set only when considerAllRequests is present and the throttle value parses
      // as an integer. "FALSE" (exact case) uses the typed value; any other value forces it to 1.
      // For example, considerAllRequests="TRUE" with throttle "50" stores 1.
      if (considerAllRequests!=null)
      {
      	if(requestThrottle != null && (isValidIntegerParameter(requestThrottle )))
	      {
      		// only set the user specified request throttle if it is required
      		if(considerAllRequests.equals("FALSE"))
      			taskParameters.setRequestThrottle(Integer.parseInt(requestThrottle));
      		else
      			taskParameters.setRequestThrottle(EAAParameterBean.REQUEST_THROTTLE_ALL);
	      }
	      else
	      {
	      	// An unparsable throttle counts as invalid only when considerAllRequests is "FALSE";
	      	// otherwise it is silently left unset.
	      	if(considerAllRequests.equals("FALSE"))
	      	  invalidParameters.addElement( labels.getString("requestThrottle" ) + labels.getString( "separator" ) + requestThrottle );
	      }
      }
      // An invalid throttle is reported, and the step fails so that this page shows it.
      if (!invalidParameters.isEmpty())
      {
        bean.setErrorMessage(errors.getString("VALIDATION_ERROR"));
        bean.setErrorMessageDetails(invalidParameters);
        completionValue = UIParameters.FAILED;
      }
      // A null filter array leaves the default filters in place.
      if (directoryFilters!=null)
      	taskParameters.setDirectoryFilters(directoryFilters);
      
        if ( matchAllConditions != null ) {
          // Only "AND" (exact case) sets 1. Any other value sets 0, and a missing value leaves the
          // default.
          if ( matchAllConditions.equals( "AND" ) )
            taskParameters.setANDRelationship( 1 );
          else
            taskParameters.setANDRelationship( 0 );
        }
      
      
      if (inetAddrFilters!=null)
          taskParameters.setInetAddrFilters(inetAddrFilters);
      if (uriFilters!=null)
      taskParameters.setURIFilters(uriFilters);

    } catch (Exception genExp) {
      // On any exception the partly filled parameters are still returned and stored in the
      // workflow, with FAILED.
      bean.setErrorMessage(errors.getString("GENERIC_EXCEPTION"));
      genExp.printStackTrace();
      completionValue = UIParameters.FAILED;
    }
    return taskParameters;
  }


  /**
   * Validates the TaskParameters
   *
   * @return error messages
   */
  public String[] validate( WorkflowUITask genericWorkflow ) {
    if ( isDataInWorkflow( genericWorkflow ) ) {
      // validate the TaskParameters
      EAATaskParameters parameters = ( EAATaskParameters ) genericWorkflow.getJobParameters();
      EAAValidation validation = new EAAValidation();
      // Uniqueness is not checked here, so a selected stored parameter set passes under its own
      // name.
      return validation.isValid(parameters, false);
    }
    else
      return new String[] {};
  }

  public boolean isDataInWorkflow( WorkflowUITask genericWorkflow ) {
    // check to see if there was a TaskParameters in the WorkflowUITask
    EAATaskParameters parameters = null;
    try {
      parameters = ( EAATaskParameters ) genericWorkflow.getJobParameters();
    }
    catch ( ClassCastException cce ) {}
    // if there was no TaskParameters, then the user has not entered any data
    // for this UISubtask
    if ( parameters == null )
      return false;
    else
      return true;
  }

  public void populateBean() {
    EAATaskParameters taskParameters = ( EAATaskParameters ) getWorkflow().getJobParameters();
    bean.setSelectedParameter( taskParameters );
    viewbean = bean;
  }
}
