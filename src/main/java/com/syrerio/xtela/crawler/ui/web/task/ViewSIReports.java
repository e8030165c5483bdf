/*
 * Shows the reports page: it takes no request properties and sets only the view name, with an
 * empty string as its bean.
 */
package com.syrerio.xtela.crawler.ui.web.task;

import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

public class ViewSIReports extends UITask {
    
    protected static String[] inputProperties = {};
    protected static String[] outputProperties= {};                                 

    public void execute() {
        this.view = "SIREPORTSVIEW";
        this.viewbean = "";            
    }
    
    public UITaskInfo getUITaskInfo() {
        return new UITaskInfo(inputProperties, outputProperties);
    }
}
