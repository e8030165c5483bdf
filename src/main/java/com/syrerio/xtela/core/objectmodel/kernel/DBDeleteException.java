/*
 * Thrown by RecordStore.delete when a record file exists but cannot be removed.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class DBDeleteException extends XtelaDBException
{
    public DBDeleteException()
    {
        super();
    }

    public DBDeleteException(String msg)
    {
        super(msg);
    }
}
