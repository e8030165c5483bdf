/*
 * Thrown when a record file cannot be read, or when its kind's path is not a folder.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class DBSyncException extends XtelaDBException
{
    public DBSyncException()
    {
        super();
    }

    public DBSyncException(String msg)
    {
        super(msg);
    }
}
