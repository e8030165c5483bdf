/*
 * Supplies the string pieces that TabImageResourceBundle joins into lookup keys for tab images. A
 * subtask tab key is a subtask name, then a selection suffix, then a completion suffix. A workflow
 * header key is the bare workflow name, or that name with the EDIT prefix. BUNDLE is the fully
 * qualified name of that bundle class, so it can be passed as the base name when loading the
 * bundle.
 */
package com.syrerio.xtela.core.ui.constants;

public interface ITabResourceKeys {
	
	/**
	 * Resource Bundle for Tab Images
	 */
	public final static String BUNDLE = "com.syrerio.xtela.core.ui.resources.TabImageResourceBundle";
	
	/**
	 * The selection suffix always comes before the completion suffix, so "ConfigureSchedule" +
	 * "_SELECTED" + "_COMPLETE" gives "ConfigureSchedule_SELECTED_COMPLETE"; keys built in the
	 * other order are not in the bundle.
	 */
	public final static String SELECTED = "_SELECTED";
	public final static String UNSELECTED = "_UNSELECTED";
	
	public final static String COMPLETE = "_COMPLETE";
	public final static String INCOMPLETE = "_INCOMPLETE";

	/**
	 * EDIT is used as a prefix, and only in front of workflow names: EDIT + QOS_JOB_WORKFLOW gives
	 * "EDIT_ScheduleEAAJobWorkflow".
	 */
	public final static String EDIT = "EDIT_";
	public final static String CHOOSE_ENDPOINT = "ChooseEndPointSubtask";
	public final static String CONFIGURE_SCHEDULE = "ConfigureSchedule";
	public final static String CHOOSE_TASK_NAME = "ChooseTaskNameSubtask";
	
	public final static String QOS_JOB_WORKFLOW = "ScheduleEAAJobWorkflow";
	public final static String CONFIGURE_QOS_PARAMETERS = "ConfigureEAAParameters";
	public final static String CONFIGURE_QOS_CONSTRAINTS = "ConfigureEAAConstraints";
	
	public final static String SITE_INVESTIGATION_WORKFLOW = "ScheduleCrawlerJobWorkflow";
	public final static String CONFIGURE_CRAWLER_PARAMETERS = "ConfigureCrawlerParameters";
	public final static String CONFIGURE_CRAWLER_CONSTRAINTS = "ConfigureCrawlerConstraints";
	
	public final static String STI_RECORD_WORKFLOW = "RecordSTMTransactionWorkflow";
	public final static String STI_PLAYBACK_WORKFLOW = "ScheduleSTMJobWorkflow";
	public final static String CHOOSE_STI_INITIAL_URL = "ChooseInitialURLSubtask";
	public final static String CHOOSE_STI_PARAMETER_NAME = "ChooseSTMParameterNameSubtask";
	public final static String CONFIGURE_STI_PARAMETERS  = "ConfigureSTMParameters";
	public final static String CONFIGURE_STI_CONSTRAINTS = "ConfigureSTMConstraints";
	
	public final static String WSA_COLLECTION_WORKFLOW = "CSWAWorkflowUITask";
	public final static String CONFIGURE_WSA_PARAMETERS = "ConfigureCSWAParameters";
}
