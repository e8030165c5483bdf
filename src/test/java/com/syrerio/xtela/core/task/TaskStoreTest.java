/*
 * Stores jobs and their parts through persist(), reads them back with sync() and the Task finders,
 * and checks that the finders return the task's concrete class. The first test follows one
 * playback job from an empty store through to destroy(). The second shows that a recording's
 * parameters are stored under the recording's own ID, taken from the transaction URL. As a result,
 * copies share one record, and deleting the recording removes that record. Each test runs in a
 * fresh temporary home.
 */
package com.syrerio.xtela.core.task;

import static org.junit.Assert.*;

import com.syrerio.TempHomeTestBase;
import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.StmAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;

import java.util.Enumeration;
import java.util.Vector;

import org.junit.Test;

/**
 * Jobs through the record store in a temporary home: what persist() stores comes back from sync()
 * and from the finders, as the task's own class.
 */
public class TaskStoreTest extends TempHomeTestBase
{
    private static String transURL(String tid)
    {
        // The trans ID is the path segment before trans.xml; the second test relies on it to tie
        // parameters to a recording.
        return "http://127.0.0.1/servlet/FileTransferServlet/STI/trans/" + tid + "/trans.xml";
    }

    @Test
    public void aJobComesBackWithItsPartsUntilDestroyed() throws Exception
    {
        try
        {
            // An empty store makes the finder throw rather than return an empty enumeration.
            Task.getAbstractTasks();
            fail("no task stored");
        }
        catch (DBNoSuchElementException e) {}

        EndPoint ep = new EndPoint();
        ep.setName("local");
        // The endpoint is persisted first so the job can refer to its UUID.
        ep.persist();
        StandardTaskSchedule form = new StandardTaskSchedule();
        form.setStartCS(new CalendarSpot(2030, 0, 2, 13, 30, 0));
        form.setRunOnce(true);
        TaskSchedule schedule = new TaskSchedule();
        // Copies the form's start time and run-once setting into the schedule object the job
        // stores.
        form.saveContent(schedule);
        StmTaskParameters parameters = new StmTaskParameters();
        parameters.setXmlTransDefUrl(transURL("7"));
        StmTransConstraints request = new StmTransConstraints();
        request.setSearchStringAffirmList(new String[] {"ok", "fine"});
        Vector requests = new Vector();
        requests.addElement(request);
        StmTaskConstraints constraints = new StmTaskConstraints();
        constraints.setTransConstraints(requests);

        StmAbstractTask job = new StmAbstractTask();
        job.setName("playback");
        job.setEndPoints(new EndPoint[] {ep});
        job.setTaskSchedule(schedule);
        job.setParameters(parameters);
        job.setTaskConstraints(constraints);
        // One persist() call stores the job together with the schedule, parameters and constraints
        // that are checked below.
        job.persist();

        assertTrue(Task.getAbstractTasks(Task.STMTASK).nextElement() instanceof StmAbstractTask);
        // A freshly persisted job is found in the COMMITTED state.
        assertTrue(Task.getAbstractTasksByState(Task.COMMITTED).nextElement() instanceof StmAbstractTask);
        // Reading back through a new object that has only the UUID shows the values come from the
        // store, not from the original instance.
        Task read = new StmAbstractTask(job.getUUID());
        read.sync();
        assertEquals("playback", read.getName());
        assertEquals(ep.getUUID(), read.getEndPoint().getUUID());
        // Hour 13, set on the form, comes back through the stored schedule.
        assertEquals(13, new StandardTaskSchedule(read.getTaskSchedule()).getStartCS().getHour());
        assertEquals(transURL("7"), ((StmTaskParameters) read.getParameters()).getXmlTransDefUrl());
        StmTaskConstraints readConstraints = (StmTaskConstraints) ((StmAbstractTask) read).getTaskConstraints();
        assertArrayEquals(new String[] {"ok", "fine"},
            ((StmTransConstraints) readConstraints.getTransConstraints().elementAt(0)).getSearchStringAffirmList());
        assertEquals(1, Task.getTasksOnEndpointOfType(ep.getUUID(), Task.STMTASK).size());
        // Nothing has completed yet, so that state's enumeration is empty, without throwing.
        assertFalse(Task.getAbstractTasksByState(Task.COMPLETED).hasMoreElements());

        read.destroy();
        try
        {
            // A plain Task with the destroyed UUID must fail to sync, so no record with that ID
            // remains.
            new Task(job.getUUID()).sync();
            fail("destroyed");
        }
        catch (DBNoSuchElementException e) {}
    }

    /**
     * The transaction lists pass a recording's parameters id on as its trans folder id.
     */
    @Test
    public void aRecordingsParametersKeepItsId() throws Exception
    {
        Task recording = new STMRAbstractTask();
        recording.setName("login");
        // The state is set to COMPLETED so the state-and-type finder below can find the recording.
        recording.setState(Task.COMPLETED);
        recording.persist();
        String tid = recording.getUUID();
        StmTaskParameters parameters = new StmTaskParameters();
        parameters.setXmlTransDefUrl(transURL(tid));
        parameters.setName("login");
        parameters.persist();
        // The parameters take the ID embedded in the URL, which is the recording's own UUID, not a
        // new one.
        assertEquals(tid, parameters.getUUID());

        StmTaskParameters jobsCopy = new StmTaskParameters();
        jobsCopy.setXmlTransDefUrl(transURL(tid));
        // A second, unnamed copy with the same URL lands on that same ID.
        jobsCopy.persist();
        assertEquals(tid, jobsCopy.getUUID());
        Enumeration all = StmTaskParameters.getTaskParameters();
        assertEquals("login", ((StmTaskParameters) all.nextElement()).getName());
        // Only one record exists for the transaction, and it still carries the name.
        assertFalse("one record a transaction", all.hasMoreElements());
        assertTrue(Task.getAbstractTasksByStateOfType(Task.COMPLETED, Task.STMRTASK).nextElement()
                   instanceof STMRAbstractTask);

        // a deleted recording takes its parameters; a playback job of it is still listed
        StmAbstractTask playback = new StmAbstractTask();
        playback.setParameters(jobsCopy);
        playback.persist();
        // Destroying the recording also removes the parameters stored under its ID.
        recording.destroy();
        try
        {
            StmTaskParameters.getTaskParameters();
            fail("the recording's parameters went with it");
        }
        catch (DBNoSuchElementException e) {}
        // The playback job, whose parameters pointed at that record, is still listed first.
        assertEquals(playback.getUUID(), ((Task) Task.getAbstractTasks().nextElement()).getUUID());
    }
}
