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
    	Integer completionValue = UIParameters.FAILED;
    	// Always reports SUCCESS, which overwrites the FAILED value before it is used.
    	completionValue = UIParameters.SUCCESS;
    	
		parameters.setCompletionValue(completionValue);
    	
	    view = "CREATEACTIONVIEW";
    	viewbean = bean;
    }
}
