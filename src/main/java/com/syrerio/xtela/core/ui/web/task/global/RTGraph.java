/*
 * Copies the request's application type and endpoint into a bean held by the task object, names
 * the view through getView and sets that bean as the view bean; execute sets no completion value.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.ui.bean.global.RTGraphBean;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

/* Shows the real time graph view for the given application type
 * and selected endpoint. */
public class RTGraph extends UITask {


    protected static String inputProperties[] = { "appType", "selectedEndPoint" } ;
    protected static String  outputProperties[] = { };

    private RTGraphBean bean = new RTGraphBean();

    public RTGraph() {	}

    public void execute() {

	String appType = parameters.getInputProperty("appType");
	String endPoint = parameters.getInputProperty("selectedEndPoint");

	bean.setAppType(appType);
	bean.setSelectedEndPoint(endPoint);


	view = getView();

	viewbean = bean;

    }

    /**
     * execute takes its view name from here, so a subclass that overrides this changes the view.
     */
    public String getView() {
	return "RTGRAPHVIEW";
    }

    public UITaskInfo getUITaskInfo() {
	return new UITaskInfo ( inputProperties, outputProperties );
    }

}
