package com.syrerio.xtela.core.security;

/**
 * No servlet is registered under the name asked for.
 */
public class ServletNotRegisteredException extends Exception
{
    public ServletNotRegisteredException(String msg)
    {
        super(msg);
    }
}
