/*
 * Writes an HTML banner naming the user stored in the current session; POST requests are passed to
 * doGet.
 */
package com.syrerio.xtela.core.ui.web.messages;

import com.syrerio.xtela.core.ui.web.XtelaServlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the message frame of the cross-site console. Its one action, MAINHTML, is a
 * one-line banner with the signed-on user.
 */
public class MessageServlet extends XtelaServlet
{

    public void handlePost( HttpServletRequest request, HttpServletResponse response )
        throws ServletException, IOException
    {
    	doGet( request, response );
    }


    public void handleGet( HttpServletRequest request, HttpServletResponse response )
        throws ServletException, IOException
    {
        // getSession(false) only looks up an existing session and does not create one.
        String user = (String) request.getSession(false).getValue(USERNAME);
        PrintWriter out = response.getWriter();

        out.println("<html><head><link rel='stylesheet' href='/webUI/includes/console.css'></head>");
        // The name is escaped with "&" first, so the "&" of an added "&lt;" is not escaped again:
        // "a<b" becomes "a&lt;b".
        out.println("<body><b>Cross-Site Console</b> &nbsp; signed on as "
                    + user.replace("&", "&amp;").replace("<", "&lt;") + "</body></html>");
    }

}
