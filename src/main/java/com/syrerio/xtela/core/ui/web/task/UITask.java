package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.task.Executable;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.task.Parameters;

/**
 * A Task that runs with UIParameters inside a UIContext and reports an Integer completion value.
 *
 */
public abstract class UITask implements Executable {
  /**
   * The view starts as "" rather than null; the bean stays null until a subclass sets it.
   */
  protected String view = "";
  protected Object viewbean;
  /**
   * The default parameters let getCompletionValue return UNDEFINED before any setParameters call.
   */
  protected UIParameters parameters = new UIParameters();
  protected UIContext context;
  /**
   * These bundles are static, so one instance is shared by every task.
   */
  protected static ErrorMessageResource errors = new ErrorMessageResource();
  protected static LabelResource labels = new LabelResource();

  public abstract void execute() throws ExecutionFailedException;

  /**
   *
   * @return UITaskInfo describing properties associated with this task:
   *
   */
  public abstract UITaskInfo getUITaskInfo();

  /**
   *
   * @param withDetails not used here; the result is that of getUITaskInfo()
   * 
   * @return UITaskInfo describing properties associated with this task:
   *
   */
  public UITaskInfo getUITaskInfo(boolean withDetails) {
    return getUITaskInfo();
  }

  /**
   *
   * Executes this UITask with the given UIParameters, inside the given UIContext.
   *
   * @param UIParameters UITask input/output parameters
   *
   * @param UIContext context
   *
   * @exception ExecutionFailedException subclass-specific exceptions thrown by this UITask
   */
  public void execute(UIParameters p, UIContext c) throws ExecutionFailedException {
    // Parameters and context must both be set before execute() runs. A subclass rejection is
    // rethrown with only its message.
    try {
      setParameters(p);
      setContext(c);
    } catch (IllegalParametersException ipe) {
      throw new ExecutionFailedException(ipe.getMessage());
    }
    this.execute();
  }

  /**
   *
   * Sets the parameters for this UITask.
   *
   * @param UIParameters UITask input/output parameters
   *
   * @exception IllegalParametersException subclass-specific exceptions thrown by this UITask
   */
  public void setParameters(UIParameters parameters) throws IllegalParametersException {
    this.parameters = parameters;
  }

  /**
   * Set the context for this UITask..
   *
   * @param UIContext context
   */
  public void setContext(UIContext context) {
    this.context = context;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.xtela.core.task.Executable#execute(com.syrerio.xtela.core.task.Parameters)
   */
  public void execute(Parameters p) throws ExecutionFailedException {
    // Reuses whatever context was set earlier; if none was set, the task runs with a null context.
    if (p instanceof UIParameters) {
      this.execute((UIParameters) p, this.context);
    }
    else {
      throw new ExecutionFailedException("parameters not of type UIParameters");
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.xtela.core.task.Executable#setParameters(com.syrerio.xtela.core.task.Parameters)
   */
  public void setParameters(Parameters p) throws IllegalParametersException {
    // Any other Parameters type is silently ignored, leaving the current parameters in place.
    if (p instanceof UIParameters) {
      this.setParameters((UIParameters) p);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.xtela.core.task.Executable#getParameters()
   */
  public Parameters getParameters() {
    return this.parameters;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.xtela.core.task.Executable#start()
   */
  public boolean start() {
    // nothing to do
    return true;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.xtela.core.task.Executable#stop(int)
   */
  public void stop(int code) {
    // nothing to do
  }

  /**
   * Convenience method for validating Strings in inputs...
   *
   * @return boolean true if valid
   *
   * @param value the String to be validated. (Must be a valid, non-empty String)
   */
  protected boolean isValidParameter(final String value) {
    boolean rv = false;
    // Whitespace-only strings count as valid.
    if (value != null && !value.equals("")) {
      rv = true;
    }
    return rv;
  }

  /**
   * Convenience method for validating long Strings in inputs...
   *
   * @return boolean true if valid
   *
   * @param value the String to be validated. (Must be a valid, long String)
   */
  protected boolean isValidLongParameter(String value) {
    boolean rv = false;
    try {
      // Long.parseLong(null) throws NumberFormatException, so null gives false.
      Long.parseLong(value);
      rv = true;
    } catch (NumberFormatException nfex) {
      // if not valid or non-numeric, the flag has already been set to false
    }
    return rv;
  }

  /**
   * Convenience method for validating float Strings in inputs...
   *
   * @return boolean true if valid
   *
   * @param value the String to be validated. (Must be a valid, float String)
   */

  protected boolean isValidFloatParameter(String value) {
    boolean rv = false;
    try {
      // Float.valueOf also accepts forms such as " 1.5 ", "1e3", "1.5f", "NaN" and "Infinity".
      Float.valueOf(value);
      rv = true;
    } catch (NumberFormatException nfex) {
      // if not valid or non-numeric, the flag has already been set to false
    }
    return rv;
  }
  
  
  /**
   * Convenience method for conversion float time to long ms.
   *
   * @return long converted to ms as a long
   *
   * @param value the String to be converted to ms (Must be a valid, float String)
   */

  protected long secondsToMillis(String value) {
    // Seconds to milliseconds, truncated toward zero: "2.5" gives 2500 and "0.0015" gives 1. Float
    // keeps only about 7 significant digits, so large inputs lose milliseconds.
    return (long)(Float.valueOf(value) * 1000F);
  }
  
  /**
   * Convenience method for conversion float time to int ms.
   *
   * @return int converted to ms as an int
   *
   * @param value the String to be converted to ms (Must be a valid, float String)
   */

  protected int secondsToIntMillis(String value) {
    // The same conversion: "2.5" gives 2500. Java clamps the cast, so "1e7" (10^10 ms) yields
    // 2147483647, and "NaN" yields 0.
    return (int)(Float.valueOf(value) * 1000F);
  }

  /**
   * Convenience method for validating int Strings in inputs...
   *
   * @return boolean true if valid
   *
   * @param value the String to be validated. (Must be a valid, int String)
   */
  protected boolean isValidIntegerParameter(String value) {
    boolean rv = false;
    try {
      // Values outside the int range, such as "3000000000", are invalid. Null gives false.
      Integer.parseInt(value);
      rv = true;
    } catch (NumberFormatException nfex) {
      // if not valid or non-numeric, the flag has already been set to false
    }
    return rv;
  }

  /**
   * Convenience method for validating Object arrays in inputs...
   *
   * @return boolean true if valid
   *
   * @param values the Object[] to be validated. (Must be a valid, non-null array)
   */
  protected boolean isValidArrayParameter(Object values[]) {
    // Only null is rejected; an empty array counts as valid.
    boolean rv = true;
    if (values == null) {
      rv = false;
    }
    return rv;
  }

  /**
   * 
   * @return String
   */
  public String getView() {
    return this.view;
  }

  /**
   *
   * @return the class containing the results of executing this task, or null if no such bean exists. What bean is returned should be documented for those Tasks where one exists.
   */
  public Object getViewBean() {
    return this.viewbean;
  }

  /**
   *
   * @return the 'completion value' for this task, indicating success, failure, or an undefined outcome.
   */
  public Integer getCompletionValue() {
    return this.parameters.getCompletionValue();
  }

  /**
   *
   * @return the class name of this task.
   */
  public String getTaskName() {
    // For example, "a.b.Foo" gives "Foo". With no package, lastIndexOf returns -1 and the whole
    // name is kept. Nested classes keep "Outer$Inner".
    String rv = this.getClass().getName();
    return rv.substring(rv.lastIndexOf(".") + 1);
  }

  /**
   *
   * Convenience Task method for whether this task has yet been executed and then completed.
   *
   * @return boolean true if the completion value is SUCCESS
   */
  public boolean isComplete() {
    boolean rv = true;
    // SUCCESS is the receiver, so a null completion value simply gives false. FAILED and UNDEFINED
    // also give false.
    if (!UIParameters.SUCCESS.equals(this.parameters.getCompletionValue())) {
      rv = false;
    }
    return rv;
  }
}
