package com.syrerio.xtela.core.ui.bean;

import com.syrerio.xtela.core.ui.web.task.ErrorMessageResource;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base for UI beans. Holds an error message, optional detail lines and the calling task name.
 */
public class GenericUIBean {
	
    public static final String SESSIONKEY = "theBean";
    public static final String PERSIST = "persist";
    public static final String TASK = "task";
    public static final String CLEAR = "clearBean";
    public static final String TASKSERVICE = "/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService";
    /**
     * timeToUIString renders this value as an empty string.
     */
    public static final long OM_IGNORED = -1;
    
    protected static final ErrorMessageResource errors = new ErrorMessageResource();
    private String errorMessage = "";
    private String[] errorMessageDetails;
    private String callingTaskName = "";
    
    /**
			 * Sets the errorMessage to display to the user
			 * see getErrorMessage for more info on details.
			 * @param newErrorMessage
			 */
    public void setErrorMessage(String newErrorMessage) {
        errorMessage = newErrorMessage;
    } 
    
    /**
			 * this check should be used by all bean methods updating 
			 * properties.  if has error() is true, the bean should
			 * ignore the update.
			 */
    public boolean hasError() {
        boolean rVal = true;
        if (errorMessage == "") {
            rVal = false;
        }
        return rVal;
    }
    
    /**
			 * It is generally a good idea for property get methods of beans
			 * to call this method so that it is not left open for
			 * someone to get a property of the bean in an illegal
			 * state (a state in which it has an error)
			 */
    public String getErrorMessage() {
        return errorMessage;
    }
    
    /**
		 * This method will be used at the discretion of individual tasks
		 * to give more details of individual errors (most frequently
		 * validation errors) on the screen.  Ideally this would look
		 * like a bulleted list. 
		 * @param newErrorMessageDetails
		 */
		public void setErrorMessageDetails(String[] newErrorMessageDetails) {
			errorMessageDetails = newErrorMessageDetails;
		}

		/**
		 * This is a convenience method for setting ErrorMessageDetails
		 * with a single error string.
		 * 
		 * @param newErrorMessage
		 */
		public void setErrorMessageDetails(String newErrorMessage) {
			// Wraps one message as a one-element details array.
			String details[] = new String[1];
			details[0] = newErrorMessage;
			errorMessageDetails = details;
		}
		
		/**
		 * This is a convenience method for setting ErrorMessageDetails
		 * with a string[] in a vector
		 * 
		 * @param newErrorMessages
		 */
		public void setErrorMessageDetails(Vector newErrorMessages) {
		    String details[];
		    // A null vector leaves the existing details unchanged.
		    if (newErrorMessages != null) {
		        details = new String[newErrorMessages.size()];
		        try {
		            int x;
		            Enumeration e = newErrorMessages.elements();
		            // Stops when either the array or the enumeration runs out.
		            for (x=0;x<details.length && e.hasMoreElements();x++) {
		                details[x] = (String) e.nextElement();
		            }
		            errorMessageDetails = details;
		        } catch (ClassCastException ce) {
		            errorMessageDetails = new String[0];
		            ce.printStackTrace();
		        }
		    }
		}
		
		/**
		 * This is a convenience method for appending a string[] in a vector
		 * to the errorMessageDetails array
		 * 
		 * @param newErrorMessages
		 */
		public void appendErrorMessageDetails(Vector newErrorMessages) {
		    
		    String details[];
		    int x;
		    Enumeration e;
		    
		    if (newErrorMessages == null || newErrorMessages.size() == 0) {
		        return;
		    }

		    // With no existing details, this behaves like setErrorMessageDetails.
		    if (errorMessageDetails == null) {
		        setErrorMessageDetails(newErrorMessages);
		    } else {
                // Existing details come first, then the new ones; for example, 2 existing and 3
                // new give 5.
                details = new String[newErrorMessages.size() + errorMessageDetails.length];
		        // details is assigned only after both loops, so a non-String element leaves the
		        // old details in place.
		        try {
                    for(x=0;x<errorMessageDetails.length;x++) {
		        		details[x] = errorMessageDetails[x];		               
		        	}

		        	e = newErrorMessages.elements();
	                for (int y=0;y<newErrorMessages.size() && e.hasMoreElements();y++,x++) {
	                    details[x] = (String) e.nextElement();
	                }
	                errorMessageDetails = details;
				} catch (ClassCastException ce) {
				}	           
		    }
		}		
		
		/**
		 * Use this method to get a pointer to the array of detailed errors
		 */
		public String[] getErrorMessageDetails() {
			return errorMessageDetails;
		}
	
		/**
		 * use this method to easily check whether an object has
		 * a detailed errors array
		 */
		public boolean hasErrorDetails() {
			boolean rVal = true;
			// Details count only while an error message is also set.
			if (! hasError()) {
				rVal = false;
			} else { 
				if (errorMessageDetails == null) {
					rVal = false;
				}
			}
			return rVal;
		}
		
    /**
		 * It is a wise idea for beans to set this code
		 * if it is set a task will generally use it
		 * to determine what view to draw up next
		 * 
		 * It is never ok for a task method to set this value as 
		 * that is the job of the View.
		 */
    public void setCallingTaskName(String newCallingTaskName) {
        callingTaskName = newCallingTaskName;
    }
    
    /**
		 * The property get method for
		 * callingTaskName.  May return ""
		 * if no callingTaskName was explicitly
		 * set.
		 */
    public String getCallingTaskName() {
        return callingTaskName;
    }
    
    /**
		 * Bean methods can use this to clear error messages
		 * (if the user fixes it)
		 */
    public void clearErrorMessages() {
        errorMessage = "";
        // Clears both the message and the details, so hasErrorDetails() becomes false.
        errorMessageDetails = null;
    }
    
    /**
		* this displays times better in the UI.
		*/
    public static String formatFloatTime(float l) {
		// Truncates to at most 3 decimals, without rounding. For example, "1.23456" has index 1
		// and length 7, so it becomes "1.234".
		String rVal = Float.toString(l);
		int index = rVal.indexOf(".");
		int length = rVal.length();
		
		// we would like to not show any  more than 3 decimal places
		if (index != -1) {
			if (length - index <= 4) {
				// fine just return string
			} else {
				rVal = rVal.substring(0,index + 4);
			}
		} else {
			// no need to truncate
		}
		
		
		return rVal;
    }
    /**
    	 * this makes times displayed past the UI look better
    	 */
    public static String timeToUIString(long l) {
        String rVal;
        
        if (l == GenericUIBean.OM_IGNORED) {
            rVal = "";
        } else {
            // Converts milliseconds to seconds. For example, 1500 becomes "1.5".
            rVal = formatFloatTime((float) l / 1000);
        }
        return rVal;
    }
}
