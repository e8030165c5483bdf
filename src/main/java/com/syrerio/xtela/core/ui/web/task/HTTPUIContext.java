/*
 * Adapts one servlet request and response pair to UIContext, so task code reaches session data and
 * output without servlet types. Attribute calls, getUsername and getUserState all read the
 * request's current HttpSession, and UISubtask.getWorkflow reaches the workflow through
 * getUserState; getWriter draws from the response.
 */
package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.ui.constants.ISessionConstants;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An HTTPSession-based UIContext implementation.
 *
 */
public class HTTPUIContext implements UIContext, ISessionConstants {
  protected HttpServletRequest req;
  protected HttpServletResponse res;

  public HTTPUIContext(HttpServletRequest req, HttpServletResponse res) {
    this.req = req;
    this.res = res;
  }

  /**
   * Returns "" both when the session has no "username" entry and when that entry is not a String,
   * since instanceof is false for null.
   */
  public String getUsername() {
    if (req.getSession(false).getValue("username") instanceof String) {
      return (String) req.getSession(false).getValue("username");
    } else
      return "";
  }

  /**
   * On IOException the stack trace is printed and null is returned, so callers must check for
   * null.
   */
  public PrintWriter getWriter() {
    PrintWriter writer = null;
    try {
      writer = res.getWriter();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return writer;
  }

  public void setWriter(PrintWriter writer) {

  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.xtela.core.ui.web.task.UIContext#getAttribute(java.lang.String)
   */
  public Object getAttribute(String key) {
    // Every session call passes false to getSession, so no session is created here: one must
    // already exist, or getSession returns null and the call fails.
    return req.getSession(false).getValue(key);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.xtela.core.ui.web.task.UIContext#setAttribute(java.lang.String, java.lang.Object)
   */
  public void setAttribute(String key, Object value) {
    req.getSession(false).putValue(key, value);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.xtela.core.ui.web.task.UIContext#removeAttribute(java.lang.String)
   */
  public void removeAttribute(String key) {
    req.getSession(false).removeValue(key);
  }

  // HTTP-specific methods below
  /**
   * 
   * @return HttpServletRequest
   */
  public HttpServletRequest getRequest() {
    return req;
  }

  /**
   * 
   * @return HttpServletResponse
   */
  public HttpServletResponse getResponse() {
    return res;
  }

  /**
   *
   * convenience: return (UserState)req.getSession(false).getValue("userstate");
   * 
   * @return UserState
   */
  public UserState getUserState() {
    // A missing "userstate" entry gives null; an entry of another type throws ClassCastException.
    return (UserState) req.getSession(false).getValue("userstate");
  }
}
