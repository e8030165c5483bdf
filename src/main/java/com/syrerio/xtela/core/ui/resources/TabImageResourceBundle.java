/*
 * Maps each workflow tab state to an image path, as a Java ListResourceBundle. Each subtask tab
 * has four entries, one for each pairing of selected or unselected with complete or incomplete,
 * and their keys are built from the ITabResourceKeys pieces. Each workflow has a header image
 * under its bare name, and every workflow except the STI record workflow also has an EDIT-prefixed
 * entry. Callers fetch a path by key with getString or getObject, and a key that is not in the
 * table throws MissingResourceException. The parameter and constraint subtasks of different
 * workflows share the same images.
 */
package com.syrerio.xtela.core.ui.resources;

import com.syrerio.xtela.core.ui.constants.ITabResourceKeys;

import java.util.ListResourceBundle;

/**
 * Implementing the interface only brings its constants into scope, so the keys below can be
 * written without qualifying them.
 */
public class TabImageResourceBundle extends ListResourceBundle 
        implements ITabResourceKeys
{
    /**
     * Each row is a {key, value} pair. The keys are concatenated once, when the class initializes.
     * For example, CONFIGURE_QOS_PARAMETERS+SELECTED+COMPLETE becomes
     * "ConfigureEAAParameters_SELECTED_COMPLETE" and resolves to
     * "/webUI/images/tab_param_comp_sel.gif". If a key appears twice, the bundle keeps only one of
     * its values, so each key must stay unique.
     */
    static final Object[][] contents =
    { 
		    { CHOOSE_ENDPOINT+SELECTED+COMPLETE, "/webUI/images/tab_endpoints_comp_sel.gif" },
			{ CHOOSE_ENDPOINT+SELECTED+INCOMPLETE, "/webUI/images/tab_endpoints_incomp_sel.gif" },
			{ CHOOSE_ENDPOINT+UNSELECTED+COMPLETE, "/webUI/images/tab_endpoints_comp_un.gif" },
			{ CHOOSE_ENDPOINT+UNSELECTED+INCOMPLETE, "/webUI/images/tab_endpoints_incomp_un.gif" },
	    
			{ CONFIGURE_SCHEDULE+SELECTED+COMPLETE, "/webUI/images/tab_sched_comp_sel.gif" },
			{ CONFIGURE_SCHEDULE+SELECTED+INCOMPLETE, "/webUI/images/tab_sched_incomp_sel.gif" },
			{ CONFIGURE_SCHEDULE+UNSELECTED+COMPLETE, "/webUI/images/tab_sched_comp_un.gif" },
			{ CONFIGURE_SCHEDULE+UNSELECTED+INCOMPLETE, "/webUI/images/tab_sched_incomp_un.gif" },
			
			{ CHOOSE_TASK_NAME+SELECTED+COMPLETE, "/webUI/images/tab_save_comp_sel.gif" },
			{ CHOOSE_TASK_NAME+SELECTED+INCOMPLETE, "/webUI/images/tab_save_incomp_sel.gif" },
			{ CHOOSE_TASK_NAME+UNSELECTED+COMPLETE, "/webUI/images/tab_save_comp_un.gif" },
			{ CHOOSE_TASK_NAME+UNSELECTED+INCOMPLETE, "/webUI/images/tab_save_incomp_un.gif" },
			
			{ QOS_JOB_WORKFLOW, "/webUI/images/tab_create_qos.gif" },
			{ EDIT+QOS_JOB_WORKFLOW, "/webUI/images/tab_edit_qos.gif" },
			
			{ CONFIGURE_QOS_PARAMETERS+SELECTED+COMPLETE, "/webUI/images/tab_param_comp_sel.gif" },
			{ CONFIGURE_QOS_PARAMETERS+SELECTED+INCOMPLETE, "/webUI/images/tab_param_incomp_sel.gif" },
			{ CONFIGURE_QOS_PARAMETERS+UNSELECTED+COMPLETE, "/webUI/images/tab_param_comp_un.gif" },
			{ CONFIGURE_QOS_PARAMETERS+UNSELECTED+INCOMPLETE, "/webUI/images/tab_param_incomp_un.gif" },
			
			{ CONFIGURE_QOS_CONSTRAINTS+SELECTED+COMPLETE, "/webUI/images/tab_const_comp_sel.gif" },
			{ CONFIGURE_QOS_CONSTRAINTS+SELECTED+INCOMPLETE, "/webUI/images/tab_const_incomp_sel.gif" },
			{ CONFIGURE_QOS_CONSTRAINTS+UNSELECTED+COMPLETE, "/webUI/images/tab_const_comp_un.gif" },
			{ CONFIGURE_QOS_CONSTRAINTS+UNSELECTED+INCOMPLETE, "/webUI/images/tab_const_incomp_un.gif" },
			
			{ SITE_INVESTIGATION_WORKFLOW, "/webUI/images/tab_create_si.gif" },
			{ EDIT+SITE_INVESTIGATION_WORKFLOW, "/webUI/images/tab_edit_si.gif" },
			
			{ CONFIGURE_CRAWLER_PARAMETERS+SELECTED+COMPLETE, "/webUI/images/tab_param_comp_sel.gif" },
			{ CONFIGURE_CRAWLER_PARAMETERS+SELECTED+INCOMPLETE, "/webUI/images/tab_param_incomp_sel.gif" },
			{ CONFIGURE_CRAWLER_PARAMETERS+UNSELECTED+COMPLETE, "/webUI/images/tab_param_comp_un.gif" },
			{ CONFIGURE_CRAWLER_PARAMETERS+UNSELECTED+INCOMPLETE, "/webUI/images/tab_param_incomp_un.gif" },

			{ CONFIGURE_CRAWLER_CONSTRAINTS+SELECTED+COMPLETE, "/webUI/images/tab_const_comp_sel.gif" },
			{ CONFIGURE_CRAWLER_CONSTRAINTS+SELECTED+INCOMPLETE, "/webUI/images/tab_const_incomp_sel.gif" },
			{ CONFIGURE_CRAWLER_CONSTRAINTS+UNSELECTED+COMPLETE, "/webUI/images/tab_const_comp_un.gif" },
			{ CONFIGURE_CRAWLER_CONSTRAINTS+UNSELECTED+INCOMPLETE, "/webUI/images/tab_const_incomp_un.gif" },

			{ STI_RECORD_WORKFLOW, "/webUI/images/tab_sti_record.gif" },

			{ STI_PLAYBACK_WORKFLOW, "/webUI/images/tab_create_sti.gif" },
			{ EDIT+STI_PLAYBACK_WORKFLOW, "/webUI/images/tab_edit_sti.gif" },				
			
			{ CHOOSE_STI_INITIAL_URL+SELECTED+COMPLETE, "" },
			{ CHOOSE_STI_INITIAL_URL+SELECTED+INCOMPLETE, "" },
			{ CHOOSE_STI_INITIAL_URL+UNSELECTED+COMPLETE, "" },
			{ CHOOSE_STI_INITIAL_URL+UNSELECTED+INCOMPLETE, "" },
			
			{ CHOOSE_STI_PARAMETER_NAME+SELECTED+COMPLETE, "/webUI/images/tab_param_comp_sel.gif" },
			{ CHOOSE_STI_PARAMETER_NAME+SELECTED+INCOMPLETE, "/webUI/images/tab_param_incomp_sel.gif" },
			{ CHOOSE_STI_PARAMETER_NAME+UNSELECTED+COMPLETE, "/webUI/images/tab_param_comp_un.gif" },
			{ CHOOSE_STI_PARAMETER_NAME+UNSELECTED+INCOMPLETE, "/webUI/images/tab_param_incomp_un.gif" },
			
			{ CONFIGURE_STI_PARAMETERS+SELECTED+COMPLETE, "/webUI/images/tab_param_comp_sel.gif" },
			{ CONFIGURE_STI_PARAMETERS+SELECTED+INCOMPLETE, "/webUI/images/tab_param_incomp_sel.gif" },
			{ CONFIGURE_STI_PARAMETERS+UNSELECTED+COMPLETE, "/webUI/images/tab_param_comp_un.gif" },
			{ CONFIGURE_STI_PARAMETERS+UNSELECTED+INCOMPLETE, "/webUI/images/tab_param_incomp_un.gif" },
			
			{ CONFIGURE_STI_CONSTRAINTS+SELECTED+COMPLETE, "/webUI/images/tab_const_comp_sel.gif" },
			{ CONFIGURE_STI_CONSTRAINTS+SELECTED+INCOMPLETE, "/webUI/images/tab_const_incomp_sel.gif" },
			{ CONFIGURE_STI_CONSTRAINTS+UNSELECTED+COMPLETE, "/webUI/images/tab_const_comp_un.gif" },
			{ CONFIGURE_STI_CONSTRAINTS+UNSELECTED+INCOMPLETE, "/webUI/images/tab_const_incomp_un.gif" },
			
			{ WSA_COLLECTION_WORKFLOW, "/webUI/images/tab_create_wsa.gif" },
			{ EDIT+WSA_COLLECTION_WORKFLOW, "/webUI/images/tab_edit_wsa.gif" },			
			
			{ CONFIGURE_WSA_PARAMETERS+SELECTED+COMPLETE, "/webUI/images/tab_param_comp_sel.gif" },
			{ CONFIGURE_WSA_PARAMETERS+SELECTED+INCOMPLETE, "/webUI/images/tab_param_incomp_sel.gif" },
			{ CONFIGURE_WSA_PARAMETERS+UNSELECTED+COMPLETE, "/webUI/images/tab_param_comp_un.gif" },
			{ CONFIGURE_WSA_PARAMETERS+UNSELECTED+INCOMPLETE, "/webUI/images/tab_param_incomp_un.gif" },
    };
 
    /**
     * ListResourceBundle calls this on the first lookup and builds its key table from the rows
     * returned. After that, later lookups are answered from that table and do not read the array
     * again.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
