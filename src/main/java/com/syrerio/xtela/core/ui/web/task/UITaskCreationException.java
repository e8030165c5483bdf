package com.syrerio.xtela.core.ui.web.task;

/**
 * Thrown when a UITask cannot be created.
 * 
 */
public class UITaskCreationException extends Exception {
  /**
   * Constructor
   */
  public UITaskCreationException() {
    super();
  }

  /**
   * Constructor
   */
  public UITaskCreationException(String s) {
    // Carries only a message; no cause is chained.
    super(s);
  }
}
