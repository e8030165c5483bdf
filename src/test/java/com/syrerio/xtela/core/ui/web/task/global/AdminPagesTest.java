/*
 * Drives the administration pages over HTTP with seeded records and checks the HTML that comes
 * back. Jobs are listed, sorted, unscheduled, deleted and opened for editing, and accounts are
 * created, sorted and deleted. A password change is checked through separate sign-ons. The WSM
 * form, the real-time graph links and the Test task are also covered. Records are seeded with
 * EventPagesTest.record, and the graph test reads a link with EventPagesTest.first.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import static com.syrerio.xtela.core.ui.web.task.global.EventPagesTest.first;
import static com.syrerio.xtela.core.ui.web.task.global.EventPagesTest.record;
import static org.junit.Assert.*;

import com.syrerio.ConsoleTestBase;
import com.syrerio.xtela.core.ui.bean.global.UserBean;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Jobs, accounts, passwords, WSM data collection, the real-time graph and the Test task, over
 * HTTP.
 */
public class AdminPagesTest extends ConsoleTestBase
{
    @Test
    public void jobsFilteredSortedUnscheduledDeletedAndChosen() throws Exception
    {
        // Job 232 is written after 231 but sorts first by name, so the ordering check below cannot
        // pass on insertion order alone.
        record("endpoint", "221", "name=jobs-host\nipaddress=10.3.0.1\nfeatures=2\n");
        record("task", "231", "type=EAATASK\nname=Zeta checkout\nstate=COMMITTED\nendpoints=221\n");
        record("task", "232", "type=EAATASK\nname=Alpha login\nstate=COMMITTED\nendpoints=221\n");
        Browser b = admin();

        // With filterMode 1, sortcolumn 0 and sortorder 1, the test expects Alpha login before
        // Zeta checkout and an Unschedule button.
        String page = b.task("DisplayJobs", "application", "EAATASK", "filterMode", "1", "sortorder", "1", "sortcolumn", "0");
        assertTrue(page.indexOf("Alpha login") < page.indexOf("Zeta checkout"));
        assertTrue(page.contains("jobs-host") && page.contains(">Unschedule<"));

        // Once 231 is unscheduled, it drops out of the filterMode 1 list and shows up under
        // filterMode 2 with a Delete button.
        page = b.task("DisplayJobs", "application", "EAATASK", "filterMode", "1", "selectedIDs", "231", "unschedJobs", "true");
        assertFalse(page.contains("Zeta checkout"));
        page = b.task("DisplayJobs", "application", "EAATASK", "filterMode", "2");
        assertTrue(page.contains("value=\"231\"") && page.contains(">Delete<"));

        // With edit=true and a nexttask, the page becomes a chooser that posts to that workflow.
        // It carries the application as app and uses job ids as option values.
        page = b.task("DisplayJobs", "application", "EAATASK", "nexttask", "ScheduleEAAJobWorkflow", "edit", "true", "filterMode", "0");
        assertTrue(page.contains("name=\"task\" value=\"ScheduleEAAJobWorkflow\"") && page.contains("name=\"app\" value=\"EAATASK\""));
        assertTrue(page.contains("<option value=\"232\">Alpha login"));

        b.task("DisplayJobs", "application", "EAATASK", "filterMode", "2", "selectedIDs", "231", "deleteJobs", "true");
        // Deletion is checked on disk: the record file for 231 must be gone.
        assertFalse(new File(home, "data/task/231.properties").exists());
    }

    @Test
    public void accountsCreatedSortedAndDeleted() throws Exception
    {
        Browser b = admin();
        // The arguments are kept in an array so the same creation can be posted again below, where
        // it must fail with Invalid user ID.
        String[] alice = { "persist", "true", "newUserID", "alice", "name", "Alice", "password", "pw1", "confirmPassword", "pw1" };
        b.task("ManageUsers", alice);
        String page = b.task("ManageUsers", "persist", "true", "newUserID", "bob", "name", "Bob <ops>",
                             "password", "pw2", "confirmPassword", "pw2");
        // The < in Bob's name comes back escaped as &lt;. The admin account has no selectable
        // userID field in the list.
        assertTrue(page.contains("value=\"alice\"") && page.contains("Bob &lt;ops>"));
        assertFalse(page.contains("name=\"userID\" value=\"admin\""));

        page = b.task("ManageUsers", alice);
        assertTrue(page.contains("Invalid user ID."));
        page = b.task("ManageUsers", "sortorder", "2", "sortcolumn", "0");
        // The test expects sortorder 2 on column 0 to put bob before alice.
        assertTrue(page.indexOf(">bob<") < page.indexOf(">alice<"));
        // one table sorted twice: its sort keys move with its rows
        UserBean users = new UserBean();
        users.sort(UserBean.DESCENDING, 0);
        users.sort(UserBean.ASCENDING, 0);
        // admin is expected first because it sorts alphabetically ahead of alice, bob and dave.
        assertTrue(users.next() && "admin".equals(users.getValueAt(0)));

        // Posting two userID values with persist false removes both accounts, so neither name is
        // left anywhere on the page.
        page = b.task("ManageUsers", "persist", "false", "userID", "alice", "userID", "bob");
        assertFalse(page.contains("alice") || page.contains("bob"));
    }

    @Test
    public void passwordChangedOnlyWhenConfirmed() throws Exception
    {
        admin().task("ManageUsers", "persist", "true", "newUserID", "dave", "name", "Dave",
                     "password", "old", "confirmPassword", "old");
        // Dave gets a separate Browser, so the change applies to his account and not to the
        // admin's.
        Browser dave = new Browser();
        dave.signOn("dave", "old");

        // The confirmation neu differs from new, so the change is refused and the form comes back
        // with its oldPassword field.
        String page = dave.task("ChangePassword", "update", "true", "oldPassword", "old", "password", "new", "confirmPassword", "neu");
        assertTrue(page.contains("Password not confirmed") && page.contains("name=\"oldPassword\""));
        page = dave.task("ChangePassword", "update", "true", "oldPassword", "old", "password", "new", "confirmPassword", "new");
        assertTrue(page.contains("Your password has been changed."));

        // Signing on with the new password in a third Browser shows that the change was stored.
        Browser again = new Browser();
        again.signOn("dave", "new");
        assertTrue(again.task("ChangePassword").contains("name=\"confirmPassword\""));
    }

    @Test
    public void wsmDataCollectionConfigured() throws Exception
    {
        record("endpoint", "241", "name=wsa-host\nipaddress=10.4.0.1\nfeatures=8\n");
        Browser b = admin();

        // The posted settings come back as the form's selected values: endpoint 241, hour 3, pm,
        // and d checked.
        String page = b.task("ConfigureWSMDataCollectionTask", "persist", "true", "cueuuid", "241",
                             "hr", "3", "meridian", "pm", "d", "true");
        assertTrue(page.contains("<option value=\"241\" SELECTED >wsa-host"));
        assertTrue(page.contains("<option value=\"3\" SELECTED >3") && page.contains("<option value=\"pm\" SELECTED >pm"));
        assertTrue(page.contains("value=\"true\" checked"));
    }

    @Test
    public void realTimeGraphLinksReportFiles() throws Exception
    {
        record("endpoint", "251", "name=graph-host\nipaddress=10.5.0.1\nfeatures=2\n");
        record("task", "261", "type=EAATASK\nname=Graph job\nstate=COMMITTED\nendpoints=251\n");
        // The path QoSM/rtgraph/<endpoint id>/<job id> matches the link the page is expected to
        // build for job 261.
        File report = new File(home, "QoSM/rtgraph/251/261/rtgraph.html");
        report.getParentFile().mkdirs();
        Files.writeString(report.toPath(), "<html>the graph</html>");
        Browser b = admin();

        String page = b.task("RTGraph", "appType", "EAATASK", "selectedEndPoint", "251");
        assertTrue(page.contains("<option value=\"251\" SELECTED>graph-host"));
        String url = first("<option value=\"([^\"]*)\">Graph job", page);
        // The link is absolute: base, then the FileTransferServlet path, then the report path
        // under home.
        assertEquals(base + "/servlet/FileTransferServlet/QoSM/rtgraph/251/261/rtgraph.html", url);
        assertEquals("<html>the graph</html>", b.get(url.substring(base.length())));

        // A .. segment that reaches from QoSM into data/user must not be answered with 200.
        b.get("/servlet/FileTransferServlet/QoSM/../data/user/admin.properties");
        assertNotEquals(200, b.status);
    }

    @Test
    public void testTaskWritesItsOwnPage() throws Exception
    {
        Browser b = admin();
        // An unknown class still returns a 200 page that carries the error text.
        String page = b.task("Test", "class", "no.such.Klass");
        assertEquals(200, b.status);
        assertTrue(page.contains("Test Invocation") && page.contains("class not found: no.such.Klass"));
        // it runs the main method of a class of the console, and no other method
        assertTrue(b.task("Test", "class", "com.syrerio.xtela.core.util.LocalManagementServer").contains("successful"));
        assertTrue(b.task("Test", "class", "java.lang.String", "method", "valueOf").contains("not a main method of the console"));
        // a task that does not exist is an error, not an empty page
        b.task("NoSuchTask");
        // An unknown task name is answered with HTTP 500.
        assertEquals(500, b.status);
    }
}
