package com.syrerio.xtela.report.presentation.common;

/**
 * The drill-down result set of an event cannot be built.
 */
public class ResultSetException extends Exception
{
    public ResultSetException(String msg)
    {
        super(msg);
    }
}
