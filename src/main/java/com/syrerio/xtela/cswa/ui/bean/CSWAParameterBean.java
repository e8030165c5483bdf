package com.syrerio.xtela.cswa.ui.bean;

import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;
import com.syrerio.xtela.core.ui.web.task.DisplayStringResource;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds the CSWA task parameters being edited and defines the names
 * of their properties and the known log file formats.
 */
public class CSWAParameterBean extends GenericUIBean implements PersistedObjectList
{
    
    /**
     * Both formats are compared for exact, case-sensitive equality in isLogFileCustom and
     * getLogFileDescriptorSelection. Any change here, even the trailing space in the IIS format,
     * makes existing descriptors count as custom.
     */
    public static final String NCSA_LOG_FILE_FORMAT = "%H - %u [%D] \"%E %r %v\" %c %b \"%f\" \"%U\"";
    
    public static final String IIS_LOG_FILE_FORMAT = "%Z %z %H %u %E %r %j %c %b %U %f ";
        
    private DisplayStringResource displayStringResource = DisplayStringResource.instance();
    
    /**
     * An empty string means no parameter set is selected. clear() restores this value.
     */
    private String listSelectionUUID= "";
    
    /**
     * Never null: it is replaced only by a non-null argument or by a fresh instance in clear().
     * Every property getter and setter delegates to it.
     */
    private CSWITaskParameters inputParameter = new CSWITaskParameters();
    
    /**
     * The same table is cleared and refilled on each getHashtable call, so a caller holding a
     * returned table will see it change.
     */
    private Hashtable allParameters = new Hashtable();
    
    public static final String CSWA_PARAMETER_UUID ="cswaParameterUUID";
    public static final String CSWA_PARAMETER_USERNAME = "userName";
    public static final String CSWA_PARAMETER_PASSWORD = "password";
    public static final String CSWA_PARAMETER_SERVERHOSTNAME = "serverHostName";
    public static final String CSWA_PARAMETER_SERVERIPADDRESS = "serverIpAddress";
    public static final String CSWA_PARAMETER_SERVEROS = "serverOS";
    public static final String CSWA_PARAMETER_OTHERSERVEROS = "osos";
    public static final String CSWA_PARAMETER_SERVERHARDWAREPLATFORM = "serverHardwarePlatform";
    public static final String CSWA_PARAMETER_URILOGFILE = "uriLogFile";
    public static final String CSWA_PARAMETER_LOGFILEDESCRIPTOR = "logFileDescriptor";
    public static final String CSWA_PARAMETER_OTHERLOGFILEDESCRIPTOR = "olfd";
    public static final String CSWA_PARAMETER_WEBSERVERSOFTWARE = "webserverSoftware";
    public static final String CSWA_PARAMETER_OTHERWEBSERVERSOFTWARE = "owss";
    
    public static final String CSWA_PARAMETER_LOGICALSERVERCLUSTER = "logicalServerCluster";
    public static final String CSWA_PARAMETER_SERVERCLUSTERDOMAINNAME = "serverClusterDomainName";

    // each property has a get/set method

    public void setSelectedParameter(CSWITaskParameters parameter)
    {        
        // A null selection resets the bean, including its error messages, instead of storing null.
        if (null != parameter)
        {
            inputParameter = parameter;
            
            // The selection UUID is kept in step with the selected parameter set.
            listSelectionUUID = parameter.getUUID();
        }
        else
        {
            clear();
        }
    }
    
    public CSWITaskParameters getSelectedParameter()
    {
        return inputParameter;
    }
    
    /**
     * returns the value for CSWA_PARAMETER_SERVEROS 
     * @return String
     **/
    public String getServerOS()
    {
        return inputParameter.getServerOperatingSystem();
    }
    
    /**
     * returns true if server operating system value set by user
     * is one of the custom values other than: "Solaris",
     * "Windows NT", "Windows 2000", "AIX" else false
     * @return boolean
     **/
    public boolean isServerOSCustom()
    {
        // Assumes the server OS is not null; a null value throws NullPointerException here and in
        // getServerOSSelection.
        String os = getServerOS();
        // These four names must stay the same as the ones checked in getServerOSSelection, or the
        // two methods will disagree.
        return (!(os.equals("Solaris"))) && (!(os.equals("Windows NT"))) && (!(os.equals("Windows 2000"))) && (!(os.equals("AIX")));
    }
    
    /**
     * if servers operating system value is not "Solaris", "Windows NT",
     * "Windows 2000" nor "AIX"
     * this method returns "Other"
     * else it returns the servers operating system value
     * @return String
     **/
    public String getServerOSSelection()
    {
        String os = getServerOS();
        // Known names are looked up in displayStringResource. Anything else, including an empty
        // string, maps to the localized "Other".
        if (os.equals("Solaris") || os.equals("Windows NT") || os.equals("Windows 2000") || os.equals("AIX"))
        {
            return displayStringResource.getString(os);
        }
        else
        {
            return displayStringResource.getString("Other");
        }
    }
    
    /**
     * setter for the CSWA_PARAMTER_SERVEROS property
     * @param myServerOS the value to set for CSWA_PARAMETER_SERVEROS
     **/
    public void setServerOS (String myServerOS)
    {
        inputParameter.setServerOperatingSystem(myServerOS);
    }
    
    /**
     * returns the value for CSWA_PARAMETER_USERNAME 
     * @return String
     **/
    public String getUserName()
    {
        return inputParameter.getUsername();
    }
    
    /**
     * setter for the CSWA_PARAMTER_USERNAME property
     * @param myUserName the value to set for CSWA_PARAMETER_USERNAME
     **/
    public void setUserName(String myUserName)
    {
        inputParameter.setUsername(myUserName);
    }
    
    /**
     * returns the value for CSWA_PARAMETER_SERVERIPADDRESS 
     * @return String
     **/
    public String getServerIpAddress()
    {
        return inputParameter.getServerIpaddress();
    }
    
    /**
     * setter for the CSWA_PARAMTER_SERVERIPADDRESS property
     * @param myServerIpAddress the value to set for CSWA_PARAMETER_SERVERIPADDRESS
     **/
    public void setServerIpAddress(String myServerIpAddress)
    {
        inputParameter.setServerIpaddress(myServerIpAddress);
    }
    
    /**
     * returns the value for CSWA_PARAMETER_SERVERHOSTNAME 
     * @return String
     **/
    public String getServerHostName()
    {
        return inputParameter.getServerHostname();
    }
    
    /**
     * setter for the CSWA_PARAMTER_SERVERHOSTNAME property
     * @param myServerHostName the value to set for CSWA_PARAMETER_SERVERHOSTNAME
     **/
    public void setServerHostName(String myServerHostName)
    {
        inputParameter.setServerHostname(myServerHostName);
    }
    
    /**
     * returns the value for CSWA_PARAMTER_SERVERHARDWAREPLATFORM 
     * @return String
     **/
    public String getServerHardwarePlatform()
    {
        return inputParameter.getServerHardwarePlatform();
    }
        
    /**
     * setter for the CSWA_PARAMTER_SERVERHARDWAREPLATFORM property
     * @param myServerHardwarePlatform the value to set for CSWA_PARAMETER_SERVERHARDWAREPLATFORM
     **/
    public void setServerHardwarePlatform(String myServerHardwarePlatform)
    {
        inputParameter.setServerHardwarePlatform(myServerHardwarePlatform);
    }
    
    /**
     * returns the value for CSWA_PARAMETER_URILOGFILE 
     * @return String
     **/
    public String getUriLogFile()
    {
        return inputParameter.getUriLogFile();
    }
    
    /**
     * setter for CSWA_PARAMTER_URILOGFILE property
     * @param myUriLogFile the value to set for CSWA_PARAMETER_URILOGFILE
     **/
    public void setUriLogFile(String myUriLogFile)
    {
        inputParameter.setUriLogFile(myUriLogFile);
    }
    
    /**
     * returns the value for CSWA_PARAMETER_PASSWORD 
     * @return String
     **/
    public String getPassword()
    {
        return inputParameter.getPassword();
    }
    
    /**
     * setter for CSWA_PARAMTER_PASSWORD property
     * @param myPassword the value to set for CSWA_PARAMTER_PASSWORD
     **/
    public void setPassword(String myPassword)
    {
        inputParameter.setPassword(myPassword);
    }
    
    /**
     * if the value for CSWA_PARAMTER_LOGFILEDESCRIPTOR is not "/ NCSA Combined Log File Format"
     * or "/ W3C Extended Log File Format" this method return true else false
     * @return boolean 
     **/
    public boolean isLogFileCustom ()
    {
        // Assumes the descriptor is not null; a null value throws NullPointerException.
        String lfd = inputParameter.getLogFileDescriptor();
        return (!(lfd.equals(NCSA_LOG_FILE_FORMAT))) && (!(lfd.equals(IIS_LOG_FILE_FORMAT)));
    }
    
    /**
     * returns the value for CSWA_PARAMETER_LOGFILEDESCRIPTOR 
     * @return String
     **/
    public String getLogFileDescriptor()
    {
        return inputParameter.getLogFileDescriptor();
    }
    
    /**
     * if CSWA_PARAMETER_LOGFILEDESCRIPTOR is "/ NCSA Combined Log File Format"
     * this method returns this value else if
     * CSWA_PARAMETER_LOGFILEDESCRIPTOR is "/ W3C Extended Log File Format"
     * this method return this else provided the value of CSWA_PARAMETER_LOGFILEDESCRIPTOR
     * is one of the custom values this method returns "Other"
     * @return String
     **/
    public String getLogFileDescriptorSelection()
    {
        String lfd = inputParameter.getLogFileDescriptor();
        // The selection labels are resource keys, not the format strings themselves.
        if (lfd.equals(NCSA_LOG_FILE_FORMAT))
        {
            return displayStringResource.getString("NCSA Combined Log File Format");
        }
        else if (lfd.equals(IIS_LOG_FILE_FORMAT))
        {
            return displayStringResource.getString("W3C Extended Log File Format");

        }
        else
        {
            return displayStringResource.getString("Other");
        }
    }
    
    /**
     * setter for the CSWA_PARAMTER_LOGFILEDESCRIPTOR property
     * @param myLogFileDescriptor the value to set for CSWA_PARAMTER_LOGFILEDESCRIPTOR
     **/
    public void setLogFileDescriptor(String myLogFileDescriptor)
    {
        inputParameter.setLogFileDescriptor(myLogFileDescriptor);
    }
    
    /**
     * returns the value for CSWA_PARAMTER_WEBSERVERSOFTWARE
     * @return String 
     **/
    public String getWebserverSoftware()
    {
        return inputParameter.getWebserverSoftware();
    }
    
    /**
     * returns true if the value for CSWA_PARAMTER_WEBSERVERSOFTWARE
     * is not "NES 3.6.2", "IIS 4.0", "iPlanet 4.0", "Apache 1.2x" nor "Apache 1.3x" 
     * (these are the predetermined Webserver software values) else it returns false
     * @return boolean 
     **/
    public boolean isWebserverSoftwareCustom()
    {
        String wss = getWebserverSoftware();
        // This list must match the one in getWebserverSoftwareSelection.
        return (!(wss.equals("NES 3.6.2"))) && (!(wss.equals("IIS 4.0"))) &&   (!(wss.equals("iPlanet 4.0"))) && (!(wss.equals("Apache 1.2x"))) && (!(wss.equals("Apache 1.3x")));
    }
    
    /**
     * if servers webserver software value is not "NES 3.6.2", "IIS 4.0", 
     * "iPlanet 4.0", "Apache 1.2x" nor "Apache 1.3x" this method returns "Other"
     * else it returns the webserver software value
     * @return String
     **/
    public String getWebserverSoftwareSelection()
    {
        String wss = getWebserverSoftware();
        if ((wss.equals("NES 3.6.2")) || (wss.equals("IIS 4.0")) || (wss.equals("iPlanet 4.0")) || (wss.equals("Apache 1.2x")) || (wss.equals("Apache 1.3x")))
        {
            return displayStringResource.getString(wss);
        }
        else
        {
            return displayStringResource.getString("Other");
        }
    }
    
    /**
     * setter for the CSWA_PARAMTER_WEBSERVERSOFTWARE property
     * @param myWebserverSoftware the value to set for CSWA_PARAMTER_WEBSERVERSOFTWARE
     **/
    public void setWebserverSoftware (String myWebserverSoftware)
    {
        inputParameter.setWebserverSoftware(myWebserverSoftware);
    }
    
	/**
	 * returns the value for CSWA_PARAMTER_LOGICALSERVERCLUSTER 
	 * @return String
	 **/
	public String getLogicalServerCluster()
	{
		return inputParameter.getLogicalServerCluster();
	}

	/**
	 * setter for the CSWA_PARAMTER_LOGICALSERVERCLUSTER property
	 * @param logicalServer the value to set for CSWA_PARAMTER_LOGICALSERVERCLUSTER
	 **/
	public void setLogicalServerCluster(String logicalServer)
	{
		inputParameter.setLogicalServerCluster(logicalServer);
	}

	/**
	 * returns the value for CSWA_PARAMTER_SERVERCLUSTERDOMAINNAME 
	 * @return String
	 **/
	public String getServerClusterDomainName()
	{
		return inputParameter.getSvrClusterDomainName();
	}

	/**
	 * setter for the CSWA_PARAMTER_SERVERCLUSTERDOMAINNAME property
	 * @param clusterDomainName the value to set for CSWA_PARAMTER_SERVERCLUSTERDOMAINNAME
	 **/
	public void setServerClusterDomainName(String clusterDomainName)
	{
		inputParameter.setSvrClusterDomainName(clusterDomainName);
	}
    
    /**
     * returns a hashtable containing Job Configuration UUID and Name pairs 
     * @return Hashtable
     **/
    public Hashtable getHashtable()
    {  
        Enumeration e = null;
        
        try
        {
            allParameters.clear();
            
            // Enumerates every stored CSWI task parameter set, reserved ones included.
            e = CSWITaskParameters.getTaskParameters();
            
            while (e.hasMoreElements()) 
            {
                CSWITaskParameters parameter = (CSWITaskParameters) e.nextElement();			
                
                String uuid = parameter.getUUID();
                
                // skip the reserved UUIDs
                if (uuid.equals("1") || uuid.equals("3") || uuid.equals("2") || uuid.equals("4")) 
                {
                    continue;
                }
				// Keyed by UUID, so each set appears once. Names may repeat as values.
				allParameters.put(parameter.getUUID(), parameter.getName());	
			}
		}
		catch(DBSyncException dbs)
		{
			dbs.printStackTrace();
		}
		catch(DBNoSuchElementException dbnse) 
		{			
			dbnse.printStackTrace();
		}

        return allParameters;
    }

    /**
     * returns the uuid of the selected parameter set
     * @return String
     **/
    public String getListSelectionUUID()
    {        
        return listSelectionUUID;
    }
	
    /** 
     * Clears out the bean to its original state so that it can be
     * reused for another task.
     **/
	public void clear()
	{
		// Resets to the state of a new bean, apart from allParameters, which keeps its last
		// contents.
		listSelectionUUID = "";
		inputParameter = new CSWITaskParameters();
		clearErrorMessages();
	}
	
}
