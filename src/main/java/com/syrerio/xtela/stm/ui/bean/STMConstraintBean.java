/*
 * Supplies a view with a task's constraint set: task-level times, per-transaction constraints and
 * the event priorities tied to them. setSelectedParameters reads the request labels from the
 * parameters' transaction definition, and setTransConstraints supplies a constraint array whose
 * entry i is read alongside label i. The two arrays are set separately and may differ in length,
 * so each per-index getter checks against the array it reads and returns "" or an empty array when
 * out of range. List values can also be fetched as one string joined by SEPARATOR, which
 * getSeparator exposes so a page can split them again.
 */
package com.syrerio.xtela.stm.ui.bean;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.DisplayStringResource;
import com.syrerio.xtela.core.ui.web.util.RequestEnumerator;
import com.syrerio.xtela.core.util.Display;

public class STMConstraintBean extends GenericUIBean 
{
	private static final DisplayStringResource resources = 
			new DisplayStringResource();
	/**
	 * Non-null default, so getName, getDescription and the task-level time getters never
	 * dereference null before setSelectedConstraints is called.
	 */
	private StmTaskConstraints  selectedConstraints = new StmTaskConstraints();
	/**
	 * Empty until setTransConstraints is called, so every per-index constraint getter falls back
	 * to "" or an empty array.
	 */
	private StmTransConstraints transConstraints[] = new StmTransConstraints[0];
	/**
	 * Empty until setSelectedParameters runs, so getNumberOfTransactions returns 0 before then.
	 */
	private String transConstraintsLabels[] = new String[0];
	/**
	 * Stays null until setSelectedParameters; the UUID, name and description getters check for
	 * that and return "".
	 */
	private StmTaskParameters selectedParameter;
	/**
	 * Default list, so the priority getters have an object to read before setPriorityList is
	 * called.
	 */
	private EventPriorityList  selectedConstraintPriorities = new EventPriorityList();

	// Keys for accessing the hashtable
	public static final String STM_CONSTRAINT_UUID = "stmcstuuid";

	// Keys for accessing transaction level information
	public static final String TRANSACTION_LEVEL_RTT = "tlrtt";
	public static final String TRANSACTION_LEVEL_ST = "tlst";
	public static final String RTT = "rtt";
	public static final String ST = "st";
	public static final String RC = "rc";
	public static final String SSA = "ssa";
	public static final String SSV = "ssv";
	
	//Keys for priorities
	public static final String STM_CONSTRAINT_TRANSINDEXPRIORITY = "sctip";
	/**
	 * Key names for the violation priority of each constraint kind; each one is paired with a
	 * recovery key below.
	 */
	public static final String STM_CONSTRAINT_SERVICETIMECONSTRAINTTPRIORITY = "scstcp";
	public static final String STM_CONSTRAINT_SEARCHSTRINGAFFIRMLISTPRIORITY= "scssalp";
	public static final String STM_CONSTRAINT_SEARCHSTRINGVIOLATELISTPRIORITY = "scssvlp";
	public static final String STM_CONSTRAINT_ROUNDTRIPTIMECONSTRAINTPRIORITY = "scrttcp";
	public static final String STM_CONSTRAINT_RESPONSECODELISTPRIORITY= "scrclp";
	
	public static final String STM_CONSTRAINT_TRANSINDEXRECOVERYPRIORITY = "sctirp";
	public static final String STM_CONSTRAINT_SERVICETIMECONSTRAINTTRECOVERYPRIORITY = "scstcrp";
	public static final String STM_CONSTRAINT_SEARCHSTRINGAFFIRMLISTRECOVERYPRIORITY= "scssalrp";
	public static final String STM_CONSTRAINT_SEARCHSTRINGVIOLATELISTRECOVERYPRIORITY = "scssvlrp";
	public static final String STM_CONSTRAINT_ROUNDTRIPTIMECONSTRAINTRECOVERYPRIORITY = "scrttcrp";
	public static final String STM_CONSTRAINT_RESPONSECODELISTRECOVERYPRIORITY= "scrclrp";
		
	public static final String STM_CONSTRAINT_URLPRIORITY = "urlp";
	public static final String STM_CONSTRAINT_URLRECOVERYPRIORITY= "urlrp";

	// used to delimit joined search strings and response codes
	public static final String SEPARATOR = new String(new char[]{0x6});

	public void setSelectedConstraints(StmTaskConstraints constraints) {
		selectedConstraints = constraints;
	}
	
	public void setSelectedParameters (StmTaskParameters parameter){
		selectedParameter = parameter;
		// The parameter must be non-null because it is dereferenced here; numRequests sizes the
		// label array before the enumeration fills it.
		RequestEnumerator re = new RequestEnumerator(selectedParameter.getXmlTransDefUrl());
		transConstraintsLabels = new String[re.numRequests()];

		int count = 0;
		// Labels are stored in enumeration order, so label i names the i-th request in the
		// definition.
		while (re.hasMoreElements()) {
			transConstraintsLabels[count] = (String) re.nextElement();
			count++;
		}
	}

	/**
	 * Returns "" when no parameters have been selected; the name and description getters work the
	 * same way.
	 */
	public String getSelectedParametersUUID() {
		return selectedParameter == null? "": selectedParameter.getUUID();
	}

	public String getSelectedParametersName() {
		return selectedParameter == null? "": selectedParameter.getName();
	}

	public String getSelectedParametersDescription() {
		return hasSelectedParameter()? selectedParameter.getDescription() : "";
	}

	public boolean hasSelectedParameter() {
		return selectedParameter == null ? false : true;
	}

	public void setPriorityList(EventPriorityList list) {
		selectedConstraintPriorities = list;
	}

	public String getName() {
		return selectedConstraints.getName();
	}

	public String getDescription() {
		return selectedConstraints.getDescription();
	}

	public String getSelectedConstraintsRTT() {
		// The time value is turned into display text by the inherited timeToUIString; the
		// service-time getter below does the same.
		return timeToUIString(selectedConstraints.getRoundTripTimeConstraint());
	}

	public String getSelectedConstraintsST() {
		return timeToUIString(selectedConstraints.getServiceTimeConstraint());
	}

	public void setTransConstraints(StmTransConstraints constraints[]) {
		transConstraints = constraints;
	}

	public int getNumberOfTransactions() {
		// Counts labels, not constraints, so a page looping up to this value relies on the
		// per-index getters to handle a shorter constraint array.
		return transConstraintsLabels.length;
	}


	public String getTransConstraintNameAt(int i) {
		// Only the upper bound is checked, so i must be non-negative; e.g. with 3 labels, i = 3
		// returns "".
		if (transConstraintsLabels.length > i) {
			return transConstraintsLabels[i];
		} else {
			return "";
		}
	}

	public String getTransConstraintRTTAt (int i) {
		if (isValidTransConstraintIndex(i))
			return timeToUIString(transConstraints[i].getRoundTripTimeConstraint());
		else
			return "";
	}

	public String getTransConstraintSTAt (int i) {
		if (isValidTransConstraintIndex(i)) 
			return timeToUIString(transConstraints[i].getServiceTimeConstraint());
		else
			return "";
	}

	public String[] getTransConstraintRCAt (int i) {
		if (isValidTransConstraintIndex(i))
			return Display.encodeHTTPResponseSelection(transConstraints[i].getResponseCodeList());
		else
			return new String[0];
	}

	public String getTransConstraintRCAsStringAt(int i) {
		// Joins the encoded codes with SEPARATOR; an out-of-range index gives an empty array and
		// so "".
		return arrayToDelimetedString(getTransConstraintRCAt(i));
	}

	public String[] getTransConstraintSSAAt (int i) {
		if (isValidTransConstraintIndex(i)) 
			return transConstraints[i].getSearchStringAffirmList();
		else
			return new String[0];
	}

	public String getTransConstraintSSAAsStringAt(int i) {
		return arrayToDelimetedString(getTransConstraintSSAAt(i));
	}

	public String[] getTransConstraintSSVAt(int i) {
		if (isValidTransConstraintIndex(i))
			return transConstraints[i].getSearchStringViolateList();
		else
			return new String[0];
	}

	public String getTransConstraintSSVAsStringAt(int i) {
		return arrayToDelimetedString(getTransConstraintSSVAt(i));
	}

	/**
	 * Worked example: {"a","b","c"} becomes "a" + SEPARATOR + "b" + SEPARATOR + "c", and an empty
	 * array becomes "".
	 */
	private static String arrayToDelimetedString (String[] strings) {
		StringBuffer sb = new StringBuffer();
		boolean first = true;
		for (int i = 0; i < strings.length; i++) {
			// The first flag keeps a separator from appearing before the first element.
			if (first) { 
				sb.append (strings[i]);
				first = false;
			}
			else
				sb.append (SEPARATOR + strings[i]);
		}

		return sb.toString();
	}

	private boolean isValidTransConstraintIndex(int i) {
		// True only for i below the length; a negative i passes this check, so callers must pass i
		// >= 0.
		return i >= transConstraints.length ? false : true; 
	}
	
	/**
	 * Each priority getter returns one field of the priority list, in violation and recovery
	 * pairs, with the event type named in the trailing comment.
	 */
	public int getResponseCodeListPriority(){ 		//RESPONSEVIOLATION
		return selectedConstraintPriorities.getTPMRCVIOLATION();
		}
	public int getResponseCodeListRecoveryPriority(){  		//RESPONSERECOVERY
		return selectedConstraintPriorities.getTPMRCRECOVERY();
	}
	
	public int getSearchStringViolateListPriority(){  		//SSVALIDATIONVIOLATION
		return selectedConstraintPriorities.getTPMSSVVIOLATION();
	}
	public int getSearchStringViolateListRecoveryPriority(){  		//SSVALIDATIONRECOVERY
		return selectedConstraintPriorities.getTPMSSVRECOVERY();
	}
	
	public int getTransIndexPriority(){   		//INDEXVIOLATION
		return selectedConstraintPriorities.getTPMURLVIOLATION();
	}
	public int getTransIndexRecoveryPriority(){  		//INDEXRECOVERY
		return selectedConstraintPriorities.getTPMURLRECOVERY();
	}
	
	public int getSearchStringAffirmListPriority(){  		//SSAFFIRMATIONVIOLATION
		return selectedConstraintPriorities.getTPMSSAVIOLATION();
	}
	public int getSearchStringAffirmListRecoveryPriority(){   		//SSAFFIRMATIONRECOVERY
		return selectedConstraintPriorities.getTPMSSARECOVERY();
	}
	
	public int getServiceTimePriority(){  		//SERVICETIMEVIOLATION
		return selectedConstraintPriorities.getTPMSTVIOLATION();
	}
	public int getServiceTimeRecoveryPriority(){    		//SERVICETIMERECOVERY
		return selectedConstraintPriorities.getTPMSTRECOVERY();
	}
	
	public int getRoundTripTimePriority(){   		// ROUNDTRIPTIMEVIOLATION
		return selectedConstraintPriorities.getTPMRTTVIOLATION();
	}
	public int getRoundTripTimeRecoveryPriority(){   		// ROUNDTRIPTIMERECOVERY
		return selectedConstraintPriorities.getTPMRTTRECOVERY();
	}
	
	public int getURLPriority(){   		// URLVIOLATION
		return selectedConstraintPriorities.getTPMURLVIOLATION();
	}
	public int getURLRecoveryPriority(){   		// URLRECOVERY
		return selectedConstraintPriorities.getTPMURLRECOVERY();
	}

	public String getSeparator() {
		// Exposed so a page can split the strings joined by the *AsStringAt getters.
		return SEPARATOR;
	}
}
