/*
 * Tests reading and deleting event log entries, event actions and endpoints, each in a fresh
 * temporary home so no test sees another's records. Records are written either straight to the
 * record store or through persist(), then read back through the finders on the object model
 * classes.
 */
package com.syrerio.xtela.core.objectmodel.common;

import static org.junit.Assert.*;

import com.syrerio.TempHomeTestBase;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

/**
 * The event log, event responses and endpoints, through the record store in a temporary home.
 */
public class EventLogTest extends TempHomeTestBase
{
    /** Writes an event log entry as the management server would. */
    private static void log(String eventID, String timeStamp) throws Exception
    {
        // Endpoint and priority are the same for every entry, so the tests differ only by event ID
        // and time stamp.
        Properties p = new Properties();
        p.setProperty("event_ID", eventID);
        p.setProperty("endpointID", "0");
        p.setProperty("priority", "30");
        p.setProperty("event_time_stamp", timeStamp);
        RecordStore.write("genericeventlog", null, p);
    }

    private static List<String> eventIDs(Vector logs)
    {
        List<String> ids = new ArrayList<String>();
        // The Vector's order is kept, so tests can assert the order the finder returned.
        for (Object each : logs)
        {
            ids.add(((GenericEventlog) each).getEvent_ID());
        }
        return ids;
    }

    @Test
    public void latestEntriesOfOneApplication() throws Exception
    {
        // Entries are written out of time order, so the assertions check that the finder sorts by
        // time stamp, newest first, rather than by insertion.
        log("0x80001", "2003-06-10 08:00:00");
        log("0x40001", "2003-06-12 08:00:00");
        log("0x80003", "2003-06-11 09:30:00");
        log("0x120000", "2003-06-11 10:00:00");
        log("0x80002", "2003-06-11 09:00:00");

        // With "8", only the three 0x8 entries qualify, and the limit of 2 drops the oldest of
        // them; "18" picks the single 0x120000 entry.
        assertEquals(List.of("0x80003", "0x80002"),
            eventIDs(GenericEventlog.getAllLatestGenericEventlogs(2, "8")));
        assertEquals(List.of("0x120000"),
            eventIDs(GenericEventlog.getAllLatestGenericEventlogs(50, "18")));
        // Without an application filter, the two newest entries of all are returned.
        assertEquals(List.of("0x40001", "0x120000"),
            eventIDs(GenericEventlog.getAllLatestGenericEventlogs(2)));
        // An application with no entries makes the finder throw rather than return an empty
        // Vector.
        assertThrows(DBNoSuchElementException.class,
            () -> GenericEventlog.getAllLatestGenericEventlogs(50, "16"));
    }

    @Test
    public void deleteBeforeADate() throws Exception
    {
        // The three entries straddle midnight at the start of the cut-off day.
        log("0x80001", "2003-06-11 23:59:59");
        log("0x80002", "2003-06-12 00:00:00");
        log("0x80003", "2003-06-13 12:00:00");

        // Entries before the given day are removed: the one a second before midnight goes, and the
        // one at midnight stays.
        GenericEventlog.deleteByDate("2003-06-12");

        assertEquals(List.of("0x80003", "0x80002"), eventIDs(GenericEventlog.getAllGenericEventlogs(50)));
    }

    private static List<String> eventActionsOfType(String type) throws Exception
    {
        List<String> found = new ArrayList<String>();
        for (Enumeration e = Event.getAllEventActionsOfType(type); e.hasMoreElements();)
        {
            EventAction each = (EventAction) e.nextElement();
            found.add(each.getEvent_ID() + " " + each.getEvent_priority() + " " + each.getAction_ID());
        }
        // Sorting makes the comparison independent of the order in which the store enumerates.
        Collections.sort(found);
        return found;
    }

    @Test
    public void anEventsActions() throws Exception
    {
        Action logAction = new Action(101);
        logAction.setAction_name("Default Log");
        logAction.setAction_type(Action.LOG);
        logAction.persist();
        Event event = new Event("0x80001");
        new EventAction("0x80001", 50, 101).persist();
        new EventAction("0x80002", 50, 101).persist();

        // A definition matches only on both action ID and priority: action 101 at 50 exists, while
        // 101 at 40 does not.
        assertTrue(event.isEventActionDefined(101, 50));
        assertFalse(event.isEventActionDefined(101, 40));
        assertEquals(List.of("0x80001 50 101", "0x80002 50 101"), eventActionsOfType(Action.LOG));
        // No MAIL action exists, so that type lists nothing, and no exception is expected here.
        assertEquals(List.of(), eventActionsOfType(Action.MAIL));

        // Deleting removes only this event's entry; the 0x80002 entry with the same action and
        // priority remains.
        event.deleteEventAction(101, 50);

        assertFalse(event.isEventActionDefined(101, 50));
        assertEquals(List.of("0x80002 50 101"), eventActionsOfType(Action.LOG));
    }

    @Test
    public void endpointFoundByName() throws Exception
    {
        Properties p = new Properties();
        p.setProperty("name", "web1");
        // Features is a bit set stored as decimal text; 0x800 | 2 is 2050 and must read back as
        // 0x802.
        p.setProperty("features", String.valueOf(0x800 | 2));
        RecordStore.write("endpoint", "7", p);

        EndPoint found = EndPoint.getEndPointByName("web1");
        assertEquals("7", found.getUUID());
        assertEquals(0x802, found.getFeatures());
        // A name with no endpoint gives null rather than an exception.
        assertNull(EndPoint.getEndPointByName("web2"));
    }
}
