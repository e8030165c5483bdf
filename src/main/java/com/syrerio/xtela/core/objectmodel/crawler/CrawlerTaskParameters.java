/*
 * Holds a crawler job's start address, proxy credentials, three string lists and three numeric
 * settings, and copies them to and from one stored record of its kind. load runs after the base
 * class's own loading and sets every field from its key; store writes each field under the same
 * key. Both methods must name a new field for it to survive a round trip.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.task.TaskParameters;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Parameters of a crawler (SI) job: record kind "crawlertaskparameters". Limits of -1 = none; an
 * event throttle of 15 throttles, 13 does not.
 */
public class CrawlerTaskParameters extends TaskParameters
{
    private static final String KIND = "crawlertaskparameters";

    private String rootURL;
    private String proxyUserName;
    private String proxyPassword;
    private String[] domainList;
    private String[] realmList;
    private String[] userExclusions;
    /**
     * Zero unless loaded or set; load also falls back to 0 when the key is missing or not a whole
     * number.
     */
    private int eventThrottle;
    private int nodeLimit = -1;
    private int nodeDepthLimit = -1;

    public CrawlerTaskParameters()
    {
        this(null);
    }

    public CrawlerTaskParameters(String uuid)
    {
        super(KIND, uuid);
    }

    /**
     * @return every stored CrawlerTaskParameters
     */
    public static Enumeration getTaskParameters() throws DBSyncException, DBNoSuchElementException
    {
        // Passes this kind and the no-argument constructor, as the maker of each object, to
        // all(...).
        return all(KIND, CrawlerTaskParameters::new);
    }

    protected void load(Properties p)
    {
        super.load(p);
        // Read with plain getProperty, so a missing key leaves these three strings null rather
        // than empty.
        rootURL = p.getProperty("rootURL");
        proxyUserName = p.getProperty("proxyUserName");
        proxyPassword = p.getProperty("proxyPassword");
        domainList = RecordStore.getList(p, "domainList");
        realmList = RecordStore.getList(p, "realmList");
        userExclusions = RecordStore.getList(p, "userExclusions");
        eventThrottle = RecordStore.getInt(p, "eventThrottle", 0);
        // A nodeLimit stored as " 40" or "40 " loads as 40; "40.5" fails to parse and gives -1.
        nodeLimit = RecordStore.getInt(p, "nodeLimit", -1);
        nodeDepthLimit = RecordStore.getInt(p, "nodeDepthLimit", -1);
    }

    protected void store(Properties p)
    {
        super.store(p);
        // set skips null values, so a null rootURL writes no key and load then reads it back as
        // null.
        RecordStore.set(p, "rootURL", rootURL);
        RecordStore.set(p, "proxyUserName", proxyUserName);
        RecordStore.set(p, "proxyPassword", proxyPassword);
        // setList writes null as an empty value; load turns that into an empty array, so a null
        // list comes back with length zero.
        RecordStore.setList(p, "domainList", domainList);
        RecordStore.setList(p, "realmList", realmList);
        RecordStore.setList(p, "userExclusions", userExclusions);
        RecordStore.set(p, "eventThrottle", eventThrottle);
        // The boxed ints are never null, so these three keys are always written, and -1 stays -1
        // on reload.
        RecordStore.set(p, "nodeLimit", nodeLimit);
        RecordStore.set(p, "nodeDepthLimit", nodeDepthLimit);
    }

    public String getRootURL()
    {
        return rootURL;
    }

    public void setRootURL(String rootURL)
    {
        this.rootURL = rootURL;
    }

    public String getProxyUserName()
    {
        return proxyUserName;
    }

    public void setProxyUserName(String proxyUserName)
    {
        this.proxyUserName = proxyUserName;
    }

    public String getProxyPassword()
    {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword)
    {
        this.proxyPassword = proxyPassword;
    }

    public String[] getDomainList()
    {
        return domainList;
    }

    public void setDomainList(String[] domainList)
    {
        this.domainList = domainList;
    }

    public String[] getRealmList()
    {
        return realmList;
    }

    public void setRealmList(String[] realmList)
    {
        this.realmList = realmList;
    }

    public String[] getUserExclusions()
    {
        return userExclusions;
    }

    public void setUserExclusions(String[] userExclusions)
    {
        this.userExclusions = userExclusions;
    }

    public int getEventThrottle()
    {
        return eventThrottle;
    }

    public void setEventThrottle(int eventThrottle)
    {
        this.eventThrottle = eventThrottle;
    }

    public int getNodeLimit()
    {
        return nodeLimit;
    }

    public void setNodeLimit(int nodeLimit)
    {
        this.nodeLimit = nodeLimit;
    }

    public int getNodeDepthLimit()
    {
        return nodeDepthLimit;
    }

    public void setNodeDepthLimit(int nodeDepthLimit)
    {
        this.nodeDepthLimit = nodeDepthLimit;
    }
}
