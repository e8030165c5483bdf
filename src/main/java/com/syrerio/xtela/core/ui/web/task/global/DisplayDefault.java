package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

/* Shows the default page of a work area, before a task is chosen
 * from the menu. */
public class DisplayDefault extends UITask {

    protected static String inputProperties[] = { } ;
    protected static String  outputProperties[] = { };

    public DisplayDefault() {	}

    public void execute() {

	view = "DEFAULTVIEW";

	viewbean = null;

    }

    public UITaskInfo getUITaskInfo() {
	return new UITaskInfo ( inputProperties, outputProperties );
    }

}
