package com.syrerio.xtela.core.objectmodel.kernel;

import java.util.Properties;
import java.util.Vector;
import java.util.function.Supplier;

/**
 * An object kept as one record of the RecordStore: sync() loads it by its id, persist() stores
 * it (a new one gets the next free id), delete() removes it. A subclass moves its fields between
 * itself and the record's properties, a field a key.
 */
public abstract class StoredRecord
{
    private final String kind;
    protected String id;

    protected StoredRecord(String kind, String id)
    {
        this.kind = kind;
        this.id = id;
    }

    protected abstract void load(Properties p);

    protected abstract void store(Properties p);

    public void sync() throws DBSyncException, DBNoSuchElementException
    {
        load(RecordStore.read(kind, id));
    }

    public void persist() throws DBPersistException
    {
        Properties p = new Properties();
        store(p);
        id = RecordStore.write(kind, id, p);
    }

    public void delete() throws DBDeleteException
    {
        RecordStore.delete(kind, id);
    }

    /**
     * @return every record of a kind, each loaded into a new object; none gives an empty Vector
     */
    protected static <T extends StoredRecord> Vector<T> all(String kind, Supplier<T> maker)
        throws DBSyncException, DBNoSuchElementException
    {
        Vector<T> all = new Vector<T>();
        for (String each : RecordStore.ids(kind))
        {
            T record = maker.get();
            record.id = each;
            record.sync();
            all.add(record);
        }
        return all;
    }
}
