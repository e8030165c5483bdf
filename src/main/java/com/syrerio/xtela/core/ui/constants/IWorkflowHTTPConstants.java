package com.syrerio.xtela.core.ui.constants;

/**
 * Names and paths used in the workflow's HTTP requests; the page and the server side must agree on
 * each value.
 */
public interface IWorkflowHTTPConstants {
	
	/**
	 * Number displayed to the user indicating their current work position in that session
	 */
	public final static String TASK = "task";
	
	/**
	 * Number the user will work towards display, based on their action
	 */
	public final static String NEXT_TASK = "nexttask";
	
	public final static String PERSIST = "persist";
	
	public final static String JOBUUID = "jobUUID";
	
	public final static String APPLICATION = "app";
	
	public final static String FORMNAME = "mainForm";
	
	/**
	 * The form posts to this path, which names the task servlet by its fully qualified class name.
	 */
	public final static String FORMACTION = "/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService";
	
	public final static String CLEAR = "clearBean";
	
	public final static String EDIT = "edit";
}
