package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.kernel.StoredRecord;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Comparator;
import java.util.Properties;
import java.util.Vector;

/**
 * One entry of the event log: an event of a type, at a priority, on an endpoint. Record kind
 * "genericeventlog", the id being the log id. The time stamp has the form
 * "yyyy-MM-dd HH:mm:ss", so that its text order is its time order.
 */
public class GenericEventlog extends StoredRecord
{
    private static final DateTimeFormatter DATE =
        DateTimeFormatter.ofPattern("uuuu-MM-dd[ HH:mm:ss]").withResolverStyle(ResolverStyle.STRICT);

    private String event_ID;
    private String endpointID;
    private int priority;
    private String event_time_stamp;
    private String annotation;

    public GenericEventlog(int logID)
    {
        super("genericeventlog", String.valueOf(logID));
    }

    private static Vector<GenericEventlog> getAll() throws DBSyncException, DBNoSuchElementException
    {
        return all("genericeventlog", () -> new GenericEventlog(0));
    }

    /**
     * @return at most maxCount entries, newest first
     */
    private static Vector latest(Vector<GenericEventlog> logs, int maxCount)
        throws DBNoSuchElementException
    {
        if (logs.isEmpty())
        {
            throw new DBNoSuchElementException("No events in database");
        }
        logs.sort(Comparator.comparing(GenericEventlog::getTime)
            .thenComparing(GenericEventlog::getLogID).reversed());
        logs.setSize(Math.min(maxCount, logs.size()));
        return logs;
    }

    private String getTime()
    {
        return event_time_stamp == null ? "" : event_time_stamp;
    }

    /**
     * @return the latest maxCount entries of every application, newest first; the same as
     *         getAllLatestGenericEventlogs(maxCount)
     */
    public static Vector getAllGenericEventlogs(int maxCount)
        throws DBSyncException, DBNoSuchElementException
    {
        return getAllLatestGenericEventlogs(maxCount);
    }

    public static Vector getAllLatestGenericEventlogs(int maxCount)
        throws DBSyncException, DBNoSuchElementException
    {
        return latest(getAll(), maxCount);
    }

    /**
     * @param application the facility number of the events, in decimal ("8" QoS, "4" STI,
     *        "16" SI, "18" WSA)
     */
    public static Vector getAllLatestGenericEventlogs(int maxCount, String application)
        throws DBSyncException, DBNoSuchElementException
    {
        int facility = Integer.parseInt(application);
        Vector<GenericEventlog> logs = getAll();
        logs.removeIf(each -> Event.decodeFacility(each.event_ID) != facility);
        return latest(logs, maxCount);
    }

    /**
     * Deletes the entries stamped before a date.
     * @param date "yyyy-MM-dd" (or a whole time stamp, "yyyy-MM-dd HH:mm:ss")
     * @throws DBDeleteException when date is not one, before anything is deleted
     */
    public static void deleteByDate(String date) throws DBDeleteException
    {
        Vector<GenericEventlog> logs;
        try
        {
            DATE.parse(date);
            logs = getAll();
        }
        catch (DateTimeParseException e)
        {
            throw new DBDeleteException("Not a date: " + date);
        }
        catch (XtelaDBException e)
        {
            throw new DBDeleteException("Cannot read the event log: " + e.getMessage());
        }
        for (GenericEventlog each : logs)
        {
            if (each.getTime().compareTo(date) < 0)
            {
                each.delete();
            }
        }
    }

    public int getLogID()
    {
        return Integer.parseInt(id);
    }

    public String getEndpointID()
    {
        return endpointID;
    }

    public String getEvent_ID()
    {
        return event_ID;
    }

    public int getPriority()
    {
        return priority;
    }

    public String getEvent_time_stamp()
    {
        return event_time_stamp;
    }

    public String getAnnotation()
    {
        return annotation;
    }

    protected void load(Properties p)
    {
        event_ID = p.getProperty("event_ID");
        endpointID = p.getProperty("endpointID");
        priority = RecordStore.getInt(p, "priority", 0);
        event_time_stamp = p.getProperty("event_time_stamp");
        annotation = p.getProperty("annotation");
    }

    protected void store(Properties p)
    {
        RecordStore.set(p, "event_ID", event_ID);
        RecordStore.set(p, "endpointID", endpointID);
        RecordStore.set(p, "priority", priority);
        RecordStore.set(p, "event_time_stamp", event_time_stamp);
        RecordStore.set(p, "annotation", annotation);
    }
}
