package com.syrerio.xtela.report.presentation.common;

/**
 * The event's type has no drill-down.
 */
public class EventNotSupportedException extends Exception
{
    public EventNotSupportedException(String msg)
    {
        super(msg);
    }
}
