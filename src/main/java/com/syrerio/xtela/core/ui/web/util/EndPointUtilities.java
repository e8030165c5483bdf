package com.syrerio.xtela.core.ui.web.util;

import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

/**
 * Utility class for display function for getting information about EndPoints based on the 
 * Feature Bitmap of the EndPoint
 *
 *
 */

public class EndPointUtilities
{
    /**
     * Private constructor so we don't get instantiated
     */
    private EndPointUtilities()
    {}

    /**
     * Find out if the EndPoint provided is capable of running STI transactions
     *
     * @param endpoint  EndPoint to be checked for capabilities
     *
     * @return  boolean indicating if it is capable of running transactions
     *          or not
     */
    static public boolean isSTICapable(EndPoint endpoint)
    {
        // Assume not unless we find out different
        if ((endpoint.getFeatures() & 4) != 4)
            {
                // Bit 4 of the feature bitmap marks STI support. The mask isolates that one bit,
                // so other set bits do not affect the result. A null endpoint throws
                // NullPointerException here.
                return false;
            }
        return true;
    }

    /**
     * Find out if the EndPoint provided is capable of running STIR transactions
     *
     * @param endpoint  EndPoint to be checked for capabilities
     *
     * @return boolean indicating if it is capable of running STIR
     *          transactions or not
     */
    static public boolean isSTIRecordCapable(EndPoint endpoint)
    {
        // Assume not unless we find out different
        if ((endpoint.getFeatures() & 0x1000) != 0x1000)
            {
                // STIR uses bit 0x1000 on its own, so an endpoint can report STIR support without
                // the STI bit 4.
                return false;
            }
        return true;
    }


    /**
     * Find out if the EndPoint provided is capable of gathering QoS
     *
     * @param endpoint  EndPoint to be checked for capabilities
     *
     * @return  boolean indicating if it is capable of collecting QoS data
     *          or not
     */
    static public boolean isQoSCapable(EndPoint endpoint)
    {
        // Assume not unless we find out different
        if ((endpoint.getFeatures() & 2) != 2)
            {
                // QoS is bit 2. Each mask is a single bit, so "(f & m) != m" gives the same result
                // as "(f & m) == 0".
                return false;
            }
        return true;
    }

    /**
     * Find out if the EndPoint provided is capable of collecting SI data
     *
     * @param endpoint  EndPoint to be checked for capabilities
     *
     * @return  boolean indicating if it is capable of collecting SI data
     *          or not
     */
    static public boolean isSICapable(EndPoint endpoint)
    {
        // Assume not unless we find out different
        if ((endpoint.getFeatures() & 1) != 1)
            {
                // SI is the lowest bit, 1.
                return false;
            }
        return true;
    }

    /**
     * Find out if the EndPoint provided is capable of collecting CSWI data
     *
     * @param endpoint  EndPoint to be checked for capabilities
     *
     * @return  boolean indicating if it is capable of collecting CSWI data
     *          or not
     */
    static public boolean isCSWICapable(EndPoint endpoint)
    {
        // Assume not unless we find out different
        if ((endpoint.getFeatures() & 8) != 8)
            {
                // CSWI is bit 8.
                return false;
            }
        return true;
    }

    /**
     * Find out if the EndPoint provided is capable of collecting TEC data
     *
     * @param endpoint  EndPoint to be checked for capabilities
     *
     * @return  boolean indicating if it is capable of collecting TEC data
     *          or not
     */
    static public boolean isTECCapable(EndPoint endpoint)
    {
        // Assume not unless we find out different
        if ((endpoint.getFeatures() & 0x10) != 0x10)
            {
                // TEC is bit 0x10, decimal 16.
                return false;
            }
        return true;
    }

    /**
     * Find out if the EndPoint provided is has the heartbeat monitor enabled
     *
     * @param endpoint  EndPoint to be checked for capabilities
     *
     * @return  boolean indicating if it has heartbeat monitor enabled
     *          or not
     */
    static public boolean isHeartbeatEnabled(EndPoint endpoint)
    {
        // Assume not unless we find out different
        if ((endpoint.getFeatures() & 0x800) != 0x800)
            {
                // Heartbeat is bit 0x800. For example, features 0x812 is 0x800 + 0x10 + 0x2, so
                // heartbeat, TEC and QoS report true and every other check reports false.
                return false;
            }
        return true;
    }

}
