package com.syrerio.xtela.core.framework.wmi;

/**
 * The management layer that keeps the accounts refused a request.
 */
public class WmiException extends Exception
{
    public WmiException(String msg)
    {
        super(msg);
    }
}
