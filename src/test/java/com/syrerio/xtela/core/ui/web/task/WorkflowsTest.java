package com.syrerio.xtela.core.ui.web.task;

import static org.junit.Assert.assertTrue;

import com.syrerio.ConsoleTestBase;
import com.syrerio.xtela.core.task.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The job workflows, tab by tab as a new user goes through them, to the job Manage Jobs lists and
 * opens again for editing; each with a mistake its subtask catches.
 */
public class WorkflowsTest extends ConsoleTestBase
{
    /** The two endpoints: Alpha can also record STI transactions. */
    private static String alpha = "41", beta = "42";

    @BeforeClass
    public static void writeEndpoints() throws Exception
    {
        endpoint(alpha, "Alpha", "10.0.0.41", 1 | 2 | 4 | 8 | 4096);
        endpoint(beta, "Beta", "10.0.0.42", 1 | 2 | 4 | 8);
    }

    @Test
    public void qosJobWithNoEndpointChosenAtFirst() throws Exception
    {
        Browser b = admin();
        String page = b.task("ScheduleEAAJobWorkflow", "persist", "false", "app", Task.EAATASK);
        assertTrue(page.contains("tab_create_qos.gif") && page.contains(">Alpha<") && page.contains(">Beta<"));
        // no endpoint chosen: the tab moves on, and the job is refused at the end
        page = tab(b, "ChooseEndPointSubtask", "ConfigureSchedule");
        page = tab(b, "ConfigureSchedule", "ConfigureEAAParameters", schedule(null));
        assertTrue(page.contains("name=\"throttle\""));
        // a throttle or a time that is not a number keeps its tab, which names it
        page = tab(b, "ConfigureEAAParameters", "ConfigureEAAConstraints", "considerAllRequests", "FALSE", "throttle", "many");
        assertTrue(page.contains("<li>Request Throttle: many") && page.contains("name=\"throttle\""));
        page = tab(b, "ConfigureEAAParameters", "ConfigureEAAConstraints", "considerAllRequests", "FALSE",
            "throttle", "5", "matchAllConditions", "AND", "URI", "/shop", "URI", "/cart", "description", "Shop pages");
        page = tab(b, "ConfigureEAAConstraints", "ChooseTaskNameSubtask", "renderTime", "soon", "roundTripTime", "", "serviceTime", "1");
        assertTrue(page.contains("<li>Page Display Time: soon") && page.contains("name=\"renderTime\""));
        page = tab(b, "ConfigureEAAConstraints", "ChooseTaskNameSubtask", "renderTime", "2.5", "roundTripTime", "",
            "serviceTime", "1", "renderTimePriority", "40", "roundtripTimePriority", "30", "serviceTimePriority", "50",
            "renderTimeRecoveryPriority", "20", "roundtripTimeRecoveryPriority", "20", "serviceTimeRecoveryPriority", "20");
        page = tab(b, "ChooseTaskNameSubtask", "ScheduleEAAJobWorkflow", "TASK_NAME", "Shop QoS", "TASK_DESCRIPTION", "");
        assertTrue(page.contains("Please select an endpoint."));
        page = tab(b, "ChooseEndPointSubtask", "ChooseTaskNameSubtask", "EndPointUUID", alpha, "EndPointUUID", beta);
        assertTrue(page.contains("value=\"Shop QoS\""));
        assertSaved(b, "ScheduleEAAJobWorkflow", "Shop QoS", Task.EAATASK);
        assertTrue(record("eaataskparameters", job("Shop QoS").getProperty("parameters")).getProperty("description").equals("Shop pages"));

        page = edit(b, "ScheduleEAAJobWorkflow", Task.EAATASK, "Shop QoS");
        assertTrue(page.contains("tab_edit_qos.gif") && page.contains("SELECTED>Alpha<") && page.contains("SELECTED>Beta<"));
        page = tab(b, "ChooseEndPointSubtask", "ConfigureSchedule", "EndPointUUID", alpha, "EndPointUUID", beta);
        assertTrue(page.contains("name=\"start\" value=\"1\" checked"));
        page = tab(b, "ConfigureSchedule", "ConfigureEAAParameters", schedule(null));
        assertTrue(page.contains(">/cart</option>") && page.contains("value=\"5\""));
        page = tab(b, "ConfigureEAAParameters", "ConfigureEAAConstraints", "considerAllRequests", "FALSE",
            "throttle", "5", "matchAllConditions", "AND", "URI", "/shop", "URI", "/cart");
        assertTrue(page.contains("value=\"2.5\"") && page.contains("value=\"40\" SELECTED"));
        // a new job starts with no endpoint chosen
        assertTrue(!b.task("ScheduleEAAJobWorkflow", "persist", "false", "app", Task.EAATASK).contains("SELECTED>"));
    }

    @Test
    public void siJobWithAStartInThePastAtFirst() throws Exception
    {
        Browser b = admin();
        String page = b.task("ScheduleCrawlerJobWorkflow", "persist", "false", "app", Task.CRAWLERTASK);
        assertTrue(page.contains("tab_create_si.gif"));
        tab(b, "ChooseEndPointSubtask", "ConfigureSchedule", "EndPointUUID", alpha, "EndPointUUID", beta);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        page = tab(b, "ConfigureSchedule", "ConfigureCrawlerParameters", schedule(yesterday));
        // a limit or a size that is not a number keeps its tab, which names it
        page = tab(b, "ConfigureCrawlerParameters", "ConfigureCrawlerConstraints", "rootURL", "http://www.example.com/",
            "nodeDepthLimit", "deep", "nodeLimit", "100");
        assertTrue(page.contains("<li>Node Depth: deep") && page.contains("name=\"nodeLimit\""));
        page = tab(b, "ConfigureCrawlerParameters", "ConfigureCrawlerConstraints", "rootURL", "http://www.example.com/",
            "nodeDepthLimit", "3", "nodeLimit", "100", "domainList", "example.com", "eventThrottle", "true");
        page = tab(b, "ConfigureCrawlerConstraints", "ChooseTaskNameSubtask", "minPageSize", "0", "maxPageSize", "big");
        assertTrue(page.contains("<li>Max Page Size: big") && page.contains("name=\"maxPageSize\""));
        // so does a priority list the store cannot write
        File lists = new File(home, "data/eventprioritylist"), away = new File(home, "data/eventprioritylist.away");
        assertTrue(lists.renameTo(away) && lists.createNewFile());
        page = tab(b, "ConfigureCrawlerConstraints", "ChooseTaskNameSubtask", "minPageSize", "0", "maxPageSize", "50000");
        assertTrue(lists.delete() && away.renameTo(lists) && page.contains("Error: Database persist error"));
        page = tab(b, "ConfigureCrawlerConstraints", "ChooseTaskNameSubtask", "minPageSize", "0", "maxPageSize", "50000",
            "pageSizePriority", "30", "verificationList", "Welcome", "verificationListPriority", "30",
            "responseCodeList", "4**", "responseCodeListPriority", "40");
        page = tab(b, "ChooseTaskNameSubtask", "ScheduleCrawlerJobWorkflow", "TASK_NAME", "Site crawl", "TASK_DESCRIPTION", "");
        assertTrue(page.contains("The start date is in the past.") && page.contains("name=\"s_hour\""));
        page = tab(b, "ConfigureSchedule", "ChooseTaskNameSubtask", schedule(null));
        assertSaved(b, "ScheduleCrawlerJobWorkflow", "Site crawl", Task.CRAWLERTASK);

        page = edit(b, "ScheduleCrawlerJobWorkflow", Task.CRAWLERTASK, "Site crawl");
        assertTrue(page.contains("tab_edit_si.gif") && page.contains("SELECTED>Beta<"));
        page = tab(b, "ChooseEndPointSubtask", "ConfigureCrawlerParameters", "EndPointUUID", alpha, "EndPointUUID", beta);
        assertTrue(page.contains("value=\"http://www.example.com/\"") && page.contains("value=\"100\"")
            && page.contains(">example.com</option>"));
        page = tab(b, "ConfigureCrawlerParameters", "ConfigureCrawlerConstraints", "rootURL", "http://www.example.com/",
            "nodeDepthLimit", "3", "nodeLimit", "100");
        assertTrue(page.contains("value=\"50000\"") && page.contains(">Welcome</option>")
            && page.contains("value=\"4**\" SELECTED") && page.contains("value=\"40\" SELECTED"));
        // a job that is not in the store opens with a word on it
        assertTrue(b.task("ScheduleCrawlerJobWorkflow", "jobUUID", "999", "app", Task.CRAWLERTASK, "persist", "false")
            .contains("Error accessing database"));
    }

    @Test
    public void scheduleWithAnUnreadableStartRetrievedWithAnError() throws Exception
    {
        try (FileWriter w = new FileWriter(new File(home, "data/taskschedule/71.properties")))
        {
            w.write("name=Odd start\nschedType=RUN_ONCE\nstartNow=0\nrunForever=1\nstartDateTime=soon\n");
        }
        Browser b = admin();
        b.task("ScheduleEAAJobWorkflow", "persist", "false", "app", Task.EAATASK);
        tab(b, "ChooseEndPointSubtask", "ConfigureSchedule");
        String page = b.task("ConfigureSchedule", "persist", "false", "scheduleUUID", "71", "nexttask", "ConfigureEAAParameters");
        assertTrue(page.contains("SELECTED >Odd start") && page.contains("Error: Database sync error"));
    }

    @Test
    public void wsaJobWithANameAlreadyTakenAtFirst() throws Exception
    {
        Browser b = admin();
        String page = b.task("CSWAWorkflowUITask", "persist", "false", "app", Task.CSWITASK);
        assertTrue(page.contains("tab_create_wsa.gif"));
        tab(b, "ChooseEndPointSubtask", "ConfigureSchedule", "EndPointUUID", alpha, "EndPointUUID", beta);
        // a schedule form without its fields keeps its tab, which names what is missing
        assertTrue(tab(b, "ConfigureSchedule", "ConfigureCSWAParameters").contains("<li>The start mode value must be set."));
        page = tab(b, "ConfigureSchedule", "ConfigureCSWAParameters", schedule(null));
        page = tab(b, "ConfigureCSWAParameters", "ChooseTaskNameSubtask", "serverHostName", "web1",
            "serverIpAddress", "10.0.0.80", "serverOS", "Other", "osos", "Plan 9", "webserverSoftware", "Apache 1.3x",
            "uriLogFile", "http://web1/logs", "logFileDescriptor", "NCSA Combined Log File Format");
        // the name of a data collection job the console ships with
        page = tab(b, "ChooseTaskNameSubtask", "CSWAWorkflowUITask", "TASK_NAME", "Data collection: software", "TASK_DESCRIPTION", "");
        assertTrue(page.contains("Please specify a unique name"));
        page = tab(b, "ChooseTaskNameSubtask", "CSWAWorkflowUITask", "TASK_NAME", "Web1 logs", "TASK_DESCRIPTION", "");
        assertTrue(page.contains("The job has been saved."));
        assertListed(b, "Web1 logs", Task.CSWITASK);

        page = edit(b, "CSWAWorkflowUITask", Task.CSWITASK, "Web1 logs");
        assertTrue(page.contains("tab_edit_wsa.gif") && page.contains("SELECTED>Alpha<"));
        page = tab(b, "ChooseEndPointSubtask", "ConfigureCSWAParameters", "EndPointUUID", alpha, "EndPointUUID", beta);
        assertTrue(page.contains("value=\"Plan 9\"") && page.contains("value=\"http://web1/logs/\""));
        // a save under its own name that cannot write keeps the job, and the next save replaces it once
        saveBlocked(b, "CSWAWorkflowUITask", "Web1 logs");
        assertSaved(b, "CSWAWorkflowUITask", "Web1 logs", Task.CSWITASK);
        int named = 0;
        for (File f : new File(home, "data/task").listFiles())
        {
            named += Files.readAllLines(f.toPath()).contains("name=Web1 logs") ? 1 : 0;
        }
        assertTrue(named == 1);
    }

    @Test
    public void stiPlaybackJobWithNoTransactionChosenAtFirst() throws Exception
    {
        Browser b = admin();
        assertTrue(b.post("/servlet/com.syrerio.xtela.core.util.CreateTransDocServlet", "TRANSNAME", "Checkout",
            "INITIALURL", "http://shop.example.com/", "TRANSACTION",
            "<TRANSACTION><REQUEST><METHOD>GET</METHOD><URI>/index.html</URI></REQUEST>"
            + "<REQUEST><METHOD>POST</METHOD><URI>/cart</URI></REQUEST></TRANSACTION>").contains("has been created"));
        String page = b.task("ScheduleSTMJobWorkflow", "persist", "false", "app", Task.STMTASK);
        assertTrue(page.contains("tab_create_sti.gif"));
        tab(b, "ChooseEndPointSubtask", "ConfigureSchedule", "EndPointUUID", alpha, "EndPointUUID", beta);
        // no transaction chosen: the constraints wait for one, and the job is refused at the end
        page = tab(b, "ConfigureSchedule", "ConfigureSTMConstraints", schedule(null));
        assertTrue(page.contains("Choose the transaction on the"));
        b.task("ConfigureSTMConstraints", "persist", "false", "nexttask", "ChooseTaskNameSubtask");
        page = tab(b, "ChooseTaskNameSubtask", "ScheduleSTMJobWorkflow", "TASK_NAME", "Checkout playback", "TASK_DESCRIPTION", "");
        Matcher m = Pattern.compile("<option value=\"(\\d+)\" >Checkout").matcher(page);
        assertTrue(m.find());
        page = tab(b, "ConfigureSTMParameters", "ConfigureSTMConstraints", "stmParameterUUID", m.group(1));
        assertTrue(page.contains("index.html") && page.contains("cart") && page.contains("name=\"ssa1\""));
        // the transaction's definition is read and closed again
        assertTrue(!openFiles().contains("trans.xml"));
        String[] constraints = {"tlrtt", "-5", "tlst", "", "rtt0", "2", "st0", "",
            "rc0", "4**", "ssa0", "Welcome\u0006Shop", "ssv0", "", "rtt1", "", "st1", "1.5", "rc1", "", "ssa1", "", "ssv1", "Error",
            "scstcp", "40", "scssalp", "40", "scssvlp", "40", "scrttcp", "50", "scrclp", "40", "urlp", "30",
            "scstcrp", "20", "scssalrp", "20", "scssvlrp", "20", "scrttcrp", "20", "scrclrp", "20", "urlrp", "20"};
        // a refused round trip time, then the corrected one saves the job
        tab(b, "ConfigureSTMConstraints", "ChooseTaskNameSubtask", constraints);
        assertTrue(tab(b, "ChooseTaskNameSubtask", "ScheduleSTMJobWorkflow", "TASK_NAME", "Checkout playback",
            "TASK_DESCRIPTION", "").contains("Round Trip Time: -5000"));
        constraints[1] = "8";
        tab(b, "ConfigureSTMConstraints", "ChooseTaskNameSubtask", constraints);
        assertSaved(b, "ScheduleSTMJobWorkflow", "Checkout playback", Task.STMTASK);

        page = edit(b, "ScheduleSTMJobWorkflow", Task.STMTASK, "Checkout playback");
        assertTrue(page.contains("tab_edit_sti.gif") && page.contains("SELECTED>Alpha<"));
        page = tab(b, "ChooseEndPointSubtask", "ConfigureSTMConstraints", "EndPointUUID", alpha, "EndPointUUID", beta);
        assertTrue(page.contains(">Welcome</option><option value=\"Shop\"") && page.contains("value=\"1.5\"")
            && page.contains("value=\"50\" SELECTED"));
        // a save under the same name that cannot write keeps the job it was to replace
        saveBlocked(b, "ScheduleSTMJobWorkflow", "Checkout playback");
        assertSaved(b, "ScheduleSTMJobWorkflow", "Checkout playback", Task.STMTASK);
    }

    @Test
    public void stiPlaybackOfATransactionWithNoRequestsRefused() throws Exception
    {
        Browser b = admin();
        assertTrue(b.post("/servlet/com.syrerio.xtela.core.util.CreateTransDocServlet", "TRANSNAME", "Nothing",
            "INITIALURL", "http://shop.example.com/", "TRANSACTION", "<TRANSACTION></TRANSACTION>").contains("has been created"));
        b.task("ScheduleSTMJobWorkflow", "persist", "false", "app", Task.STMTASK);
        Matcher m = Pattern.compile("<option value=\"(\\d+)\" >Nothing")
            .matcher(tab(b, "ChooseEndPointSubtask", "ConfigureSTMParameters", "EndPointUUID", alpha));
        assertTrue(m.find());
        tab(b, "ConfigureSTMParameters", "ConfigureSTMConstraints", "stmParameterUUID", m.group(1));
        assertTrue(tab(b, "ConfigureSTMConstraints", "ChooseTaskNameSubtask", "tlrtt", "", "tlst", "").contains("name=\"TASK_NAME\""));
        String page = tab(b, "ChooseTaskNameSubtask", "ScheduleSTMJobWorkflow", "TASK_NAME", "Nothing playback", "TASK_DESCRIPTION", "");
        assertTrue(b.status == 200 && !page.contains("The job has been saved."));
    }

    @Test
    public void stiRecordingWithNoEndpointChosenAtFirst() throws Exception
    {
        Browser b = admin();
        String page = b.task("RecordSTMTransactionWorkflow", "persist", "false", "app", Task.STMRTASK);
        // only the endpoints that record are offered
        assertTrue(page.contains("tab_sti_record.gif") && page.contains(">Alpha<") && !page.contains(">Beta<"));
        page = tab(b, "ChooseEndPointSubtask", "ChooseTaskNameSubtask");
        page = tab(b, "ChooseTaskNameSubtask", "RecordSTMTransactionWorkflow", "TASK_NAME", "Login recording", "TASK_DESCRIPTION", "");
        assertTrue(page.contains("Please select an endpoint.") && page.contains("value=\"ChooseEndPointSubtask\""));
        page = tab(b, "ChooseEndPointSubtask", "ChooseTaskNameSubtask", "EndPointUUID", alpha);
        page = tab(b, "ChooseTaskNameSubtask", "RecordSTMTransactionWorkflow", "TASK_NAME", "Login recording", "TASK_DESCRIPTION", "");
        assertTrue(page.contains("The transaction recording has been scheduled."));
        // Manage Jobs leaves recordings out: the job record has it
        assertTrue(job("Login recording").getProperty("endpoints").equals(alpha));
    }

    /** Posts the workflow's form of a tab, going to the next tab. */
    private static String tab(Browser b, String task, String nexttask, String... fields) throws Exception
    {
        String[] all = new String[fields.length + 4];
        all[0] = "persist";
        all[1] = "true";
        all[2] = "nexttask";
        all[3] = nexttask;
        System.arraycopy(fields, 0, all, 4, fields.length);
        return b.task(task, all);
    }

    /** The schedule form: once, starting now or (when given) at that time, to run for ever. */
    private static String[] schedule(Calendar start)
    {
        Calendar at = start == null ? Calendar.getInstance() : start;
        int hour = at.get(Calendar.HOUR) == 0 ? 12 : at.get(Calendar.HOUR);
        return new String[] {"start", start == null ? "1" : "0", "s_hour", "" + hour, "s_min", "0",
            "s_ampm", at.get(Calendar.AM_PM) == Calendar.AM ? "am" : "pm", "s_mo", "" + at.get(Calendar.MONTH),
            "s_date", "" + at.get(Calendar.DATE), "s_year", "" + at.get(Calendar.YEAR), "i_mode", "0", "i_type", "3",
            "i_freq", "0", "i_unit", "2", "is_hr", "12", "is_min", "0", "is_ampm", "am", "ie_hr", "12", "ie_min", "0",
            "ie_ampm", "am", "end", "0", "e_hour", "12", "e_min", "0", "e_ampm", "am", "e_mo", "0", "e_date", "1",
            "e_year", "" + at.get(Calendar.YEAR)};
    }

    /** Creates the job from its last tab, and finds it in Manage Jobs. */
    private static void assertSaved(Browser b, String workflow, String name, String app) throws Exception
    {
        assertTrue(tab(b, "ChooseTaskNameSubtask", workflow, "TASK_NAME", name, "TASK_DESCRIPTION", "by the test")
            .contains("The job has been saved."));
        assertListed(b, name, app);
    }

    /** Manage Jobs lists the job with its two endpoints. */
    private static void assertListed(Browser b, String name, String app) throws Exception
    {
        String jobs = b.task("DisplayJobs", "application", app, "filterMode", "0");
        assertTrue(jobs.contains(name) && jobs.contains("Alpha") && jobs.contains("Beta"));
    }

    /** Opens a job again from Manage Jobs, in its workflow. */
    private static String edit(Browser b, String workflow, String app, String name) throws Exception
    {
        String choose = b.task("DisplayJobs", "application", app, "nexttask", workflow, "edit", "true", "filterMode", "0");
        Matcher m = Pattern.compile("<option value=\"(\\d+)\">" + Pattern.quote(name) + " \\(").matcher(choose);
        assertTrue(m.find());
        return b.task(workflow, "jobUUID", m.group(1), "app", app, "persist", "false");
    }

    /** The job record of a name. */
    private static Properties job(String name) throws Exception
    {
        for (File f : new File(home, "data/task").listFiles())
        {
            Properties p = new Properties();
            try (FileInputStream in = new FileInputStream(f))
            {
                p.load(in);
            }
            if (name.equals(p.getProperty("name")))
            {
                return p;
            }
        }
        throw new AssertionError("no job " + name);
    }

    /** Saves a job under its own name while its schedule record cannot be written; the job is still stored. */
    private static void saveBlocked(Browser b, String workflow, String name) throws Exception
    {
        File schedule = new File(home, "data/taskschedule/" + job(name).getProperty("schedule") + ".properties");
        byte[] kept = Files.readAllBytes(schedule.toPath());
        assertTrue(schedule.delete() && schedule.mkdir());
        tab(b, "ChooseTaskNameSubtask", workflow, "TASK_NAME", name, "TASK_DESCRIPTION", "");
        assertTrue(schedule.delete());
        Files.write(schedule.toPath(), kept);
        job(name);
    }

    /** A record of the home, by its kind and id. */
    private static Properties record(String kind, String id) throws Exception
    {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(home, "data/" + kind + "/" + id + ".properties")))
        {
            p.load(in);
        }
        return p;
    }

    /** The paths of the files this process holds open (where /proc/self/fd lists them). */
    private static String openFiles()
    {
        StringBuilder paths = new StringBuilder();
        File[] fds = new File("/proc/self/fd").listFiles();
        for (File fd : fds == null ? new File[0] : fds)
        {
            try
            {
                paths.append(Files.readSymbolicLink(fd.toPath())).append('\n');
            }
            catch (IOException e) {}
        }
        return paths.toString();
    }

    /** An endpoint record, written by hand as a person would. */
    private static void endpoint(String id, String name, String ip, int features) throws Exception
    {
        File dir = new File(home, "data/endpoint");
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, id + ".properties")))
        {
            w.write("name=" + name + "\ndescription=\nipaddress=" + ip + "\nstate=Active\nfeatures=" + features
                + "\nowner_userID=admin\nowner_mgmtsrvID=1\nadminDomainName=local\ncreationTimestamp=0\ncreator=admin\n");
        }
    }
}
