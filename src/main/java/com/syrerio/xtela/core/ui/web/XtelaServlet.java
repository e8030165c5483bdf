package com.syrerio.xtela.core.ui.web;

import com.syrerio.xtela.core.ui.web.view.JSPPagesResource;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
* Base servlet that checks the session for a logged-in user before passing the
* request on.  Subclasses implement handleGet and handlePost to process the browser request.
*/


public abstract class XtelaServlet extends HttpServlet {

	protected static JSPPagesResource jsps = new JSPPagesResource();
	public static final String USERNAME = "username";
	protected static final String UNAUTHENTICATED = "unauthenticated";

	private String userName = UNAUTHENTICATED;


	/**
	 * Serves a single "GET" request
	 */
	public abstract void handleGet(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException;

	/**
	 * Serves a single "POST" request
	 */
	public abstract void handlePost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException;

	
	public void doGet(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException 
	{
		if ( useAuthentication() ) {
			if (!authenticated(req, res)) {
				return;
			}
		}
		else {
			System.out.println("WARNING:  authentication turned off for "+getClass().getName());
		}
		
		res.setContentType("text/html");
		
		handleGet(req, res);
	}


	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException 
	{
	    if ( useAuthentication() ) {
			if (!authenticated(req, res)) {
				return;
			}
		}
		else {
			System.out.println("WARNING:  authentication turned off for "+getClass().getName());
		}

		res.setContentType("text/html");
		handlePost(req, res);
	}
	
	
	private boolean authenticated(HttpServletRequest req, HttpServletResponse res) throws IOException
	{
			RequestDispatcher dispatcher;

			try
			{
				//  check to see if login info in the session
				HttpSession session = req.getSession(false);
				String logonView = jsps.getString("LOGONVIEW");
				
				if (session == null) {
					// no session, dispatch login view
					dispatcher = req.getRequestDispatcher(logonView);

					dispatcher.forward(req, res);        
					return false;
				}
				
				// session found, so dispatch to whatever was the original request
				String username = (String) session.getValue("username");
						
				
				if ( username == null || username.equals("") )
				{
					System.out.println(" unauthenticated access attempted");
					dispatcher = req.getRequestDispatcher(logonView);
					dispatcher.forward(req, res);        
					return false;
				}
			}
			catch( ServletException e)
			{
				e.printStackTrace();
				return false;
			}
		
		return true;
	}


	protected String getUserName()
	{
		return userName;
	}

	
	protected void setUserName(String name)
	{
		userName = name;
	}

	
	/**
	 * Tests whether this servlet requires an authenticated session; always true here.
	 */
	protected boolean useAuthentication()
	{
		return true;		
	}

}
