package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.UIEventNameResource;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 *
 * The Bean that holds the action types that can be created,
 * keyed by the task that creates them.
 *
 */
public class ActionListBean extends GenericUIBean {

    private Hashtable allCreateableActions =
        new Hashtable();

    public static final String EMAIL_ACTION_TASK = "CreateEmailAction";
    public static final String EXEC_ACTION_TASK = "CreateExecAction";

    /**
     * This calls the GenericBean constructor and then adds the legal action
     * types to the hashtable
     */
    public ActionListBean() {
        super();
        
        ResourceBundle aResource =
        new UIEventNameResource();
        // ResourceBundle.getString throws MissingResourceException if either key is absent, so
        // construction fails rather than storing a null label.
        String execName = aResource.getString("EXECACTION");
        String emailName =  aResource.getString("MAILACTION");
        // Keys are the task names a caller runs to create the action; values are the display
        // labels read from the event name resource.
        allCreateableActions.put(EMAIL_ACTION_TASK, emailName);
        allCreateableActions.put(EXEC_ACTION_TASK, execName);
    }
    
    public Hashtable getHashtable(){
        // The bean's own table is returned, so changes made by a caller show up in later calls.
        return allCreateableActions;
    }

}
