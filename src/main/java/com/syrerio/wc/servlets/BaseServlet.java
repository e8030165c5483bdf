package com.syrerio.wc.servlets;

import com.syrerio.wc.InfoBean;
import com.syrerio.wc.util.Dprint;
import com.syrerio.wc.util.IDebugLevels;
import com.syrerio.wc.util.LoadBean;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.util.AuthFailedException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The BaseServlet class provides basic functionality required by all servlets.
 */
abstract public class BaseServlet extends HttpServlet implements IDebugLevels
{

  /**
   * ERRORPAGE contains the URL of the page to be called when BaseServlet detects an error.
   */
  protected final static String ERRORPAGE = "/webUI/jsp/console/error.jsp";

  /**
   * session holds the HttpSession set up at login, or null.
   */
  protected HttpSession session;

  /**
   * infoBean contains a reference to the InfoBean for this session
   * @see com.syrerio.wc.InfoBean
   */
  protected InfoBean infoBean;

  /**
   * useAuthentication determines wether or not a client has to be authenticated (logged in) before this servlet is used.
   */
  protected boolean useAuthentication = true;

  /**
   * nextURL contains the url of the next page in the context when exiting BaseServlet.
   */
  protected String nextURL = "";

  /**
   * doGet calls doPost to handle GET http requests.
   * @param req is an implementation of the ServletRequest interface that
   * provides access to data provided by the client in the request.
   * @param res is an implementation of the ServletResponse interface that provides
   * access to the servlet to send data back to the client.
   * @exception ServletException on servlet specific error.
   * @exception IOException on servlet I/O error.
   * @see javax.servlet.ServletRequest
   * @see javax.servlet.ServletResponse
   * @see javax.servlet.http.HttpServletRequest
   * @see javax.servlet.http.HttpServletResponse
   */
  public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
  {
    doPost(req,res);
  }   

  /**
   * doPost calls performTask to execute some task. It serves one request at a time, as the
   * fields above hold the state of the request being served.
   * @param req is an implementation of the ServletRequest interface that provides access to data provided by the client in the request.
   * @param res is an implementation of the ServletResponse interface that provides access to the servlet to send data back to the client.
   * @exception ServletException on servlet specific error.
   * @exception IOException on servlet I/O error.
   * @see javax.servlet.ServletRequest
   * @see javax.servlet.ServletResponse
   * @see javax.servlet.http.HttpServletRequest
   * @see javax.servlet.http.HttpServletResponse
   */
  public synchronized void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
  {
    try
    {
      init(req,res);
      performTask(req,res);
    }
    catch (AuthFailedException afe) 
    { 
      Dprint.showError(afe);
      nextURL = ERRORPAGE;
    }
    catch (Exception e)
    {
      Dprint.showError(e);
      if (infoBean != null)
      {  
        infoBean.setError(e);
        nextURL = ERRORPAGE;
      }
      else
      {
        //The InfoBean could not be loaded, so redirect to a DOA html page.
        nextURL = "/webUI/jsp/console/DOA.html";
      }
    }
    
    callPage(nextURL, req, res);
  }

  /**
   * getParameter attempts to locate a parametre based on a String.
   * @param req is an implementation of the ServletRequest interface that provides access to data provided by the client in the request.
   * @param parmName is the name of the parameter to look for.
   * @param required is a boolean flag describing the requirement status of the parameter.
   * @param defaultVal holds the default value of the parameter.
   * @return the value of the parameter or a default value.
   * @exception Exception if an error occurs.
   * @see javax.servlet.ServletRequest
   */
  public String getParameter(HttpServletRequest req, String parmName, boolean required, String defaultVal) throws Exception
  {
    Dprint.dprint(METH_ENTER, "Entering getParameter()", parmName);

    //password values are never written to the debug output
    boolean secret = "password".equals(parmName);

    String rtn = null;

    Dprint.dprint(METH_EXT, "getAttributeNames", req.getParameterNames());

    String parms[] = req.getParameterValues(parmName);

    Dprint.dprint(METH_VARS, "parms", secret ? null : parms);

    if (parms != null)
      rtn = parms[0];

    Dprint.dprint(METH_EXT, "rtn", secret ? "********" : rtn);

    if (rtn == null)
    {
      rtn = this.getServletConfig().getInitParameter(parmName);
    }
    
    if (required && rtn == null) 
      throw new Exception("Parameter "+parmName+" was not specified.");
    
    if (rtn == null)
      rtn = defaultVal;
              
    Dprint.dprint(METH_EXIT, "Leaving getParameter() rtn", secret ? "********" : rtn);
    return rtn;
  }
   
  
  /**
   * performTask is the abstract method called by doPost to execute the servlet's main task.
   * @param req is an implementation of the ServletRequest interface that provides access to data provided by the client in the request.
   * @param res is an implementation of the ServletResponse interface that provides access to the servlet to send data back to the client.
   * @exception ServletException on servlet specific error.
   * @exception IOException on servlet I/O error.
   * @see javax.servlet.ServletRequest
   * @see javax.servlet.ServletResponse
   * @see javax.servlet.http.HttpServletRequest
   * @see javax.servlet.http.HttpServletResponse
   */
  abstract void performTask(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException;

  /**
   * init retrieves the next page from the request, loads the InfoBean, and authenticates based on useAuthentication.
   * @param req is an implementation of the ServletRequest interface that provides access to data provided by the client in the request.
   * @param res is an implementation of the ServletResponse interface that provides access to the servlet to send data back to the client.
   * @exception AuthFailedException on authentication failure.
   * @exception Exception on general failure.
   * @see javax.servlet.ServletRequest
   * @see javax.servlet.ServletResponse
   */
  public void init(HttpServletRequest req, HttpServletResponse res) throws AuthFailedException, Exception
  {
    //get where to forward to
    nextURL = getParameter(req,"nextURL",false,null);

    //setup the session
    infoBean = LoadBean.getInfoBean(req);
    infoBean.setAdmMsg("");

    //Authenticate if necessary
    if (useAuthentication)
    {
      if (! infoBean.isAuth())
      {
        System.out.println(" unauthenticated access attempted");
        infoBean.setNextURL("/webUI/jsp/console/WcSignOn.jsp");
        infoBean.setErrorMsg("unauthenticated access attempted");
        throw new AuthFailedException();
      }
    }
  }
   
  /**
   * callPage redirects to a new page.
   * @param page is the page to redirect to.
   * @param req is an implementation of the ServletRequest interface that provides access to data provided by the client in the request.
   * @param res is an implementation of the ServletResponse interface that provides access to the servlet to send data back to the client.
   * @see javax.servlet.ServletRequest
   * @see javax.servlet.ServletResponse
   */
  public void callPage(String page, HttpServletRequest req, HttpServletResponse res)
  {
    try
    {
      if (page == null)
      {
        if (infoBean != null)
          infoBean.setErrorMsg("No nextURL given");
        page = ERRORPAGE;
      }
      else if (!page.startsWith("/"))
      {
        //the page is appended to the management server URL, so it has to be a server path
        if (infoBean != null)
          infoBean.setErrorMsg("Invalid nextURL given");
        page = ERRORPAGE;
      }
      Dprint.dprint(BASIC, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
      Dprint.dprint(BASIC, "@ page", page);
      Dprint.dprint(BASIC, "@ request", req);
      Dprint.dprint(BASIC, "@ response", res);
      Dprint.dprint(BASIC, "@ session", session);
      Dprint.dprint(BASIC, "@ infoBean.getErrorMsg()", infoBean == null ? null : infoBean.getErrorMsg());
      Dprint.dprint(BASIC, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
      //get the local domain instance 
      LocalDomain localDomain = LocalDomain.instance();
      res.sendRedirect(res.encodeRedirectUrl(localDomain.getManagementServerHostURLString() + page));
    }

    catch (Exception e)
    {
      System.out.println("!!!!!!!!!!!!!!!!!!!!  Could not write forward to page  !!!!!!!!!!!!!!!!!!!!!!!!!");
      e.printStackTrace();     
    }
  }
}
