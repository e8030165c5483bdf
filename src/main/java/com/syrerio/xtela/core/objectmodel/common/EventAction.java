/*
 * Links an event type id and a priority to an action id, one record per link, each created with no
 * record id. Event builds one with null, 0 and 0 as a blank to load into. It matches all three
 * fields to find or delete a link. load and store map the fields to the keys event_ID,
 * event_priority and action_ID.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.kernel.StoredRecord;

import java.util.Properties;

/**
 * The response to an event type at one priority: which Action runs. Record kind "eventaction".
 */
public class EventAction extends StoredRecord
{
    private String event_ID;
    private int event_priority;
    private int action_ID;

    /**
     * The three values go straight into the fields; nothing checks that the event type or the
     * action exists.
     */
    public EventAction(String eventTypeID, int priority, int actionID)
    {
        super("eventaction", null);
        event_ID = eventTypeID;
        event_priority = priority;
        action_ID = actionID;
    }

    public String getEvent_ID()
    {
        return event_ID;
    }

    public int getEvent_priority()
    {
        return event_priority;
    }

    public int getAction_ID()
    {
        return action_ID;
    }

    protected void load(Properties p)
    {
        event_ID = p.getProperty("event_ID");
        event_priority = RecordStore.getInt(p, "event_priority", 0);
        action_ID = RecordStore.getInt(p, "action_ID", 0);
    }

    protected void store(Properties p)
    {
        RecordStore.set(p, "event_ID", event_ID);
        RecordStore.set(p, "event_priority", event_priority);
        RecordStore.set(p, "action_ID", action_ID);
    }
}
