package com.syrerio.xtela.core.objectmodel.kernel;

/**
 * A failure of the record store: the base of the DB*Exception classes.
 */
public class XtelaDBException extends Exception
{
    public XtelaDBException()
    {
        super();
    }

    public XtelaDBException(String msg)
    {
        super(msg);
    }
}
