package com.syrerio.xtela.core.ui.web.view;

/**
 * <p>The ViewConstants class is a set of constants used by the UI to define the
 * strings used by the UIContext.</p>
 *
 *
 */
public class ViewConstants 
{	
	// Change Password views	
	public static final String CHANGEPASSWORDSUCCESSVIEW = "CHANGEPASSWORDSUCCESSVIEW";
	/**
	 * Each value is the key looked up in JSPPagesResource, and every constant here has a row
	 * there. A new view needs both a constant and a matching row, or the lookup in present fails.
	 * Values equal their names and must stay unique, because two equal strings would share one
	 * mapping.
	 */
	public static final String CHANGEPASSWORDVIEW = "CHANGEPASSWORDVIEW";
	
	// The views used for building a job to schedule and run
	public static final String CHOOSEENDPOINTVIEW = "CHOOSEENDPOINTVIEW";
	public static final String CHOOSEJOBVIEW = "CHOOSEJOBVIEW";
	public static final String CHOOSETASKNAMEVIEW = "CHOOSETASKNAMEVIEW";

	public static final String CONFIGACTIONEVENTTABLEVIEW = "CONFIGACTIONEVENTTABLEVIEW";
    
	/**
	 * CREATESCHEDULEVIEW is also mapped in ViewClassesResource, together with CHOOSEENDPOINTVIEW
	 * and the EAA parameter and constraint views.
	 */
	public static final String CREATESCHEDULEVIEW = "CREATESCHEDULEVIEW";
    
    // views used for creating actions for events to take
	public static final String CREATEACTIONVIEW = "CREATEACTIONVIEW";
	public static final String CREATEEMAILACTIONVIEW = "CREATEEMAILACTIONVIEW";
	public static final String CREATEEXECACTIONVIEW = "CREATEEXECACTIONVIEW";
    
    // Endpoint Table view
	public static final String ENDPOINTTABLEVIEW = "ENDPOINTTABLEVIEW";
    
    // Event view
	public static final String EVENTTABLEVIEW = "EVENTTABLEVIEW";

	// Job Table view
	public static final String JOBTABLEVIEW = "JOBTABLEVIEW";
    
	// Logon View
	public static final String LOGONVIEW = "LOGONVIEW";

	// Default view of a work area
	public static final String DEFAULTVIEW = "DEFAULTVIEW";

	// Manage Users/Groups view
	public static final String MANAGEUSERSVIEW = "MANAGEUSERSVIEW";
    
    // WSM Data Collection Main view
	public static final String WSMDATACOLLECTIONVIEW = "WSMDATACOLLECTIONVIEW";
    
    // Event Drilldown View.
	public static final String EVENTDRILLDOWNVIEW = "EVENTDRILLDOWNVIEW";
    
    // Schedule Job Summary View.
	public static final String SCHEDULEJOBSUMMARY = "SCHEDULEJOBSUMMARY";

	
	// Real Time Graph View.
	public static final String RTGRAPHVIEW = "RTGRAPHVIEW";
	
	//EAA related views
	public static final String CREATEEAAPARAMETERSVIEW = "CREATEEAAPARAMETERSVIEW";
	public static final String CREATEEAACONSTRAINTSVIEW = "CREATEEAACONSTRAINTSVIEW";
	public static final String SCHEDULEEAAJOBSUMMARY = "SCHEDULEEAAJOBSUMMARY";
	public static final String VIEWEAARTGRAPHVIEW = "VIEWEAARTGRAPHVIEW";
    
	// QoS Drill down view
	public static final String QOSDRILLDOWNVIEW = "QOSDRILLDOWNVIEW";
    
	// Crawler views
	public static final String CREATECRAWLERPARAMETERSVIEW = "CREATECRAWLERPARAMETERSVIEW";
	public static final String CREATECRAWLERCONSTRAINTSVIEW = "CREATECRAWLERCONSTRAINTSVIEW";
	public static final String SCHEDULECRAWLERJOBSUMMARY = "SCHEDULECRAWLERJOBSUMMARY";
    
	/**
	 * This is the only view outside /webUI/jsp; it maps to /webUI/sireports/index.jsp.
	 */
	public static final String SIREPORTSVIEW = "SIREPORTSVIEW";
    
    // STM creation views
	public static final String CREATESTMPARAMETERSVIEW = "CREATESTMPARAMETERSVIEW";
	public static final String CREATESTMCONSTRAINTSVIEW = "CREATESTMCONSTRAINTSVIEW";
	public static final String NOTREADYFORCONSTRAINTSVIEW = "NOTREADYFORCONSTRAINTSVIEW";
	public static final String SCHEDULESTMJOBSUMMARY = "SCHEDULESTMJOBSUMMARY";
	public static final String RECORDSTMTRANSACTIONSUMMARY = "RECORDSTMTRANSACTIONSUMMARY";
    public static final String CHOOSESTMTRANSACTIONNAME = "CHOOSESTMTRANSACTIONNAME";
    public static final String CHOOSEINITIALURLVIEW = "CHOOSEINITIALURLVIEW";
    
    // STM transaction edit views
    public static final String EDITSTMTRANSACTIONVIEW = "EDITSTMTRANSACTIONVIEW";
    public static final String DELETESTMTRANSACTIONVIEW = "DELETESTMTRANSACTIONVIEW";
    /**
     * This maps to stm/rt_graph.jsp, which is a different page from the global/rt_graph.jsp used
     * by RTGRAPHVIEW despite the same file name.
     */
    public static final String VIEWSTIRTGRAPHVIEW = "VIEWSTIRTGRAPHVIEW";

    // CSWI creation views
	public static final String CREATECSWIPARAMETERSVIEW = "CREATECSWIPARAMETERSVIEW";
	/**
	 * The CSWI views point at the cswa JSP directory. For example, SCHEDULECSWIJOBSUMMARY maps to
	 * cswa/cswa_finished.jsp.
	 */
	public static final String SCHEDULECSWIJOBSUMMARY = "SCHEDULECSWIJOBSUMMARY";

}
