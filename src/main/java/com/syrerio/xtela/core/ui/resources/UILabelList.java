/*
 * Holds labels for UI screens as static strings. Some are fixed English text. The others are
 * fetched once from the shared DisplayStringResource while the class initializes, and they keep
 * those values for the rest of the run.
 */
package com.syrerio.xtela.core.ui.resources;

import com.syrerio.xtela.core.ui.web.task.DisplayStringConstants;
import com.syrerio.xtela.core.ui.web.task.DisplayStringResource;

/**
 * Contains The labels seen on the UI Screens
 */
public class UILabelList
{
	/**
	 * Static fields initialize in the order they are written. This field must stay above every
	 * field that calls DSResource.getString. If it were moved below them, those calls would run
	 * while it is still null, and class initialization would fail.
	 */
	private static DisplayStringResource DSResource = DisplayStringResource.instance();
	
	/**
	 * Next button
	 */
	public final static String NEXT = "Next >";
	
	/**
	 * Populate button
	 */
	public final static String RETRIEVE = "Populate";
	
	/**
	 * Create button (on jsp pages)
	 */
	public final static String CREATE = "Create";
	
	/**
	 * Clear button
	 */
	public final static String CLEAR = "Clear";
	
	/**
	 * These short abbreviations correspond to the full product names that follow.
	 */
	public final static String QOS_ABBR = "QoS";
	public final static String SI_ABBR = "SI";
	public final static String STI_ABBR = "STI";
	public final static String WA_ABBR = "WSA";
	
	public final static String QOS = "Quality of Service";
	public final static String QOSM = "Quality of Service Monitor";
	public final static String SI = "Site Investigator";
	public final static String STI = "Synthetic Transation Investigator";
	public final static String WA = "Web Services Analyzer";
	
	public final static String PRIORITY = "Severity";
	
	public final static String CONSTRAINT = "Constraint";
	public final static String CONSTRAINTS = "Constraints";
	
	public final static String PARAMETER = "Parameter";
	public final static String PARAMETERS = "Parameters";
	
	/**
	 * These are looked up with literal key strings, not with DisplayStringConstants entries. The
	 * text is resolved at class load, so a resource change after that does not show up here.
	 */
	public final static String QOSROUNDTRIPTIME = DSResource.getString("QOSROUNDTRIPTIME");
	public final static String QOSSERVICETIME = DSResource.getString("QOSSERVICETIME");
	public final static String QOSPAGEDISPLAYTIME = DSResource.getString("QOSPAGEDISPLAYTIME");
	
	public final static String QOSROUNDTRIPTIME_LOWERCASE = DSResource.getString("QOSROUNDTRIPTIME_LOWERCASE");
	public final static String QOSSERVICETIME_LOWERCASE = DSResource.getString("QOSSERVICETIME_LOWERCASE");
	public final static String QOSPAGEDISPLAYTIME_LOWERCASE = DSResource.getString("QOSPAGEDISPLAYTIME_LOWERCASE");
		
	/**
	 * Event priority Unknown
	 */
	public final static String PRIORITY_UNKNOWN = DSResource.getString(DisplayStringConstants.EVENT_PRIORITY_UNKNOWN);
	/**
	 * These follow the same pattern as PRIORITY_UNKNOWN: each key comes from
	 * DisplayStringConstants, and its text is resolved when the class loads.
	 */
	public final static String PRIORITY_HARMLESS = DSResource.getString(DisplayStringConstants.EVENT_PRIORITY_HARMLESS);
	public final static String PRIORITY_WARNING = DSResource.getString(DisplayStringConstants.EVENT_PRIORITY_WARNING);
	public final static String PRIORITY_MINOR = DSResource.getString(DisplayStringConstants.EVENT_PRIORITY_MINOR);
	public final static String PRIORITY_CRITICAL = DSResource.getString(DisplayStringConstants.EVENT_PRIORITY_CRITICAL);
	public final static String PRIORITY_FATAL = DSResource.getString(DisplayStringConstants.EVENT_PRIORITY_FATAL);
}
