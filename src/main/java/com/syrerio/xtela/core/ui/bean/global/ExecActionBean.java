/*
 * Holds the UI state for viewing and editing one exec action. setSelectedAction loads an Action by
 * its numeric id, syncs it and, when its type is Action.EXEC, collects its ActionExecData rows
 * into execList. The three path getters read only the first of those rows and return "" when there
 * is none. getHashtable lists every exec action, keyed by its decimal id, for a selection list.
 * Name and description changes touch only the in-memory Action.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionExecData;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ExecActionBean extends GenericUIBean implements PersistedObjectList {
    private Hashtable allExecActions = new Hashtable();
    private Action selectedAction = new Action();
	/**
	 * setSelectedAction refills this list for each action, and the getters read only element 0.
	 */
	private Vector execList = new Vector();

    // constants
    public static final String ACTION_NAME = "name";
    public static final String ACTION_DESCRIPTION = "description";
    public static final String ACTION_UUID = "actionUUID";
    public static final String ACTION_EXEC_SCRIPTS = "actionScripts";
    public static final String ACTION_EXEC_COMMAND = "actionCommand";
    public static final String ACTION_EXEC_ERROR = "actionError";
    public static final String ACTION_EXEC_OUTPUT = "actionOutput";

    public ExecActionBean() {}

    public void setSelectedAction(String uuid)
            throws DBNoSuchElementException, DBSyncException {
        // A null uuid leaves both the selection and execList as they were.
        if (uuid != null) {
            // execList is emptied before parsing and syncing. If parseInt or sync throws, the path
            // getters then return "". A sync failure also leaves selectedAction as the new,
            // unsynced object.
            execList.removeAllElements();
            selectedAction = new Action(Integer.parseInt(uuid));
            selectedAction.sync();

            if (selectedAction.getAction_type().equals(Action.EXEC)) {

				Enumeration execFiles = ActionExecData.getAllActionExecDataForID( selectedAction.getAction_ID() );

				 
				// Every row returned for the action is kept, but only element 0 is ever read by
				// the getters.
				while( execFiles.hasMoreElements() )
				{
					execList.addElement( execFiles.nextElement() );
				}
            } else {
                setErrorMessage(GenericUIBean.errors.getString("ACTION_NOT_MAIL"));
            }
        }
    }


    public Hashtable getHashtable() {
        try {

            // Clearing the shared table on each call drops deleted actions. On an exception, the
            // entries added so far are returned instead of an error.
            allExecActions.clear();
            Enumeration e = Action.getAllActions();
            while (e.hasMoreElements()) {
                Action theAction = (Action) e.nextElement();

                // Only add exec actions to the action list
                if (theAction.getAction_type().equals(Action.EXEC)) {
                    // Keys use the same decimal form as getListSelectionUUID, so a list can match
                    // the current selection.
                    allExecActions.put(Integer.toString(theAction.getAction_ID()), theAction.getAction_name());
                }
            }

        } catch (DBSyncException dbe) {
            dbe.printStackTrace();
        } catch (DBNoSuchElementException dbe) {
        }
        return allExecActions;
    }

    public String getListSelectionUUID() {
        return Integer.toString(selectedAction.getAction_ID());
    }

    public String getName() {
        return selectedAction.getAction_name();
    }

    public void setName(String name) {
        selectedAction.setAction_name(name);
    }

    public String getDescription() {
        return selectedAction.getAction_description();
    }

    public void setDescription(String desc) {
        selectedAction.setAction_description(desc);
    }

	/**
	 * Reads the command from the first exec row. With no rows, for example before any selection or
	 * for a non-exec action, it returns "".
	 */
	public String getExecCommandPath()
	{
		String commandPath = "";
		if( execList.size() > 0 )
		{
			System.out.println( "    execList.size() " + execList.size() );
			commandPath = ( (ActionExecData)execList.elementAt( 0 ) ).getCommand_path();
		}
		
		return commandPath;
	
	}

	/**
	 * Same rule as getExecCommandPath, applied to the error log path of the first row.
	 */
	public String getExecErrorLogPath()
	{
		String path = "";
		if( execList.size() > 0 )
		{
			System.out.println( "    execList.size() " + execList.size() );
			path = ( (ActionExecData)execList.elementAt( 0 ) ).getError_log_path();
		}
		
		return path;		
	}

	/**
	 * Same rule as getExecCommandPath, applied to the output log path of the first row.
	 */
	public String getExecOutputLogPath()
	{
		String path = "";
		if( execList.size() > 0 )
		{
			System.out.println( "    execList.size() " + execList.size() );
			path = ( (ActionExecData)execList.elementAt( 0 ) ).getOutput_log_path();
		}
		
		return path;		
	}
}
