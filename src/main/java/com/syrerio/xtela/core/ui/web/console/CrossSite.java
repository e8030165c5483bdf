/*
 * Starts console sessions. GET shows a login form, and POST checks the submitted username and
 * password with Authorization. On success it replaces any existing session with a new one that
 * holds the user and a UserState, passes the old session's TARGET_KEY on through a request
 * attribute, and redirects there or to the console. On failure it shows the form again with a
 * message. baseUrl and CONSOLE are computed once, when the class loads.
 */
package com.syrerio.xtela.core.ui.web.console;

import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.ui.web.task.UserState;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
*  A single servlet responsible for initiating cross-site sessions.
*/


public class CrossSite
    extends HttpServlet
{

    // session key holding the logged-in user
    public static final String USER_KEY = "xsite.user";
    
    // session key holding the initial target of this user
    public static final String TARGET_KEY = "xsite.target";


    /**
     * This is the Console servlet's class name, used as the default redirect; being relative, it
     * resolves against the URL of the current request.
     */
    private static final String CONSOLE_TARGET = "com.syrerio.xtela.core.ui.web.console.Console";
    
    // request parameter names of the login form
    
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    
    /**
     * Static and set once by the static block, so every instance builds the same form action from
     * it.
     */
    private static String baseUrl = null;
    
    // defaults to console target
    private String target = CONSOLE_TARGET;
    
    // cross-site console URL
    private static final String CONSOLE;
    static{
    	// This runs once per class load; the resulting CONSOLE is the absolute console URL, and if
    	// baseUrl is null it starts with "null".
    	LocalMgmtServer lms = new LocalMgmtServer();
    	baseUrl = lms.getBaseUrlString();
    	CONSOLE = baseUrl + "servlet/" + CONSOLE_TARGET;
    }

    public CrossSite()
    {

    }


    public String getServiceName()
    {
        return "CrossSite";
    }


    public void doPost(HttpServletRequest request, HttpServletResponse response)
       throws ServletException, IOException
    {
        //  check user and password
        if ( authenticate( request ) ) {
            // send the user to the target his old session held, else to the default
            String userTarget = (String) request.getAttribute( TARGET_KEY );
            // The attribute is set only by authenticate during this same request, when the
            // replaced session held a target; otherwise the redirect goes to the console class
            // name.
            response.sendRedirect( userTarget != null ? userTarget : target );
        }
        else {
            response.setContentType("text/html");
            PrintWriter out = response.getWriter();
            // A failure shows the login form again, with the reason in red below the button.
            out.println( getView("Authentication failed") );
        }
        
    }    

    
    public void doGet(HttpServletRequest request, HttpServletResponse response)
       throws ServletException, IOException
    {
        response.setContentType("text/html");
        PrintWriter out = response.getWriter();
        out.println( getView() );
        
    }


    /*
     * return boolean whether authentication succeeded
     */
    public boolean authenticate(HttpServletRequest request)
    {
        System.out.println( "CrossSite.authenticate" );
        boolean status = false;
        try
        {
            String username = request.getParameter( USERNAME );
            String password = request.getParameter( PASSWORD );
            // The Authorization is built from the raw request parameters, and either of them may
            // be null if the form field was missing.
            Authorization authorization = new Authorization( username, password, request );

            if ( authorization != null ) {
                // Only principals that pass this check get a session; otherwise status stays
                // false.
                status = authorization.isAuth( "Auth", "createUser" );
                if ( status ) {
                    System.out.println( " new session created for " + authorization.getPrincipal() );
        
                    // get rid of any old session
                    HttpSession session = request.getSession(false);
                    if ( session != null ) {
                        // change the target to whatever it was
                        String tmpTarget = (String) session.getValue( TARGET_KEY );
                        if ( tmpTarget != null ) {
                            System.out.println( " redirecting target to " + tmpTarget );
                            request.setAttribute( TARGET_KEY, tmpTarget );
                        }
                        // Invalidating the old session and then creating a new one means a session
                        // id from before login is not reused.
                        session.invalidate();
                    }
                    session = request.getSession(true);
                    session.putValue( USER_KEY, username );
                    // the console and its tasks take the user as the Login servlet stores it
                    session.putValue( "username", username );
                    session.putValue( "userstate", new UserState( username ) );
                    
                }
                else {
                    System.out.println( " " + authorization.getPrincipal() + " denied console access" );
                }
            }
            else {
                System.out.println( " unauthorized access attempted" );
            }
        }
        catch ( IOException ioe ) {
            // An IO failure leaves status false, so the caller sees the same result as a failed
            // login.
            System.out.println( " IO error attempting to authenticate user" );
            ioe.printStackTrace();
        }
                
        return status;
  
    } 
    
 
   /**
     * @return the HTML login view
     */
    private String getView()
    {
        // A null message means no error span is added.
        return getView( null );
               
    }
    
    
    /**
     * @return the HTML login view with custom message
     */
    private synchronized String getView( String message )
    {
        // The page is built in a local buffer on every call and nothing is cached.
        StringBuffer sb = new StringBuffer();
        sb.append( "<html>" );
        sb.append( "<title>Tivoli Cross-Site Login 1</title>" );

        sb.append( "<body>" );

        // The form posts to this servlet's own class name under baseUrl, so the submit arrives at
        // doPost.
        sb.append( "<form action=" + baseUrl + "servlet/" + getClass().getName() + " method=post>" );
        sb.append( "<input type=hidden name='task' value='Authenticate'>" );
        sb.append( "<br>" );
        
        sb.append( "<center>" );
        sb.append( "<h2>Tivoli Cross-Site</h2>" );
        sb.append( baseUrl );
        sb.append( "<P>" );      
        sb.append( "<table>" );
        sb.append( "<tr><td>" );
        sb.append( "<p align=right><b>Username:</b>" );
        sb.append( "</td>" );
        sb.append( "<td>" );
        // The field names here must match the USERNAME and PASSWORD constants that authenticate
        // reads.
        sb.append( "<p><input type=text name='username' value='' size=25>" );
        sb.append( "</td></tr>" );
        sb.append( "<tr><td>" );
        sb.append( "<p align=right><b>Password:</b>" );
        sb.append( "</td>" );
        sb.append( "<td>" );
        sb.append( "<p><input type=password name='password' value='' size=25>" );
        sb.append( "</td></tr>" );
        sb.append( "</table>" );
        sb.append( "<p>" );

        sb.append( "<p>" );
        sb.append( "<input type=submit value=' Login '>" );
        // The message is inserted as given, without escaping.
        if ( message != null ) {
        	sb.append( "<br>" );
        	sb.append( "<br>" );
        	sb.append( "<span style=\"color:red\">" + message + "</span>" );
        }
        sb.append( "</center>" );

        sb.append( "</body>" );
        sb.append( "</HTML>" );

        return sb.toString();
    }



}
