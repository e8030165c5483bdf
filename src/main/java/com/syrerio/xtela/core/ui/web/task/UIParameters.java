package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.task.Parameters;

import java.io.PrintWriter;
import java.util.Hashtable;

/**
 * This UITask-specialized Parameters subclass maintains a set of general
 * request parameters (name/value pairs) as input to a UITask, a general
 * map of named output values, and a single writer object for use as a
 * direct output target. An Integer completion value (SUCCESS, FAILED or
 * UNDEFINED) indicates the outcome of the task; an exception may also be
 * kept.
 *
 */
public class UIParameters extends Parameters {
  /**
   * Each is a distinct Integer instance, so compare completion values with equals rather than ==.
   */
  public static final Integer SUCCESS = new Integer(0);
  public static final Integer FAILED = new Integer(1);
  public static final Integer UNDEFINED = new Integer(-1);
  
  /**
   * Inputs, outputs, completion and exception share one Hashtable. The "input" and "output"
   * prefixes keep same-named inputs and outputs apart.
   */
  private static final String INPUT = "input";
  private static final String OUTPUT = "output";
  private static final String COMPLETION = "completion";
  private static final String EXCEPTION = "exception";

  /**
   * Hashtable rejects null keys and values with NullPointerException, which is why the property
   * setters skip nulls.
   */
  protected Hashtable parameters = new Hashtable();

  protected PrintWriter writer;

  /**
   *
   * Constructor
   */
  public UIParameters() {
    super();
    // Only this constructor presets UNDEFINED. After the writer constructor, getCompletionValue
    // returns null until a value is set.
    setCompletionValue(UNDEFINED);
  }

  /**
   *
   * Constructor
   * 
   * @param writer PrintWriter
   */
  public UIParameters(PrintWriter writer) {
    super();
    setWriter(writer);
  }

  /**
   * 
   * @return PrintWriter
   */
  public PrintWriter getWriter() {
    return writer;
  }

  /**
   * 
   * @param writer PrintWriter
   */
  public void setWriter(PrintWriter writer) {
    this.writer = writer;
  }

  /**
   *
   * this method returns only the first item in the array
   * 
   * @return the first String in the String[] keyed to the UITask property, "input" + name, null if no property is present.
   *
   * @param name the name of the input parameter being asked for.
   */
  public String getInputProperty(String name) {
    // An absent key or an empty array both give null. A value stored under this key that is not a
    // String[] throws ClassCastException.
    String[] rv = (String[]) parameters.get(INPUT + name);
    return (rv != null && rv.length > 0) ? rv[0] : null;
  }

  /**
   *
   * @return the String[] keyed to the UITask property, "input" + name, null if no property is present.
   *
   * @param name the name of the input parameter being asked for.
   */
  public String[] getInputPropertyValues(String name) {
    return (String[]) parameters.get(INPUT + name);
  }

  /**
   *
   * this method sets only the first item in the array
   * 
   * Set the UITask input property to the indicated value, prior to executing it.
   *
   * @param name the name of the input property.
   *
   * @param value the value of the input property.
   *
   * @return the first String in the String[] previously keyed to the UITask property, "input" + name, null if no previous value is present.
   */
  public String setInputProperty(String name, String value) {
    String rv[] = null;
    // A null name or value is silently ignored: the existing entry stays and null is returned.
    if (name != null && value != null) {
      String[] values = new String[1];
      values[0] = value;
      // A single value is wrapped in a one-element array, so getInputPropertyValues sees the same
      // shape as a multi-valued input.
      rv = (String[]) parameters.put(INPUT + name, values);
    }
    return (rv != null && rv.length > 0) ? rv[0] : null;
  }

  /**
   *
   * Set the UITask input property to the indicated String[], prior to executing it.
   *
   * @param name the name of the input property.
   *
   * @param values the values of the input property.
   *
   * @return the String[] previously set to the input property "input" + name; null if no previous value.
   */
  public String[] setInputPropertyValues(String name, String[] values) {
    String[] rv = null;
    if (name != null && values != null) {
      // The caller's array is stored by reference, so later changes to it show through here.
      rv = (String[]) parameters.put(INPUT + name, values);
    }
    return rv;
  }

  /**
   *
   * @return the output of executing a UITask: the output property, "output" + name, previously set by the task itself. null if no property is present.
   *
   * @param name the name of the output parameter being asked for.
   */
  public String getOutputProperty(String name) {
    return (String) parameters.get(OUTPUT + name);
  }

  /**
   *
   * Set the UITask output property to the indicated value, after executing it.
   *
   * @param name the name of the output property.
   *
   * @param value the value of the output property.
   *
   * @return the output previously set to the output property, "output" + name; null if no previous value.
   */
  public String setOutputProperty(String name, String value) {
    String rv = null;
    if (name != null && value != null) {
      rv = (String) parameters.put(OUTPUT + name, value);
    }
    return rv;
  }

  /**
   * 
   * the result of executing a UITask: a 'completion value'. null if no property is present.
   *
   * @return the completion value set previously by the task itself.
   */
  public Integer getCompletionValue() {
    return (Integer) parameters.get(COMPLETION);
  }

  /**
   *
   * Set the UITask completion value, after executing it.
   *
   * @param value the completion value, normally indicating success or failure.
   *
   * @return the completion value previously set; null if no previous value.
   */
  public Integer setCompletionValue(Integer value) {
    // A null value throws NullPointerException, because Hashtable does not accept nulls.
    return (Integer) parameters.put(COMPLETION, value);
  }

  /**
   *
   * Set the UITask completion value, after executing it.
   *
   * @param value the completion value, normally indicating success or failure.
   *
   * @return the completion value previously set; null if no previous value.
   */
  public Integer setCompletionValue(int value) {
    return setCompletionValue(new Integer(value));
  }

  /**
   * After executing a UITask, an error condition may be found to be the cause; this property, if any, carries
   * information that can be used to provide a meaningful failure report to the user.
   *
   * @return the exception set by the Task, or null if none has been set.
   */
  public Exception getException() {
    return (Exception) parameters.get(EXCEPTION);
  }

  /**
   *
   * Set the UITask exception value to the indicated exception.
   *
   * @param exception the exception to keep.
   *
   * @return the exception previously set; null if no previous value.
   */
  public Exception setException(Exception exception) {
    // Passing null throws NullPointerException from Hashtable.put, so there is no way to clear a
    // stored exception.
    return (Exception) parameters.put(EXCEPTION, exception);
  }
}
