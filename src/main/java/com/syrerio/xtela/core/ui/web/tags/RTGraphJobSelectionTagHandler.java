/*
 * Renders an HTML select of real-time graph reports for the tasks of one application type on one
 * endpoint. doStartTag syncs the endpoint named by endPointUUID and opens the select. For each of
 * that endpoint's tasks of appType, it checks that the report's index page exists under the
 * application directory. Each existing report becomes an option whose value is a
 * FileTransferServlet URL. An endpoint that cannot be loaded yields an empty select rather than an
 * error.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.Task;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class RTGraphJobSelectionTagHandler extends TagSupport
{
    /**
     * Empty by default; a value that does not sync leaves the list empty.
     */
    private String endPointUUID = "";
    /**
     * Picks both the tasks listed and the report directory names; only the two types handled in
     * doStartTag get directory names.
     */
    private String appType = "";
    private String onChange = "";
    /**
     * Written as the select's name attribute, the request parameter that carries the chosen report
     * URL.
     */
    private String name = "";

    public RTGraphJobSelectionTagHandler() {
        super();
    }

    /**
     * A custom Tag to render an HTML select listing the graph reports
     * of the tasks on the configured endpoint.
     *
     * @exception  JspException
     *
     */
    public int doStartTag() throws JspException
    {
        try
        {
            boolean validEndPointUUID = true;

            EndPoint ep = null;

            // A failed sync only clears validEndPointUUID, so a missing endpoint never reaches the
            // outer XtelaDBException handler.
            try
            {
                ep = new EndPoint( endPointUUID );
                ep.sync();
            }
            catch (XtelaDBException xde)
            {
                validEndPointUUID = false;
            }

            JspWriter out = pageContext.getOut();

            this.writeSelectionStartTag( out );

            if (validEndPointUUID)
            {
                // Runs only after a successful sync, so ep is not null here.
                Enumeration taskEnum = Task.getTasksOnEndpointOfType( ep.getUUID(), appType).elements();
                String servletURL = LocalDomain.instance().getServletPath( "FileTransferServlet", true ) ;
                while (taskEnum.hasMoreElements())
                {
                    Task task = (Task) taskEnum.nextElement();
                    String taskUUID = task.getUUID();

                    String urlBaseAppDir = "";
                    String reportsDir = "";
                    String indexPage = "";

                    // For any other appType the three names stay empty and are still joined into
                    // the path and URL below.
                    if (appType.equals(Task.EAATASK))
                    {
                       urlBaseAppDir = "QoSM";
                       reportsDir = "rtgraph";
                       indexPage = "rtgraph.html";
                    }
                    else if (appType.equals(Task.STMTASK))
                    {
                        urlBaseAppDir = "STI";
                        reportsDir = "stigraph";
                        indexPage = "stigraph.html";
                    }

                    // default to true; list only tasks whose report file exists
                    boolean existsValidReport = true;
                    // Example: endpoint E, task T and the EAA type give rtgraph/E/T/rtgraph.html,
                    // checked under the QoSM application directory.
                    String relativeAppPath = reportsDir + File.separator +
                        endPointUUID + File.separator + taskUUID + File.separator +
                        indexPage;
                    String appDir =
                        LocalDomain.instance().getAppDirString(urlBaseAppDir);
                    String reportPath = appDir + File.separator + relativeAppPath;
                    System.out.println("reportPath: " + reportPath);
                    File testReport = new File(reportPath);
                    if (!testReport.exists())
                    {
                        existsValidReport = false;
                    }

                    if (existsValidReport)
                    {
                        // Uses the same segments as the checked file, joined with slashes and
                        // appended to the servlet path from LocalDomain.
                        String url = servletURL + "/"
                            + urlBaseAppDir + "/"
                            + reportsDir + "/"
                            + endPointUUID + "/"
                            + taskUUID + "/"
                            + indexPage;

                        // No SELECTED mark is written, so the browser shows the first listed
                        // report.
                        out.print( "<option value=\"" + url + "\"");

                        out.println( ">" + escapeHtml(task.getName()) + "</option>");
                    }
                }
            }

            this.writeSelectionEndTag( out );

        }
        catch (DBNoSuchElementException nse)
        {
           // No task stored at all writes no list.
           nse.printStackTrace();
        }
        catch (XtelaDBException xde)
        {
           throw new JspException( this.getClass().toString() + " Tag Error: " + "XtelaDBException: " + xde.getMessage() );
        }
        catch (IOException ie)
        {
            throw new JspException( this.getClass().toString() + " Tag Error: " + "IOException: " + ie.getMessage() );
        }
        catch (Exception e)
        {
            // Any other exception becomes a JspException too, so the page's error handling sees
            // it instead of a partial list.
            throw new JspException( this.getClass().toString() + " Tag Error: " + e );
        }

        // All output is written above, so any body content is skipped.
        return SKIP_BODY;
    }


    private void writeSelectionStartTag(JspWriter out) throws IOException
    {
        out.print( "<select name=\"" + getName() + "\" ");
        // A null or empty onChange writes no handler attribute; any other value is written as it
        // stands.
        if (onChange != null && !onChange.equals( "" ))
        {
            out.print( "onChange=\"" + onChange + "\" " );
        }
        out.println( ">" );
    }

    private void writeSelectionEndTag(JspWriter out) throws IOException
    {
        out.println( "</select>" );
    }

    /**
     * Replaces the five HTML-special characters with entities in task names; null becomes the text
     * null.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
        {
            return String.valueOf(s);
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * @param endPointUUID The endPointUUID to set.
     */
    public void setEndPointUUID(String endPointUUID) {
        this.endPointUUID = endPointUUID;
    }

    /**
     * @return Returns the endPointUUID.
     */
    public String getEndPointUUID() {
        return endPointUUID;
    }

    /**
     * @param appType The appType to set.
     */
    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * @return Returns the appType.
     */
    public String getAppType() {
        return appType;
    }

    /**
     * @param onChange The onChange to set.
     */
    public void setOnChange(String onChange) {
        this.onChange = onChange;
    }

    /**
     * @return Returns the onChange.
     */
    public String getOnChange() {
        return onChange;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
}
