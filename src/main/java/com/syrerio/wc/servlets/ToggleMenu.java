package com.syrerio.wc.servlets;

import com.syrerio.wc.MenuBean;
import com.syrerio.wc.util.LoadBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The ToggleMenu servlet is used to switch between generating menu at runtime, and generating static HTML code menus.
 */
public class ToggleMenu extends BaseServlet
{
  /**
   * Constructor tells BaseServlet the parent class to (not) use authentication.
   */
  public ToggleMenu()
  {
    super.useAuthentication = false;
  }

  /**
   * toggle between generating menu at runtime, and generating static HTML code menus
   * by getting the MenuBean, toggling menuFromBeans, and then setting nextURL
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

    MenuBean menuBean = LoadBean.getMenuBean(req);

    menuBean.toggleMenuFromBeans();

    super.nextURL = "/webUI/jsp/console/WcWorkAreaManager.jsp";
  }
}//class
