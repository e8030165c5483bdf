/*
 * Runs the wizard page where a crawler job's parameters are picked, cleared or entered, and stores
 * the result in the enclosing workflow as its job parameters. execute reads the request flags and
 * calls clear, setSelected or persist to get a CrawlerTaskParameters or null. It writes that to
 * the workflow, then either advances or refills the bean so the page is shown again.
 * completionValue is reset each time execute runs, set to FAILED by a load or limit-parse error,
 * and handed to parameters at the end, where it also stops a failed save from advancing. validate
 * and isDataInWorkflow let the workflow check the stored parameters with CrawlerValidation,
 * without the uniqueness check.
 */
package com.syrerio.xtela.crawler.ui.web.task;

import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.crawler.ui.bean.CrawlerParameterBean;
import com.syrerio.xtela.crawler.ui.util.CrawlerValidation;

import java.util.Vector;

/**
* User Interface to configure Parameters associated with Crawler Task.
*/
public class ConfigureCrawlerParameters extends UISubtask {
    private CrawlerParameterBean bean = new CrawlerParameterBean();
    /**
     * UNDEFINED at the start of each execute and FAILED after a load or limit-parse error. It is
     * reported through parameters at the end.
     */
    private Integer completionValue;
    
    /**
     * Request properties this page accepts, returned by getUITaskInfo together with the empty
     * output list.
     */
    private static String[] inputProperties = {
        "nexttask",
        "crawlerParameterUUID",
        "eventThrottle",
        "userName",
        "password",
        "proxyUserName",
        "proxyPassword",
        "domainList",
        "realmList",
        "rootURL",
        "nodeDepthLimit",
        "timeLimit",
        "userExclusionsList",
        "nodeLimit",
        "clearBean",
        "persist"
      };
    private static String[] outputProperties = {};

    public UITaskInfo getUITaskInfo() {
        return new UITaskInfo(inputProperties, outputProperties);
    }
    
    /**
    * Constructor.
    */
    public ConfigureCrawlerParameters() {
        super();
        this.view = "CREATECRAWLERPARAMETERSVIEW";
        this.viewbean = bean;
    }
    
    /**
    * Set the viewbean.
    */
    public void populateBean() {     
        // Shows the parameters the workflow holds now. After a clear this is null, which casts
        // without error.
        CrawlerTaskParameters p = (CrawlerTaskParameters)this.getWorkflow().getJobParameters();
        bean.setSelectedParameter(p);
        this.viewbean = bean;         
    }
    
    /**
     * The uniqueCheck flag is false, so uniqueness of the parameter name is not checked at this step.
     */
    public String[] validate(WorkflowUITask w) {
        /**
         * Only crawler parameters set in the workflow are validated;
         * otherwise there are no messages.
         */
        if(isDataInWorkflow(w)) {
            // isDataInWorkflow has just made the same cast and found a non-null value.
            CrawlerTaskParameters p = (CrawlerTaskParameters)w.getJobParameters();
                   
            CrawlerValidation v = new CrawlerValidation();
            String[] msgs = v.isValid(p,false);
            return msgs;
        }
        return new String[]{};
    }

    public boolean isDataInWorkflow(WorkflowUITask w) {
        boolean isPresent;
        
        CrawlerTaskParameters p = null;
        // Parameters of another type throw ClassCastException here. p then stays null and the
        // method returns false.
        try {
            p = (CrawlerTaskParameters)w.getJobParameters();
        } catch (ClassCastException cce) {
            // parameters of another task type count as not present
        }
        if(p == null)
            isPresent = false;
        else
            isPresent = true;
        
        return isPresent;

    }

    /**
    * Execute the plugin.
    */
    public void execute() {
        // p stays null unless a branch assigns it, and it is written to the workflow in every
        // case. So a request with neither clearBean="true" nor persist removes the job's
        // parameters.
        TaskParameters p = null;
        bean.clearErrorMessages();
        completionValue = UIParameters.UNDEFINED;
        
        String persist = this.parameters.getInputProperty("persist");
        String clearBean = this.parameters.getInputProperty("clearBean");
        String crawlerParameterUUID = this.parameters.getInputProperty("crawlerParameterUUID");
        // clearBean="true" takes precedence over persist and the UUID.
        if (clearBean != null && clearBean.equalsIgnoreCase("true")) {
            p = clear();
        } else {            
            // Loading needs a non-empty UUID together with persist="false". The persist="true"
            // branch below excludes it, so at most one of the two runs.
            if ( (crawlerParameterUUID != null) && (crawlerParameterUUID.equals("") == false) && (persist != null) && (persist.equalsIgnoreCase("false")) ) {
                p = setSelected(crawlerParameterUUID);
            }
            
            if( (persist != null) && (persist.equalsIgnoreCase("true")) ){
                p = persist();
            }
        } 
        
        getWorkflow().setJobParameters(p);
        
        /* If the value of "persist" in the bean's parameters is set to "true"
         * then it indicates that we are on the last step of the configure parameters
         * and can skip to the next task, unless it failed.  Otherwise, repopulate the bean and
         * apply new values.
         */
        if ( persist!= null && persist.equalsIgnoreCase("true") && !completionValue.equals(UIParameters.FAILED) ) {
                setToNext();
        } else {
          // When the page is shown again, the bean is refilled from the workflow, so a failed save
          // shows the parameters just built from the form.
          populateBean();
        }
        
        
        this.parameters.setCompletionValue(completionValue);
    }
    
    /**
    * Clear the selected parameters.
    */
    protected TaskParameters clear() {
         // Returning null makes execute remove the parameters from the workflow.
         completionValue = UIParameters.UNDEFINED;
         return null;
    }

    /**
    * Load the parameters with the given UUID.
    */
    protected TaskParameters setSelected(String crawlerParameterUUID) {
        CrawlerTaskParameters taskParameters = null;
        try {
            // If the constructor throws, null is returned. If sync throws, the unsynced object is
            // returned. Either way FAILED and a localized error message are set.
            taskParameters = new CrawlerTaskParameters(crawlerParameterUUID);
            taskParameters.sync();
            completionValue = UIParameters.UNDEFINED;   
        } catch (DBSyncException e) {
            bean.setErrorMessage(UITask.errors.getString("SYNC_EXCEPTION"));
            completionValue = UIParameters.FAILED;
            e.printStackTrace();
        } catch (DBNoSuchElementException e) {
            bean.setErrorMessage(UITask.errors.getString("DBNOSUCHELEMENT_EXCEPTION"));
            completionValue = UIParameters.FAILED;
            e.printStackTrace();
        }  catch (Exception e) {
            bean.setErrorMessage(UITask.errors.getString("GENERIC_EXCEPTION"));
            completionValue = UIParameters.FAILED;
            e.printStackTrace();
        }
        
        return taskParameters;
    }
    
    /**
    * Build the parameters from the input.
    */
    protected TaskParameters persist() {
        String eventThrottle = this.parameters.getInputProperty("eventThrottle");
        String proxyUserName =  this.parameters.getInputProperty("proxyUserName");
        String proxyPassword =  this.parameters.getInputProperty("proxyPassword");
        String domainList [] =  this.parameters.getInputPropertyValues("domainList");
        String realmList [] =  this.parameters.getInputPropertyValues("realmList");
        String rootURL =  this.parameters.getInputProperty("rootURL");
        String nodeDepthLimit =  this.parameters.getInputProperty("nodeDepthLimit");
        String userExclusionsList [] =  this.parameters.getInputPropertyValues("userExclusionsList");
        String nodeLimit =  this.parameters.getInputProperty("nodeLimit");
        
        CrawlerTaskParameters myTaskParameters = new CrawlerTaskParameters();
        
        // Proxy fields and the root URL are copied only when present, and lists only when they
        // hold at least one value. Absent inputs leave those fields untouched by this method.
        if (proxyUserName != null) {
            myTaskParameters.setProxyUserName(proxyUserName);
        }
        if (proxyPassword != null) {
            myTaskParameters.setProxyPassword(proxyPassword);
        }
        if (domainList != null && domainList.length > 0) {
            myTaskParameters.setDomainList(domainList);
        }
        if (realmList != null && realmList.length > 0) {
            myTaskParameters.setRealmList(realmList);
        }
        if (rootURL != null) {
            myTaskParameters.setRootURL(rootURL);
        }        
        if (userExclusionsList != null && userExclusionsList.length > 0) {
            myTaskParameters.setUserExclusions(userExclusionsList);
        }       
        
        
        // event throttle level; lowered when throttling is turned off
        int tempEventThrottle = 15;
        // Example: "false" in any case gives 13, while a missing value, "true" or any other text
        // keeps 15.
        if(eventThrottle != null && eventThrottle.equalsIgnoreCase("false")) {
        	tempEventThrottle = 13;
        }

		    myTaskParameters.setEventThrottle(tempEventThrottle);

        Vector errorMessages;
        errorMessages = new Vector();
        // A missing or non-integer limit is not set, and it adds a detail line of label, separator
        // and raw text. For example, nodeLimit "ten" adds the nodeLimit label, the separator and
        // ten; a null value shows as "null" through string concatenation.
        if (nodeDepthLimit!=null && isValidIntegerParameter(nodeDepthLimit)) {
            myTaskParameters.setNodeDepthLimit(Integer.parseInt(nodeDepthLimit));
        } 
        else { 
            errorMessages.addElement(UITask.labels.getString("depthLimit")+UITask.labels.getString("separator")+nodeDepthLimit);
        }
        
        if (nodeLimit!=null && isValidIntegerParameter(nodeLimit)) {
            myTaskParameters.setNodeLimit(Integer.parseInt(nodeLimit));
        } 
        else {
            errorMessages.addElement(UITask.labels.getString("nodeLimit")+UITask.labels.getString("separator")+nodeLimit);
        }
        
        // The parameters are returned even when a limit failed to parse; the step then fails and
        // this page shows the invalid limits. The limits are checked again by CrawlerValidation
        // when validate runs.
        if (!errorMessages.isEmpty()) {
            bean.setErrorMessage(UITask.errors.getString("VALIDATION_ERROR"));
            bean.setErrorMessageDetails(errorMessages);
            completionValue = UIParameters.FAILED;
        }
        return myTaskParameters;
    }
}
