package com.syrerio.wc.servlets;

import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.ui.constants.ISessionConstants;
import com.syrerio.xtela.core.ui.web.task.UserState;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * The Login servlet is used when the user attempts to log in to the Tivoli
 * Application Server.
 */
public class Login extends BaseServlet implements ISessionConstants
{
  /**
   * Constructor tells BaseServlet the parent class to (not) use authentication.
   */
  public Login()
  {
    super.useAuthentication = false;
  }

  /**
   * performTask authorizes the user and, on success, stores the user in a new session.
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
    super.nextURL = ERRORPAGE;

    Authorization authorization = null;

    super.infoBean.setUserName("");
    super.infoBean.setNextURL("/webUI/jsp/console/WcSignOn.jsp");

    try
    {
      String userName = getParameter(req,"username",true,null);
      String password = getParameter(req,"password",true,null);


      if(userName != null && !userName.equals("")) {

          authorization = new Authorization(userName,password, req);

          if(authorization != null) {

            if(authorization.isAuth ("Auth", "createUser")) {

              super.infoBean.setUserName(userName);

              super.nextURL = "/webUI/jsp/console/WcFrameManager.jsp";

              //
              // Create a BaseServlet session: a new one, so that an id given out before
              // sign-on is not signed on; it takes over the info bean alone
              //
              req.getSession(true).invalidate();
              super.session = req.getSession(true);

              super.session.putValue("infoBean", super.infoBean);

              super.session.putValue("username", userName);

              UserState userState = new UserState(userName);
              
              super.session.putValue("userstate", userState);

        } else {
              super.infoBean.setErrorMsg(" "+authorization.getPrincipal()+" denied console access");
        }

          }
      else
      {
            super.infoBean.setErrorMsg(" unauthorized access attempted");
          }

        } else {
            super.infoBean.setErrorMsg("Invalid user ID");
      }
    }
    catch (java.io.IOException e)
    {
      super.infoBean.setError(e);
      super.infoBean.setErrorMsg(" IO error attempting to authenticate user");
    }
    catch (Throwable t)
    {
      super.infoBean.setError(t);
    }
  }
}//class
