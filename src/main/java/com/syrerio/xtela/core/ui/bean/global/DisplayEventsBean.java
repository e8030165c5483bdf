package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.DisplayStringResource;
import com.syrerio.xtela.core.ui.web.task.UIEventNameResource;
import com.syrerio.xtela.core.ui.web.util.EventUtilities;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  This bean handles the UI state representation required for the display of the Xtela event table
 *
*/
public class DisplayEventsBean extends GenericTableBean {
	// constants
	public static final String APPLICATION = "application";
	/**
	 * Request parameter names shared with the JSP and the task handling the event table.
	 */
	public static final String SELECTEDIDS = "selectedids";
	public static final String ACTION = "taskaction";
	public static final String DELETEINDIVIDUAL = "deleteindividual";
	public static final String DELETEBEFORE = "deletebefore";
	public static final String DELETEDATEPARAMETER = "deletedateparameter";
	public static final String GLOBAL = "allapps";
	public static final String NUMBEROFEVENTS = "numberofevents";
	public static final String TABLE_NAME = "Events";
	
	/**
	 * One header-link task per column, index-aligned with columnNames. setFilter and
	 * setColumnTaskAt only replace slots, so the constructor must fill every slot first.
	 */
	private Vector columnTasks = new Vector();
    private int numberOfEvents;
    private String filter = "";
    private int order ;

    // string resource handling
    private static DisplayStringResource display = DisplayStringResource.instance();
    private static UIEventNameResource eventNameResource = new UIEventNameResource();
    private final String[] columnNames = { 
					   "",
					   display.getString("Event Severity"),
					   display.getString("Endpoint IP"),
					   display.getString("Endpoint Name"),
					   display.getString("Event Time"),
					   display.getString("Application"),
					   display.getString("Constraint Type"),
					   display.getString("Event Annotation")
    };
    
    public static final Hashtable PRIORITY_MAP = new Hashtable();


	/**
	 * Keys are priority numbers as strings, for example "30" maps to "Warning". Put order does not
	 * matter in a Hashtable.
	 */
	static
	{
        // event priority values mapped to their display names
        PRIORITY_MAP.put( String.valueOf(10), "Unknown");
        PRIORITY_MAP.put( String.valueOf(20), "Harmless");
        PRIORITY_MAP.put( String.valueOf(30), "Warning");
        PRIORITY_MAP.put( String.valueOf(60), "Fatal");
        PRIORITY_MAP.put( String.valueOf(50), "Critical");
        PRIORITY_MAP.put( String.valueOf(40),"Minor");
	}
	
    /**
	 * creates a bean instance
	*/
    public DisplayEventsBean() {
    	// Default header links sort with sortorder 2. For column 3 the link is
    	// "DisplayEvents&sortorder=2&sortcolumn=3".
    	for (int i = 0; i < columnNames.length; i++)
		{
			columnTasks.addElement("DisplayEvents" + "&" + 
				      "sortorder" + "=" + DESCENDING + "&" +
				      "sortcolumn" + "=" + i );
		}
    }
    
	/**
	 * gets the current number of events being displayed
	 * @return String the number of events
	 * 
	*/
    public String getNumberOfEvents()
    {
        return Integer.toString( numberOfEvents );
    }
    
	/**
	 * sets the event filtering required
	 * @param String the filter as a string
	 * 
	*/
    public void setFilter( String val )
    {
    	filter = val;
		// Each link is rebuilt from scratch rather than appended to, so repeated calls never stack
		// application parameters. For example, val "8" gives
		// "DisplayEvents&sortorder=2&sortcolumn=0&application=8".
		for (int i = 0; i < columnNames.length; i++){
			String newTask = ("DisplayEvents" + "&" + 
				      "sortorder" + "=" + DESCENDING + "&" +
				      "sortcolumn" + "=" + i);
			newTask += "&" + APPLICATION + "=" + val;
			columnTasks.setElementAt(newTask, i);
		}
    }


	/**
	 * gets the event filtering that is in place
	 * @return String the selected filter as a string
	 * 
	*/
    public String getFilter()
    {
        return filter;
    }


	/**
	 * sets the Events that are to be displayed
	 * @param Vector of the events to display
	 * 
	*/
    public void setEvents( Vector events )
    {
		// Every element must be a GenericEventlog or the cast below fails. An empty vector yields
		// 0-row arrays and the empty-table message.
		numberOfEvents = events.size();

		int nrow =  numberOfEvents ;
        int ncol = columnNames.length;  

		String dispValues[][] = new String[nrow][ncol];
		String sortValues[][] = new String[nrow][ncol];
		String theLinks[][] = new String[nrow][ncol];
		
		for( int i = 0; i < numberOfEvents ; i++  )
		{
			GenericEventlog event = (GenericEventlog) events.elementAt(  i );
				
			// handle the EndPoint only events	
			EndPoint endpoint = new EndPoint( event.getEndpointID() );
			// A failed endpoint read does not drop the row. Placeholder IP and name values fill
			// its cells instead.
			try {
				endpoint.sync();
			}
			catch( XtelaDBException ex )
			{
			    System.out.println( "Exception reading endpoint: " + ex.toString() );
			    endpoint.setIpaddress( " unknown " );
				endpoint.setName( " " );
			}

			// col starts at -1 and is incremented before each cell, so cells land at indexes 0..7
			// in columnNames order. Adding a column means changing both in step.
			int col = -1;

			// DEFAULT ICON & EVENT DRILL DOWN LINK
			col++;
			// The icon column sorts every row as equal.
			sortValues[i][col]=""; // icon column
			if (EventUtilities.isDrillDownable(event.getEvent_ID()))
			{
				dispValues[i][col] = "/webUI/images/report_icon.gif";
				theLinks[i][col] = "/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?" 
								   + "task=ShowJSP&jsppage=EVENTDRILLDOWNVIEW"
				                   + "&eventID=" + event.getLogID();
			}
			else
			{
				dispValues[i][col] = "";
				theLinks[i][col] = "";
			}

			col++;
			// The display text is the resource lookup of the priority number. The sort value is
			// the number itself as a string. All keys are two digits (10..60), so string order
			// matches numeric order.
			dispValues[ i ][col] = display.getString(String.valueOf(event.getPriority()));
			sortValues[i][col] = String.valueOf(event.getPriority());
			theLinks[i][col] = ""; // we don't want to change the jsp page

			col++;
			dispValues[ i ][col] = endpoint.getIpaddress();
			sortValues[i][col] = endpoint.getIpaddress();
			theLinks[i][col] = ""; // we don't want to change the jsp page

			col++;
			dispValues[ i ][col] = endpoint.getName();
			sortValues[i][col] = endpoint.getName();
			theLinks[i][col] = ""; // we don't want to change the jsp page

			col++;
			String event_ts = event.getEvent_time_stamp();
			dispValues[ i ][col] = event_ts;
			// A null timestamp still displays as null but sorts as "".
			sortValues[i][col] = (event_ts == null)?"":event_ts;
			theLinks[i][col] = ""; // we don't want to change the jsp page

			col++;
			dispValues[i][col] = EventUtilities.getApplicationByEventID(event.getEvent_ID());
			sortValues[i][col] = (dispValues[i][col] == null)?"":dispValues[i][col];
			theLinks[i][col] = ""; // we don't want to change the jsp page

			col++;
			String eventID = event.getEvent_ID();
			dispValues[ i ][col] = eventNameResource.getString(eventID);
			// Sorts by raw event ID, not by the translated name shown.
			sortValues[i][col] = eventID;
			theLinks[i][col] = ""; // we don't want to change the jsp page

			col++;
			dispValues[ i ][col] = event.getAnnotation(); 
			sortValues[i][col] = (dispValues[i][col] == null)?"":dispValues[i][col];
			theLinks[i][col] = ""; // we don't want to change the jsp page

	    }

		// All three arrays share the nrow x 8 shape expected by GenericTableBean.
		setData( dispValues, sortValues, theLinks ); // call GenericTableBean.setData with arrays
		return;
	}


	/**
	 * Gets the name of the column
	 * @param columnno the index of the column
	 * @return String the name
	 * 
	*/
	public String getColumnNameAt( int columnno )
	{
		// validate first
		String retValue = "";
		if ( isValidColumnIndex( columnno ) )
		   retValue = columnNames[ columnno ];
		   
		return retValue;
	}

	/**
	 * Gets the task invoked by the column header hyperlink
	 * @param columnno the index of the column
	 * @return String the name
	 * 
	*/
	public String getColumnTaskAt( int columnno )
	{
		// validate first
		String retValue = "";
		if ( isValidColumnIndex( columnno ) )
		   retValue = (String) columnTasks.elementAt( columnno );
		   
		return retValue;
	}

	/**
	 * Sets the task invoked by the column header hyperlink
	 * @param columnno the index of the column
	 * @param aNewTask the task to be invoked with arguments
	*/
	public void setColumnTaskAt( int columnno, String aNewTask )
	{
		// validate first
		if ( isValidColumnIndex( columnno ) )
		   columnTasks.setElementAt(aNewTask, columnno);
	}

	/**
	 *  gets the column count for the table
	 *  @return int the number of columns to display
	*/
    public int getColumnCount()
	{
		return columnNames.length;
	}
	public String getEmptyTableMessage()
	{

		return (GenericUIBean.errors.getString("NO_EVENTS"));
 	}
	/**
	 *  gets the name for the table - has to take into account the filter in use
	 * @return String the name to diplay for the table type 
	*/
	public String getTableName()
	{
		// An empty or non-numeric filter, such as "allapps", leaves num at 0 and falls through to
		// "Global Events".
		int num= 0;
		try {
				num = Integer.parseInt(filter);
			}
		catch (NumberFormatException nfe) {}
		// the filter holds the numeric application id
		if (num == 8)
		{
			return display.getString("QoS Events");
		}
		else if (num == 16)
		{
			return display.getString("SI Events");
		}
		else if (num == 4)
		{
			return display.getString("STI Events");
		}
		else if (num == 18)
		{
			return display.getString("WA Events");
		}
		else
		{
			return display.getString("Global Events");
		}
	}
	
	/**
	 *  empty method - not used in this class...
	 * @return String empty
	*/
    public  String getTableSelectionUUID()
	{
		return "";
	}

	
	/**
	 *  gets the order the table is sorted by by the underlying model
	 * @return int the order by which the table is sorted
	*/
	public int getOrder()
	{
		return order;
	}	

	/**
	 *  sets the sort order for the table display  
	 *  @return void
	*/
	public void setOrder(int newOrder)
	{
		order = newOrder;
	}	
	
    /**
     * Replaces only the clicked column's link and keeps the others. The column must already exist
     * in columnTasks.
     */
    public void setSortOrder(int column,int sortOrder, String application) {
        this.setOrder(sortOrder);
    
        String newTask = this.getCallingTaskName() + "&" + 
  					  "sortorder" + "=" + sortOrder + "&" +
  					  "sortcolumn" + "=" +column;
  		
                        newTask += "&" + APPLICATION + "=" + application;
		columnTasks.setElementAt(newTask, column);
    }

	private boolean canDelete = false;
	
	public void setDeletable(boolean val)
	{
		canDelete = val; 
	}
	
	public boolean canDelete()
	{
		return canDelete;	
	}
}
