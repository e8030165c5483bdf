package com.syrerio.wc.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The StartWSTestEnv servlet is used to load the test environment
 */
public class StartWSTestEnv extends BaseServlet
{
  /**
   * Constructor tells BaseServlet the parent class to (not) use authentication.
   */
  public StartWSTestEnv()
  {
    super.useAuthentication = false;
  }
  /**
   * sets nextURL to the Sign On page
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
  } //performTask
}//class
