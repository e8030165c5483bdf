/*
 * Turns a Vector of EndPoint objects into the three parallel string tables (display, sort key,
 * raw) that GenericTableBean holds, with one row per endpoint and one column per header built in
 * the constructor. Column headers and default sort links are fixed when the bean is built.
 * setSortOrder later replaces one column's link with one that carries the caller's task name and a
 * new order. changeHeartbeat adds an endpoint to the EndpointRegistry or removes it from there,
 * and getFeatures renders the EndPointUtilities capability checks as a comma-separated list.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.endpoint.EndpointRegistry;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.DisplayStringConstants;
import com.syrerio.xtela.core.ui.web.task.DisplayStringResource;
import com.syrerio.xtela.core.ui.web.util.EndPointUtilities;

import java.util.Date;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * Used to hold a table of endpoints to be displayed
 *
 * @see com.syrerio.xtela.core.ui.bean.GenericUIBean
 */
public class DisplayEndpointsBean extends GenericTableBean  {
    
    /**
     * The display-string bundle serves both the column headers and the labels looked up from
     * masked feature bits.
     */
    private final DisplayStringResource display = DisplayStringResource.instance();
    
    /**
     * Holds one sort link per column, indexed like columnNames.
     */
    private Vector columnTasks;
    /**
     * Ten localized headers. Their order is the column order that setEndpoints writes, so adding
     * or moving a column means changing both places in step.
     */
    private final String[]
        columnNames;
    public static final String TABLE_NAME = "Endpoints";
    
    public static final String ENDPOINT_HEARTBEAT = "Heartbeat";
    
    /**
     * Creates the columns to be displayed for each endpoint.
     */
    public DisplayEndpointsBean() {
        columnNames = 
        new String[]{
            display.getString("Heartbeat(HB)"),
                display.getString("Name"),
                display.getString("Description"),
                display.getString("IPAddress"),
                display.getString("State"),
                display.getString("Features"),
                display.getString("Owner"),
                display.getString("Created"),
                display.getString("Creator"),
                display.getString("Platform")
        };
        // Each column starts with a link of the form
        // DisplayEndpoints&sortorder=<DESCENDING>&sortcolumn=<i>, so the link at index 3 sorts by
        // IP address.
        columnTasks = new Vector();
        for (int i=0; i < columnNames.length; i++)
            columnTasks.addElement( "DisplayEndpoints" + "&sortorder=" 
                          + DESCENDING + "&" 
                          + "sortcolumn" + "=" + i);
    }
    
    /**
     * Return the error message to be displayed when the list of
     * endpoints is empty.
     */
    public String getEmptyTableMessage(){
        return GenericUIBean.errors.getString("NO_ENDPOINTS");
    }
    
    /**
     * A helper method to set the array of data
     * to be displayed. It is formatted into the correct form.
     */
    public void setEndpoints(Vector endpoints){
        // Rows follow the Vector's order. An empty Vector gives zero-row tables, and an element
        // that is not an EndPoint fails the cast below with ClassCastException.
        int size = endpoints.size();
        int colSize = columnNames.length;
        
        String [][]tableData = new String[size][colSize];
        String [][]sortData = new String[size][colSize];
        String [][]rawData = new String[size][colSize];
        
        /**
         * Store all of the data for the endpoints in a 2D array for
         * display.
         */
        for (int i=0; i < size; i++){
            EndPoint endpoint = (EndPoint)endpoints.elementAt(i);
            
            int columnPos = 0;
            
            // Heartbeat feature bit
            final int HEARTBEAT = endpoint.getFeatures() & 0x800;
            // The masked heartbeat bit is looked up by its hex text: with the bit set the key is
            // "800", without it the key is "0".
            String hbString = "";
            try{
                hbString = display.getString(Integer.toHexString(HEARTBEAT));
            }
            catch(Exception e){
                // If we don't get the message, just leave it blank
            }
            // A failed lookup leaves the heartbeat cell blank instead of aborting the row. The
            // sort key is the same text, and the raw cell is left empty for every column of this
            // table.
            tableData[i][columnPos] = hbString;
            sortData[i][columnPos] = tableData[i][columnPos];
            rawData[i][columnPos] = "";
            columnPos++;
            
            tableData[i][columnPos] = endpoint.getName();
            sortData[i][columnPos] = tableData[i][columnPos];
            rawData[i][columnPos] = "";
            columnPos++;
            
            tableData[i][columnPos] = endpoint.getDescription();
            // A nullable field keeps null in its display cell but gets an empty sort key, so the
            // sort key for this column is never null.
            sortData[i][columnPos] = (tableData[i][columnPos] != null) ? tableData[i][columnPos] : "";
            rawData[i][columnPos] = "";
            columnPos++;
            
            tableData[i][columnPos] = endpoint.getIpaddress();
            sortData[i][columnPos] = (tableData[i][columnPos] != null) ? tableData[i][columnPos] : "";
            rawData[i][columnPos] = "";
            columnPos++;
            
            tableData[i][columnPos] = endpoint.getState();
            sortData[i][columnPos] = (tableData[i][columnPos] != null) ? tableData[i][columnPos] : "";
            rawData[i][columnPos] = "";
            columnPos++;
            
            tableData[i][columnPos] = getFeatures(endpoint);
            sortData[i][columnPos] = (tableData[i][columnPos] != null) ? tableData[i][columnPos] : "";
            rawData[i][columnPos] = "";
            columnPos++;
            
            tableData[i][columnPos] = endpoint.getOwner_userID();
            sortData[i][columnPos] = (tableData[i][columnPos] != null) ? tableData[i][columnPos] : "";
            rawData[i][columnPos] = "";
            columnPos++;
            
            // The creation column shows the timestamp as a GMT date string but sorts on the
            // millisecond value as decimal text, so the sort key does not depend on the date
            // format.
            long creationTimestamp = endpoint.getCreationTimestamp();
            Date creationDate = new Date(
                                   creationTimestamp);
            tableData[i][columnPos] = creationDate.toGMTString();
            sortData[i][columnPos] = String.valueOf(creationTimestamp);
            rawData[i][columnPos] = "";
            columnPos++;
            
            tableData[i][columnPos] = endpoint.getCreator();
            sortData[i][columnPos] = (tableData[i][columnPos] != null) ? tableData[i][columnPos] : "";
            rawData[i][columnPos] = "";
            columnPos++;
            
            // Platform feature bits
            final int PLATFORM = endpoint.getFeatures() & 0xff0000;
            // The platform bits are masked from the same features word and looked up by their hex
            // text; for example, a masked value of 0x10000 gives the key "10000". A missing key
            // falls back to the unknown-platform label.
            String platform = "";
            try{
                platform = display.getString(Integer.toHexString(PLATFORM));
            }
            // If the platform isn't defined, use the message for unknown platform
            catch(MissingResourceException e){
                platform = display.getString(DisplayStringConstants.ENDPOINT_TABLE_PLATFORM_UNKNOWN);
            }
            tableData[i][columnPos] = platform;
            sortData[i][columnPos] = (tableData[i][columnPos] != null) ? tableData[i][columnPos] : "";
            rawData[i][columnPos] = "";
            columnPos++;            
        }
        
        // Hands the three parallel tables to the base class in one call, after every row is built.
        setData(tableData, sortData, rawData);
    }
    

    
    /**
     * Toggles heartbeat monitoring. An endpoint whose heartbeat is off is added to the registry by
     * UUID, and one whose heartbeat is on is deleted. Any exception, including one from
     * getInstance, is printed and reported through the generic error message instead of
     * propagating.
     */
    public void changeHeartbeat(EndPoint endpoint){
        EndpointRegistry heartbeatMonitor = null;
        
        try{
            heartbeatMonitor = EndpointRegistry.getInstance();
            if(!EndPointUtilities.isHeartbeatEnabled(endpoint))
                heartbeatMonitor.addEndpoint(endpoint.getUUID());
            else if(EndPointUtilities.isHeartbeatEnabled(endpoint))
                heartbeatMonitor.deleteEndpoint(endpoint.getUUID());
        }
        catch(Exception e){
            e.printStackTrace();
            setErrorMessage(GenericUIBean.errors.getString("GENERIC_EXCEPTION"));
        }
    }

    /**
     * When isValidColumnIndex rejects col, the result is an empty string instead of an exception.
     */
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
     * Returns empty since there is no current selection for endpoint table.
     */
    public String getTableSelectionUUID(){
        return "";
    }
    
    /**
     * Replaces one column's sort link with one built from the calling task name; for example, col
     * 1 with order 0 gives <task>&sortorder=0&sortcolumn=1. col must be 0 to 9, or removeElementAt
     * throws ArrayIndexOutOfBoundsException. Removing and then inserting at the same index keeps
     * every other link at its index.
     */
    public void setSortOrder(int col, int sortOrder){
        String task = getCallingTaskName() + "&" + "sortorder" + "=" +
                      sortOrder + "&" + "sortcolumn" + "=" + col;
        columnTasks.removeElementAt(col);
        columnTasks.insertElementAt(task, col);
    }    
    
    /**
     * Helper method to determine which features the endpoint
     * is capable of and returns them in a comma separated string.
     */
    private String getFeatures(EndPoint endPoint){
        // Appends each label that holds, with a trailing comma, then drops the last comma. An
        // endpoint capable of WSI and WSA, with heartbeat enabled, gives "WSI,WSA,HB_Enabled".
        // Only the STR label is localized; the others are fixed text.
        StringBuffer returnString = new StringBuffer();
        
        if(EndPointUtilities.isSICapable(endPoint))
            returnString.append("WSI,");
        if(EndPointUtilities.isQoSCapable(endPoint))
            returnString.append("QoSM,");
        if(EndPointUtilities.isSTICapable(endPoint))
            returnString.append("STI,");
        if(EndPointUtilities.isSTIRecordCapable(endPoint))
            returnString.append(display.getString("STR") + ",");
        if(EndPointUtilities.isCSWICapable(endPoint))
            returnString.append("WSA,");
        if(EndPointUtilities.isTECCapable(endPoint))
            returnString.append("TEC,");
        if(!EndPointUtilities.isHeartbeatEnabled(endPoint))
            returnString.append("HB_Disabled,");
        if(EndPointUtilities.isHeartbeatEnabled(endPoint))
            returnString.append("HB_Enabled,");        
        // This check guards the substring call, which would throw StringIndexOutOfBoundsException
        // on an empty buffer.
        if(returnString.length() < 1)
            return "";
        else
            return returnString.toString().substring(0, returnString.length() - 1);
    }

}
