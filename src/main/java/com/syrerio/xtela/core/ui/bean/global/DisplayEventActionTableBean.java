/*
 * Builds the event-action table. sync reads every EventAction for each type in ACTION_TYPES and
 * keeps those that pass the current application, server-event, license and event-type filters. It
 * then fills the display, sort and raw tables with the event name, priority and action name. The
 * filter state (app, applicationFilter, filterMode, eventListFilterMode, selectedEventType) is
 * only stored by the setters and takes effect at the next sync call. The constructor runs sync
 * once with no application set, so the first data is the global view. Column sort links stay empty
 * until setColumnLinks runs; they and setSortOrder put the filter state into every link, so a
 * re-sort keeps the same filters.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.license.License;
import com.syrerio.xtela.core.license.LicenseService;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventAction;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.web.task.DisplayStringResource;
import com.syrerio.xtela.core.ui.web.task.UIEventNameResource;
import com.syrerio.xtela.core.ui.web.util.EventUtilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Vector;

/**
 * Used to hold information for display of a single application's (selected)
 * event actions. The application can be specified by using setSelectedApp.
 *
 * @see com.syrerio.xtela.core.ui.bean.GenericUIBean
 */
public class DisplayEventActionTableBean extends GenericTableBean  {

    // Constants for form field parameter names
    public static final String EVENTACTION_APPLICATION = "application";
    /**
     * These request parameter names are the ones setColumnLinks and setSortOrder put into each
     * sort link, so the filters survive a re-sort.
     */
    public static final String EVENTACTION_EVENTTYPEID = "eventTypeID";
    public static final String FILTER_MODE = "filterMode";
    public static final String EVENTLIST_FILTER_MODE = "eventListFilterMode";
    public static final String SELECTEDIDS = "selectedEventIDs";
    public static final String DELETEEVENTACTIONS = "deleteEAs";
    
    public static final String DELIMITER = " ";
    
    /**
     * Values for eventListFilterMode: true limits the global view to management-server event
     * types, and false shows all licensed ones.
     */
    public static final boolean EL_FILTER_MGMTSERVER = true;
    public static final boolean EL_FILTER_ALL = false;
    
    /**
     * Values for filterMode: true shows every event type, and false restricts rows to
     * selectedEventType when one is set.
     */
    public static final boolean FILTER_SHOWALL = true;
    public static final boolean FILTER_ON_EVENTTYPE = false;

    // Facility codes of each application, as hex strings
    public static final String APPLICATION_QOS =
        Integer.toHexString(8);
    /**
     * The codes as hex text are 8 as "8", 4 as "4", 16 as "10", 18 as "12" and 2 as "2". Event IDs
     * and bundle keys are matched against "0x" plus this text, so APPLICATION_CSWA matches IDs
     * starting with "0x12".
     */
    public static final String APPLICATION_STM =
        Integer.toHexString(4);
    public static final String APPLICATION_SI =
        Integer.toHexString(16);
    public static final String APPLICATION_CSWA =
        Integer.toHexString(18);
    public static final String APPLICATION_MGMTSERVER =
        Integer.toHexString(2);
    /**
     * The empty application means the global view, and setSelectedApp maps both null and "" to it.
     */
    public static final String APPLICATION_ALL = "";

    private String app = ""; // Holds the application filter. "" is global
    private String selectedEventType = ""; // Holds the eventTypeID filter.

    /**
     * Filter used when no application is set; 65535 is 0xFFFF, all sixteen low bits set.
     */
    private final int DEFAULT_APPFILTER = 65535;
    
    /**
     * Holds this application's filter for events. The filter is used to
     * determine which eventTypes are desired. It is a bitwise filter,
     * so that any combination of facility codes can be specified.
     */
    private int applicationFilter = DEFAULT_APPFILTER;
    
    /**
     * The defaults show every event type and do not limit the view to server events.
     */
    private boolean filterMode = FILTER_SHOWALL;
    private boolean eventListFilterMode = false;
  
    // The possible Action Types
    public static final String ACTION_TYPES[] = {
        Action.LOG,
        Action.MAIL,
        Action.TEC,
        Action.SNMP,
        Action.EXEC
    };

    /**
     * Column indexes. sync writes each row by these, so they must match the order of columnNames.
     */
    public static final int EA_EVENTTYPE_COL = 0;
    public static final int EA_PRIORITY_COL = 1;
    public static final int EA_ACTION_COL = 2;

    /**
     * Static fields initialize in textual order, so resources must stay above TABLE_NAME, which
     * reads from it while the class loads.
     */
    protected static DisplayStringResource resources =
        new DisplayStringResource();
    public static final String TABLE_NAME = resources.getString("EAname");

    private final String[]
    columnNames = {resources.getString("EAevent"),
                   resources.getString("EApriority"),
                   resources.getString("EAaction")};
    /**
     * Empty until setColumnLinks runs; setSortOrder indexes into it, so setColumnLinks must run
     * first.
     */
    private Vector columnTasks;
    
    protected static UIEventNameResource eventNames =
        new UIEventNameResource();
        
    /**
     * Constructs a Bean to display the event actions associated with
     * an application.
     * If left unset, the bean behaves as a global device to display
     * /all/ event actions resulting from all app types.
     */
    public DisplayEventActionTableBean(){
        super();
        columnTasks = new Vector();
        // With app empty and the filters at their defaults, this first sync fills the bean with
        // licensed event actions from every application.
        sync();
    }

    /**
     * Reloads the table from the database; call it again after changing any filter. A read failure
     * for one action type logs and sets an error, then moves on to the next type, so rows from the
     * other types still appear.
     */
    public void sync(){
        // Sync to the DB
        Vector al = new Vector();
        for (int i=0; i < ACTION_TYPES.length; i++){
        
            // Get all event actions of this action type and
            // filter out any that don't belong
            Enumeration actions = null;
            try {
                actions = Event.getAllEventActionsOfType(ACTION_TYPES[i]);
                while (actions.hasMoreElements()){
                    EventAction act = (EventAction) actions.nextElement();
                    
                    // Filter out any unwanted event actions
                    // based on app filter
                    boolean keep = true;
                    String eventID = act.getEvent_ID();
                    
                    // Exactly one of these three scope tests applies. Global server mode keeps
                    // only facility 2 events, global mode otherwise keeps only licensed events,
                    // and a selected application keeps events that match applicationFilter. For
                    // example, after setSelectedApp("12") events are tested against 18.
                    if(isGlobal() && isShowServerEventTypes())
                    {
                        if(!EventUtilities.eventMatchesFacilityID(
                            eventID, 2))
                        {
                            keep = false;
                        }
                    }
                    
                    if(isGlobal() && !isShowServerEventTypes())
                    {
                        if(!isLicensed(eventID))
                            keep = false;
                    }
                    
                    if(!isGlobal())
                    {
                        if(!EventUtilities.eventMatchesFacilityID(
                            eventID, applicationFilter))
                        {
                            keep = false;
                        }
                    }
                    
                    // The event-type filter is added on top of the scope test. It applies only
                    // when filterMode is false and a type is selected, so an empty selection shows
                    // all types even in filtered mode.
                    if(!isShowAllEventTypes() && 
                       !(selectedEventType.equals(""))) {
                        if (!matchesEventFilter(eventID))
                            keep = false;   
                    }
                    
                    if(keep)
                        al.addElement(act);
                }
                
            } catch (XtelaDBException xdbe) {
                System.out.println("Error retrieving EventActions of action type "
                    + ACTION_TYPES[i]);
                setErrorMessage("Error retrieving EventActions of action type "
                    + ACTION_TYPES[i]);
            }
        }
      
        // The tables are sized from the kept list, so an empty result gives zero rows. Each row
        // fills all three columns at the EA_ indexes.
        String data[][] = new String[al.size()][columnNames.length];
        String sortData[][] = new String[al.size()][columnNames.length];
        String rawData[][] = new String[al.size()][columnNames.length];
        
        for (int i=0; i < al.size(); i++){
            EventAction eventAction = (EventAction)al.elementAt(i);
            
            // Get eventID
            String eventID = eventAction.getEvent_ID();
            
            // The event name comes from the event-name bundle keyed by event ID, and a missing key
            // throws MissingResourceException out of sync. The raw cell keeps the ID itself.
            data[i][EA_EVENTTYPE_COL] = eventNames.getString(eventID);
            sortData[i][EA_EVENTTYPE_COL] = data[i][EA_EVENTTYPE_COL];
            rawData[i][EA_EVENTTYPE_COL] = eventID;
            
            try {
                Action act = new Action(eventAction.getAction_ID());
                act.sync(); // Must sync to get the action type/name
                
                // Get actionID
                String actionID = String.valueOf(act.getAction_ID());
                
                // Get action name, make it a user friendly name if necessary.
                String actionName = act.getAction_name();
                // For action IDs 101, 102 and 103, the stored name is replaced by the event-name
                // bundle entry keyed by that ID. Every other action shows its stored name.
                if(actionID.equals("101") ||
                   actionID.equals("102") ||
                   actionID.equals("103")){
                    actionName = eventNames.getString(actionID);               
                }
                data[i][EA_ACTION_COL] = actionName;
                
                sortData[i][EA_ACTION_COL] = data[i][EA_ACTION_COL];
                rawData[i][EA_ACTION_COL] = actionID;
            } catch (XtelaDBException xdbe) {
                // A row whose action cannot be loaded stays in the table, marked INVALID in both
                // its display and raw cells, with an error message naming the action and event
                // IDs.
                setErrorMessage("Invalid action (" + eventAction.getAction_ID() + ") "
                    + "assocated with event (" + eventAction.getEvent_ID() + ")");
                System.err.println(xdbe.toString());
                
                // Show the action as invalid
                data[i][EA_ACTION_COL] = "INVALID";
                sortData[i][EA_ACTION_COL] = data[i][EA_ACTION_COL];
                rawData[i][EA_ACTION_COL] = "INVALID";
            }
            
            // Priority is shown as text from getPriorityString but sorts and travels as the
            // integer; for example, priority 3 gives "3" as both the sort and raw value.
            int priority = eventAction.getEvent_priority();
            data[i][EA_PRIORITY_COL] = resources.getPriorityString(priority);
            sortData[i][EA_PRIORITY_COL] = String.valueOf(priority);
            rawData[i][EA_PRIORITY_COL] = String.valueOf(priority);
        }
        setData(data, sortData, rawData);
    }
  
    /********************
    * set / get misc.
    *********************/
    public void setFilterMode(boolean showThemAll) {
        filterMode = showThemAll;
    }
    
    public String getFilterMode() {
        return String.valueOf(filterMode);
    }
    
    public void setEventListFilterMode(boolean showThemAll) {
        eventListFilterMode = showThemAll;
    }
    
    public String getEventListFilterMode() {
        return String.valueOf(eventListFilterMode);
    }
    
    /**
     * Returns the opposite of eventListFilterMode as text, for a link that switches between
     * server-only and all event types.
     */
    public String getEventListFilterModeToggle() {
        String state = "";
        if (eventListFilterMode)
            state = "false";
        else
            state = "true";

        return state;
    }

    public boolean isShowAllEventTypes() {
        return filterMode;
    }

    /**
     * If the EventAction application filter is set, then this is a
     * specific device. Otherwise filtering is disabled and this will
     * act as a global device and show all event types/actions. 
     */
    public boolean isGlobal(){
        // Only the empty string counts as global. setSelectedApp turns null into empty, so app is
        // not null after that call.
        return app.equals("");
    }
    
    public boolean isShowServerEventTypes(){
        return eventListFilterMode;
    }
    
    /**
     * Builds the event-type choices keyed by ID, with names from the event-name bundle as values.
     * Global server mode keeps keys starting with "0x2", global mode otherwise keeps licensed
     * keys, and a selected application keeps keys starting with "0x" plus its code, such as "0x12"
     * for CSWA.
     */
    public Hashtable getEventTypeHashtable() {
        Hashtable eventTypeHashtable = new Hashtable();
        ListResourceBundle eventTypes = new EventMessageResource();
        Enumeration keys = eventTypes.getKeys();
        
        while(keys.hasMoreElements()){
            String key = (String) keys.nextElement();

            String matchApp = app;
            if(isGlobal() && isShowServerEventTypes())
                matchApp = APPLICATION_MGMTSERVER;                

            if (matchApp.equals("")){               
                if(isLicensed(key))
                    eventTypeHashtable.put(key, eventNames.getString(key));
            }
            else{
                String matchStr = "0x" + matchApp;
                if(key.startsWith(matchStr))
                    eventTypeHashtable.put(key, eventNames.getString(key));
            }
        }
        return eventTypeHashtable;
    }

    public void setSelectedEventType(String selection) {
        selectedEventType = selection;
    }
    
    public String getEventTypeSelectionID() {
        return selectedEventType;
    } 

    public String getSelectedApp(){
        return app;
    }
    
    /**
     * The code is hex text, so "12" sets the filter to 18. Text that is not hex makes parseInt
     * throw NumberFormatException after app has already been changed.
     */
    public void setSelectedApp(String newApp) {
        app = newApp;
        // Null or empty resets the application and the filter to the default.
        if (newApp == null || newApp.equals("")) {
            app = APPLICATION_ALL;
            applicationFilter = DEFAULT_APPFILTER;
            return;
        }
        applicationFilter = Integer.parseInt(newApp, 16);
    }

    /**
     * @return the application filter as set by the setSelectedApp method.
     */
    public int getSelectedAppFilter() {
        return applicationFilter;
    }

    /**
     * Server-event mode reports the management-server name, whatever app holds.
     */
    public String getAppName(){
        String name = "ERROR";
        String filteredApp = isShowServerEventTypes() ?
                              APPLICATION_MGMTSERVER : app;
        name = getAppName(filteredApp);
        return name;
    }

    public String getColumnNameAt(int col){
        String retStr = "";
        if (isValidColumnIndex(col))
            retStr = columnNames[col];
        return retStr;
    }

    public String getColumnTaskAt(int col){
        String retStr = "";
        if (isValidColumnIndex(col))
            retStr = (String)columnTasks.elementAt(col);
        return retStr;
    }
    
    public int getColumnCount(){
        return columnNames.length;
    }

    public String getTableName(){
        return TABLE_NAME;
    }

    /**
     * Returns empty since there is no current selection for event action table.
     */
    public String getTableSelectionUUID(){
        return "";
    }
    
    /**
     * Rebuilds one column's link with the new order and the current filters. col must index an
     * existing link, so setColumnLinks has to run first, or removeElementAt throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setSortOrder(int col, int sortOrder){
        String task = getCallingTaskName() + "&" + "sortorder" + "=" +
                      sortOrder + "&" + "sortcolumn" + "=" + col + "&" +
                      FILTER_MODE + "=" + filterMode + "&" + EVENTACTION_APPLICATION + "=" + app + "&" +
                      EVENTACTION_EVENTTYPEID + "=" + selectedEventType + "&" +
                      EVENTLIST_FILTER_MODE + "=" + eventListFilterMode;
        
        columnTasks.removeElementAt(col);
        columnTasks.insertElementAt(task, col);
    }

    /**Sets the sort link of each column, including the table
       parameters in each link*/
    public void setColumnLinks() {
        // Appends one link per column, each defaulting to DESCENDING and carrying every filter
        // value. A fresh bean gives
        // <task>&sortorder=<DESCENDING>&sortcolumn=0&filterMode=true&application=&eventTypeID=&eventListFilterMode=false.
        // A second call appends three more, and lookups by index still return the first three.
        for (int i=0; i < columnNames.length; i++) {
            columnTasks.addElement( getCallingTaskName() + "&" + "sortorder" + "=" +
                                    DESCENDING + "&" +
                                    "sortcolumn" + "=" + i  + "&" +
                                    FILTER_MODE + "=" + filterMode + "&" +
                                    EVENTACTION_APPLICATION + "=" + app + "&" +
                                    EVENTACTION_EVENTTYPEID + "=" + selectedEventType + "&" +
                                    EVENTLIST_FILTER_MODE + "=" + eventListFilterMode
                                  );
        }             
    }   
    
    /**
     * @return true if the form for this application should
     *         display the "delete" event option
     */
    public boolean canDelete() {
        // Deletion is offered only in the global view.
        return this.isGlobal();
    }

    /**
     * Maps a hex application code to its full display name. Null, the empty global code or an
     * unknown code gives the ALL label.
     */
    private String getAppName(String app) {    
        if(app != null) {
            if (app.equals(APPLICATION_SI)) {
                return resources.getString("SI_full");
            } else if (app.equals(APPLICATION_CSWA)) {
                return resources.getString("CSWA_full");
            } else if (app.equals(APPLICATION_QOS)) {
                return resources.getString("QoS_full");
            } else if (app.equals(APPLICATION_STM)) {
                return resources.getString("STM_full");
            } else if (app.equals(APPLICATION_MGMTSERVER)) {
                return resources.getString("MGMTSERVER");
            }
        }
        return (resources.getString("ALL"));
    }
    
    /*****************************************************************************
    * matchesEventFilter
    *   Helper function to determine whether an eventID string matches the current
    *   eventTypeID filter.
    ******************************************************************************/
    private boolean matchesEventFilter(String eventID) {
        // The match is exact, so an ID must equal the selection in full.
        if (eventID.equals(selectedEventType))
            return true;
        return false;
    }
    
    
    /*****************************************************************************
     * isLicensed()
     *
     *  Uses the eventID's application and the license to determine if the
     *  event displays.
     ******************************************************************************/
    private boolean isLicensed(String eventID) {
    
        // A new LicenseService is created on each call. IDs under the SI, QoS or STM prefixes need
        // isWebServicesManagerEnabled, IDs under "0x12" need isWebServicesAnalyzerEnabled, and IDs
        // under "0x2" are always accepted. Null and any other ID are rejected. For example,
        // "0x12..." passes only when the analyzer check is true.
        if(eventID != null)
        {
            License cryptKey = null;
    
            cryptKey = new LicenseService();
            
            if( eventID.startsWith(
                    "0x" + APPLICATION_SI) ||
                eventID.startsWith(
                    "0x" + APPLICATION_QOS) || 
                eventID.startsWith(
                    "0x" + APPLICATION_STM) ) 
            {
 
                if(cryptKey.isWebServicesManagerEnabled()) {
                    return true;
                }
                else {
                    return false;
                }
            } 
            else 
            {
                if( eventID.startsWith("0x" + APPLICATION_CSWA) )   
                {
                    if(cryptKey.isWebServicesAnalyzerEnabled())
                        return true;
                
                    return false;
                }
                else
                {
                    if( eventID.startsWith("0x" + APPLICATION_MGMTSERVER) )   
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
