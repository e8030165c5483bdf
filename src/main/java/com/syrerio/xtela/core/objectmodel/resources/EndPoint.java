/*
 * Maps one endpoint record to plain fields and back. load reads a record's properties into the
 * fields, and store writes the same keys out again. The two static finders get every endpoint
 * record through all, passing the no-argument constructor as the factory. The lookup by name is a
 * linear scan over all of them, so its cost grows with the number of stored endpoints.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * A monitored endpoint. Record kind "endpoint", the id being its UUID; "0" is the management
 * server's own endpoint. Its features are a bit mask: 1 SI, 2 QoS, 4 STI, 8 WSA, 0x10 TEC,
 * 0x800 heartbeat, 0x1000 STI recording, 0xff0000 the platform.
 */
public class EndPoint extends Resource
{
    private String name;
    private String ipaddress;
    private String description;
    private String state;
    /**
     * Zero when the record has no features key, meaning no feature bits are set.
     */
    private int features;
    private String owner_userID;
    private String owner_mgmtsrvID;
    private String adminDomainName;
    private long creationTimestamp;
    private String creator;

    /**
     * Builds an endpoint with a null id. The finders pass this constructor to all as the factory
     * for each record.
     */
    public EndPoint()
    {
        this(null);
    }

    public EndPoint(String uuid)
    {
        super("endpoint", uuid);
    }

    /**
     * @return every stored endpoint
     */
    public static Enumeration getEndPoints() throws DBSyncException, DBNoSuchElementException
    {
        Vector endpoints = all("endpoint", EndPoint::new);
        // An empty store is reported as DBNoSuchElementException rather than as an empty
        // enumeration, so callers must catch it even when no endpoints is a normal state.
        if (endpoints.isEmpty())
        {
            throw new DBNoSuchElementException("No endpoints in database");
        }
        return endpoints.elements();
    }

    /**
     * @return the endpoint of a name, null where there is none
     */
    public static EndPoint getEndPointByName(String name)
    {
        try
        {
            // Scans in the order all returns and stops at the first endpoint with an equal name,
            // so of several endpoints sharing a name only that first one is ever found. A null
            // name throws NullPointerException here, and the catch below does not cover it.
            for (EndPoint each : all("endpoint", EndPoint::new))
            {
                if (name.equals(each.name))
                {
                    return each;
                }
            }
        }
        catch (XtelaDBException e)
        {
            // A store failure is printed and then reported as null, the same answer as no match,
            // so callers cannot tell the two apart.
            e.printStackTrace();
        }
        return null;
    }

    public String getUUID()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getIpaddress()
    {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress)
    {
        this.ipaddress = ipaddress;
    }

    public String getDescription()
    {
        return description;
    }

    public String getState()
    {
        return state;
    }

    public int getFeatures()
    {
        return features;
    }

    /**
     * For the heartbeat registry, which turns the heartbeat bit on and off.
     */
    public void setFeatures(int features)
    {
        this.features = features;
    }

    public String getOwner_userID()
    {
        return owner_userID;
    }

    public String getOwner_mgmtsrvID()
    {
        return owner_mgmtsrvID;
    }

    public String getAdminDomainName()
    {
        return adminDomainName;
    }

    /**
     * @return milliseconds
     */
    public long getCreationTimestamp()
    {
        return creationTimestamp;
    }

    public String getCreator()
    {
        return creator;
    }

    protected void load(Properties p)
    {
        name = p.getProperty("name");
        ipaddress = p.getProperty("ipaddress");
        description = p.getProperty("description");
        state = p.getProperty("state");
        // A missing or unreadable features value defaults to 0, no features.
        features = RecordStore.getInt(p, "features", 0);
        owner_userID = p.getProperty("owner_userID");
        owner_mgmtsrvID = p.getProperty("owner_mgmtsrvID");
        adminDomainName = p.getProperty("adminDomainName");
        // A missing creation time defaults to 0 milliseconds, the epoch start.
        creationTimestamp = RecordStore.getLong(p, "creationTimestamp", 0);
        creator = p.getProperty("creator");
    }

    protected void store(Properties p)
    {
        // Uses exactly the key names that load reads, so renaming a key in one method without the
        // other would lose that field on the next load.
        RecordStore.set(p, "name", name);
        RecordStore.set(p, "ipaddress", ipaddress);
        RecordStore.set(p, "description", description);
        RecordStore.set(p, "state", state);
        RecordStore.set(p, "features", features);
        RecordStore.set(p, "owner_userID", owner_userID);
        RecordStore.set(p, "owner_mgmtsrvID", owner_mgmtsrvID);
        RecordStore.set(p, "adminDomainName", adminDomainName);
        RecordStore.set(p, "creationTimestamp", creationTimestamp);
        RecordStore.set(p, "creator", creator);
    }
}
