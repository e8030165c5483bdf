package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.kernel.StoredRecord;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * An event type, such as "0x120001": "0x", the facility in hex, then four hex digits. Record
 * kind "event", the id being the event type id.
 */
public class Event extends StoredRecord
{
    private String event_descr;

    public Event(String eventTypeID)
    {
        super("event", eventTypeID);
    }

    /**
     * @return every stored event type
     */
    public static Enumeration getAllEvents() throws DBSyncException, DBNoSuchElementException
    {
        Vector events = all("event", () -> new Event(null));
        if (events.isEmpty())
        {
            throw new DBNoSuchElementException("No event types in database");
        }
        return events.elements();
    }

    private static Vector<EventAction> getAllEventActions()
        throws DBSyncException, DBNoSuchElementException
    {
        return all("eventaction", () -> new EventAction(null, 0, 0));
    }

    /**
     * @return the EventActions whose Action is of a type (Action.LOG, MAIL, ...); an EventAction
     *         of an action no longer stored is left out
     */
    public static Enumeration getAllEventActionsOfType(String actionType)
        throws DBSyncException, DBNoSuchElementException
    {
        Vector ofType = new Vector();
        for (EventAction each : getAllEventActions())
        {
            Action action = new Action(each.getAction_ID());
            try
            {
                action.sync();
            }
            catch (DBNoSuchElementException e)
            {
                continue;
            }
            if (actionType.equals(action.getAction_type()))
            {
                ofType.add(each);
            }
        }
        return ofType.elements();
    }

    /**
     * @return the facility of an event type id: "0x120001" gives 0x12, i.e. 18
     */
    public static int decodeFacility(String eventID)
    {
        return Integer.parseInt(eventID.substring(2, eventID.length() - 4), 16);
    }

    public String getEvent_ID()
    {
        return id;
    }

    public String getEvent_descr()
    {
        return event_descr;
    }

    public boolean isEventActionDefined(int actionID, int priority)
        throws DBSyncException, DBNoSuchElementException
    {
        for (EventAction each : getAllEventActions())
        {
            if (isMine(each, actionID, priority))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the response of this event type at a priority by an action.
     */
    public void deleteEventAction(int actionID, int priority)
        throws DBSyncException, DBNoSuchElementException, DBDeleteException
    {
        for (EventAction each : getAllEventActions())
        {
            if (isMine(each, actionID, priority))
            {
                each.delete();
            }
        }
    }

    private boolean isMine(EventAction ea, int actionID, int priority)
    {
        return id.equals(ea.getEvent_ID()) && ea.getAction_ID() == actionID
            && ea.getEvent_priority() == priority;
    }

    protected void load(Properties p)
    {
        event_descr = p.getProperty("event_descr");
    }

    protected void store(Properties p)
    {
        RecordStore.set(p, "event_descr", event_descr);
    }
}
