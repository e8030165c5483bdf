/*
 * Maps an event response record to three string fields (name, description and type), with the
 * record id serving as the action id. The type constants are the values that
 * Event.getAllEventActionsOfType compares against the type field. load and store move the fields
 * to and from a Properties under keys of the same names. getAllActions lists every stored action
 * and treats an empty store as an error.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.kernel.StoredRecord;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * An event response: what the management server does when an event comes in. Record kind
 * "action"; the built-in ones are 101 (log), 102 (SNMP trap) and 103 (TEC forward).
 */
public class Action extends StoredRecord
{
    public static final String LOG = "LOG";
    public static final String MAIL = "MAIL";
    public static final String TEC = "TEC";
    public static final String SNMP = "SNMP";
    public static final String EXEC = "EXEC";

    private String action_name;
    private String action_description;
    private String action_type;

    /**
     * Id-less constructor; it is the one that Action::new in getAllActions refers to.
     */
    public Action()
    {
        super("action", null);
    }

    /**
     * Names a stored action by id, so 101 becomes record id "101"; the fields stay null until sync
     * loads them, as ActionFactory does.
     */
    public Action(int actionID)
    {
        super("action", String.valueOf(actionID));
    }

    /**
     * @return every stored action
     */
    public static Enumeration getAllActions() throws DBSyncException, DBNoSuchElementException
    {
        // An empty result becomes a DBNoSuchElementException, so callers never receive an empty
        // Enumeration.
        Vector actions = all("action", Action::new);
        if (actions.isEmpty())
        {
            throw new DBNoSuchElementException("No actions in database");
        }
        return actions.elements();
    }

    /**
     * @return the id, 0 until the action is stored
     */
    public int getAction_ID()
    {
        return id == null ? 0 : Integer.parseInt(id);
    }

    public String getAction_name()
    {
        return action_name;
    }

    public void setAction_name(String name)
    {
        action_name = name;
    }

    public String getAction_description()
    {
        return action_description;
    }

    public void setAction_description(String description)
    {
        action_description = description;
    }

    public String getAction_type()
    {
        return action_type;
    }

    public void setAction_type(String type)
    {
        action_type = type;
    }

    protected void load(Properties p)
    {
        action_name = p.getProperty("action_name");
        action_description = p.getProperty("action_description");
        action_type = p.getProperty("action_type");
    }

    protected void store(Properties p)
    {
        // These keys must match the ones read in load, or a stored value would not read back.
        RecordStore.set(p, "action_name", action_name);
        RecordStore.set(p, "action_description", action_description);
        RecordStore.set(p, "action_type", action_type);
    }
}
