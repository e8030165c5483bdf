package com.syrerio.wc.servlets;

import com.syrerio.wc.InfoBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The Logout servlet is used to process user logout requests.
 */

public class Logout extends BaseServlet
{

  /**
   * Constructor tells BaseServlet the parent class to (not) use authentication.
   */
  public Logout()
  {
    super.useAuthentication = false;
  } 

  /**
   * performTask sets nextURL to the Sign On page, clears the user name,
   * and removes the user values from the session.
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
    super.nextURL = "/webUI/jsp/console/WcSignOn.jsp";
    super.infoBean.setUserName("");
    super.session = req.getSession(false);

    if (super.session != null)
    {
      super.session.removeValue(InfoBean.INFO);
      super.session.removeValue("username");
    }
  }
}//class
