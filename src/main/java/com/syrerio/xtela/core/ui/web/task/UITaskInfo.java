package com.syrerio.xtela.core.ui.web.task;

/**
 * An Info-container for describing the input and output properties of a task.
 *  
 */
public class UITaskInfo {
  protected String[] inputProperties;
  String[] outputProperties;

  /**
   *
   * Constructor
   * 
   * @param inputProperties the String[] of names for discrete input properties of a UITask.
   *  
   * @param outputProperties the String[] of names for discrete output properties of a UITask.
   */
  public UITaskInfo(String[] inputProperties, String[] outputProperties) {
    // Both arrays are kept by reference and may be null, but the add methods require
    // inputProperties to be non-null.
    this.inputProperties = inputProperties;
    this.outputProperties = outputProperties;
  }

  /**
   * 
   * @return the String[] of names for discrete input properties of a UITask.
   */
  public String[] getInputProperties() {
    return inputProperties;
  }

  /**
   * 
   * @param inputProperties the String[] of names for discrete input properties of a UITask.
   */
  public void setInputProperties(String inputProperties[]) {
    this.inputProperties = inputProperties;
  }

  /**
   * 
   * @return String[]
   */
  public String[] getOutputProperties() {
    return outputProperties;
  }

  /**
   * 
   * @param outputProperties the String[] of names for discrete output properties of a UITask.
   */
  public void setOutputProperties(String outputProperties[]) {
    this.outputProperties = outputProperties;
  }

  /**
   * Convenience method to add a complete list of parameter names to the existing list.
   * @param properties the String[] of names for discrete input properties of a UITask to be added. Must be non-null.
   */
  public void addInputProperties(String[] properties) {
    // Both arrays must be non-null. After the first loop, i equals the old length and serves as
    // the offset: ["a","b"] plus ["c"] gives ["a","b","c"].
    int i;
    int j;
    String[] temp = new String[inputProperties.length + properties.length];
    for (i = 0; i < inputProperties.length; i++) {
      temp[i] = inputProperties[i];
    }
    for (j = 0; j < properties.length; j++) {
      temp[j + i] = properties[j];
    }

    inputProperties = temp;

  }

  /**
   * Convenience method to add one property name to the existing list.
   * @param property the name of an input property of a UITask to be added.
   */
  public void addInputProperty(String property) {
    // inputProperties must be non-null. The new name goes at index length: ["a"] plus "b" gives
    // ["a","b"].
    String[] temp = new String[inputProperties.length + 1];
    for (int j = 0; j < inputProperties.length; j++) {
      temp[j] = inputProperties[j];
    }
    temp[inputProperties.length] = property;

    inputProperties = temp;
  }
}
