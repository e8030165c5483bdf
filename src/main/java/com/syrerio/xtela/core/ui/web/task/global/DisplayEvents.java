package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.global.DisplayEventsBean;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

import java.util.Vector;

/**
 * UITask class that retrieves the events from the database and creates a
 * DisplayEventsBean object to be sent over to the view.<P>
 * The bean is generated using the sortorder and sortcolumn that are passed to
 * this class. sortorder defines if it will be ascending or descending and sortcolumn
 * defines which column to sort on.
 */
public class DisplayEvents extends UITask{

	// set what input properties we accept and what output properties we return
	protected static String[] inputProperties = {"sortorder", "sortcolumn", "application","selectedids", "taskaction", "numberofevents", "deleteindividual","deletebefore","deletedateparameter"};
	protected static String[] outputProperties = {};
	// create the bean, it will be needed to construct the right object to
	// send to the render view
	private DisplayEventsBean theBean = new DisplayEventsBean();

	private int numberOfEvents = 50;

	/**
	 * retrieves the Events from the database and puts them into a Vector.
	 * the bean is generated using the sortorder and sortcolumn that is passed here.
	 * It then calls the right view bean to render it.
	 */
	public void execute(){
		// create an empty Vector
		Vector events = new Vector();
		String selectedApp = "";
		String deleteAction = "";

		// first check if this needs to be deleted
		deleteAction = parameters.getInputProperty("taskaction");
		// test on valid parameter value
		if ((validParameter(deleteAction)) && (deleteAction.equals("deletebefore")))
			deleteBefore();

		// get all events from the database and put them into the Vector:
		try{
			// retrieve the selected application
			selectedApp = parameters.getInputProperty("application");

			//get the number of events to retrieve
			String numberOfEvents_str = parameters.getInputProperty("numberofevents");
			if (validParameter(numberOfEvents_str)) {
				try {
					numberOfEvents = Integer.parseInt(numberOfEvents_str);
				}
				catch(NumberFormatException e){
					// give the error back
					theBean.setErrorMessage(e.getMessage());
				}
			}

			// check if an application is selected and it will be put into the Vector
			if (validParameter(selectedApp)){
				// retrieve the events for all applications
				if (selectedApp.equals("allapps")){
					events = GenericEventlog.getAllLatestGenericEventlogs(numberOfEvents);
					theBean.setDeletable(true);
				} 
				// retrieve the events for the selected application
				else
					events = GenericEventlog.getAllLatestGenericEventlogs(numberOfEvents, selectedApp);
			}	// end if selectedApp is valid
			// no application is selected yet. Get then all latest events
			// from all applications and put it together in one Vector
			else
				events = GenericEventlog.getAllGenericEventlogs(numberOfEvents);
		}
		catch (DBNoSuchElementException e){
			theBean.setErrorMessage("No events in database");
		}
		catch(DBSyncException e){
			theBean.setErrorMessage("Error retrieving events from database");
			System.out.println("Sync exception retrieving Events from database: "+e.getMessage());
		}
		finally{
			// set the bean
			theBean.setCallingTaskName("DisplayEvents");
			theBean.setEvents(events);
			theBean.setFilter(selectedApp);

			// sort the Vector by the given sortcolumn in which order is given by the sortorder
			// test on valid parameter value
			String sortOrder = parameters.getInputProperty("sortorder");
			String sortColumn = parameters.getInputProperty("sortcolumn");
			if ((validParameter(sortOrder)) && (validParameter(sortColumn))){
				// and convert the string parameters to integers
				int order = Integer.valueOf(sortOrder).intValue();
				int column = Integer.valueOf(sortColumn).intValue();

				// sort the bean
				theBean.sort(order, column);

				// now that we displayed it right order and column, we can switch
				// the columns around so that next time we choose that one,
				// the reverse order will be correct
				if (order == GenericTableBean.DESCENDING)
					theBean.setSortOrder(column, GenericTableBean.ASCENDING, selectedApp);
				else
					theBean.setSortOrder(column, GenericTableBean.DESCENDING, selectedApp);
			}
			else if (validParameter(selectedApp)){
				// we have to set the roworcolumntask's task parameters
				// since the selected application itself needs to be preserved
				for (int i = 0; i < theBean.getColumnCount(); i++){
					theBean.setColumnTaskAt(i, "DisplayEvents&sortorder="+GenericTableBean.DESCENDING+"&"+"sortcolumn"+"="+i+"&"+"application"+"="+selectedApp);
				}
			}
			// set the view etc
			view = "EVENTTABLEVIEW";
			// make the viewbean available for the superclass to render it
			// with the correct view
			viewbean = theBean;
		}
	}	// end of method execute
	/**
	 * deletes all events older than the date given in the deletedateparameter
	 */
	private void deleteBefore(){
		 String s = parameters.getInputProperty("deletedateparameter");
		// if there's a date parameter found, delete every event older than that
		 if (validParameter(s)){
			try{
				GenericEventlog.deleteByDate(s);
			}
			catch(DBDeleteException e){
				theBean.setErrorMessage("Error deleting events from database");
				System.out.println("Couldn't delete events from database: "+e.getMessage());
			}
		}
	}
	/**
	 * @return true if parameter contains a valid value, otherwise, false.
	 */
	private boolean validParameter(String param) {
		boolean valid = false;
		if ((param != null)&&(!param.equals("")) && (!param.equalsIgnoreCase("null")))
			valid = true;
		return valid;
	}
	public UITaskInfo getUITaskInfo(){
		return new UITaskInfo(inputProperties, outputProperties);
	}
}
