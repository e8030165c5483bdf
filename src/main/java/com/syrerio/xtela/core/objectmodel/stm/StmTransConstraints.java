/*
 * One request's limits within a job's constraints record. load and store read and write every
 * field under a prefix the owner gives, such as trans.2., so the fields of several requests can
 * share one Properties record. The three string arrays go through RecordStore list helpers. Both
 * time limits default to -1, not checked, when their keys are missing.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;

import java.util.Properties;

/**
 * The constraints on one request of a recorded transaction, kept in the record of its
 * StmTaskConstraints under keys "trans.<n>.<field>". Times in ms, -1 = not checked.
 */
public class StmTransConstraints
{
    private long roundTripTimeConstraint = -1;
    private long serviceTimeConstraint = -1;
    /**
     * Empty arrays by default, so a new object has no response codes and no search strings.
     */
    private String[] responseCodeList = new String[0];
    private String[] searchStringAffirmList = new String[0];
    private String[] searchStringViolateList = new String[0];
    /**
     * Zero-based position of the request within its transaction. It has no getter in this class
     * and reaches the record only through store.
     */
    private int transIndex;

    /**
     * Package-private, so only classes of this package can call it. StmTaskConstraints passes
     * prefixes like trans.0., and each key is the prefix followed by the field name, for example
     * trans.0.serviceTimeConstraint.
     */
    void load(Properties p, String prefix)
    {
        // Missing time keys come back as -1, the same "not checked" value the field defaults use.
        roundTripTimeConstraint = RecordStore.getLong(p, prefix + "roundTripTimeConstraint", -1);
        serviceTimeConstraint = RecordStore.getLong(p, prefix + "serviceTimeConstraint", -1);
        responseCodeList = RecordStore.getList(p, prefix + "responseCodeList");
        searchStringAffirmList = RecordStore.getList(p, prefix + "searchStringAffirmList");
        searchStringViolateList = RecordStore.getList(p, prefix + "searchStringViolateList");
        // A missing transIndex reads as 0, the first request.
        transIndex = RecordStore.getInt(p, prefix + "transIndex", 0);
    }

    /**
     * Writes exactly the keys load reads under the same prefix, so the two methods must keep the
     * same key names.
     */
    void store(Properties p, String prefix)
    {
        RecordStore.set(p, prefix + "roundTripTimeConstraint", roundTripTimeConstraint);
        RecordStore.set(p, prefix + "serviceTimeConstraint", serviceTimeConstraint);
        RecordStore.setList(p, prefix + "responseCodeList", responseCodeList);
        RecordStore.setList(p, prefix + "searchStringAffirmList", searchStringAffirmList);
        RecordStore.setList(p, prefix + "searchStringViolateList", searchStringViolateList);
        RecordStore.set(p, prefix + "transIndex", transIndex);
    }

    public long getRoundTripTimeConstraint()
    {
        return roundTripTimeConstraint;
    }

    public void setRoundTripTimeConstraint(long roundTripTimeConstraint)
    {
        this.roundTripTimeConstraint = roundTripTimeConstraint;
    }

    public long getServiceTimeConstraint()
    {
        return serviceTimeConstraint;
    }

    public void setServiceTimeConstraint(long serviceTimeConstraint)
    {
        this.serviceTimeConstraint = serviceTimeConstraint;
    }

    public String[] getResponseCodeList()
    {
        return responseCodeList;
    }

    public void setResponseCodeList(String[] responseCodeList)
    {
        this.responseCodeList = responseCodeList;
    }

    public String[] getSearchStringAffirmList()
    {
        return searchStringAffirmList;
    }

    public void setSearchStringAffirmList(String[] searchStringAffirmList)
    {
        this.searchStringAffirmList = searchStringAffirmList;
    }

    public String[] getSearchStringViolateList()
    {
        return searchStringViolateList;
    }

    public void setSearchStringViolateList(String[] searchStringViolateList)
    {
        this.searchStringViolateList = searchStringViolateList;
    }

    /**
     * @param transIndex the request's index in the transaction, from 0
     */
    public void setTransIndex(int transIndex)
    {
        this.transIndex = transIndex;
    }
}
