/*
 * Logs the current user off: it blanks the user name on the request's info bean, drops the user
 * attributes from the context, reports success and shows the logon view with no view bean.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.wc.util.LoadBean;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

public class Logoff extends UITask {

    private static String inputProperties[] = new String[]
	{
	};

    private static String outputProperties[] = new String[]
	{
	};

    public Logoff() { }

    public UITaskInfo getUITaskInfo() {

	return new UITaskInfo( inputProperties, outputProperties );

    }

    public void execute( )
    {
	// The context must be an HTTPUIContext, since the cast is what reaches the request.
	LoadBean.getInfoBean(((HTTPUIContext) context).getRequest()).setUserName("");
	// drop the attributes that hold the logged-on user
	context.removeAttribute("info");
	context.removeAttribute("username");
	
	parameters.setCompletionValue(UIParameters.SUCCESS);

	view = "LOGONVIEW";
	viewbean = null;

    }

}
