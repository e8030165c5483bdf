/*
 * Task that clears the bean's error message, always completes with SUCCESS, and shows the
 * transaction-editing view. It also stores in the bean the calling task name read from an input
 * property.
 */
package com.syrerio.xtela.stm.ui.web.task;

import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.stm.ui.bean.EditSTMTransactionBean;

/**
 * Shows the view for editing STM transactions, using a bean of type
 * <strong>EditSTMTransactionBean</strong>.
**/

public class EditSTMTransactions extends UITask {

  private EditSTMTransactionBean theBean;

  private static  String[]    inputProperties = new String[0];
  private static  String[]    outputProperties = new String[0];

  public EditSTMTransactions ()
  {
    super();
    theBean = new EditSTMTransactionBean();
  }

  public UITaskInfo getUITaskInfo () {
    return new UITaskInfo(inputProperties, outputProperties);
  }

  public void execute(){
    theBean.setErrorMessage("");
    parameters.setCompletionValue(UIParameters.SUCCESS);
    view = "EDITSTMTRANSACTIONVIEW";
    // The key is Class.toString(), that is "class " followed by the fully qualified class name.
    theBean.setCallingTaskName(parameters.getInputProperty(this.getClass().toString()));
    viewbean = theBean;

  }
}//EditSTMTransactions
