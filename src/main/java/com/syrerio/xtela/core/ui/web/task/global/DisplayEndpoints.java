package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayEndpointsBean;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

import java.util.Enumeration;
import java.util.Vector;

/**
 * UITask class that retrieves the endpoints from the database and creates a
 * DisplayEndpointsBean object to be sent over to the view.<P>
 * The bean is generated using the sortorder and sortcolumn that are passed to
 * this class. sortorder defines if it will be ascending or descending and sortcolumn
 * defines which column to sort on.
 */
public class DisplayEndpoints extends UITask{

	// set what input properties we accept and what output properties we return
	protected static String[] inputProperties = {"sortorder", "sortcolumn", "Heartbeat"};
	protected static String[] outputProperties = {};
	// create the bean, it will be needed to construct the right object to
	// send to the render view
	private DisplayEndpointsBean theBean = new DisplayEndpointsBean();

	/**
	 * retrieves the endpoints from the database and puts them into a Vector.
	 * the bean is generated using the sortorder and sortcolumn that is passed here.
	 */
	public void execute(){
		// create an empty Vector
		Vector endpoints = new Vector();
		// set completionvalue to failed
		Integer completionvalue = UIParameters.FAILED;

		// get all endpoints from the database and put them into the Vector:
		try{
			// get all endpoints
			Enumeration theEnum = EndPoint.getEndPoints();
			// put them into the Vector
			while (theEnum.hasMoreElements()){
				endpoints.addElement(theEnum.nextElement());
			}
		}
		catch (DBNoSuchElementException e) {
			theBean.setErrorMessage("No events in database");
		}
		catch(DBSyncException e){
			theBean.setErrorMessage("Error retrieving events from database");
			System.out.println("Sync exception retrieving Events from database: "+e.getMessage());
		}
		finally{
			// set the bean
			theBean.setCallingTaskName("DisplayEndpoints");
			theBean.setEndpoints(endpoints);
			// sort the Vector by the given sortcolumn in which order is given by the sortorder
             // test on valid parameter value
            String         sortOrder       = parameters.getInputProperty("sortorder");
            String    sortColumn      = parameters.getInputProperty("sortcolumn");
            if (                                                                                                    validParameter(sortOrder) &&
                                                                                validParameter(sortColumn)
                                        ){
   			// and convert the string parameters to integers
   			int order 	= Integer.valueOf(sortOrder).intValue();
   			int column 	= Integer.valueOf(sortColumn).intValue();
   			// sort the bean
   			theBean.sort(order, column);

   			// now that we displayed it right order and column, we can switch
   			// the columns around so that next time we choose that one,
   			// the reverse order will be correct
   			if (order == GenericTableBean.DESCENDING)
   				theBean.setSortOrder(column, GenericTableBean.ASCENDING);
   			else
   				theBean.setSortOrder(column, GenericTableBean.DESCENDING);
            }

			String[] sHeartbeats = parameters.getInputPropertyValues("Heartbeat");
			// test on valid parameter values
			if (sHeartbeats != null) {

				EndPoint endpoint = null;
				for (int i = 0; i < sHeartbeats.length; i++) {
					endpoint = EndPoint.getEndPointByName(sHeartbeats[i]);
					if (endpoint != null) {
						theBean.changeHeartbeat(endpoint);
						// set the completionvalue to success
						completionvalue = UIParameters.SUCCESS;
					}
				}
				// reload the endpoints, so the table shows the heartbeats as now stored
				for (int i = 0; i < endpoints.size(); i++) {
					try {
						((EndPoint) endpoints.elementAt(i)).sync();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				theBean.setEndpoints(endpoints);
			}

            // set the view etc
			view = "ENDPOINTTABLEVIEW";
			// make the viewbean available for the superclass to render it
			// with the correct view
			viewbean = theBean;

		}
	}
	/**
	 * @return true if parameter contains a valid value, otherwise, false.
	 */
	private boolean validParameter(String param) {
		boolean valid = false;
		if ((param != null)&&(!param.equals("")))
			valid = true;
		return valid;
	}
	public UITaskInfo getUITaskInfo(){
		return new UITaskInfo(inputProperties, outputProperties);
	}
}
