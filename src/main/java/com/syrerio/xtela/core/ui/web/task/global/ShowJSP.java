/*
 * Shows whatever page the jsppage parameter names, taken as given with no check, and passes the
 * request parameters themselves as the view bean.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

public class ShowJSP extends UITask {

    public static final String JSPPAGE = "jsppage";


    String page = "";

    protected static String inputProperties[] = { JSPPAGE } ;
    protected static String  outputProperties[] = { };


    public void execute() {
        page = parameters.getInputProperty(JSPPAGE);


        view = getView();

        viewbean = parameters;

    }

    public String getView() {
	return page;
    }

    public UITaskInfo getUITaskInfo() {
	return new UITaskInfo ( inputProperties, outputProperties );
    }

}
