package com.syrerio.xtela.core.task;

/**
 * Constraints a task does not take.
 */
public class IllegalConstraintsException extends Exception
{
    public IllegalConstraintsException(String msg)
    {
        super(msg);
    }
}
