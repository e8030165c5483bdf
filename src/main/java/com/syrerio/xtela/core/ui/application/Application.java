/*
 * Contract each installable application meets so the factory and UI can list its identity, icon,
 * task packages and component descriptions. Each implementation returns a distinct ID, which
 * ApplicationFactory uses as its lookup key.
 */
package com.syrerio.xtela.core.ui.application;

import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;

public interface Application extends IWorkflowHTTPConstants {
             /**
              * Fixed application IDs; each implementation's getID returns one of these values.
              */
             public static final int GLOBAL_ID = 120;
             public static final int CRAWLER_ID = 121;
             public static final int EAA_ID = 122;
             public static final int STM_ID = 123;
             public static final int CSWA_ID = 124;

    int getID();

    String getName();

    String getIconName();
    
    String[] getUITaskPackageNames();

    JobDescription[] getJobDescriptions();
    ActionDescription[] getActionDescriptions();
    ConstraintDescription[] getConstraintDescriptions();
    ParameterDescription[] getParameterDescriptions();
    EventDescription[] getEventDescriptions();
    TaskDescription[] getTaskDescriptions();

    boolean getIsInstalled();
}
