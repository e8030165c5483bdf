/*
 * Holds the UI state for viewing and editing one mail action. setSelectedAction loads an Action by
 * its numeric id, syncs it and, when its type is Action.MAIL, copies its SMTP addresses into
 * addressList. getHashtable lists every mail action by id for a selection list. The name and
 * description accessors read and write the selected Action in memory only. Call setSelectedAction
 * before the getters, since until then they read a fresh, unloaded Action.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionSMTPAddress;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;

import java.util.Enumeration;
import java.util.Hashtable;

public class EmailActionBean extends GenericUIBean implements PersistedObjectList {
    private Hashtable allEmailActions = new Hashtable();
    private Action selectedAction = new Action();
    private String[] addressList = new String[0];

    // constants
    public static final String ACTION_NAME = "name";
    public static final String ACTION_DESCRIPTION = "description";
    public static final String ACTION_UUID = "actionUUID";
    public static final String ACTION_ADDRESSES = "actionAddresses";
    public EmailActionBean() {}

    public void setSelectedAction(String uuid)
            throws DBNoSuchElementException, DBSyncException {
        // A null uuid leaves the current selection and addresses unchanged.
        if (uuid != null) {
            addressList = new String[0];
            // A non-numeric uuid makes parseInt throw after addressList is already emptied. If
            // sync throws, selectedAction keeps the unsynced object.
            selectedAction = new Action(Integer.parseInt(uuid));
            selectedAction.sync();

            // For a non-mail action, or one with no addresses, addressList stays empty.
            if (selectedAction.getAction_type().equals(Action.MAIL)) {

                int elementCount = 0;
                // The addresses are fetched once to count them and again to fill the array,
                // because an Enumeration cannot be rewound.
                Enumeration addressEnum = ActionSMTPAddress.getAllEMailAddressesForID(selectedAction.getAction_ID());

                // count the addresses first to size the array
                while (addressEnum.hasMoreElements()) {
                    addressEnum.nextElement();
                    elementCount++;
                }

                if (elementCount > 0) {
                    addressList = new String[elementCount];
                    addressEnum = ActionSMTPAddress.getAllEMailAddressesForID(selectedAction.getAction_ID());

                    // Filling runs from the last slot down, so the order is reversed: addresses a,
                    // b, c are stored as [c, b, a]. If the second fetch yields fewer items, the
                    // low slots stay null.
                    for (; elementCount > 0 && addressEnum.hasMoreElements(); elementCount--) {
                        addressList[elementCount - 1] = ((String) addressEnum.nextElement());
                    }

                }

            } else {
                setErrorMessage(GenericUIBean.errors.getString("ACTION_NOT_MAIL"));
            }
        }
    }


    public Hashtable getHashtable() {
        try {
            // The shared table is cleared on each call so that deleted actions drop out. On either
            // exception, the entries added before the failure are returned.
            allEmailActions.clear();

            Enumeration e = Action.getAllActions();

            while (e.hasMoreElements()) {
                Action theAction = (Action) e.nextElement();

                if (theAction.getAction_type().equals(Action.MAIL)) {
                    // Keys are decimal action ids, the same form getListSelectionUUID returns, so
                    // a list can mark the current selection.
                    allEmailActions.put(Integer.toString(theAction.getAction_ID()), theAction.getAction_name());
                }
            }

        } catch (DBSyncException dbe) {
            dbe.printStackTrace();
        } catch (DBNoSuchElementException dbe) {
        }
        return allEmailActions;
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
     * Returns the field itself. It is empty for a non-mail action or one with no addresses.
     */
    public String[] getSelectedAddressList() {
        return addressList;
    }

}
