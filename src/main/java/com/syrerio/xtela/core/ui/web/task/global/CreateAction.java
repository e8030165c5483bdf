/*
 * Shows the action creation view with an empty ActionListBean and reports success at once; it
 * takes no inputs and publishes no outputs.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.ui.bean.global.ActionListBean;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

public class CreateAction extends UITask
{
	ActionListBean bean = new ActionListBean();
        
    private static String[] inputProperties =
    {
    };

    private static String[] outputProperties =
    {
    };
    	
    public UITaskInfo getUITaskInfo()
	{
		return new UITaskInfo( inputProperties, outputProperties );
    }

    public void execute()
    {
		parameters.setCompletionValue(UIParameters.SUCCESS);
    	
	    view = "CREATEACTIONVIEW";
    	viewbean = bean;
    }
}
