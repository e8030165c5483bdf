package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

/**
 * The registry of the endpoints under heartbeat monitoring. An endpoint is registered when
 * feature bit 0x800 (heartbeat) of its stored record is set, as EndPointUtilities.isHeartbeatEnabled
 * reads it.
 */
public class EndpointRegistry
{
    private static final int HEARTBEAT = 0x800;

    private static EndpointRegistry theInstance = new EndpointRegistry();

    private EndpointRegistry()
    {
    }

    public static EndpointRegistry getInstance()
    {
        return theInstance;
    }

    public void addEndpoint(String endpointUUID) throws XtelaDBException
    {
        setHeartbeat(endpointUUID, true);
    }

    public void deleteEndpoint(String endpointUUID) throws XtelaDBException
    {
        setHeartbeat(endpointUUID, false);
    }

    private void setHeartbeat(String endpointUUID, boolean on) throws XtelaDBException
    {
        EndPoint endpoint = new EndPoint(endpointUUID);
        endpoint.sync();
        int features = endpoint.getFeatures();
        endpoint.setFeatures(on ? features | HEARTBEAT : features & ~HEARTBEAT);
        endpoint.persist();
    }
}
