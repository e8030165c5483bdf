/*
 * Serves an HTML table of the stored scheduled jobs, one row per task showing its UUID and name,
 * its endpoint names, and the names of its schedule, parameters and constraints. init builds the
 * link prefixes once. Each request runs through doPost, which opens the writer, reads the filter
 * parameter, copies the tasks into a vector and renders the table from one buffer. The writer,
 * filter and job vector are instance fields shared across those steps, so the request methods are
 * synchronized. Failed lookups are logged to standard output and leave a cell blank or rows out
 * rather than failing the page.
 */
package com.syrerio.xtela.core.ui.web.table;

import com.syrerio.xtela.core.objectmodel.common.TaskSchedule;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.web.console.LocalMgmtServer;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JobTableService extends HttpServlet
{

    /**
     * Set by initializeResponse at the start of each request, written by the renderer and
     * handleException, and closed in doPost's finally block.
     */
    protected PrintWriter writer;


    // table color settings
    private String oddColor       = "#FFFFCC";
    /**
     * Rows start at oddColor and alternate by reference comparison, so bgcolor must only hold one
     * of these two field values.
     */
    private String evenColor      = "#FFFFFF";

    // ServletTableService properties
    protected String filter;
    protected String ID;

    protected String thisURL;
    protected String jobDetailURL;

    /**
     * getJobs replaces this with a new vector on each request, so rows never carry over from an
     * earlier request.
     */
    protected Vector jobs;


//filters...
    public static final String FILTER_NONE = "none";


    //////////////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////////////

    public JobTableService()
    {
        // A servlet needs a public no-argument constructor.
    }


    /* This method is called automatically on initialization. */
    public void init(ServletConfig config) throws ServletException
    {

        // build the service URLs relative to the local management server
        LocalMgmtServer mgmtClient = new LocalMgmtServer();

        thisURL         =  mgmtClient.getBaseUrlString()+
                           "servlet/com.syrerio.xtela.core.ui.web.table.JobTableService";
        jobDetailURL = mgmtClient.getBaseUrlString()+
                           "servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayJobDetails&id=";

    }

    //////////////////////////////////////////////////////////////////////////////
    // HTTP Request Processing
    //////////////////////////////////////////////////////////////////////////////

    /**
     * We'll just pipe all gets into posts
     */
    public synchronized void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        // GET and POST share one path, so the filter parameter is read the same way from a query
        // string or a posted form.
        doPost(request,response);
    }


    /**
      Reads the request parameters, loads the jobs and writes them as a table.
    */
    public synchronized void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        // Only an IOException is caught here and printed into the page. Any other exception from
        // rendering passes on to the container after the finally block has closed the writer.
        try
        {

            // this sequence is required to begin the response
            initializeResponse(response);

            // get input parameters
            getParameters(request);

            // load the jobs
            getJobs();

            // table
            sendJobsAsTable();

        }
        catch ( IOException e)
        {
            handleException(e, writer);
        }
        finally
        {
            writer.close();     // flush and close the response
        }
    }


    //////////////////////////////////////////////////////////////////////////////
    // Display Initialization
    //////////////////////////////////////////////////////////////////////////////
    protected void getParameters(HttpServletRequest request) throws IOException{

    	filter = request.getParameter("filter");

		// A missing filter parameter becomes FILTER_NONE, so filter is never null after this call.
		if(filter == null){
			filter = FILTER_NONE;
		}

System.out.println("JobTableService.getParameters: filter="+filter);
    }

    protected void initializeResponse(HttpServletResponse response)
        throws IOException
    {
        response.setContentType("text/html");
        response.setStatus(HttpServletResponse.SC_OK);
        writer  = response.getWriter();
    }

    protected void getJobs()
    {

System.out.println("JobTableService.getEvents");

	// here we fill up the jobs vector with the stored (scheduled) jobs; a failure leaves it empty

		jobs = new Vector();
		// If getAbstractTasks itself throws, the vector stays empty. If the enumeration fails
		// partway, the jobs already added stay and are shown.
		try{
			for (Enumeration e = Task.getAbstractTasks(); e.hasMoreElements();)
				jobs.addElement(e.nextElement());
		}
		catch (Exception e){
System.out.println( e.toString());
		}
    }

    //////////////////////////////////////////////////////////////////////////////
    // Displays
    //////////////////////////////////////////////////////////////////////////////

    protected void sendJobsAsTable()
    {
        // The page is built in a buffer and printed once at the end. With an empty job vector the
        // table holds only the header block and the closing spacer, since no notice row is added.
        // Every COLSPAN of 7 matches the seven header cells, the first being the blank checkbox
        // column.
        StringBuffer html = new StringBuffer();

        html.append("<html>\n");
        html.append("<body>\n");

        html.append("<FORM ACTION=\"\" METHOD=POST>\n");

        // print table
        html.append("<CENTER><TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
        // SHADOW
        // outer table top shadow
        html.append("<TR BGCOLOR=\"#000000\"><!-- Spacer -->\n");
        html.append("        <TD COLSPAN=\"7\"><IMG SRC=\"/gifs/fill.gif\" WIDTH=1 HEIGHT=1 BORDER=0 LOWSRC=\"/gifs/fill.gif\" ALT=\"..\"></TD>\n");
        html.append("</TR>\n");
        // INNER SHADOW
        // outer table top border
        html.append("<TR BGCOLOR=\"#FFCC66\"><!-- Spacer -->\n");
        html.append("<TD COLSPAN=\"7\"><IMG SRC=\"/gifs/fill.gif\" WIDTH=1 HEIGHT=2 BORDER=0 LOWSRC=\"/gifs/fill.gif\" ALT=\"..\"></TD>\n");
        html.append("</TR>\n");
        // main outer table border INFO
        html.append("<TR BGCOLOR=\"#FFCC66\">\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B></B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>UID</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>Name</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>Endpoint</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>Schedule</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>Parameters</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>Constraints</B></FONT></TD>\n");
        html.append("</TR>\n");
        // INNER SHADOW
        // main outer table bottom border
        html.append("<TR BGCOLOR=\"#FFCC66\"><!-- Spacer -->\n");
        html.append("<TD COLSPAN=\"7\"><IMG SRC=\"/gifs/fill.gif\" WIDTH=1 HEIGHT=2 BORDER=0 LOWSRC=\"/gifs/fill.gif\" ALT=\"..\"></TD>\n");
        html.append("</TR>\n");
        // outer table bottom shadow
        html.append("<TR BGCOLOR=\"#000000\"><!-- Spacer -->\n");
        html.append("<TD COLSPAN=\"7\"><IMG SRC=\"/gifs/fill.gif\" WIDTH=1 HEIGHT=1 BORDER=0 LOWSRC=\"/gifs/fill.gif\" ALT=\"..\"></TD>\n");
        html.append("</TR>\n");




        // Print the remaining rows, with alternating background color

        String bgcolor;
        Enumeration jobsEnum;
        Task job;

            // Three jobs get oddColor, evenColor and oddColor in turn, because each row swaps the
            // value after it is appended.
            bgcolor = oddColor;
            for(jobsEnum = jobs.elements(); jobsEnum.hasMoreElements();)
            {
                job = (Task)jobsEnum.nextElement();

                html.append("<TR BGCOLOR=\"" + bgcolor + "\">\n");

                // BODY
                html.append("<TD WIDTH=\"3%\" NOWRAP><INPUT TYPE=\"CHECKBOX\"></TD>\n");
                TaskSchedule schedule = job.getTaskSchedule();
                TaskParameters parameters = job.getParameters();
                // Only tasks that are ConstrainedTask instances have constraints. For other tasks,
                // and for a null schedule or null parameters, the null reaches escapeHtml and
                // gives an empty cell.
                TaskConstraints constraints = job instanceof ConstrainedTask ? ((ConstrainedTask)job).getTaskConstraints() : null;
                // Endpoint names are joined with a comma and a space, so endpoints named a and b
                // give a, b. If the lookup throws, the cell keeps whatever names were joined
                // before the failure, possibly none.
                String endpointNames = "";
                try{
                    EndPoint[] endpoints = job.getEndPoints();
                    for (int i = 0; i < endpoints.length; i++)
                        endpointNames += (i == 0 ? "" : ", ") + endpoints[i].getName();
                }
                catch (Exception e){
System.out.println( e.toString());
                }
                html.append("<TD WIDTH=\"7%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            job.getUUID() +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"18%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            escapeHtml(job.getName()) +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"18%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            escapeHtml(endpointNames) +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"18%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            escapeHtml(schedule == null ? null : schedule.getName()) +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"18%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            escapeHtml(parameters == null ? null : parameters.getName()) +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"18%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            escapeHtml(constraints == null ? null : constraints.getName()) +
                            "</B></FONT></TD>\n");
                html.append("</TR>\n");

                // change color
                bgcolor = (bgcolor == oddColor ? evenColor : oddColor);

            }


        // outer table bottom shadow
        html.append("<TR BGCOLOR=\"#000000\"><!-- Spacer -->\n");
        html.append("<TD COLSPAN=\"7\"><IMG SRC=\"/gifs/fill.gif\" WIDTH=1 HEIGHT=1 BORDER=0 LOWSRC=\"/gifs/fill.gif\" ALT=\"..\"></TD>\n");
        html.append("</TR>\n");

        html.append("</TABLE>\n");

        html.append("</FORM>\n");

        html.append("</CENTER></BODY></HTML>\n");

        writer.println(html.toString());
    }


    //////////////////////////////////////////////////////////////////////////////
    // Error Handling
    //////////////////////////////////////////////////////////////////////////////
    private void handleException(Exception e, PrintWriter writer)
    {
        e.printStackTrace(writer);
    }

    /**
     * Escapes a name typed by a user for a table cell; a null gives an empty cell.
     */
    private static String escapeHtml(String text)
    {
        // The ampersand is replaced first so the entities added for < and > are not escaped again:
        // a<b&c becomes a&lt;b&amp;c, whereas replacing < first would give a&amp;lt;b&amp;c.
        // Quotes pass through unchanged, and every call in this class places its result in cell
        // text.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }



}
