package com.syrerio.xtela.core.ui.web.task;

import java.io.PrintWriter;

/**
 * Interface to the web application environment: session attribute
 * maintenance, user state and the output writer reference.
 */
public interface UIContext {

  /**
   *
   * Get the username for this context.
   * 
   * @return String
   *
   */
  String getUsername();

  /**
   * Get the Writer to which the view should write.
   * 
   * @return PrintWriter the output writer
   *
   */
  PrintWriter getWriter();

  /**
   * Set the Writer to which the view should write.
   * 
   * @param writer The output writer
   *
   */
  void setWriter(PrintWriter writer);

  /**
   * Convenience method for getting an attribute from the session.
   * 
   * @return object the object asked for from the session.
   *
   * @param key String, the key asked to get the object for
   */
  Object getAttribute(String key);

  /**
   * Convenience method for putting an attribute into the session.
   *
   * @param key String, the key for which to store the object
   * @param obj Object, the object to store.
   */
  void setAttribute(String key, Object obj);

  /**
   * Convenience method for removing an attribute from the session.
   * 
   * @param key String, the key to remove from the session if there.
   *
   */
  void removeAttribute(String key);

  /**
   * Convenience method for getting the UserState object of this context.
   * 
   * @return UserState the UserState object
   */
  UserState getUserState();
}
