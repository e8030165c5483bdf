/*
 * Stores a job as a RecordStore record of kind "task" and rebuilds jobs from such records. The
 * static finders read every task record, keep those matching a state, type or endpoint, build the
 * subclass the "type" names and fill it with load(). Both sync() and the finders go through
 * load(), which rebuilds the schedule, the parameters and the constraints from their stored ids.
 * persist() writes those parts first and then the task record that holds their ids. Subclasses
 * supply parameters and constraints through the newParameters/newConstraints hooks.
 */
package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerAbstractTask;
import com.syrerio.xtela.core.objectmodel.cswi.CSWIAbstractTask;
import com.syrerio.xtela.core.objectmodel.eaa.EAAAbstractTask;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.StmAbstractTask;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * A job on endpoints: record kind "task". Its "type" picks the subclass the finders return. The
 * record keeps the ids of its endpoints, schedule, parameters and constraints; persist() stores
 * those parts too, and sync() loads them (the endpoints when first asked for).
 */
public class Task
{
    /**
     * Values of the "type" property that find() maps to a subclass; any other value, or none,
     * gives a plain Task.
     */
    public static final String EAATASK = "EAATASK";
    public static final String CRAWLERTASK = "CRAWLERTASK";
    public static final String CSWITASK = "CSWITASK";
    public static final String STMTASK = "STMTASK";
    public static final String STMRTASK = "STMRTASK";

    /** A scheduled job. */
    public static final String COMMITTED = "COMMITTED";
    /**
     * Other values of the "state" property that the by-state finders can match.
     */
    public static final String COMPLETED = "COMPLETED";
    public static final String INCOMPLETE = "INCOMPLETE";
    public static final String RECORDED = "RECORDED";

    /**
     * The record kind passed to every RecordStore call made for a task.
     */
    private static final String KIND = "task";

    /**
     * Set from the constructor, then replaced by the id that RecordStore.write returns on each
     * persist().
     */
    private String uuid;
    private String type;
    private String name = "";
    private String description;
    /**
     * A new task starts COMMITTED, so the no-state finders will list it once it is persisted;
     * load() replaces this with the stored value.
     */
    private String state = COMMITTED;
    private String creator;
    /**
     * The ids are what persist() writes. setEndPoints keeps them in step with endPoints, while
     * load() fills only the ids.
     */
    private String[] endPointIDs = new String[0];
    /** Null until loaded. */
    private EndPoint[] endPoints = new EndPoint[0];
    private TaskSchedule schedule;
    private TaskParameters parameters;
    /**
     * Protected so that subclasses can reach the loaded constraints directly.
     */
    protected TaskConstraints constraints;

    public Task(String uuid)
    {
        this.uuid = uuid;
    }

    /**
     * @return the scheduled (COMMITTED) tasks
     */
    public static Enumeration getAbstractTasks() throws DBSyncException, DBNoSuchElementException
    {
        // A null type and a null endpoint match everything, so only the state filters.
        return find(COMMITTED, null, null).elements();
    }

    public static Enumeration getAbstractTasks(String taskType)
        throws DBSyncException, DBNoSuchElementException
    {
        return find(COMMITTED, taskType, null).elements();
    }

    public static Enumeration getAbstractTasksByState(String state)
        throws DBSyncException, DBNoSuchElementException
    {
        return find(state, null, null).elements();
    }

    public static Enumeration getAbstractTasksByStateOfType(String state, String taskType)
        throws DBSyncException, DBNoSuchElementException
    {
        return find(state, taskType, null).elements();
    }

    /**
     * @return the tasks of a type on an endpoint, in any state
     */
    public static Vector getTasksOnEndpointOfType(String endPointUUID, String taskType)
        throws DBSyncException, DBNoSuchElementException
    {
        // A null state skips the state test, so the result covers every state.
        return find(null, taskType, endPointUUID);
    }

    /**
     * Reads every task and keeps those that match (a null argument matches all). Only where no
     * task is stored at all does it throw DBNoSuchElementException.
     */
    private static Vector find(String state, String taskType, String endPointUUID)
        throws DBSyncException, DBNoSuchElementException
    {
        // An empty store throws. A store with tasks but no match returns an empty Vector.
        Vector<String> ids = RecordStore.ids(KIND);
        if (ids.isEmpty())
        {
            throw new DBNoSuchElementException("No tasks in database");
        }
        Vector found = new Vector();
        for (String id : ids)
        {
            // Each record is read in full before it is tested, so the cost grows with the number
            // of stored tasks rather than the number of matches.
            Properties p = RecordStore.read(KIND, id);
            String type = p.getProperty("type");
            // Example: find("COMMITTED", "EAATASK", null) skips a COMPLETED record. It keeps a
            // COMMITTED record of type EAATASK, and the endpoint test is not made.
            if ((state == null || state.equals(p.getProperty("state")))
                && (taskType == null || taskType.equals(type))
                && (endPointUUID == null || Arrays.asList(RecordStore.getList(p, "endpoints")).contains(endPointUUID)))
            {
                Task task = EAATASK.equals(type) ? new EAAAbstractTask(id)
                    : CRAWLERTASK.equals(type) ? new CrawlerAbstractTask(id)
                    : CSWITASK.equals(type) ? new CSWIAbstractTask(id)
                    : STMTASK.equals(type) ? new StmAbstractTask(id)
                    : STMRTASK.equals(type) ? new STMRAbstractTask(id) : new Task(id);
                // Loads from the properties already read, so a matching task costs no second read.
                task.load(p);
                found.addElement(task);
            }
        }
        return found;
    }

    /**
     * @return new parameters of this task's type keyed to a stored id, null for a plain Task
     */
    protected TaskParameters newParameters(String id)
    {
        // A hook: load() gets a parameters object only from this, so a plain Task never has
        // parameters even when its record names an id.
        return null;
    }

    /**
     * @return new constraints of this task's type keyed to a stored id, null where it has none
     */
    protected TaskConstraints newConstraints(String id)
    {
        // A hook like newParameters; with null returned, load() leaves constraints null and syncs
        // nothing.
        return null;
    }

    public void sync() throws DBSyncException, DBNoSuchElementException
    {
        load(RecordStore.read(KIND, uuid));
    }

    private void load(Properties p) throws DBSyncException, DBNoSuchElementException
    {
        // The current type is the default, so a record without one keeps the type the task already
        // has. The name defaults to "" and the other fields to null.
        type = p.getProperty("type", type);
        name = p.getProperty("name", "");
        description = p.getProperty("description");
        state = p.getProperty("state");
        creator = p.getProperty("creator");
        endPointIDs = RecordStore.getList(p, "endpoints");
        // Forces getEndPoints() to rebuild the endpoints from the ids just loaded.
        endPoints = null;
        String id = p.getProperty("schedule");
        // A stored schedule id that cannot be synced makes load() throw, with the fields set so
        // far already changed.
        schedule = id == null ? null : new TaskSchedule(id);
        if (schedule != null)
        {
            schedule.sync();
        }
        id = p.getProperty("parameters");
        parameters = id == null ? null : newParameters(id);
        // Only a missing parameters record is tolerated; its DBNoSuchElementException leaves the
        // task without parameters.
        try
        {
            if (parameters != null)
            {
                parameters.sync();
            }
        }
        catch (DBNoSuchElementException e)
        {
            // the parameters of a recording go with it: a playback job of a deleted one has none
            parameters = null;
        }
        id = p.getProperty("constraints");
        // Unlike the parameters, a constraints record that fails to sync lets the exception out of
        // load().
        constraints = id == null ? null : newConstraints(id);
        if (constraints != null)
        {
            constraints.sync();
        }
    }

    /**
     * Stores the task with its schedule, parameters and constraints; a new task gets its id here.
     */
    public void persist() throws DBPersistException
    {
        Properties p = new Properties();
        RecordStore.set(p, "type", type);
        RecordStore.set(p, "name", name);
        RecordStore.set(p, "description", description);
        RecordStore.set(p, "state", state);
        RecordStore.set(p, "creator", creator);
        RecordStore.setList(p, "endpoints", endPointIDs);
        // Each part is persisted before its id is read, as a new part gets its id on persist().
        if (schedule != null)
        {
            schedule.persist();
            p.setProperty("schedule", schedule.getScheduleID());
        }
        if (parameters != null)
        {
            parameters.persist();
            p.setProperty("parameters", parameters.getUUID());
        }
        if (constraints != null)
        {
            constraints.persist();
            p.setProperty("constraints", constraints.getUUID());
        }
        // Written last so that the record can carry the ids of its parts.
        uuid = RecordStore.write(KIND, uuid, p);
    }

    /**
     * Deletes the task's record; its parts stay, as other jobs may share them.
     */
    public void destroy() throws DBDeleteException
    {
        // Removes only the task record, by its current uuid.
        RecordStore.delete(KIND, uuid);
    }

    public String getUUID()
    {
        return uuid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public void setCreator(String creator)
    {
        this.creator = creator;
    }

    public EndPoint[] getEndPoints() throws DBSyncException, DBNoSuchElementException
    {
        // Builds and syncs one EndPoint per id. The cache is set only after all succeed, so a
        // failed sync leaves it null and the next call tries again.
        if (endPoints == null)
        {
            EndPoint[] loaded = new EndPoint[endPointIDs.length];
            for (int i = 0; i < loaded.length; i++)
            {
                loaded[i] = new EndPoint(endPointIDs[i]);
                loaded[i].sync();
            }
            endPoints = loaded;
        }
        return endPoints;
    }

    public void setEndPoints(EndPoint[] endPoints)
    {
        // A null array becomes empty, and the ids are rebuilt from the given endpoints.
        this.endPoints = endPoints == null ? new EndPoint[0] : endPoints;
        endPointIDs = new String[this.endPoints.length];
        for (int i = 0; i < endPointIDs.length; i++)
        {
            endPointIDs[i] = this.endPoints[i].getUUID();
        }
    }

    /**
     * @return the first endpoint, null where there is none
     */
    public EndPoint getEndPoint() throws DBSyncException, DBNoSuchElementException
    {
        // Calls getEndPoints() first so that endPoints is loaded before its first element is read.
        return getEndPoints().length == 0 ? null : endPoints[0];
    }

    public void setEndPoint(EndPoint endPoint)
    {
        // Replaces any existing endpoints with this single one.
        setEndPoints(new EndPoint[] {endPoint});
    }

    public TaskSchedule getTaskSchedule()
    {
        return schedule;
    }

    public void setTaskSchedule(TaskSchedule schedule)
    {
        this.schedule = schedule;
    }

    public TaskParameters getParameters()
    {
        return parameters;
    }

    public void setParameters(TaskParameters parameters) throws IllegalParametersException
    {
        // Stored as given, and persisted only on the next persist().
        this.parameters = parameters;
    }
}
