/*
 * Holds eleven strings describing a web server, its log file and login credentials, and copies
 * them to and from one stored record of its kind. Every field starts as an empty string, and load
 * falls back to an empty string for any missing key. A freshly built or loaded object therefore
 * has no null field unless a setter put one there. store writes each field under the name load
 * reads, so the two lists of keys must stay in step.
 */
package com.syrerio.xtela.core.objectmodel.cswi;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.task.TaskParameters;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Parameters of a CSWA (CSWI) job, the web server whose log it reads: record kind
 * "cswitaskparameters". "1" to "4" belong to the data-collection tasks.
 */
public class CSWITaskParameters extends TaskParameters
{
    private static final String KIND = "cswitaskparameters";

    /**
     * Empty rather than null, matching the default load uses, so an object never synced holds the
     * same values as one read from a record lacking these keys.
     */
    private String serverOperatingSystem = "";
    private String username = "";
    private String password = "";
    private String serverIpaddress = "";
    private String serverHostname = "";
    private String serverHardwarePlatform = "";
    private String uriLogFile = "";
    private String logFileDescriptor = "";
    private String webserverSoftware = "";
    private String logicalServerCluster = "";
    private String svrClusterDomainName = "";

    public CSWITaskParameters()
    {
        this(null);
    }

    public CSWITaskParameters(String uuid)
    {
        super(KIND, uuid);
    }

    /**
     * @return every stored CSWITaskParameters
     */
    public static Enumeration getTaskParameters() throws DBSyncException, DBNoSuchElementException
    {
        // Passes this kind and the no-argument constructor, as the maker of each object, to
        // all(...).
        return all(KIND, CSWITaskParameters::new);
    }

    protected void load(Properties p)
    {
        super.load(p);
        // getProperty with a default gives "" for a missing key, and a key present with an empty
        // value also gives "", so callers cannot tell the two apart.
        serverOperatingSystem = p.getProperty("serverOperatingSystem", "");
        username = p.getProperty("username", "");
        password = p.getProperty("password", "");
        serverIpaddress = p.getProperty("serverIpaddress", "");
        serverHostname = p.getProperty("serverHostname", "");
        serverHardwarePlatform = p.getProperty("serverHardwarePlatform", "");
        // uriLogFile and logFileDescriptor are kept as given; nothing here checks that they name a
        // file or follow a format.
        uriLogFile = p.getProperty("uriLogFile", "");
        logFileDescriptor = p.getProperty("logFileDescriptor", "");
        webserverSoftware = p.getProperty("webserverSoftware", "");
        logicalServerCluster = p.getProperty("logicalServerCluster", "");
        svrClusterDomainName = p.getProperty("svrClusterDomainName", "");
    }

    protected void store(Properties p)
    {
        // The base class's keys go in first and these eleven follow, so a key name shared with the
        // base would end up holding this class's value.
        super.store(p);
        // set skips a null value, so a field nulled by a setter writes no key and load reads it
        // back as an empty string, not null.
        RecordStore.set(p, "serverOperatingSystem", serverOperatingSystem);
        RecordStore.set(p, "username", username);
        RecordStore.set(p, "password", password);
        RecordStore.set(p, "serverIpaddress", serverIpaddress);
        RecordStore.set(p, "serverHostname", serverHostname);
        RecordStore.set(p, "serverHardwarePlatform", serverHardwarePlatform);
        RecordStore.set(p, "uriLogFile", uriLogFile);
        RecordStore.set(p, "logFileDescriptor", logFileDescriptor);
        RecordStore.set(p, "webserverSoftware", webserverSoftware);
        RecordStore.set(p, "logicalServerCluster", logicalServerCluster);
        RecordStore.set(p, "svrClusterDomainName", svrClusterDomainName);
    }

    /**
     * Not null after construction or load unless a setter stored null.
     */
    public String getServerOperatingSystem()
    {
        return serverOperatingSystem;
    }

    public void setServerOperatingSystem(String serverOperatingSystem)
    {
        this.serverOperatingSystem = serverOperatingSystem;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getServerIpaddress()
    {
        return serverIpaddress;
    }

    public void setServerIpaddress(String serverIpaddress)
    {
        this.serverIpaddress = serverIpaddress;
    }

    public String getServerHostname()
    {
        return serverHostname;
    }

    public void setServerHostname(String serverHostname)
    {
        this.serverHostname = serverHostname;
    }

    public String getServerHardwarePlatform()
    {
        return serverHardwarePlatform;
    }

    public void setServerHardwarePlatform(String serverHardwarePlatform)
    {
        this.serverHardwarePlatform = serverHardwarePlatform;
    }

    public String getUriLogFile()
    {
        return uriLogFile;
    }

    public void setUriLogFile(String uriLogFile)
    {
        this.uriLogFile = uriLogFile;
    }

    public String getLogFileDescriptor()
    {
        return logFileDescriptor;
    }

    public void setLogFileDescriptor(String logFileDescriptor)
    {
        this.logFileDescriptor = logFileDescriptor;
    }

    public String getWebserverSoftware()
    {
        return webserverSoftware;
    }

    public void setWebserverSoftware(String webserverSoftware)
    {
        this.webserverSoftware = webserverSoftware;
    }

    public String getLogicalServerCluster()
    {
        return logicalServerCluster;
    }

    public void setLogicalServerCluster(String logicalServerCluster)
    {
        this.logicalServerCluster = logicalServerCluster;
    }

    public String getSvrClusterDomainName()
    {
        return svrClusterDomainName;
    }

    public void setSvrClusterDomainName(String svrClusterDomainName)
    {
        this.svrClusterDomainName = svrClusterDomainName;
    }
}
