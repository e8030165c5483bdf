/*
 * Keeps the mail addresses of a MAIL action as one record per address, each holding the address
 * and the action_ID of its Action. forID scans every stored address record and keeps those
 * belonging to one action. getAllEMailAddressesForID turns that list into address strings, and
 * deleteAllForID deletes each record in it.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.kernel.StoredRecord;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * One e-mail address of a MAIL action. Record kind "actionsmtpaddress".
 */
public class ActionSMTPAddress extends StoredRecord
{
    private String email_address;
    private int action_ID;

    public ActionSMTPAddress()
    {
        super("actionsmtpaddress", null);
    }

    /**
     * Shared by the lookup and the delete, so both see the same records for an id; when nothing
     * matches, the result is an empty Vector.
     */
    private static Vector<ActionSMTPAddress> forID(int actionID)
        throws DBSyncException, DBNoSuchElementException
    {
        Vector<ActionSMTPAddress> forID = new Vector<ActionSMTPAddress>();
        for (ActionSMTPAddress each : all("actionsmtpaddress", ActionSMTPAddress::new))
        {
            if (each.action_ID == actionID)
            {
                forID.add(each);
            }
        }
        return forID;
    }

    /**
     * @return the addresses (Strings) of an action; none gives an empty Enumeration
     */
    public static Enumeration getAllEMailAddressesForID(int actionID)
        throws DBSyncException, DBNoSuchElementException
    {
        Vector addresses = new Vector();
        for (ActionSMTPAddress each : forID(actionID))
        {
            // Only the address string is kept; duplicate addresses stay as separate entries.
            addresses.add(each.email_address);
        }
        return addresses.elements();
    }

    public static void deleteAllForID(int actionID)
        throws DBSyncException, DBNoSuchElementException, DBDeleteException
    {
        for (ActionSMTPAddress each : forID(actionID))
        {
            // A failing delete throws DBDeleteException mid-loop and leaves the action's remaining
            // records in place.
            each.delete();
        }
    }

    public void setEmail_address(String address)
    {
        email_address = address;
    }

    public void setAction_ID(int actionID)
    {
        action_ID = actionID;
    }

    protected void load(Properties p)
    {
        email_address = p.getProperty("email_address");
        // A missing action_ID reads as 0, so such an address belongs to no stored action's lookup
        // unless 0 is asked for.
        action_ID = RecordStore.getInt(p, "action_ID", 0);
    }

    protected void store(Properties p)
    {
        RecordStore.set(p, "email_address", email_address);
        RecordStore.set(p, "action_ID", action_ID);
    }
}
