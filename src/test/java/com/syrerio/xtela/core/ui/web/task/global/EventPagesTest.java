/*
 * Drives the console's endpoint, event-log, response and system-event pages through a Browser from
 * ConsoleTestBase that admin() logs in. Tests that need data first write .properties records into
 * the home's data folder with record, then request pages and check the HTML by substring, by order
 * or by regex. first pulls one captured value out of a page, such as a row's checkbox state or a
 * new record's id. Later requests in a test reuse values read from earlier pages, so the steps
 * must run in order.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import static org.junit.Assert.*;

import com.syrerio.ConsoleTestBase;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The endpoint table, the event log, the event responses and the system events, over HTTP.
 */
public class EventPagesTest extends ConsoleTestBase
{
    /** Writes a record into the home's data folder, as a person would. */
    static void record(String kind, String id, String text) throws Exception
    {
        // Each record is data/<kind>/<id>.properties under home, so the id is the file name.
        File dir = new File(home, "data/" + kind);
        // Lets the first record of a kind create its folder; writing the same kind and id again
        // overwrites the file.
        dir.mkdirs();
        Files.writeString(new File(dir, id + ".properties").toPath(), text);
    }

    static String first(String regex, String page)
    {
        // The regex must hold a capturing group, since group 1 is returned; the regex is the
        // assertion message, so a failure names the pattern that found nothing.
        Matcher m = Pattern.compile(regex).matcher(page);
        assertTrue(regex, m.find());
        return m.group(1);
    }

    @Test
    public void endpointsSortedAndHeartbeatToggled() throws Exception
    {
        record("endpoint", "201", "name=alpha-web\nipaddress=10.1.1.9\nfeatures=2050\n");
        record("endpoint", "202", "name=beta-web\nipaddress=10.1.1.1\nfeatures=2\n");
        Browser b = admin();

        String page = b.task("DisplayEndpoints", "sortorder", "1", "sortcolumn", "3");
        assertTrue(page.indexOf("10.1.1.1") < page.indexOf("10.1.1.9"));
        // With sortorder 1 in force, the header link for column 3 must offer sortorder 2, the
        // other direction.
        assertTrue(page.contains("task=DisplayEndpoints&sortorder=2&sortcolumn=3"));

        // Both endpoints are named and started with different features, yet afterwards one is
        // unchecked and one checked, so the request flips each rather than setting them alike.
        page = b.task("DisplayEndpoints", "Heartbeat", "alpha-web", "Heartbeat", "beta-web");
        // Captures the word inside the checkbox tag, empty when unchecked, for the box just before
        // the input whose value is the endpoint name.
        String row = "<input type=\"checkbox\" (\\w*) onclick=[^>]*>\\s*<input [^>]*value=\"%s\"";
        assertEquals("", first(String.format(row, "alpha-web"), page));
        assertEquals("checked", first(String.format(row, "beta-web"), page));
        // The change is written back to disk: beta-web's record, saved with features=2, now holds
        // features=2050.
        assertTrue(Files.readString(new File(home, "data/endpoint/202.properties").toPath()).contains("features=2050"));
    }

    @Test
    public void realTimeGraphOfAnotherApplicationListsEveryEndpoint() throws Exception
    {
        record("endpoint", "221", "name=crawl-host\nipaddress=10.3.0.1\nfeatures=1\n");
        Browser b = admin();
        // The endpoint is listed under CRAWLERTASK but not under EAATASK; >crawl-host< matches
        // element text only.
        assertFalse(b.task("RTGraph", "appType", "EAATASK", "selectedEndPoint", "").contains(">crawl-host<"));
        assertTrue(b.task("RTGraph", "appType", "CRAWLERTASK", "selectedEndPoint", "").contains(">crawl-host<"));
    }

    @Test
    public void eventLogFilteredSortedDrilledAndPurged() throws Exception
    {
        record("endpoint", "211", "name=log-host\nipaddress=10.2.0.1\nfeatures=2\n");
        // Three events on one endpoint dated 10, 12 and 11 June; 301's annotation carries markup
        // to check escaping.
        record("genericeventlog", "301", "event_ID=0x80003\nendpointID=211\npriority=50\n"
            + "event_time_stamp=2003-06-10 08:00:00\nannotation=slow page <b>\n");
        record("genericeventlog", "302", "event_ID=0x2000a\nendpointID=211\npriority=30\n"
            + "event_time_stamp=2003-06-12 08:00:00\n");
        record("genericeventlog", "303", "event_ID=0x80002\nendpointID=211\npriority=60\n"
            + "event_time_stamp=2003-06-11 08:00:00\n");
        Browser b = admin();

        // numberofevents 1 limits the list to one row, and the row kept is the Fatal one.
        String page = b.task("DisplayEvents", "application", "8", "numberofevents", "1");
        assertTrue(page.contains("<td>Fatal</td>"));
        assertFalse(page.contains("<td>Critical</td>"));
        page = b.task("DisplayEvents", "application", "8", "sortorder", "1", "sortcolumn", "1");
        assertTrue(page.indexOf("Critical") < page.indexOf("Fatal"));
        assertFalse(page.contains("Heartbeat Missing"));
        // The list escapes only the < of the annotation; the drill-down below escapes both
        // brackets.
        assertTrue(page.contains("slow page &lt;b>"));

        String link = first("<a href=\"([^\"]*eventID=301)\"><img src=\"/webUI/images/report_icon.gif\"", page);
        page = b.get(link);
        assertEquals(200, b.status);
        assertTrue(page, page.contains("0x80003") && page.contains("slow page &lt;b&gt;"));

        // A slash-separated date is refused with an error and nothing is deleted, so event 301's
        // annotation is still shown.
        page = b.task("DisplayEvents", "application", "allapps", "taskaction", "deletebefore",
                      "deletedateparameter", "2003/06/11");
        assertTrue(page.contains("Error deleting events from database") && page.contains("slow page"));
        // With the dashed date, 301 (10 June) is gone while 302 (12 June) stays, shown as
        // Heartbeat Missing under allapps.
        page = b.task("DisplayEvents", "application", "allapps", "taskaction", "deletebefore",
                      "deletedateparameter", "2003-06-11");
        assertTrue(page.contains("Heartbeat Missing"));
        assertFalse(page.contains("slow page"));
    }

    @Test
    public void responsesCreatedLoadedAndChanged() throws Exception
    {
        Browser b = admin();
        String page = b.task("CreateAction");
        assertTrue(page.contains("task=CreateEmailAction\">Send E-mail") && page.contains("task=CreateExecAction\">Run a Script"));

        b.task("CreateEmailAction", "persist", "true", "name", "Night shift", "description", "pager",
               "actionAddresses", "ops@example.com", "actionAddresses", "boss@example.com");
        page = b.task("CreateEmailAction", "persist", "true", "name", "Day shift", "actionAddresses", "day@example.com");
        // The page after saving Day shift still lists Night shift; that option's value is the id
        // used to reload it.
        String id = first("<option value=\"(\\d+)\" >Night shift", page);
        page = b.task("CreateEmailAction", "actionUUID", id);
        assertTrue(page.contains("value=\"pager\"") && page.contains(">boss@example.com<") && page.contains(">ops@example.com<"));

        b.task("CreateEmailAction", "persist", "true", "name", "Night shift", "description", "phone",
               "actionAddresses", "night@example.com");
        page = b.task("CreateEmailAction", "actionUUID", id);
        assertTrue(page.contains("value=\"phone\"") && page.contains(">night@example.com<"));
        assertFalse(page.contains("ops@example.com"));

        page = b.task("CreateExecAction", "persist", "true", "name", "Restart", "actionCommand", "/opt/restart.sh",
                      "actionError", "/tmp/err.log", "actionOutput", "/tmp/out.log");
        id = first("<option value=\"(\\d+)\" >Restart", page);
        // The same rule holds for scripts: a second save named Restart changes the record found by
        // the earlier id.
        b.task("CreateExecAction", "persist", "true", "name", "Restart", "actionCommand", "/opt/restart2.sh",
               "actionError", "/tmp/err.log", "actionOutput", "/tmp/out.log");
        page = b.task("CreateExecAction", "actionUUID", id);
        assertTrue(page.contains("value=\"Restart\"") && page.contains("value=\"/opt/restart2.sh\""));

        page = b.task("CreateExecAction", "persist", "true", "name", "", "actionCommand", "/opt/x.sh");
        assertTrue(page.contains("The name value must be set"));
    }

    @Test
    public void systemEventsAddedAndDeleted() throws Exception
    {
        Browser b = admin();
        String[] global = { "application", "", "eventListFilterMode", "true", "filterMode", "true" };
        // Each call appends its own fields to the shared filter fields in global.
        b.task("ConfigureEventActions", concat(global, "persist", "true", "eventTypeID", "0x2000a", "actionUUID", "102", "priority", "50"));
        String page = b.task("ConfigureEventActions", concat(global, "persist", "true", "eventTypeID", "0x20013", "actionUUID", "103", "priority", "20"));
        assertTrue(page.contains("Heartbeat Missing") && page.contains("Endpoint Installed"));
        // Each pair is listed with a checkbox value of event type, action id and priority joined
        // by single spaces; the delete below selects by that exact string.
        assertTrue(page.contains("value=\"0x2000a 102 50\"") && page.contains("value=\"0x20013 103 20\""));

        page = b.task("ConfigureEventActions", concat(global, "persist", "true", "eventTypeID", "", "actionUUID", "102", "priority", "50"));
        assertTrue(page.contains("All required fields are not set properly."));

        page = b.task("ConfigureEventActions", concat(global, "deleteEAs", "true", "selectedEventIDs", "0x2000a 102 50"));
        // Matching the label followed by </td> rules out only a table cell with that text.
        assertFalse(page.contains("Heartbeat Missing</td>"));
        assertTrue(page.contains("value=\"0x20013 103 20\""));
    }

    static String[] concat(String[] a, String... b)
    {
        // Builds a new array and leaves a unchanged, so global can be reused; the 6 entries of
        // global plus 8 more give 14.
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
