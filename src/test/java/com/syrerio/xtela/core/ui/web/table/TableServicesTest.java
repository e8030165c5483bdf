/*
 * Checks that two table pages show records from the test home. Endpoint records are written
 * straight into data/endpoint as properties files, while jobs are stored through Task.persist.
 * Each test then fetches its table servlet with the Browser from admin() and looks for every name
 * in the returned HTML. Names end in System.nanoTime(), so a match points to the records written
 * here and not to older ones.
 */
package com.syrerio.xtela.core.ui.web.table;

import static org.junit.Assert.assertTrue;

import com.syrerio.ConsoleTestBase;
import com.syrerio.xtela.core.objectmodel.eaa.EAAAbstractTask;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The endpoint and job tables list what the home's records hold.
 */
public class TableServicesTest extends ConsoleTestBase
{
    /**
     * The servlet path is this prefix followed by the simple class name of the table service.
     */
    private static final String TABLES = "/servlet/com.syrerio.xtela.core.ui.web.table.";

    @Test
    public void endpointTableListsTheEndpoints() throws Exception
    {
        // two endpoint records written by hand, as a person would
        String[] names = {"web-" + System.nanoTime(), "db-" + System.nanoTime()};
        for (int i = 0; i < names.length; i++)
        {
            // Ids 900 and 901 give each record its own file, and each field is one line of the
            // properties format.
            Files.writeString(new File(home, "data/endpoint/" + (900 + i) + ".properties").toPath(),
                "name=" + names[i] + "\nipaddress=10.0.0." + i + "\nstate=Active\nfeatures=4\nowner_userID=admin\n"
                + "owner_mgmtsrvID=1\nadminDomainName=local\ncreator=admin\n");
        }
        String table = admin().get(TABLES + "EndpointTableService");
        for (String name : names)
        {
            // The name has to close a link. The address check only looks for the shared 10.0.0.
            // prefix, so either row's address satisfies it. The page is the assert message, so a
            // failure prints it.
            assertTrue(table, table.contains(">" + name + "</A>") && table.contains("10.0.0."));
        }
    }

    @Test
    public void jobTableListsTheJobs() throws Exception
    {
        String[] names = {"Check shop " + System.nanoTime(), "Check bank " + System.nanoTime()};
        for (String name : names)
        {
            Task job = new EAAAbstractTask();
            job.setName(name);
            job.setEndPoint(new EndPoint("0"));
            job.persist();
        }
        String table = admin().get(TABLES + "JobTableService");
        for (String name : names)
        {
            // The match covers the name cell and the start of the next one, which expects
            // Management Server. Any change to the markup between them, including the newline and
            // WIDTH, breaks this check.
            assertTrue(table, table.contains("&nbsp;<B>" + name + "</B></FONT></TD>\n"
                + "<TD WIDTH=\"18%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>Management Server</B>"));
        }
    }
}
