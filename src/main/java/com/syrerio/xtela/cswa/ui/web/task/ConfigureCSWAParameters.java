package com.syrerio.xtela.cswa.ui.web.task;

import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.cswa.ui.bean.CSWAParameterBean;
import com.syrerio.xtela.cswa.ui.util.CSWAValidation;

/**
 * 
 * This interface allows the user to set various parameters for a Task.
 *
 */ 
public class ConfigureCSWAParameters extends UISubtask {

  /**
   * The bean is the view bean from construction on. completionValue is reset at the start of every
   * execute.
   */
  private CSWAParameterBean bean;
  private Integer completionValue;


    /**
     * These are the request inputs this subtask reads. An "Other" choice takes its free text from
     * osos, olfd or owss.
     */
    private static String inputProperties[] = 
    { "nexttask",
      "serverOS",
      "osos",
      "userName",
      "serverIpAddress",
      "serverHostName",
      "serverHardwarePlatform",
      "uriLogFile",
      "password",
      "logFileDescriptor",
      "olfd",
      "webserverSoftware",
      "owss",
      "logicalServerCluster",
      "serverClusterDomainName",
      "cswaParameterUUID",
      "clearBean",
      "persist" };

    private static String outputProperties[] =
    { "cswaParameterUUID"
    };


    public UITaskInfo getUITaskInfo() {
        return new UITaskInfo(inputProperties,outputProperties);
    }

  /**
   * Constructor
   */ 
  public ConfigureCSWAParameters() {
    bean = new CSWAParameterBean();
    view = "CREATECSWIPARAMETERSVIEW";
    viewbean = bean;

  }

  /**
   * Sets the subtasks viewbean with the parameters currently held
   * by the workflow.
   */
  public void populateBean() {
    
    // The cast expects CSWITaskParameters or null. A parameter object of another type throws
    // ClassCastException here.
    CSWITaskParameters taskParameters = 
      (CSWITaskParameters)getWorkflow().getJobParameters();
    
    bean.setSelectedParameter(taskParameters);
    viewbean = bean;
  }

  /**
   * Executes the Create Parameter User Interface. This method 
   * looks for the following actions -> Clear, setSelected, persist.
   * If "persist" equals true the persist method is called.  If clear is
   * called then all information is cleared.  setSelected loads the
   * parameters with the given UUID.  Otherwise, populateBean is called 
   * by default. This method calls the following methods:
   * clear, setSelected, persist
   */
    public void execute() {

        // p stays null when no action applies, so the workflow's job parameters are cleared.
        TaskParameters p = null;

        bean.clearErrorMessages();
        bean.setCallingTaskName(parameters.getInputProperty("task"));

        completionValue = UIParameters.UNDEFINED;

        String clear = parameters.getInputProperty("clearBean");
        String cswaParametersUUID = 
            parameters.getInputProperty("cswaParameterUUID");
        String persist = 
            parameters.getInputProperty("persist");

        // if the clearBean parameter exists and equals true
        if(clear != null && clear.equalsIgnoreCase("true")) {
            p = clear();
        } else {
            // A UUID is loaded only when persist is explicitly "false". A missing persist input
            // does nothing.
            if(cswaParametersUUID != null && !cswaParametersUUID.equals("")
               && persist != null && persist.equalsIgnoreCase("false")) {
                p = setSelected(cswaParametersUUID);
            }
            if(persist != null && persist.equalsIgnoreCase("true")) {
                p = persist();
            }
        }
        // This runs on every path, so a failed load stores whatever setSelected returned.
        getWorkflow().setJobParameters(p);
        // Moving to the next subtask depends only on the persist flag, not on completionValue.
        if(persist != null && persist.equalsIgnoreCase("true")) {
            setToNext();
        } else {
            populateBean();
        }
        // UNDEFINED unless setSelected or persist reported FAILED.
        parameters.setCompletionValue(completionValue);
    }


  /**
   * Resets all of the external factors that define a TaskParameter
   * @return null, so that no parameters are set
   */
  protected TaskParameters clear() {
    
    // Returning null makes execute clear the workflow's job parameters.
    completionValue = UIParameters.UNDEFINED;

    return null;

  }

  /**
   * Sets the current TaskParameter to the one you clicked on.
   * @param UUID The UUID of the TaskParameter to return 
   */
  protected TaskParameters setSelected(String UUID) {
    

    // The result is null if the constructor throws. An object whose sync failed is returned as it
    // is.
    CSWITaskParameters taskParameters = null;

    try {
      taskParameters = new CSWITaskParameters(UUID);
      taskParameters.sync();

      completionValue = UIParameters.UNDEFINED;
    } catch(DBSyncException e) {
      bean.setErrorMessage(UITask.errors.getString("SYNC_EXCEPTION"));
      completionValue = UIParameters.FAILED;
      e.printStackTrace();
    } catch(DBNoSuchElementException e) {
      bean.setErrorMessage(UITask.errors.getString("DBNOSUCHELEMENT_EXCEPTION"));
      completionValue = UIParameters.FAILED;
      e.printStackTrace();
    } catch(Exception e) {
      bean.setErrorMessage(UITask.errors.getString("GENERIC_EXCEPTION"));
      completionValue = UIParameters.FAILED;
      e.printStackTrace();
    }

    return taskParameters;

  }

  /**
   * Sets the current external factors that define a TaskParameter
   * using the following parameters set from the viewbean:
   * serverOS, osos, userName, serverHostName, serverIpAddress,
   * serverHardwarePlatform, logFileDescriptor, olfd, uriLogFile,
   * password, webserverSoftware, owss, logicalServerCluster,
   * serverClusterDomainName
   * @return a new CSWITaskParameters created from the above parameters
   */
  protected TaskParameters persist() {

    String os = parameters.getInputProperty("serverOS");
    String osos = parameters.getInputProperty("osos");
    String username = parameters.getInputProperty("userName");
    String ipAddress = parameters.getInputProperty("serverIpAddress");
    String hostname = parameters.getInputProperty("serverHostName");
    String hardwarePlatform = 
      parameters.getInputProperty("serverHardwarePlatform");
    String uriLogFile = parameters.getInputProperty("uriLogFile");
    String password = parameters.getInputProperty("password");
    String descriptor = 
      parameters.getInputProperty("logFileDescriptor");
    String olfd = 
      parameters.getInputProperty("olfd");
    String webServerSw = 
      parameters.getInputProperty("webserverSoftware");
    String owss = 
      parameters.getInputProperty("owss");
    String svrCluster = 
      parameters.getInputProperty("logicalServerCluster");
    String domainName = 
      parameters.getInputProperty("serverClusterDomainName");

    // Fields with no request value keep whatever the new CSWITaskParameters holds.
    CSWITaskParameters ctp = new CSWITaskParameters();
    
    try {
      
      if(os != null) {
	// "Other" takes the text from osos, which may itself be null.
	if(os.equals("Other")) 
        ctp.setServerOperatingSystem(osos);
	else
        ctp.setServerOperatingSystem(os);
      }

      if(username != null)
	ctp.setUsername(username);

      if(ipAddress != null)
	ctp.setServerIpaddress(ipAddress);    

      if(hostname != null)
	ctp.setServerHostname(hostname);

      if(hardwarePlatform != null)
	ctp.setServerHardwarePlatform(hardwarePlatform);

      if(uriLogFile != null) {
	// Guarantees a trailing slash. For example, "logs" becomes "logs/" and an empty string becomes
	// "/".
	if(!uriLogFile.endsWith("/"))
	  uriLogFile = uriLogFile + "/";
	ctp.setUriLogFile(uriLogFile);
      }

      if(password != null) {
	ctp.setPassword(password);
      }

      if(descriptor != null) {
	// Only "Other" and the two named formats set a descriptor. Any other value leaves it unset.
	if(descriptor.equals("Other")) 
	  ctp.setLogFileDescriptor(olfd);
	else if (descriptor.equals("NCSA Combined Log File Format"))
	  ctp.setLogFileDescriptor(CSWAParameterBean.NCSA_LOG_FILE_FORMAT);
	else if (descriptor.equals("W3C Extended Log File Format"))
	  ctp.setLogFileDescriptor(CSWAParameterBean.IIS_LOG_FILE_FORMAT);
      }

      if(webServerSw != null){
	if(webServerSw.equals("Other"))
	  ctp.setWebserverSoftware(owss);
	else
        ctp.setWebserverSoftware(webServerSw);
      }

      if(svrCluster != null) 
	ctp.setLogicalServerCluster(svrCluster);

      if(domainName != null)
	ctp.setSvrClusterDomainName(domainName);

    } catch(Exception e) {
      // A failure partway through keeps the fields set so far, and the partly filled object is
      // still returned.
      bean.setErrorMessage(UITask.errors.getString("GENERIC_EXCEPTION"));
      completionValue = UIParameters.FAILED;
      e.printStackTrace();
    }
  
    return ctp;
  }

    public String[] validate(WorkflowUITask workflow) {
        // executeInitial treats a null isValid result as valid. When no parameters are present, an
        // empty array is returned instead.
        if (isDataInWorkflow(workflow) == true) {
	    return new CSWAValidation().isValid(
		(CSWITaskParameters)workflow.getJobParameters(),
	    false);
	} 
	return new String[] {};
    }
    public boolean isDataInWorkflow(WorkflowUITask workflow) {
	CSWITaskParameters params = null;

	try {
	    // Casting a null reference yields null, so only a non-null object of another type reaches
	    // the catch.
	    params = (CSWITaskParameters) workflow.getJobParameters();
	} catch (ClassCastException e) {
	    // parameters of another type count as missing
	}

	if(params == null)
	    return false;

	return true;
    }
}
