/*
 * Shows the EAA real-time graph page. execute takes no input properties, always reports SUCCESS
 * and gives a new ChooseEAARealTimeGraphBean to the VIEWEAARTGRAPHVIEW view.
 */
package com.syrerio.xtela.eaa.ui.web.task;

import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.eaa.ui.bean.ChooseEAARealTimeGraphBean;

public class ViewEAARealTimeGraph extends UITask {

  /**
   * With both lists empty, getUITaskInfo declares no input or output properties.
   */
  protected static String inputProperties[] = new String[0];
  protected static String outputProperties[] = new String[0];
  private ChooseEAARealTimeGraphBean theBean;
    
  public ViewEAARealTimeGraph() {
    super();
    theBean = new ChooseEAARealTimeGraphBean();
    }
  
  public UITaskInfo getUITaskInfo() {
    return new UITaskInfo(inputProperties,outputProperties);
  }

  public void execute() {
    // The bean made in the constructor is replaced here, so each run's view gets a new bean.
    theBean = new ChooseEAARealTimeGraphBean();    
    parameters.setCompletionValue(UIParameters.SUCCESS);
    view = "VIEWEAARTGRAPHVIEW";
    viewbean = theBean;
  }
}
