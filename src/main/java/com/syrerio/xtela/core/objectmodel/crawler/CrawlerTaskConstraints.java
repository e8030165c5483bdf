/*
 * Holds a crawler job's page-size bounds and three string lists, and moves them to and from one
 * stored record of its kind. load reads every key after the base class's own, falling back to -1
 * for a missing or non-numeric size and to an empty array for a missing list. store writes them
 * all back under the same key names, so a renamed key leaves older records reading the defaults.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.task.TaskConstraints;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Constraints of a crawler (SI) job: record kind "crawlertaskconstraints". Page sizes of -1 = not
 * checked; the lists hold strings that must / must not appear and the HTTP response codes.
 */
public class CrawlerTaskConstraints extends TaskConstraints
{
    private static final String KIND = "crawlertaskconstraints";

    private int minPageSize = -1;
    private int maxPageSize = -1;
    /**
     * Null until load or a setter assigns it; store writes a null list as an empty value, which
     * load turns into an empty array.
     */
    private String[] verificationList;
    private String[] constraintList;
    private String[] responseCodeList = new String[0];

    public CrawlerTaskConstraints()
    {
        this(null);
    }

    public CrawlerTaskConstraints(String uuid)
    {
        super(KIND, uuid);
    }

    /**
     * @return every stored CrawlerTaskConstraints
     */
    public static Enumeration getTaskConstraints() throws DBSyncException, DBNoSuchElementException
    {
        // This kind and the no-argument constructor, as the maker of each object, go to all(...),
        // and its result is passed through elements(...).
        return elements(all(KIND, CrawlerTaskConstraints::new));
    }

    protected void load(Properties p)
    {
        super.load(p);
        // getInt trims before parsing, so " 512 " loads as 512, while "abc" or a missing key loads
        // as -1.
        minPageSize = RecordStore.getInt(p, "minPageSize", -1);
        maxPageSize = RecordStore.getInt(p, "maxPageSize", -1);
        verificationList = RecordStore.getList(p, "verificationList");
        constraintList = RecordStore.getList(p, "constraintList");
        // A list is one newline-separated value: "200\n301" loads as {"200", "301"}.
        responseCodeList = RecordStore.getList(p, "responseCodeList");
    }

    protected void store(Properties p)
    {
        super.store(p);
        RecordStore.set(p, "minPageSize", minPageSize);
        RecordStore.set(p, "maxPageSize", maxPageSize);
        RecordStore.setList(p, "verificationList", verificationList);
        RecordStore.setList(p, "constraintList", constraintList);
        RecordStore.setList(p, "responseCodeList", responseCodeList);
    }

    public int getMinPageSize()
    {
        return minPageSize;
    }

    public void setMinPageSize(int minPageSize)
    {
        this.minPageSize = minPageSize;
    }

    public int getMaxPageSize()
    {
        return maxPageSize;
    }

    public void setMaxPageSize(int maxPageSize)
    {
        this.maxPageSize = maxPageSize;
    }

    public String[] getVerificationList()
    {
        return verificationList;
    }

    public void setVerificationList(String[] verificationList)
    {
        this.verificationList = verificationList;
    }

    public String[] getConstraintList()
    {
        return constraintList;
    }

    public void setConstraintList(String[] constraintList)
    {
        this.constraintList = constraintList;
    }

    public String[] getResponseCodeList()
    {
        return responseCodeList;
    }

    public void setResponseCodeList(String[] responseCodeList)
    {
        this.responseCodeList = responseCodeList;
    }
}
