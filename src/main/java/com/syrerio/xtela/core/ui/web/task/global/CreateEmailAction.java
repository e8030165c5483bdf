package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionSMTPAddress;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.global.EmailActionBean;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

import java.util.Enumeration;

/**
 * UITask that creates or updates an E-mail Action and its addresses.
 */
public class CreateEmailAction extends UITask
{
    private EmailActionBean bean = new EmailActionBean();
    private Integer completionValue = UIParameters.FAILED;

    private static String[]       inputProperties = 
    {
    "task",
    "persist",
    "actionUUID",
    "description",
    "name",
    "actionAddresses"
    };
    private static String[] outputProperties =
    {
    "actionUUID"
    };
    
    /**
     * @return information about this UITask that is public to all users of this object
     * @see com.syrerio.xtela.core.ui.web.task.UITaskInfo @see com.syrerio.xtela.core.ui.web.task.UIParameters
     */
    public UITaskInfo getUITaskInfo()
    {
    // return a UITaskInfo object
    return new UITaskInfo(inputProperties, outputProperties);
    } //end of getUITaskInfo method definition

    public void execute()
    {
    // create a new bean
    bean = new EmailActionBean();
    
    completionValue = UIParameters.FAILED;

    String persist = parameters.getInputProperty("persist");
    String selectedAction = parameters.getInputProperty("actionUUID");
    
    bean.setCallingTaskName(parameters.getInputProperty("task"));
    
	/**
	  * If there is a value for the persist parameter, we know that this task
	  * was called upon by the CreateEmailActionView class.  So the job of
	  * this task is to try to persist the information that the view
	  * has provided
	  */
    if( (persist != null) && (persist.equalsIgnoreCase("true")) )
    {
        persist();
    }
	/**
	  * Otherwise, if there is a value for the selectedAction parameter,
	  * that Action is selected in the bean so the view can display it
	  */
    else
    {
        // if we were passed a value for the parameter that determines a preselected Action...
        if( (selectedAction != null) && (!selectedAction.equals("")) )
        {
            //... try to select that object
            try
            {
                bean.setSelectedAction(selectedAction);
                // if we got here everything was cool
                completionValue = UIParameters.UNDEFINED;
            }
            catch(DBSyncException e)
            {
                bean.setErrorMessage(errors.getString("SYNC_EXCEPTION"));
                e.printStackTrace();
            }
            catch(DBNoSuchElementException e)
            {
                bean.setErrorMessage(errors.getString("DBNOSUCHELEMENT_EXCEPTION"));
                e.printStackTrace();
            }
            catch(Exception e)
            {
                bean.setErrorMessage(errors.getString("GENERIC_EXCEPTION"));
                e.printStackTrace();
            }
            
        }
    }   
    
    // Set the completion value for this task  
    parameters.setCompletionValue(completionValue);
        
    // Set the view and viewbean for the superclass to render
    view = "CREATEEMAILACTIONVIEW";
    viewbean = bean;
        
    } //end of execute method definition

    /**
	 * Uses the properties that were handed to this task through the parameter
	 * to try to persist a new E-mail Action into the database
	 */
    private void persist()
    {
    // retrieve the parameters
	String name = parameters.getInputProperty("name");
	String[] addresses = parameters.getInputPropertyValues("actionAddresses");
	
    // if the name parameter could not be retrieved...
	if( (name == null) || (name.equals("")) )
    {
        bean.setErrorMessage(errors.getString("NAME_NULL"));
        completionValue = UIParameters.FAILED;
        return;
    }

	// if the addresses parameter could not be retrieved...
	if(addresses == null)
	{
	    bean.setErrorMessage(errors.getString("ADDRESS_NULL"));
        completionValue = UIParameters.FAILED;
        return;
	}
	
    // try to create a new Action object and its ActionSMTPAddress objects from the data that has been handed to this task
    try
    {
	    // create a new Action and set some values for its attributes
	    Action theAction = new Action();
	    theAction.setAction_name(name);

		// see if there already is an email response with the same name
	    Enumeration actions = Action.getAllActions();
	    while(actions.hasMoreElements())
	    {
	        Action action = (Action) actions.nextElement();			        
	        if(action.getAction_name().equals(name))
	        {
			    // break out of the while-loop if it is only an actionname duplication
	            if(action.getAction_type().equals(Action.MAIL))
	            {
	                theAction = action;
	                break;
	            }
	            else
	            {
	                bean.setErrorMessage("Name already in use for another event response type");
					completionValue = UIParameters.FAILED;
					return;
	            }
	        }
		}
	    
		// now get the other parameter values
		String description = parameters.getInputProperty("description");

		// see if they can be set
		if(description != null)
		{
		    theAction.setAction_description(description);
		}	    	    
	    
	    // The email response will be of type MAIL
	    theAction.setAction_type(Action.MAIL);
		theAction.persist();
	    theAction.sync();
	    
        // Delete the existing ActionSMTPAddress objects for this action...
        ActionSMTPAddress.deleteAllForID(theAction.getAction_ID());

	    // ... and create the new ones
	    for(int i = addresses.length - 1; i >= 0; i--)
	    {
			ActionSMTPAddress actionaddress = new ActionSMTPAddress();
			actionaddress.setEmail_address(addresses[i]);		

			actionaddress.setAction_ID(theAction.getAction_ID());		
			actionaddress.persist();
		    actionaddress.sync();
	    }
	    
		// Set the properties as output parameters
	    parameters.setOutputProperty("actionUUID", Integer.toString(theAction.getAction_ID()));
	    
		// ...set the completion value to success
		completionValue = UIParameters.SUCCESS;
    }
    catch(DBPersistException e)
    {
        bean.setErrorMessage(errors.getString("PERSIST_EXCEPTION"));
        e.printStackTrace();
    }
    catch(DBSyncException e)
    {
        bean.setErrorMessage(errors.getString("SYNC_EXCEPTION"));
        e.printStackTrace();
    }
    catch(Exception e)
    {
        bean.setErrorMessage(errors.getString("GENERIC_EXCEPTION"));
        e.printStackTrace();
    }
    } // end private void persist()
}
