package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.security.LocalDomain;

import java.net.URL;
import java.util.Vector;

/**
 * A management server. Record kind "mgmtserver"; the local one is the first record, and its
 * address is the console's own, from the settings (console.protocol, host, port).
 */
public class MgmtServer
{
    private String mgmtsrvID;

    private MgmtServer(String mgmtsrvID)
    {
        this.mgmtsrvID = mgmtsrvID;
    }

    public static MgmtServer getLocalMgmtServer() throws DBSyncException, DBNoSuchElementException
    {
        Vector<String> ids = RecordStore.ids("mgmtserver");
        if (ids.isEmpty())
        {
            throw new DBNoSuchElementException("No management server in database");
        }
        return new MgmtServer(ids.firstElement());
    }

    public String getMgmtsrvID()
    {
        return mgmtsrvID;
    }

    /**
     * @return the servlet root without the protocol: "<host>:<port>/servlet"
     */
    public String getMgmtsrv_url()
    {
        URL url = LocalDomain.instance().getManagementServerURL();
        return url.getAuthority() + url.getPath();
    }

    public String getDefault_protocol()
    {
        return LocalDomain.instance().getManagementServerURL().getProtocol();
    }
}
