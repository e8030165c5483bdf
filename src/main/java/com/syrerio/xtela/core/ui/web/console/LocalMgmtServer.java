package com.syrerio.xtela.core.ui.web.console;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Represents the local Tivoli management server
 */ 
public class LocalMgmtServer
{
    MgmtServer localMs;    
    URL localMsUrl;
    String baseUrl;
    
    public LocalMgmtServer()
    {
        try
        {
        	localMs = MgmtServer.getLocalMgmtServer();
        	
        	localMsUrl = getUrl();
        	if ( localMsUrl == null ) {
        		// a malformed URL leaves the base url null
        		return;
        	}
        	
        	// get the base url -- the server url without a trailing "servlet"
        	if ( localMsUrl.toString().endsWith("servlet") ) {
        		int lastIdx = localMsUrl.toString().length() - "servlet".length();
        		baseUrl = localMsUrl.toString().substring(0, lastIdx);
        	}
        	else {
        		baseUrl = localMsUrl.toString();
        	}
        }
        catch ( DBNoSuchElementException e)
        {
        	e.printStackTrace();
        	return;
        }
        catch ( DBSyncException e)
        {
        	e.printStackTrace();
        	return;
        }

    }
    
    public MgmtServer getMgmtServer()
    {
        return localMs;
    }
    
    /**
     * get the base URL of the local management server that the cross-site servlets are running on.
     */
    public String getBaseUrlString() {
    	return baseUrl;
    }
    
    public URL getUrl()
    {
        if ( localMs == null ) {
            // the local management server was not found
            return null;
        }
        String address =
			getProtocol()
			+ "://"
            + localMs.getMgmtsrv_url();
        URL tempURL = null;
        
        try {
            tempURL = new URL( address );
        } 
        catch ( MalformedURLException e)
        {
            System.out.println( "Error generating local MS URL from " + address );
        }
        
        return tempURL;
        
    }


    
    public String getProtocol()
    {
    	String protocol = "";
	    
    	// get the default protocol of the server; stays empty on failure
			try {
				protocol = localMs.getDefault_protocol();
			} catch (Exception e) {}
	    
		return protocol;
    }
    
    public String getName()
    {
        
        return "LocalMgmtServer";
    }
    
    public String getID() {
    	return localMs == null ? null : localMs.getMgmtsrvID();
    }
    
}
