package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.kernel.StoredRecord;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The constraints of a job, one record of the subclass' kind: name, description, the id of the
 * EventPriorityList of its events, and the fields the subclass adds in load/store.
 */
public abstract class TaskConstraints extends StoredRecord
{
    private String name = "";
    private String description;
    private int priorityListID;

    protected TaskConstraints(String kind, String uuid)
    {
        super(kind, uuid);
    }

    /**
     * @return the elements of a finder's result; none gives DBNoSuchElementException
     */
    protected static Enumeration elements(Vector all) throws DBNoSuchElementException
    {
        if (all.isEmpty())
        {
            throw new DBNoSuchElementException("No task constraints in database");
        }
        return all.elements();
    }

    protected void load(Properties p)
    {
        name = p.getProperty("name", "");
        description = p.getProperty("description");
        priorityListID = RecordStore.getInt(p, "priorityListID", 0);
    }

    protected void store(Properties p)
    {
        RecordStore.set(p, "name", name);
        RecordStore.set(p, "description", description);
        RecordStore.set(p, "priorityListID", priorityListID);
    }

    public String getUUID()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public int getPriorityListID()
    {
        return priorityListID;
    }

    public void setPriorityListID(int priorityListID)
    {
        this.priorityListID = priorityListID;
    }
}
