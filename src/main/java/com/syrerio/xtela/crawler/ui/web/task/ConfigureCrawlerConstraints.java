/*
 * Runs the wizard page where a crawler job's constraints are picked, cleared or entered, and
 * stores the result in the enclosing workflow as its job constraints. execute reads the request
 * flags and calls clear, setSelected or persist to get a CrawlerTaskConstraints or null. It writes
 * that to the workflow, then either advances to the next page or refills the bean so the page is
 * shown again. completionValue is reset at the start of each execute, set to FAILED by any step
 * that hits an error, and passed to parameters at the end; it also stops a failed save from
 * advancing. validate and isDataInWorkflow let the workflow check the stored constraints with
 * CrawlerValidation, without the uniqueness check.
 */
package com.syrerio.xtela.crawler.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskConstraints;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.util.Display;
import com.syrerio.xtela.crawler.ui.bean.CrawlerConstraintBean;
import com.syrerio.xtela.crawler.ui.util.CrawlerValidation;

import java.util.Vector;

/**
* User Interface to configure Constraints associated with Crawler Task.
*/

public class ConfigureCrawlerConstraints extends UISubtask {
    private CrawlerConstraintBean bean = new CrawlerConstraintBean();
    /**
     * Set to UNDEFINED at the start of each execute and changed to FAILED by a load, size, priority
     * or database error. It is reported through parameters at the end.
     */
    private Integer completionValue;
    
    /**
     * Request properties this page accepts, returned by getUITaskInfo together with the empty
     * output list.
     */
    private static String[] inputProperties = {
        "nexttask",
        "crawlerConstraintsUUID",
        "maxPageSize",
        "minPageSize",
        "pageSizePriority",
        "verificationList",
        "verificationListPriority",
        "constraintList",
        "constraintListPriority",
        "responseCodeList",
        "responseCodeListPriority",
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
    public ConfigureCrawlerConstraints() {
        super();
        // The view and viewbean fields are what this subtask exposes for rendering. populateBean
        // keeps viewbean pointing at this same bean.
        this.view = "CREATECRAWLERCONSTRAINTSVIEW";
        this.viewbean = bean;
    }

    /**
    * Set the viewbean.
    */
    public void populateBean() {     
        // Shows whatever constraints the workflow holds now. After a clear this is null, which
        // casts without error.
        CrawlerTaskConstraints c = (CrawlerTaskConstraints)this.getWorkflow().getJobConstraints();
        bean.setSelectedConstraint(c);
        this.viewbean = bean;
    }

    public boolean isDataInWorkflow(WorkflowUITask w) {
        boolean isPresent;
        
        CrawlerTaskConstraints c = null;
        // A ClassCastException here means the workflow holds constraints of another type. c then
        // stays null and the method returns false.
        try {
            c = (CrawlerTaskConstraints)w.getJobConstraints();
        } catch (ClassCastException cce) {
            // constraints of another task type count as not present
        }
        if(c == null)
            isPresent = false;
        else
            isPresent = true;
        
        return isPresent;

    }
    
    /**
     * The uniqueCheck flag is false, so uniqueness of the constraint name is not checked at this step.
     */
    public String[] validate(WorkflowUITask w) {
        /**
         * Only crawler constraints set in the workflow are validated;
         * otherwise there are no messages.
         */
        if(isDataInWorkflow(w)) {
            // isDataInWorkflow has just made the same cast and found a non-null value.
            CrawlerTaskConstraints c = (CrawlerTaskConstraints)w.getJobConstraints();
                   
            CrawlerValidation v = new CrawlerValidation();
            String[] msgs = v.isValid(c,false);
            return msgs;
        } else {
            String[] messages = {};
            return messages;
        }
    }

    /**
    * Execute the plugin.
    */
    public void execute() {
        // c stays null unless a branch below assigns it, and it is written to the workflow in
        // every case. For example, persist="false" with an empty UUID leaves the job with no
        // constraints.
        TaskConstraints c = null;
        bean.clearErrorMessages();
        completionValue = UIParameters.UNDEFINED;
        
        String crawlerConstraintsUUID = parameters.getInputProperty("crawlerConstraintsUUID");
        String persist = parameters.getInputProperty("persist");
        String clearBean = parameters.getInputProperty("clearBean");
        // clearBean="true" takes precedence over persist and the UUID, whatever their values.
        if (clearBean != null && clearBean.equalsIgnoreCase("true")) {
            c = clear();
        } else {            
            // Stored constraints are loaded only when a non-empty UUID comes with persist="false".
            // The persist="true" branch below builds new ones from the form instead, and the two
            // conditions never hold together.
            if ( (crawlerConstraintsUUID != null) && (crawlerConstraintsUUID.equals("") == false) && (persist != null) && (persist.equalsIgnoreCase("false")) ) {
                c = setSelected(crawlerConstraintsUUID);
            }               
            if( (persist != null) && (persist.equalsIgnoreCase("true")) ){
                c = persist();
            } 
        }
        
        getWorkflow().setJobConstraints(c);
        /* If the value of "persist" in the bean's parameters is set to "true"
         * then the constraints are complete and we can skip to the next task.
         * Otherwise, repopulate the bean and apply new values.
         */
        if ( persist!= null && persist.equalsIgnoreCase("true") && !completionValue.equals(UIParameters.FAILED) ) {
            // After a save the flow advances; a failed one shows this page with its error.
            setToNext();
        } else {
            // Refills the bean from the constraints just stored in the workflow, so the page shows
            // the loaded, cleared or newly built values.
            populateBean();
        }    
        
        // The caller gets FAILED if any step failed, otherwise UNDEFINED.
        parameters.setCompletionValue(completionValue);
    }
    
    /**
    * Clear the selected constraints.
    */
    protected TaskConstraints clear() {
        // Returning null makes execute remove the constraints from the workflow.
        completionValue = UIParameters.UNDEFINED;
        return null;
    }

    /**
    * Load the constraints with the given UUID.
    */
    protected TaskConstraints setSelected(String crawlerConstraintsUUID) {
        CrawlerTaskConstraints taskConstraints = null;
        try {
            // If the constructor throws, null is returned. If sync throws, the unsynced object is
            // returned. Either way FAILED and a localized error message are set.
            taskConstraints = new CrawlerTaskConstraints(crawlerConstraintsUUID);
            taskConstraints.sync();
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
        return taskConstraints;
    }
    
    /**
    * Build the constraints from the input and persist their priority list.
    */
    protected TaskConstraints persist() {
        // All form fields are read first. The lists come from getInputPropertyValues because they
        // can carry several selected values.
        String maxPageSize = parameters.getInputProperty("maxPageSize");
        String minPageSize = parameters.getInputProperty("minPageSize");
        String pageSizePriority = parameters.getInputProperty("pageSizePriority");
        String [] verificationList = parameters.getInputPropertyValues("verificationList");
        String verificationListPriority = parameters.getInputProperty("verificationListPriority");
        String [] constraintList = parameters.getInputPropertyValues("constraintList");
        String constraintListPriority = parameters.getInputProperty("constraintListPriority");
        String [] responseCodeList = parameters.getInputPropertyValues("responseCodeList");
        String responseCodeListPriority = parameters.getInputProperty("responseCodeListPriority");

        Vector errorMessages;
        CrawlerTaskConstraints myTaskConstraints = new CrawlerTaskConstraints();
        EventPriorityList myPriorityList = new EventPriorityList();
        errorMessages = new Vector();
        
       // Missing or empty lists are not set on the new constraints.
       if(verificationList != null && verificationList.length > 0) {
            myTaskConstraints.setVerificationList(verificationList);
        }
        if(constraintList != null && constraintList.length > 0) {
            myTaskConstraints.setConstraintList(constraintList);
        }
        if(responseCodeList != null && responseCodeList.length > 0) {
  	    	// Response-code selections are converted by Display.decodeHTTPResponseSelection before
  	    	// they are stored.
  	    	myTaskConstraints.setResponseCodeList(Display.decodeHTTPResponseSelection(responseCodeList));
        }
                
        // A missing or non-integer size is not set, and it adds a detail line of label, separator
        // and raw text. For example, maxPageSize "abc" adds the maxPageSize label, the separator
        // and abc; a null value shows as "null" through string concatenation.
        if(maxPageSize!=null && isValidIntegerParameter(maxPageSize)) {
        	  myTaskConstraints.setMaxPageSize(Integer.parseInt(maxPageSize));
        } else {
        	  errorMessages.addElement(UITask.labels.getString("maxPageSize")+UITask.labels.getString("separator")+maxPageSize);
        }

        if(minPageSize!=null && isValidIntegerParameter(minPageSize)) {
        	  myTaskConstraints.setMinPageSize(Integer.parseInt(minPageSize));
        } else {
        	  errorMessages.addElement(UITask.labels.getString("minPageSize")+UITask.labels.getString("separator")+minPageSize);
        }
        // Any size error marks the step FAILED, but building goes on, so the priority list is
        // still filled and persisted.
        if (!errorMessages.isEmpty()) {
            bean.setErrorMessage(UITask.errors.getString("VALIDATION_ERROR"));
            bean.setErrorMessageDetails(errorMessages);
            completionValue = UIParameters.FAILED;
        }
        
        try {
            // Each priority field feeds one violation setter, and a null field leaves that entry
            // as the new EventPriorityList starts. A non-numeric value stops the assignments after
            // it: for example, a bad verificationListPriority skips the constraint-list and
            // response-code priorities.
            if (pageSizePriority != null) {
                myPriorityList.setSIAPSVIOLATION(Integer.parseInt(pageSizePriority));
            }
            if (verificationListPriority != null) {
                myPriorityList.setSISSAVIOLATION(Integer.parseInt(verificationListPriority));
            }
            if (constraintListPriority != null) {
                myPriorityList.setSISSVVIOLATION(Integer.parseInt(constraintListPriority));
            }
            if (responseCodeListPriority != null) {
                myPriorityList.setSIRCVIOLATION(Integer.parseInt(responseCodeListPriority));
            }
        } catch (NumberFormatException e) {
           bean.setErrorMessage(UITask.errors.getString("INVALID_PRIORITY"));
           completionValue = UIParameters.FAILED;
           e.printStackTrace();
        } 
        
        // The list is persisted even after a priority error. A database failure fails the step,
        // and the ID is read either way.
        try {
        	myPriorityList.persist();
        	myPriorityList.sync();
        } catch (XtelaDBException e1) {
        	bean.setErrorMessage(UITask.errors.getString("PERSIST_EXCEPTION"));
        	completionValue = UIParameters.FAILED;
        	e1.printStackTrace();
        }
        
        // The constraints point to their priority list through this ID, which is set on the
        // returned object whatever happened above.
        myTaskConstraints.setPriorityListID(myPriorityList.getEpl_ID());
		    return myTaskConstraints;
    }
}
