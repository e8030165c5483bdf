/*
 * Thrown by RecordStore.write for an id that names no file, or when writing fails.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class DBPersistException extends XtelaDBException
{
    public DBPersistException()
    {
        super();
    }

    public DBPersistException(String msg)
    {
        super(msg);
    }
}
