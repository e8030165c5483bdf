package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.DisplayStringResource;

import java.util.Vector;

/**
 * Table of jobs with four columns: name, type, state and endpoints.
 */
public class DisplayJobsBean extends GenericTableBean {
	// constants
    public static final String APPLICATION = "application";
	
	/*
	 * column holding the job name and column whose link
	 * carries the job UUID
	*/
    public static final int JOBNAME_COLUMN = 0;
    /**
     * Shares index 0 with the name column, because the name cell's link carries the job UUID.
     */
    public static final int JOBUUID_TASKCOLUMN = 0;
    public static final String SELECTEDIDS = "selectedIDs";
    public static final String DELETEJOBS = "deleteJobs";
    public static final String DELETEJOBSBEFORE = "deleteJobsBefore";
    public static final String BEFOREDELETEDATE = "beforeDeleteDate";
    public static final String UNSCHEDJOBS = "unschedJobs";
    public static final String FILTERMODE = "filterMode";
    public static final int FILTER_SHOWALL = 0;
    public static final int FILTER_ON_SCHEDULED = 1;
    public static final int FILTER_ON_FINISHED = 2;

	/**
	 * The empty string stands for all applications. getAppName maps it to the "ALL" resource, and
	 * isGlobal tests for it.
	 */
	public static final String APPLICATION_ALL = "";

	private static DisplayStringResource resources = new DisplayStringResource();
    private final String[] columnNames = {
        resources.getString("jobName"),
        resources.getString("jobType"),
        resources.getString("jobState"),
        resources.getString("jobEndpoint")
    };
    /**
     * Empty until setSelectedApp fills one link per column.
     */
    private Vector columnTasks = new Vector();
    
    private int filterMode = FILTER_SHOWALL;

    public String getEmptyTableMessage() {
        return (GenericUIBean.errors.getString("NO_JOBS"));
    }

    /**
     * Sets the selected application and rebuilds the column header tasks.
     *
     * @param app  the application identifier
     */
    public void setSelectedApp(String app) {
        // Clears and rebuilds every link using the current filterMode, so setFilterMode must run
        // first for the links to carry the new mode. With mode 1 and the global app, column 2 gets
        // "<task>&sortorder=1&sortcolumn=2&filterMode=1&application=".
        selectedApp = app;
        columnTasks.removeAllElements();
        for ( int i=0; i<columnNames.length; i++ ) {
            columnTasks.addElement( ( this.getCallingTaskName() + "&" +
                                    "sortorder" + "=" +
                                    ASCENDING +
                                    "&" + "sortcolumn" + "=" +
                                    i + "&" + FILTERMODE + "=" +
                                    filterMode + "&" + APPLICATION + "=" + selectedApp ) );
        }
    }

	/*
	 * Returns a String which identifies the application.
	 * Returns APPLICATION_ALL to indicate that we are displaying
	 * all types of jobs.
	 */
	public String getSelectedApp(){
		return selectedApp;
	}

    public void setFilterMode(int mode ) {
        filterMode = mode;
    }
    
    public int getFilterMode( ) {
        return filterMode;
    }
	
    /**
     * Fills the table with the given jobs.
     *
     * @param jobs  the jobs to display
     */
    public void setJobs( Vector jobs ) {
		// Every element must be a Task or the cast below fails.
		int nrow =  jobs.size() ;
        int ncol = columnNames.length;

        String displayValues[][] = new String[nrow][ncol];
        String sortValues[][] = new String[nrow][ncol];
        String theLinks[][] = new String[nrow][ncol];

		String app = null;


        for ( int i=0; i<nrow ; i++  ) {

            Task theJob = (Task) jobs.elementAt( i );
            theJob.getUUID();

			//Populate display and sort values for Job Name
            displayValues[ i ][ JOBNAME_COLUMN ] = theJob.getName() ;
            sortValues [ i ][ JOBNAME_COLUMN ] = displayValues[ i ][ JOBNAME_COLUMN ] ;
            // The name cell's link holds the job UUID rather than a URL.
            theLinks[ i ][ JOBNAME_COLUMN ] = theJob.getUUID();

			//Populate application, state and endpoint columns
		    app = theJob.getType();
            // An unrecognised or null job type shows and sorts as "".
            displayValues[ i ][ 1 ] = this.getAppName(app);
            sortValues[ i ][ 1 ] = displayValues[ i ][ 1 ];
            theLinks[ i ][ 1 ] = "";
            
            displayValues[ i ][ 2 ] = resources.getStateString( theJob.getState() );
            sortValues[ i ][ 2 ] = displayValues[ i ][ 2 ];
            theLinks[ i ][ 2 ] = "";
            
            try {
                // Endpoint names are joined with ", " only between entries, so three endpoints a,
                // b, c give "a, b, c" and no endpoints give "".
                EndPoint[] theEndPoints = theJob.getEndPoints();
                StringBuffer theBuffer = new StringBuffer();
                for(int j=0; j < theEndPoints.length; ++j ) {
                    System.out.println(theEndPoints[j].getName());
                    theBuffer.append( theEndPoints[j].getName() );
                    if(theEndPoints.length - 1 > j ) theBuffer.append(", ");
                }
                displayValues[ i ][ 3 ] = theBuffer.toString();
            } catch ( XtelaDBException dbex ) {
                // A failed endpoint read leaves an empty cell but still builds the rest of the
                // row.
                displayValues[ i ][ 3 ] = ""; // if endpoints can't be read, then sort on ""
                dbex.printStackTrace();
            }
            sortValues[ i ][ 3 ] = displayValues[ i ][ 3 ];
            theLinks[ i ][ 3 ] = "";
        }
        setData( displayValues, sortValues, theLinks );
    }

    /**
     *  Gets the ColumnNameAt attribute of the JobTableBean object
     *
     * @param columnno  Description of the Parameter
     * @return          The ColumnNameAt value
     */
    public String getColumnNameAt( int columnno ) {
        // validate first
        String retValue = "";
        if ( isValidColumnIndex(columnno) ) {
            retValue = columnNames[ columnno ];
        }

        return retValue;
    }

    /**
     * Gets the ColumnTaskAt attribute of the JobTableBean object
     *
     * @param columnno  Description of the Parameter
     * @return          The ColumnTaskAt value
     */
    public String getColumnTaskAt( int columnno ) {
        // validate first
        String retValue = "";
        if ( isValidColumnIndex( columnno ) ) {
            retValue = (String) columnTasks.elementAt( columnno );
        }
        return retValue;
    }

    /**
     * gets the column count for the table *
     *
     * @return    int the number of columns to display
     */
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Gets the TableName attribute of the JobTableBean object
     *
     * @return   The TableName value
     */
    public String getTableName() {
		return resources.getString("JobsView");
	}

	/**
	 * Returns a string which indicates what type of jobs
	 * are being shown.
	 */
	public String getAppName() {
		return getAppName( selectedApp );
	}
	
	
	/**
	 * Returns a string which identifies the full type of task
	 * that is selected by these page.
	 */
	public String getFullAppName() {
		return getFullAppName( selectedApp );
	}

	/**
	 * Maps a job type to its short application name.
	 */
	private String getAppName( String jobType ) {
		if( jobType != null ){
			if ( jobType.equals( Task.CRAWLERTASK ) )
				return resources.getString("SI");
			if( jobType.equals( Task.CSWITASK ) )
				return resources.getString("CSWA");
			if( jobType.equals( Task.EAATASK ) )
				return resources.getString("QoS");
			if( jobType.equals( Task.STMTASK ) )
				return resources.getString("STM");
			if( jobType.equals( Task.STMRTASK ) )
				return resources.getString("STM");
			if( jobType.equals( "") )
				return resources.getString("ALL");
			//else we do not know the job type
		}
		return "";
	}

	/**
	 * Maps a job type to its full application name.
	 */
	private String getFullAppName( String jobType ) {
		if( jobType != null ){
			if ( jobType.equals( Task.CRAWLERTASK ) )
				return resources.getString("SI_full");
			if( jobType.equals( Task.CSWITASK ) )
				return resources.getString("CSWA_full");
			if( jobType.equals( Task.EAATASK ) )
				return resources.getString("QoS_full");
			if( jobType.equals( Task.STMTASK ) )
				return resources.getString("STM_full");
			if( jobType.equals( Task.STMRTASK ) )
				return resources.getString("STM_full");
			if( jobType.equals( "") )
				return resources.getString("ALL");
			//else we do not know the job type
		}
		return "";
	}


    /**
     * Description of the Method
     *
     * @param column     Description of the Parameter
     * @param sortOrder  Description of the Parameter
     */
    public void setSortOrder( int column, int sortOrder ) {
        // The new link keeps the current filterMode and selectedApp so a sort does not reset the
        // filter.
        String newTask = this.getCallingTaskName()
				         + "&"
				         + "sortorder"
				         + "="
						 + sortOrder
						 + "&"
				         + "sortcolumn"
						 + "="
						 + column
						 + "&"
                         + FILTERMODE
                         + "="
                         + filterMode
						 + "&"
						 + APPLICATION
                         + "="
						 + selectedApp;
        // Removing then inserting at the same index keeps the vector size and the other columns'
        // positions. The column must already exist.
        columnTasks.removeElementAt( column );
		columnTasks.insertElementAt(newTask, column);
    }

    public String getTableSelectionUUID() {
		return "";
    }

    public boolean isShowAll() {
        if( filterMode != FILTER_SHOWALL ) return false;
        return true;
    }
    
    /**
     * Indicates whether only scheduled jobs are shown.
     */
    public boolean isShowScheduled() {
        if( filterMode != FILTER_ON_SCHEDULED ) return false;
        return true;
    }

    public boolean isShowFinished() {
        if( filterMode != FILTER_ON_FINISHED ) return false;
        return true;
    }

    public boolean isGlobal() {
        // True only when selectedApp is exactly "", which is also its initial value.
        return selectedApp.equals( APPLICATION_ALL );
    }
    
	private boolean canStop = false;
	private String selectedApp = "";
    public void setStoppable(boolean val) {
    	canStop = val;
    }
    /**
     * Offered only in the scheduled-jobs view and only when the table holds at least one row.
     */
    public boolean canUnschedule() {
        return isShowScheduled() &&
                (values.length != 0); 
    }
    /**
     * Offered only in the finished-jobs view and only when the table holds at least one row.
     */
    public boolean canDelete() {
        return isShowFinished() &&
               (values.length != 0);
    }
}
