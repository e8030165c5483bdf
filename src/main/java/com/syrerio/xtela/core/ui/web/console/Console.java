/*
 * Serves the console page after the base servlet's session check: POST is handled the same way as
 * GET, and both write a fixed HTML frameset. The top frame holds messages, the left column holds
 * the tree menu and a table frame, and the right side is a workspace. Each script and frame URL is
 * built from baseUrl, which the constructor reads once from LocalMgmtServer.
 */
package com.syrerio.xtela.core.ui.web.console;

import com.syrerio.xtela.core.ui.web.XtelaServlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class manages a cross-site console HTML frameset
 */
public class Console extends XtelaServlet
{

	/**
	 * It is read in the constructor and not updated afterwards, so every page this instance serves
	 * uses the same prefix.
	 */
	String baseUrl;

	public Console()
	{
		// get the url from the local management server object
		LocalMgmtServer lms = new LocalMgmtServer();
		// If LocalMgmtServer could not find the server or build its URL, this is null, and string
		// concatenation then puts "null" at the front of every link.
		baseUrl = lms.getBaseUrlString();
	}
    
    
    public void handlePost( HttpServletRequest request, HttpServletResponse response )
        throws ServletException, IOException
    {
    	// This goes back through doGet, so the session check runs again before the page is
    	// written.
    	doGet( request, response );
    }


    public void handleGet( HttpServletRequest request, HttpServletResponse response )
        throws ServletException, IOException
    {
        // we just send the HTML to the browser.
        PrintWriter out = response.getWriter();
        
        out.println("<html>");
        out.println("<head>");
        out.println("<title>Tivoli Cross-Site Console</title>");
        out.println("<script language='JavaScript' src='" + baseUrl + "CrossSite/src/tree/omentree.js'>");
        out.println("</script>");
        out.println("<script language='JavaScript' src='" + baseUrl + "servlet/com.syrerio.xtela.core.ui.web.menu.TreeService'>");
        out.println("</script>");
        out.println("</head>");
        // A 60-pixel message row sits on top; the rest splits into a 350-pixel left column, itself
        // split at 300 pixels, and the workspace.
        out.println("<frameset rows='60,*'>");
        out.println("\t<frame src='" + baseUrl + "servlet/com.syrerio.xtela.core.ui.web.messages.MessageServlet?action=MAINHTML' name='message' scrolling='No' noresize>");
        out.println("\t<frameset cols='350,*'>");
        out.println("\t\t<frameset rows='300,*'>");
        out.println("\t\t\t<frame src='" + baseUrl + "CrossSite/html/tree/treeMenu.html' name='menu' scrolling='Auto'>");
        out.println("\t\t\t<frame src='" + baseUrl + "servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayDefault' name='table' scrolling='Auto' marginwidth=0 marginheight=0>");
        out.println("\t\t</frameset>");
        out.println("\t\t\t<frame src='" + baseUrl + "servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayDefault' name='workspace' scrolling='Auto'>");
        out.println("\t</frameset>");
        out.println("\t<noframes>");
        out.println("\t\t<body bgcolor='White'>Frames aren't working.</body>");
        out.println("\t</noframes>");
        out.println("</frameset>");
        out.println("</html>");

    }


}
