/*
 * Holds a job's overall round-trip and service time limits plus one StmTransConstraints per
 * request, all in a single record. load reads the base fields, then the two limits, then
 * transCount entries from prefixes trans.0., trans.1. and so on. store writes the same layout, so
 * a list of three entries gives transCount 3 and keys from trans.0. up to trans.2..
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.task.TaskConstraints;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Constraints of an STI job: record kind "stmtaskconstraints". Times in ms, -1 = not checked.
 * The StmTransConstraints of its requests are kept in the same record, "transCount" of them under
 * "trans.0." and on.
 */
public class StmTaskConstraints extends TaskConstraints
{
    private static final String KIND = "stmtaskconstraints";

    private long roundTripTimeConstraint = -1;
    private long serviceTimeConstraint = -1;
    /**
     * Holds StmTransConstraints elements only: store casts each one, so an element of any other
     * type throws ClassCastException.
     */
    private Vector transConstraints = new Vector();

    public StmTaskConstraints()
    {
        this(null);
    }

    public StmTaskConstraints(String uuid)
    {
        super(KIND, uuid);
    }

    /**
     * @return every stored StmTaskConstraints
     */
    public static Enumeration getTaskConstraints() throws DBSyncException, DBNoSuchElementException
    {
        return elements(all(KIND, StmTaskConstraints::new));
    }

    protected void load(Properties p)
    {
        super.load(p);
        roundTripTimeConstraint = RecordStore.getLong(p, "roundTripTimeConstraint", -1);
        serviceTimeConstraint = RecordStore.getLong(p, "serviceTimeConstraint", -1);
        // A fresh Vector on each load, so entries from an earlier load are not kept.
        transConstraints = new Vector();
        // A missing transCount reads as 0, giving an empty list. The count is taken from the same
        // Properties on every pass.
        for (int i = 0; i < RecordStore.getInt(p, "transCount", 0); i++)
        {
            StmTransConstraints each = new StmTransConstraints();
            each.load(p, "trans." + i + ".");
            transConstraints.addElement(each);
        }
    }

    protected void store(Properties p)
    {
        super.store(p);
        RecordStore.set(p, "roundTripTimeConstraint", roundTripTimeConstraint);
        RecordStore.set(p, "serviceTimeConstraint", serviceTimeConstraint);
        // A null list is stored as transCount 0, so a later load gives an empty Vector rather than
        // null.
        int count = transConstraints == null ? 0 : transConstraints.size();
        RecordStore.set(p, "transCount", count);
        for (int i = 0; i < count; i++)
        {
            ((StmTransConstraints) transConstraints.elementAt(i)).store(p, "trans." + i + ".");
        }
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

    /**
     * @return the StmTransConstraints of the transaction's requests
     */
    public Vector getTransConstraints()
    {
        return transConstraints;
    }

    public void setTransConstraints(Vector transConstraints)
    {
        this.transConstraints = transConstraints;
    }
}
