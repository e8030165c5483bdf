/*
 * Serves an HTML listing of all stored endpoints: a full eight-column table with links to endpoint
 * and owner detail pages, or a one-column list of name links when the request carries simple=true.
 * init builds the link prefixes once from the local management server's base URL. Each request
 * then goes through doPost, which opens the response writer, reads the parameter, loads the
 * endpoints into a shared enumeration and hands off to one of the two renderers. The writer, the
 * format flag and the enumeration are instance fields shared by those steps, so the request
 * methods are synchronized and only one request uses them at a time.
 */
package com.syrerio.xtela.core.ui.web.table;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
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

public class EndpointTableService extends HttpServlet
{

    /**
     * Set by initializeResponse at the start of each request and closed in doPost's finally block;
     * both renderers and handleException print to it.
     */
    protected PrintWriter writer;


    // table color settings
    private String oddColor       = "#FFFFFF";
    /**
     * Rows start at oddColor and switch after each endpoint. The swap in sendEndPointsAsTable
     * compares by reference, so bgcolor must only ever hold one of these two field values.
     */
    private String evenColor      = "#B6B9E4";
    
    // ServletTableService properties
    protected String thisURL;
    /**
     * Prefixes that get an endpoint's resource ID or an owner's user ID appended to form a row's
     * detail links. Both end in id=, so the appended value becomes that query parameter's value.
     */
    protected String endpointDetailURL;
    protected String userDetailURL;
    
    
    //Request parameters
    protected static final String SIMPLE_PARAMETER = "simple";
    /**
     * getParameters resets this to false at the start of each request, so a previous simple
     * request does not carry over to the next one.
     */
    protected boolean simpleFormatRequested = false;

	/**
	 * Starts as an empty enumeration so the field is never null before the first load.
	 * getEndPoints replaces it per request and the renderer consumes it, so one load can be walked
	 * only once.
	 */
	protected Enumeration endpoints       = (new Vector()).elements();


    //////////////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////////////
    
    public EndpointTableService()
    {
        // A servlet needs a public no-argument constructor.
    }

    /* This method is called automatically on initialization. */
    public void init(ServletConfig config) throws ServletException
    {
        
        // The three URLs are computed once per servlet instance and stay fixed for its life.
        LocalMgmtServer mgmtClient = new LocalMgmtServer();

        thisURL         =  mgmtClient.getBaseUrlString()+
                           "servlet/com.syrerio.xtela.core.ui.web.table.EndpointTableService";
        endpointDetailURL = mgmtClient.getBaseUrlString()+
                           "servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayEndpoint&id=";
        userDetailURL = mgmtClient.getBaseUrlString()+
                           "servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayUser&id=";

    }

    //////////////////////////////////////////////////////////////////////////////
    // HTTP Request Processing
    //////////////////////////////////////////////////////////////////////////////

    /**
     * We'll just pipe all gets into posts
     */
    public synchronized void doGet(HttpServletRequest request, HttpServletResponse response)
    {
        // GET and POST share one path, so simple=true works both as a query string parameter and
        // as a posted form field.
        doPost(request,response);
    }


    /**
      Reads the request parameters, loads the endpoints and writes them
      either as a simple navigation table or as the full table.
    */
    public synchronized void doPost(HttpServletRequest request, HttpServletResponse response)
    {
        // The order matters: the writer must exist before anything is written, including the stack
        // trace from handleException, and the endpoints must be loaded before either renderer
        // walks them.
        try
        {

            // this sequence is required to begin the response
            initializeResponse(response);

            // get input parameters
            getParameters(request);

            // load the endpoints
            getEndPoints();

            // if "simple" parameter then do simpler table
            if(simpleFormatRequested == true){
            	sendEndPointsAsNavTable();
            }

            // not simple - so do full table
            else{
            	sendEndPointsAsTable();
            }
        }
        catch (Exception e)
        {
            // A failure after the writer is open, such as a DBSyncException rethrown by
            // getEndPoints, is printed into the page. Each renderer writes its buffer only at the
            // end, so a failure while building the table sends none of the partly built HTML.
            handleException(e, writer);
        }
        finally
        {
System.out.println("Unusual exception");
            writer.close();     // flush and close the response
        }
    }


    //////////////////////////////////////////////////////////////////////////////
    // Display Initialization
    //////////////////////////////////////////////////////////////////////////////
    protected void getParameters(HttpServletRequest request) throws IOException{
    	String parameterValue;

    	simpleFormatRequested = false;

		parameterValue = request.getParameter(SIMPLE_PARAMETER);
		if(parameterValue != null)
		{
			// Only the text true, in any letter case, selects the simple form; a missing
			// parameter, an empty value or other text such as yes or 1 gives the full table.
			if(parameterValue.equalsIgnoreCase("true")){
				simpleFormatRequested = true;
			}
		}
System.out.println("EndpointTableService.getParameters: "+SIMPLE_PARAMETER+"="+simpleFormatRequested);
    }

    protected void initializeResponse(HttpServletResponse response)
        throws IOException
    {
        response.setContentType("text/html");
        response.setStatus(HttpServletResponse.SC_OK);
        // The content type is set before getWriter because the servlet API fixes the writer's
        // encoding when the writer is obtained.
        writer  = response.getWriter();
    }

    protected void getEndPoints() throws DBSyncException
    {

System.out.println("EndPointTableService.getEndpoints");
        // Only "no endpoints stored" becomes an empty list, shown as the "No EndPoints detected"
        // row. Any other failure goes on to doPost, which writes it into the page.
        try{
            //"no params" => all endpoints
            endpoints = com.syrerio.xtela.core.objectmodel.resources.EndPoint.getEndPoints();
System.out.println("EndPointTableService.getEndpoints().try{}");
        }
        catch (DBNoSuchElementException e1){
System.out.println( e1.toString());
            endpoints = (new Vector()).elements();
        }
        catch (DBSyncException e2){
System.out.println( e2.toString());
            // Each rethrowing branch first resets the field to an empty enumeration, so a list
            // from an earlier request is not left behind.
            endpoints = (new Vector()).elements();
            throw e2;
        }
        catch (Exception e3){
System.out.println( e3.toString());
            endpoints = (new Vector()).elements();
            throw e3;
        }

    }

    //////////////////////////////////////////////////////////////////////////////
    // Displays
    //////////////////////////////////////////////////////////////////////////////
  
    protected void sendEndPointsAsTable()
    {
// The layout is a header row framed by spacer rows, then one row per endpoint or a single notice
// row, then a closing spacer. Every COLSPAN of 8 matches the eight header cells, the first being
// the blank checkbox column.
System.out.println("EndpointTableService.sendEndPointsAsTable()");
        StringBuffer html = new StringBuffer();

        html.append("<html>\n");
        html.append("<body>\n");

        html.append("<FORM ACTION=\"\" METHOD=POST>\n");

        // print table
        html.append("<CENTER><TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
        // SHADOW
        // outer table top shadow
        html.append("<TR BGCOLOR=\"#000000\"><!-- Spacer -->\n");
        html.append("        <TD COLSPAN=\"8\"><IMG SRC=\"/gifs/fill.gif\" WIDTH=1 HEIGHT=1 BORDER=0 LOWSRC=\"/gifs/fill.gif\" ALT=\"..\"></TD>\n");
        html.append("</TR>\n");
        // INNER SHADOW
        // outer table top border
        html.append("<TR BGCOLOR=\"#ADAEE7\"><!-- Spacer -->\n");
        html.append("<TD COLSPAN=\"8\"><IMG SRC=\"/gifs/fill.gif\" WIDTH=1 HEIGHT=2 BORDER=0 LOWSRC=\"/gifs/fill.gif\" ALT=\"..\"></TD>\n");
        html.append("</TR>\n");
        // main outer table border INFO
        html.append("<TR BGCOLOR=\"#ADAEE7\">\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B></B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>Name</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>Admin Domain</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>IP Address</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>Owner</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>Owner MS</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>Creator</B></FONT></TD>\n");
        html.append("<TD ><FONT FACE=\"Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>State</B></FONT></TD>\n");
        html.append("</TR>\n");
        // INNER SHADOW
        // main outer table bottom border
        html.append("<TR BGCOLOR=\"#ADAEE7\"><!-- Spacer -->\n");
        html.append("<TD COLSPAN=\"8\"><IMG SRC=\"/gifs/fill.gif\" WIDTH=1 HEIGHT=2 BORDER=0 LOWSRC=\"/gifs/fill.gif\" ALT=\"..\"></TD>\n");
        html.append("</TR>\n");
        // outer table bottom shadow
        html.append("<TR BGCOLOR=\"#000000\"><!-- Spacer -->\n");
        html.append("<TD COLSPAN=\"8\"><IMG SRC=\"/gifs/fill.gif\" WIDTH=1 HEIGHT=1 BORDER=0 LOWSRC=\"/gifs/fill.gif\" ALT=\"..\"></TD>\n");
        html.append("</TR>\n");
        



        // Print the remaining rows, with alternating background color
        EndPoint endpoint;
        // Each page starts at oddColor, so the first endpoint row, or the notice row when there
        // are none, is white.
        String bgcolor = oddColor;
        String endpointURL;
        String endpointOwnerURL;

        // IF no endpoints to report then print message row
        if(!endpoints.hasMoreElements()){

            // put notice line
            html.append("<TR BGCOLOR=\"" + bgcolor + "\">\n");
            html.append("<TD COLSPAN=\"8\" ALIGN=\"center\" NOWRAP>No EndPoints detected</TD>\n");
            html.append("</TR>\n");

        }
        // ELSE - print actual endpoints as table rows
        else{

            while ( endpoints.hasMoreElements() )
            {
                endpoint = (EndPoint)endpoints.nextElement();
            	// The ID is appended as is; with a resource ID of 42, the link is the
            	// endpointDetailURL prefix followed by 42. Only the finished URL is escaped when
            	// it goes into the HREF attribute.
            	endpointURL = endpointDetailURL + endpoint.getResourceID();
            	endpointOwnerURL = userDetailURL +endpoint.getOwner_userID();

                html.append("<TR BGCOLOR=\"" + bgcolor + "\">\n");

                // BODY
                html.append("<TD WIDTH=\"2%\" NOWRAP><INPUT TYPE=\"CHECKBOX\"></TD>\n");
                html.append("<TD WIDTH=\"8%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            "<A TARGET=\"workspace\" HREF=\"" + escapeHtml(endpointURL) + "\">" +
                            escapeHtml(endpoint.getName()) +
                            "</A>" +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"15%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            escapeHtml(endpoint.getAdminDomainName()) +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"15%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            escapeHtml(endpoint.getIpaddress()) +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"15%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            "<A TARGET=\"workspace\" HREF=\"" + escapeHtml(endpointOwnerURL) + "\">" +
                            escapeHtml(endpoint.getOwner_userID()) +
                            "</A>" +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"15%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            escapeHtml(endpoint.getOwner_mgmtsrvID()) +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"15%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            escapeHtml(endpoint.getCreator()) +
                            "</B></FONT></TD>\n");
                html.append("<TD WIDTH=\"15%\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-2\">&nbsp;<B>" +
                            escapeHtml(endpoint.getState()) +
                            "</B></FONT></TD>\n");
                html.append("</TR>\n");

                // change color
                bgcolor = (bgcolor == oddColor ? evenColor : oddColor);
            }
            

        }

        // outer table bottom shadow
        html.append("<TR BGCOLOR=\"#000000\"><!-- Spacer -->\n");
        html.append("<TD COLSPAN=\"8\"><IMG SRC=\"/gifs/fill.gif\" WIDTH=1 HEIGHT=1 BORDER=0 LOWSRC=\"/gifs/fill.gif\" ALT=\"..\"></TD>\n");
        html.append("</TR>\n");

        html.append("</TABLE>\n");

        html.append("</FORM>\n");

        html.append("</CENTER></BODY></HTML>\n");

        writer.println(html.toString());
    }

    protected void sendEndPointsAsNavTable()
    {
// Renders a single-column list of name links with no header, spacer rows, form or alternating
// colors. Each link opens the endpoint detail page in the window or frame named workspace.
System.out.println("EndpointTableService.sendEndPointsAsNavTable()");
        StringBuffer html = new StringBuffer();

        html.append("<html>\n");
        html.append("<body>\n");

        // print table
        html.append("<TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");


        // Print one row per endpoint

        EndPoint endpoint;
        String endpointURL;

        // IF no endpoints to report then print message row
        if(!endpoints.hasMoreElements()){

            // put notice row
            html.append("<TR>\n");
            html.append("<TD ALIGN=\"center\" NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-1\"><B>No EndPoints to display</B></FONT></TD>\n");
            html.append("</TR>\n");

        }
        // ELSE - print actual endpoints as table rows
        else{


            while ( endpoints.hasMoreElements() )
            {
                endpoint = (EndPoint)endpoints.nextElement();
            	// Only the resource ID is needed here, since the nav form shows no owner link.
            	endpointURL = endpointDetailURL + endpoint.getResourceID();

                html.append("<TR BGCOLOR=\"#FFFFFF\">\n");

                // BODY
                html.append("<TD NOWRAP><FONT FACE=\"Verdana,Arial,Helvetica\" SIZE=\"-1\">&nbsp;<B>" +
                            "<A HREF=\"" + escapeHtml(endpointURL) + "\" TARGET=\"workspace\">" +
                            escapeHtml(endpoint.getName()) +
                            "</A>" +
                            "</B></FONT></TD>\n");
                
                html.append("</TR>\n");
            }


        }

        html.append("</TABLE>\n");
        html.append("</BODY></HTML>\n");

        writer.println(html.toString());
    }

    

    //////////////////////////////////////////////////////////////////////////////
    // Error Handling
    //////////////////////////////////////////////////////////////////////////////
    private void handleException(Exception e, PrintWriter writer)
    {
        // The stack trace is printed as plain text into the response body, after whatever was
        // already written.
        e.printStackTrace(writer);
    }

    /**
     * Escapes the five HTML-significant characters for use in text and quoted attributes. A null
     * becomes the text "null". For example, O'Neil & <x> becomes O&#39;Neil &amp; &lt;x&gt;.
     */
    private static String escapeHtml(Object value)
    {
        // String.valueOf turns null into the text null and any other object into its toString, so
        // non-string values can be passed straight in. Quotes are escaped as well as angle
        // brackets and ampersands, so the result also fits inside the double-quoted HREF values
        // built above.
        String text = String.valueOf(value);
        StringBuffer out = new StringBuffer(text.length());
        // Each character is examined once, so an entity already in the input is escaped again; for
        // example, &amp; becomes &amp;amp;.
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '<':  out.append("&lt;");   break;
                case '>':  out.append("&gt;");   break;
                case '&':  out.append("&amp;");  break;
                case '"':  out.append("&quot;"); break;
                case '\'': out.append("&#39;");  break;
                default:   out.append(c);
            }
        }
        return out.toString();
    }



}
