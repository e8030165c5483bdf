package com.syrerio.xtela.core.task;

/**
 * An Executable could not run.
 */
public class ExecutionFailedException extends Exception
{
    public ExecutionFailedException(String msg)
    {
        super(msg);
    }
}
