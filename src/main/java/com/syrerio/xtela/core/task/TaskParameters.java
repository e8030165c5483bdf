/*
 * Keeps a job's parameters as a RecordStore record of the kind that the subclass passes in. sync()
 * reads the record and hands its properties to load(). persist() collects store() into fresh
 * properties, writes them and takes the returned id as the uuid. all() lists every record of a
 * kind, building each through the given maker from its id and then syncing it.
 */
package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.function.Function;

/**
 * The parameters of a job, one record of the subclass' kind: name, description, type and
 * creator, and the fields the subclass adds in load/store.
 */
public abstract class TaskParameters extends Parameters
{
    /**
     * Fixed at construction and used for every read and write.
     */
    private final String kind;
    /**
     * Replaced by the id that RecordStore.write returns in persist().
     */
    protected String uuid;
    private String name = "";
    private String description;
    private String type;
    private String creator;

    protected TaskParameters(String kind, String uuid)
    {
        this.kind = kind;
        this.uuid = uuid;
    }

    /**
     * @return every stored record of a kind; none gives DBNoSuchElementException
     */
    protected static Enumeration all(String kind, Function<String, ? extends TaskParameters> maker)
        throws DBSyncException, DBNoSuchElementException
    {
        Vector all = new Vector();
        for (String id : RecordStore.ids(kind))
        {
            // The maker only builds the object; it is filled by sync() on the next line.
            TaskParameters each = maker.apply(id);
            // One record that fails to sync aborts the whole listing with its exception.
            each.sync();
            all.addElement(each);
        }
        // Throws only when the kind has no records at all, as the loop adds every id.
        if (all.isEmpty())
        {
            throw new DBNoSuchElementException("No " + kind + " in database");
        }
        return all.elements();
    }

    protected void load(Properties p)
    {
        // A missing name becomes "", while the other fields become null.
        name = p.getProperty("name", "");
        description = p.getProperty("description");
        type = p.getProperty("type");
        creator = p.getProperty("creator");
    }

    protected void store(Properties p)
    {
        RecordStore.set(p, "name", name);
        RecordStore.set(p, "description", description);
        RecordStore.set(p, "type", type);
        RecordStore.set(p, "creator", creator);
    }

    public void sync() throws DBSyncException, DBNoSuchElementException
    {
        load(RecordStore.read(kind, uuid));
    }

    public void persist() throws DBPersistException
    {
        Properties p = new Properties();
        // The properties start empty, so they hold only what store() sets.
        store(p);
        // A new record gets its id here, and later persists write to that same id.
        uuid = RecordStore.write(kind, uuid, p);
    }

    public String getUUID()
    {
        return uuid;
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

    public void setType(String type)
    {
        this.type = type;
    }

    public void setCreator(String creator)
    {
        this.creator = creator;
    }
}
