/*
 * Thrown by RecordStore.read when no record file exists for the kind and id.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class DBNoSuchElementException extends XtelaDBException
{
    public DBNoSuchElementException()
    {
        super();
    }

    public DBNoSuchElementException(String msg)
    {
        super(msg);
    }
}
