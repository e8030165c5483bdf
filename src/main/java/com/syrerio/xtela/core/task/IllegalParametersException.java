package com.syrerio.xtela.core.task;

/**
 * Parameters a task does not take.
 */
public class IllegalParametersException extends Exception
{
    public IllegalParametersException(String msg)
    {
        super(msg);
    }
}
