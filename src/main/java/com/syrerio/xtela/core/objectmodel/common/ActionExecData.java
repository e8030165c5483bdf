/*
 * Maps the command line of an EXEC action to a stored record: a command path, the paths of its
 * error and output logs, an instance name, and action_ID, which ties the record to an Action.
 * getAllActionExecDataForID reads every such record and keeps those whose action_ID matches. Each
 * lookup therefore scans every record, and several records may share one action. load and store
 * map fields to keys one to one.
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
 * The command line of an EXEC action. Record kind "actionexecdata".
 */
public class ActionExecData extends StoredRecord
{
    private String instance_name;
    private String command_path;
    private String error_log_path;
    private String output_log_path;
    /**
     * Holds the link to Action.getAction_ID. It is 0 both before it is set and when the stored
     * record lacks the key, the same value that an unstored Action reports.
     */
    private int action_ID;

    public ActionExecData()
    {
        super("actionexecdata", null);
    }

    /**
     * @return the ActionExecData of an action; none gives an empty Enumeration
     */
    public static Enumeration getAllActionExecDataForID(int actionID)
        throws DBSyncException, DBNoSuchElementException
    {
        Vector forID = new Vector();
        // Filters in memory after loading every record; unlike Action.getAllActions, finding
        // nothing is not an error here.
        for (ActionExecData each : all("actionexecdata", ActionExecData::new))
        {
            if (each.action_ID == actionID)
            {
                forID.add(each);
            }
        }
        return forID.elements();
    }

    public void setInstance_name(String name)
    {
        instance_name = name;
    }

    public String getCommand_path()
    {
        return command_path;
    }

    public void setCommand_path(String path)
    {
        command_path = path;
    }

    public String getError_log_path()
    {
        return error_log_path;
    }

    public void setError_log_path(String path)
    {
        error_log_path = path;
    }

    public String getOutput_log_path()
    {
        return output_log_path;
    }

    public void setOutput_log_path(String path)
    {
        output_log_path = path;
    }

    public void setAction_ID(int actionID)
    {
        action_ID = actionID;
    }

    protected void load(Properties p)
    {
        instance_name = p.getProperty("instance_name");
        command_path = p.getProperty("command_path");
        error_log_path = p.getProperty("error_log_path");
        output_log_path = p.getProperty("output_log_path");
        // A missing action_ID reads as 0, so such a record is found only by a lookup for 0.
        action_ID = RecordStore.getInt(p, "action_ID", 0);
    }

    protected void store(Properties p)
    {
        RecordStore.set(p, "instance_name", instance_name);
        RecordStore.set(p, "command_path", command_path);
        RecordStore.set(p, "error_log_path", error_log_path);
        RecordStore.set(p, "output_log_path", output_log_path);
        // The int link is written under the same key that load reads, which keeps the record
        // findable by its action.
        RecordStore.set(p, "action_ID", action_ID);
    }
}
