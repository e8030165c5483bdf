/*
 * Holds an EAA job's request throttle, an AND flag and three filter lists, and copies them to and
 * from one stored record of its kind. load falls back to 1 for the throttle and 0 for the flag
 * when a key is missing or not a whole number, matching the fields' initial values, and to an
 * empty array for any missing list.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.task.TaskParameters;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Parameters of a QoS (EAA) job: record kind "eaataskparameters". A request throttle of 1 takes
 * every request; an AND relationship of 1 means every filter must match, 0 any.
 */
public class EAATaskParameters extends TaskParameters
{
    private static final String KIND = "eaataskparameters";

    private int requestThrottle = 1;
    /**
     * Starts at 0 and is an int, not a boolean; any whole number read from the record is kept as
     * is, 2 or -1 included.
     */
    private int ANDRelationship;
    /**
     * The three lists start as empty arrays, but a setter may store null; store then writes an
     * empty value, which load returns as an empty array.
     */
    private String[] directoryFilters = new String[0];
    private String[] inetAddrFilters = new String[0];
    private String[] URIFilters = new String[0];

    public EAATaskParameters()
    {
        this(null);
    }

    public EAATaskParameters(String uuid)
    {
        super(KIND, uuid);
    }

    /**
     * @return every stored EAATaskParameters
     */
    public static Enumeration getTaskParameters() throws DBSyncException, DBNoSuchElementException
    {
        // Gives this kind and the no-argument constructor to all(...).
        return all(KIND, EAATaskParameters::new);
    }

    protected void load(Properties p)
    {
        super.load(p);
        requestThrottle = RecordStore.getInt(p, "requestThrottle", 1);
        ANDRelationship = RecordStore.getInt(p, "ANDRelationship", 0);
        directoryFilters = RecordStore.getList(p, "directoryFilters");
        inetAddrFilters = RecordStore.getList(p, "inetAddrFilters");
        // An item holding a newline splits into two on reload: "a\nb" comes back as {"a", "b"}.
        URIFilters = RecordStore.getList(p, "URIFilters");
    }

    protected void store(Properties p)
    {
        super.store(p);
        RecordStore.set(p, "requestThrottle", requestThrottle);
        RecordStore.set(p, "ANDRelationship", ANDRelationship);
        RecordStore.setList(p, "directoryFilters", directoryFilters);
        RecordStore.setList(p, "inetAddrFilters", inetAddrFilters);
        RecordStore.setList(p, "URIFilters", URIFilters);
    }

    public int getRequestThrottle()
    {
        return requestThrottle;
    }

    public void setRequestThrottle(int requestThrottle)
    {
        this.requestThrottle = requestThrottle;
    }

    public int getANDRelationship()
    {
        return ANDRelationship;
    }

    public void setANDRelationship(int ANDRelationship)
    {
        this.ANDRelationship = ANDRelationship;
    }

    public String[] getDirectoryFilters()
    {
        return directoryFilters;
    }

    public void setDirectoryFilters(String[] directoryFilters)
    {
        this.directoryFilters = directoryFilters;
    }

    public String[] getInetAddrFilters()
    {
        return inetAddrFilters;
    }

    public void setInetAddrFilters(String[] inetAddrFilters)
    {
        this.inetAddrFilters = inetAddrFilters;
    }

    public String[] getURIFilters()
    {
        return URIFilters;
    }

    public void setURIFilters(String[] URIFilters)
    {
        this.URIFilters = URIFilters;
    }
}
