package com.syrerio.xtela.core.ui.web.view;

import java.util.ListResourceBundle;

/**
 * This class contains the mapping of view names to a class that will be used
 * to create the view.  The class will implement the 'View' interface.
 * 
 *
 */
public class ViewClassesResource 
extends ListResourceBundle
{
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Only these four views have a View class. Names are plain strings, so a renamed or missing
     * class is not caught at compile time. The trailing comma after the last row is legal in an
     * array initializer.
     */
    static final Object[][] contents = {
      {ViewConstants.CHOOSEENDPOINTVIEW, "com.syrerio.xtela.core.ui.web.view.global.EndpointView"},
      {ViewConstants.CREATESCHEDULEVIEW, "com.syrerio.xtela.core.ui.web.view.global.DefaultScheduleView"},
      {ViewConstants.CREATEEAAPARAMETERSVIEW, "com.syrerio.xtela.core.ui.web.view.global.TestParameterView"},
      {ViewConstants.CREATEEAACONSTRAINTSVIEW, "com.syrerio.xtela.core.ui.web.view.global.TestConstraintsView"},
    };
}
