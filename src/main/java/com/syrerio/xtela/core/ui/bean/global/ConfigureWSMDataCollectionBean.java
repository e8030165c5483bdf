package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;
import com.syrerio.xtela.core.ui.web.util.EndPointUtilities;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Bean that keeps track of the information needed to
 * set up the WSA upload scheme
 *
 * @see com.syrerio.xtela.core.ui.bean.GenericUIBean
 */
public class ConfigureWSMDataCollectionBean extends GenericUIBean implements PersistedObjectList {
    
    /**
     * Request parameter names for the upload endpoint, hour, meridian and disable flag; AM and PM
     * are the meridian values.
     */
    public static final String CSWA_UPLOAD_ENDPOINT_UUID = "cueuuid";
    public static final String CSWA_UPLOAD_HOUR = "hr";
    public static final String CSWA_UPLOAD_MERIDIAN = "meridian";
    public static final String CSWA_UPLOAD_DISABLE = "d";
    public static final String AM = "am";
    public static final String PM = "pm";
    
    private EndPoint selectedEndpoint = new EndPoint();
    /**
     * No range check is made on the hour here.
     */
    private int hour;
    private String meridian = AM;
    private boolean disabled = false;
    
    /**
     * The body throws neither declared exception, but callers still have to catch them.
     */
    public void setSelectedEndpoint(EndPoint ep) 
        throws DBSyncException, DBNoSuchElementException {
        selectedEndpoint = ep;
    }
    
    public EndPoint getSelectedEndpoint() {
        return selectedEndpoint;
    }
    
    public void setHour(int hour) {
        this.hour = hour;
    }
    
    public int getHour() {
        return hour;
    }
    
    public void setMeridian(String meridian) {
        this.meridian = meridian;
    }
    
    public String getMeridian() {
        return meridian;
    }
    
    public void setDisabled(boolean b) {
        this.disabled = b;
    }
    
    public boolean isDisabled() {
        return disabled;
    }
    
    /**
     * Return all capable WSA endpoints, keyed by UUID.
     * Sets an error message when there are none or they cannot be read.
     */
    public Hashtable getHashtable(){
        // Maps endpoint UUID to endpoint name for capable endpoints only; a repeated UUID keeps
        // the last name.
        Hashtable uuidNameHash = new Hashtable();
        try {
            Enumeration eps = EndPoint.getEndPoints();
            while (eps.hasMoreElements()) {
                EndPoint e = (EndPoint)eps.nextElement();
                if (EndPointUtilities.isCSWICapable(e)) {
                    // Hashtable.put throws NullPointerException on a null UUID or name, and the
                    // catches below do not cover it.
                    uuidNameHash.put(e.getUUID(), e.getName());
                }
            }
        } catch (DBSyncException e) {
            // On a database error the caller gets whatever was collected before the failure, and
            // the error message tells of the failure.
            e.printStackTrace();
            this.setErrorMessage(GenericUIBean.errors.getString("SYNC_EXCEPTION"));
        } catch (DBNoSuchElementException e) {
            e.printStackTrace();
        } finally {
            // An empty table sets this message only when no error is already set, so a database
            // error is not reported as a lack of capable endpoints.
            if (uuidNameHash.isEmpty() && !this.hasError()) {
                this.setErrorMessage(GenericUIBean.errors.getString("NO_CAPABLE_ENDPOINTS"));
            }
        }
        return uuidNameHash;
    }
    
    public String getListSelectionUUID() {
        // After clear the selection is a fresh EndPoint, not null, so the empty string only
        // appears when null was set explicitly.
        if (selectedEndpoint == null) {
            return "";
        } else {
            return selectedEndpoint.getUUID();
        }
    }

    public void clear() {
        // Resets the form to its defaults: no endpoint chosen, hour 0, AM and uploads enabled.
        selectedEndpoint = new EndPoint();
        setErrorMessage("");
        hour = 0;
        meridian = AM;
        disabled = false;
    }
}
