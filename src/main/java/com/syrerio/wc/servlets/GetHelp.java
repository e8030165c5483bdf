package com.syrerio.wc.servlets;

import com.syrerio.wc.util.Dprint;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The GetHelp servlet is used to process help requests.
 */
public class GetHelp extends BaseServlet
{
  /**
   * Constructor tells BaseServlet the parent class to (not) use authentication.
   */
  public GetHelp()
  {
     super.useAuthentication = false;
   } //GetHelp

  /**
   * performTask gets the context sensitive help page.
   * @param req is an implementation of the ServletRequest interface that provides access to data provided by the client in the request.
   * @param res is an implementation of the ServletResponse interface that provides access to the servlet to send data back to the client.
   * @exception ServletException on servlet specific error.
   * @exception IOException on servlet I/O error.
   * @see javax.servlet.ServletRequest
   * @see javax.servlet.ServletResponse
   * @see javax.servlet.http.HttpServletRequest
   * @see javax.servlet.http.HttpServletResponse
   */
  public void performTask(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
  {
    String helpPage = null;
    try
    { 
      helpPage = getParameter (req,"helpPage",false,null);
    }
    catch (Exception nopage) { /* no problem its optional */ }

    if (helpPage != null) super.infoBean.setHelpPage(helpPage);

    Dprint.dprint(METH_EXT,"helpPage",helpPage);
    super.nextURL = infoBean.getHelpPage();
  }
}//class
