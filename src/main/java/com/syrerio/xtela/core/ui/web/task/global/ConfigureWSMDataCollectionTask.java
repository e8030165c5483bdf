/*
 * Shows and changes one fixed data collection setup: four tasks and one schedule, all loaded by
 * fixed ids. When persist is "true", execute points all four tasks at the chosen endpoint, sets
 * the schedule's daily start hour and its next start date, turns all seven days on or off, and
 * saves everything. It then always reloads the first task and the schedule into the bean for the
 * view. A new bean replaces the old one after each request, so nothing carries over.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.cswi.CSWIAbstractTask;
import com.syrerio.xtela.core.objectmodel.kernel.XSiteDateFormat;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TimeSpot;
import com.syrerio.xtela.core.ui.bean.global.ConfigureWSMDataCollectionBean;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

import java.util.Date;

public class ConfigureWSMDataCollectionTask extends UITask
{
	/**
	 * Endpoint id, start hour in 12-hour form with its am or pm, and the disable flag.
	 */
	protected static String[] inputProperties =
    {
    	"persist",
		"cueuuid",
    	"hr",
    	"meridian",
		"d"    	
    };
    
    protected static String[] outputProperties =
    {
    };

    private ConfigureWSMDataCollectionBean theBean = new ConfigureWSMDataCollectionBean();
    
    public void execute()
    {
    	String persist = parameters.getInputProperty("persist");
    	// Saving needs persist to be exactly "true", matching case.
    	if( isValidParameter(persist) && (persist.equals("true")))
    	{
    		updateDataCollectionConfiguration();
    	}
    	
    	/* Now load the bean with the correct data */
    	loadBeanWithCurrentValues();
    	
    	/* Setting the values into bean */
    	theBean.setCallingTaskName("ConfigureWSMDataCollectionTask");
    	
    	view = "WSMDATACOLLECTIONVIEW";
    	// The bean handed to the view here is the one filled in this request; the field then gets
    	// a fresh bean.
    	viewbean = theBean;
    	
    	/* Start the next request with a fresh bean */
    	theBean = new ConfigureWSMDataCollectionBean();
      
   }
    
    private void updateDataCollectionConfiguration()
    {
    	try
    	{
    		// First extract the parameters we are interested in
    		String endpointUUID = parameters.getInputProperty("cueuuid");
    		String hourString = parameters.getInputProperty("hr");
    		String meridian = parameters.getInputProperty("meridian");
    		String disabled = parameters.getInputProperty("d");
    		
    		// The ids are fixed. Every record is synced before it is changed, so persist writes
    		// back complete records.
    		Task swd = new CSWIAbstractTask("1");
    		Task hwd = new CSWIAbstractTask("2");
    		Task esd = new CSWIAbstractTask("3");
			Task parsing = new CSWIAbstractTask("4");
    		
    		swd.sync();
    		hwd.sync();
    		esd.sync();
			parsing.sync();
    		
    		TaskSchedule sched = new TaskSchedule("1");
    		sched.sync();
    		
    		// When no usable endpoint id arrives, the tasks keep the endpoint they had.
    		if( isValidParameter(endpointUUID) )
    		{
    			EndPoint ep = new EndPoint( endpointUUID );
    			ep.sync();
    			swd.setEndPoint( ep );
    			hwd.setEndPoint( ep );
    			esd.setEndPoint( ep );
				parsing.setEndPoint( ep );
    		}
    		
    		if( isValidIntegerParameter(hourString) &&
    			isValidParameter(meridian) && 
    			(meridian.equalsIgnoreCase("am") || 
    			 meridian.equalsIgnoreCase("pm") ))
    		{
    			// Conversion to a 24-hour hour: 12 pm gives 12, 12 am gives 0, 5 pm gives 17, and
    			// 5 am gives 5. Minutes and seconds are always 0.
    			int rawHour = Integer.parseInt(hourString);
    			 
    			TimeSpot timeSpot;
    			if( rawHour == 12 )
    			{
    				if( meridian.equalsIgnoreCase("pm"))
    				{
    					timeSpot = new TimeSpot(12,0,0);
    				}
    				else
    				{
    					rawHour = 0;
    					timeSpot = new TimeSpot(0,0,0);
    				}
    			}
    			else
    			{
    				if( meridian.equalsIgnoreCase("pm"))
    				{
    					rawHour = rawHour + 12;
    				}
    				
    				timeSpot = new TimeSpot(rawHour,0,0);
    			}
    			
    			sched.setStartTime(timeSpot.toString());
    		
    			/* Also set the start date to the next occurrence of that hour */
    		
    			Date now = new Date();
    			// The next run is today at that hour, or tomorrow if that hour has passed. For
    			// example, at 14:30 with hour 9 it becomes 9:00 tomorrow. Date rolls an
    			// out-of-range day into the next month, and these setters use the local time zone.
    			Date nextRun = new Date();
    			// Set the hours
    			nextRun.setHours( rawHour );
    			// Set the actual minutes and secs to zero
    			nextRun.setMinutes( 0 );
    			nextRun.setSeconds( 0 );
    			// If that time has already passed today, move to the next day
    			if( nextRun.before( now ))
    			{
    				nextRun.setDate( nextRun.getDate() + 1 );
    			}
    		
    			sched.setStartDateTime( XSiteDateFormat.format( nextRun ) );
    			
    			// We just double check
    			System.out.println( nextRun.toString() );
    		}
    		
    		/* Now we do the disable ... */
    		if( isValidParameter(disabled) && disabled.equalsIgnoreCase("true"))
    		{
    			/* It's now disabled */
    			sched.setRunSun(0);
    			sched.setRunMon(0);
    			sched.setRunTue(0);
    			sched.setRunWed(0);
    			sched.setRunThu(0);
    			sched.setRunFri(0);
    			sched.setRunSat(0);
    			
    			// Disabling is stored only as all seven day flags; loadBeanWithCurrentValues later
    			// rebuilds this flag from Sunday alone.
    			theBean.setDisabled(true);
    		}
    		else
    		{
    			/* Else we enable it */
    			sched.setRunSun(1);
    			sched.setRunMon(1);
    			sched.setRunTue(1);
    			sched.setRunWed(1);
    			sched.setRunThu(1);
    			sched.setRunFri(1);
    			sched.setRunSat(1);
    			
    			theBean.setDisabled(false);
    		}
    		
    		// Finally to persist the data
    		
    		swd.persist();
    		// The records are saved one at a time after all changes; a database error stops the
    		// remaining saves and puts a message on the bean.
    		hwd.persist();
    		esd.persist();
			parsing.persist();
    		sched.persist();	
    	}
    	catch( XtelaDBException xdbe )
    	{
    		// execute still reloads the bean afterwards, so the form shows the stored values
    		// together with this message.
    		xdbe.printStackTrace();
    		theBean.setErrorMessage( UITask.errors.getString( "XTELADB_ERROR" ) );
    	}
    }
    
    /**
     * The endpoint is read from the first task only, and the stored start time is turned back into
     * a 12-hour form for the view.
     */
    private void loadBeanWithCurrentValues()
    {
    	try
    	{
    		Task swd = new CSWIAbstractTask("1");
    		swd.sync();
    		EndPoint endpoint = swd.getEndPoint();
    		
    		/* Now fetch the enpoint into the bean */
    		theBean.setSelectedEndpoint(endpoint);
    		
    		TaskSchedule sched = new TaskSchedule("1");
    		sched.sync();
    		
    		String time = sched.getStartTime();
    		if( !isValidParameter(time))
    		{
    			// A missing or unusable stored time is shown as midnight.
    			time = "00:00:00";
    		}
    		TimeSpot timeSpot = new TimeSpot(time);
    		int hour = timeSpot.getHour();
    		// Stored hours map as 0 to 12 am, 12 to 12 pm, 17 to 5 pm, and 9 to 9 am.
    		if( hour == 0 )
    		{
    			hour = 12;
    			theBean.setMeridian("am");
    		}
    		else if( hour == 12 )
    		{
    			theBean.setMeridian("pm");
    		}
    		else if( hour > 12 )
    		{
    			hour = hour - 12;
    			theBean.setMeridian("pm");
    		}
    		else
    		{
    			theBean.setMeridian("am");
    		}
    		
    		theBean.setHour(hour);
    		
    		// The schedule counts as disabled when its Sunday flag is 0, whatever the other days
    		// hold.
    		if( sched.getRunSun() == 0 )
    		{
    			theBean.setDisabled(true);
    		}
    		else
    		{
    			theBean.setDisabled(false);
    		}
    	} 
    	catch( XtelaDBException xdbe )
    	{
    		xdbe.printStackTrace();
    		theBean.setErrorMessage( UITask.errors.getString( "XTELADB_ERROR" ) );
    	}
    }
    
    public UITaskInfo getUITaskInfo()
    {
        	return new UITaskInfo( inputProperties, outputProperties );
    }
}
