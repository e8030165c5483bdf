/*
 * Manages the event-action table in a single request. It first deletes any selected event actions.
 * It then checks the requested event type against EventMessageResource and the action id through
 * the bean. When "persist" is "true", it creates a new EventAction for that type, priority and
 * action unless the Event already defines it. Finally it syncs the bean and applies the requested
 * sort. Because deletion and creation happen before theBean.sync(), the table that is shown
 * includes both changes. Errors are reported through the bean's error message, and
 * CONFIGACTIONEVENTTABLEVIEW is always the view.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventAction;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.global.EventActionBean;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class ConfigureEventActions extends UITask {

	protected static String[] inputProperties =
		{
	"application",
	"eventTypeID",
	"actionUUID",
	"priority",
	"filterMode",
	"sortorder",
	"sortcolumn",
	"selectedEventIDs",
	"deleteEAs",
	"eventListFilterMode",
	"persist"};

	protected static String[] outputProperties = {
	};

	/**
	 * Kept across calls on this instance, so filter modes and selections that a request does not
	 * send keep their earlier values.
	 */
	private EventActionBean theBean = new EventActionBean();
	/**
	 * Shared by every instance; it is used only to test whether an event type id is a known
	 * resource key.
	 */
	private static EventMessageResource eventResource =
		new EventMessageResource();

	/**
	 *  @see com.syrerio.xtela.core.ui.web.task.UITask#getUITaskInfo()
	 */
	public UITaskInfo getUITaskInfo() {
		return new UITaskInfo(inputProperties, outputProperties);
	}

	/**
	 *  @see com.syrerio.xtela.core.ui.web.task.UITask#execute()
	 */
	public void execute() {

		theBean.setCallingTaskName("ConfigureEventActions");

		String app = parameters.getInputProperty("application");
		String eventType = parameters.getInputProperty("eventTypeID");
		String action = parameters.getInputProperty("actionUUID");
		String priority = parameters.getInputProperty("priority");

		String curListFilterMode =
			parameters.getInputProperty("eventListFilterMode");
		String filterMode = parameters.getInputProperty("filterMode");
		String persist = parameters.getInputProperty("persist");

		boolean eventTypeValid, actionValid;
		// Both flags stay false unless their parameter parses, and a new event action is stored
		// only when both are true.
		eventTypeValid = actionValid = false;
		int actionID = 0;

		if (filterMode != null && !filterMode.equals("")) {
			try {
				// Boolean.valueOf returns true only for "true" in any case; every other value
				// becomes false.
				boolean boolFilterMode = Boolean.valueOf(filterMode).booleanValue();
				theBean.setFilterMode(boolFilterMode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		boolean curBoolListFilter = false;
		if (curListFilterMode != null && !curListFilterMode.equals("")) {
			try {
				curBoolListFilter = Boolean.valueOf(curListFilterMode).booleanValue();
				theBean.setEventListFilterMode(curBoolListFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (app != null) {
			theBean.setSelectedApp(app);
		}

		String deleteEAs = parameters.getInputProperty("deleteEAs");
		if (deleteEAs != null && deleteEAs.equals("true")) {
			// Deleting first means a delete and an add sent in the same request are both applied
			// before the table is synced.
			deleteEAs();
		}

		if (eventType != null && !eventType.equals("")) {
			try {
				// The returned text is not used; a missing key throws MissingResourceException,
				// which marks the event type as invalid.
				eventResource.getString(eventType);
				theBean.setSelectedEventType(eventType);
				eventTypeValid = true;
			} catch (MissingResourceException mre) {
				mre.printStackTrace();
				theBean.setErrorMessage(errors.getString("NOT_EVENTTYPE"));
			}
		}
		theBean.setColumnLinks();

		if (action != null && !action.equals("")) {
			try {
				// A non-numeric action id leaves actionValid false with no message; the database
				// exceptions come from setSelectedAction.
				actionID = Integer.parseInt(action);
				theBean.setSelectedAction(actionID);
				actionValid = true;
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			} catch (DBSyncException dbse) {
				theBean.setErrorMessage(errors.getString("SYNC_EXCEPTION"));
				dbse.printStackTrace();
			} catch (DBNoSuchElementException dbnsee) {
				theBean.setErrorMessage(errors.getString("DBNOSUCHELEMENT_EXCEPTION"));
				dbnsee.printStackTrace();
			} catch (Exception e) {
				theBean.setErrorMessage(errors.getString("GENERIC_EXCEPTION"));
				e.printStackTrace();
			}
		}

		if (persist != null && persist.equalsIgnoreCase("true")) {
			// All three inputs are needed. A valid type and action with an empty priority go to
			// the else branch and report NEED_REQUIRED_FIELDS.
			if (eventTypeValid
				== true && actionValid == true
					&& priority != null
					&& !priority.equals("")) {
				try {
					int curPriority = Integer.parseInt(priority);
					EventAction curEA;
					Event curEvent = new Event(eventType);
					// Prevents duplicates. For example, if action 7 at priority 3 is already
					// defined for this event type, nothing is persisted and ALREADY_EXISTS is
					// reported.
					if (!curEvent.isEventActionDefined(actionID, curPriority)) {
						curEA =
							new EventAction(eventType, curPriority, actionID);
						curEA.persist();
					} else {
						theBean.setErrorMessage(errors.getString("ALREADY_EXISTS"));
					}
				} catch (NumberFormatException nfe) {
					theBean.setErrorMessage(errors.getString("INVALID_PRIORITY"));
					nfe.printStackTrace();
				} catch (DBPersistException dbpe) {
					theBean.setErrorMessage(errors.getString("PERSIST_EXCEPTION"));
					dbpe.printStackTrace();
				} catch (Exception e) {
					theBean.setErrorMessage(errors.getString("GENERIC_EXCEPTION"));
					e.printStackTrace();
				}
			} else {
				// Writes each missing piece to the console before the single message shown to the
				// user.
				System.out.println(
					"Cannot persist- not all params set properly:");
				if (eventTypeValid == false) {
					System.out.println("   bad event type");
				}
				if (actionValid == false) {
					System.out.println("   bad action");
				}
				if (priority == null || priority.equals("")) {
					System.out.println("   bad priority");
				}
				theBean.setErrorMessage(errors.getString("NEED_REQUIRED_FIELDS"));
			}
		}

		// Syncing after the deletes and the insert lets the table reflect them.
		theBean.sync();

		String sortorder = parameters.getInputProperty("sortorder");
		String sortcolumn = parameters.getInputProperty("sortcolumn");
		if ( sortorder!=null && sortcolumn!=null && 
			(!sortorder.equals("")) && (!sortcolumn.equals("")) ) {
			int order = Integer.parseInt(sortorder);
			int column = Integer.parseInt(sortcolumn);

			// The sort is applied, and then the column's stored order is flipped for the next
			// click. For example, sorting column 2 DESCENDING now sets column 2 to ASCENDING.
			theBean.sort(order, column);
			// toggle the order for the next click on the column
			if (order == GenericTableBean.DESCENDING) {
				theBean.setSortOrder(column, GenericTableBean.ASCENDING);
			} else {
				theBean.setSortOrder(column, GenericTableBean.DESCENDING);
			}
		}

		view = "CONFIGACTIONEVENTTABLEVIEW";

		viewbean = theBean;
	}

	/**
	 * Deletes the event actions checked in the table. Each value of "selectedEventIDs" holds an
	 * event type id, an action id and a priority separated by spaces.
	 */
	private void deleteEAs() {
		String[] selectedEAs =
			parameters.getInputPropertyValues("selectedEventIDs");

		int[] curActionIDs;
		int[] curPriorities;
		String[] curEventTypeIDs;

		if (selectedEAs != null && !selectedEAs.equals("")) {
			curActionIDs = new int[selectedEAs.length];
			curPriorities = new int[selectedEAs.length];
			curEventTypeIDs = new String[selectedEAs.length];
			boolean pass = false;

			// each entry is "<eventTypeID> <actionID> <priority>"
			try {
				// Parsing is all or nothing. An entry with only two tokens or a non-numeric number
				// makes pass false, and then no entry is deleted.
				for (int i = 0; i < selectedEAs.length; i++) {
					StringTokenizer st = new StringTokenizer(selectedEAs[i], " ");
					curEventTypeIDs[i] = st.nextToken();
					curActionIDs[i] =
						Integer.parseInt(st.nextToken());
					curPriorities[i] =
						Integer.parseInt(st.nextToken());
				}
				pass = true;
			} catch (NoSuchElementException nsee) {
				nsee.printStackTrace();
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}

			if (pass) {
				for (int i = 0; i < curEventTypeIDs.length; i++) {
					try {
						// Each deletion is attempted on its own, so a failure on one entry does
						// not stop the rest. A missing Event is only logged and shows no message.
						Event curEvent = new Event(curEventTypeIDs[i]);
						curEvent.sync();
						curEvent.deleteEventAction(
							curActionIDs[i],
							curPriorities[i]);
					} catch (DBDeleteException dbde) {
						theBean.setErrorMessage(errors.getString("DELETE_EXCEPTION"));
						dbde.printStackTrace();
					} catch (DBSyncException dbse) {
						theBean.setErrorMessage(errors.getString("SYNC_EXCEPTION"));
						dbse.printStackTrace();
					} catch (DBNoSuchElementException dbnsee) {
						dbnsee.printStackTrace();
					} catch (Exception e) {
						theBean.setErrorMessage(errors.getString("GENERIC_EXCEPTION"));
						e.printStackTrace();
					}
				}
			} else {
				// Reached only when parsing failed, so no event action was touched.
				theBean.setErrorMessage(errors.getString("CANNOT_DELETE"));
			}
		}
	}
}
