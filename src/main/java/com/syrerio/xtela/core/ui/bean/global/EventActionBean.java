/*
 * Supplies the choices for attaching an action to an event. getActionHashtable maps each non-LOG
 * action's id, as a decimal string, to a display name. setSelectedAction replaces the selection
 * with the Action that ActionFactory builds for an id, and getActionSelectionUUID reports it in
 * that same string form. Until setSelectedAction is called, the selection is a fresh Action
 * object.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionFactory;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.web.task.UIEventNameResource;

import java.util.Enumeration;
import java.util.Hashtable;

public class EventActionBean extends DisplayEventActionTableBean {

    protected static UIEventNameResource actionNames = new UIEventNameResource();

    // constants
    public static final String EVENTACTION_ACTIONUUID = "actionUUID";
    public static final String EVENTACTION_PRIORITY = "priority";
    public static final String LOGACTION_UUID = "101";

    private Action selectedAction = new Action();

    public EventActionBean() {}


    /**
     * Sets the action by ID
     * @param int the action id
    */
    public void setSelectedAction(int actionUUID) throws DBSyncException, DBNoSuchElementException {
        selectedAction =  ActionFactory.createAction(actionUUID);
    }

    public Hashtable getActionHashtable() {
        Hashtable theHashTable = new Hashtable();
        try {

            Enumeration e = Action.getAllActions();
            while (e.hasMoreElements()) {
                Action theAction = (Action) e.nextElement();

                if (!theAction.getAction_type().equals(Action.LOG)) {
                    String actionName = theAction.getAction_name();
                    String actionUUID = String.valueOf(theAction.getAction_ID());

                    // these actions take their display name from the resource bundle
                    if (actionUUID.equals("102") || actionUUID.equals("103")) {
                        actionName = actionNames.getString(actionUUID);
                    }

                    theHashTable.put(String.valueOf(theAction.getAction_ID()), actionName);
                }
            }

        } catch (DBSyncException dbe) {
            // Errors are not passed on: the caller gets whatever entries were added before the
            // failure, possibly none.
            dbe.printStackTrace();
        } catch (DBNoSuchElementException dbe) {
        }
        return theHashTable;
    }

    public String getActionSelectionUUID() {
        return String.valueOf(selectedAction.getAction_ID());
    }
    public String getDefaultPriority() {
        // Kept as a string to match the priority keys. In DisplayEventsBean.PRIORITY_MAP, "30" is
        // the Warning level.
        return "30";
    }
}
