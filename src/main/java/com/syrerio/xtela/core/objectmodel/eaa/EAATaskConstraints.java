/*
 * Keeps three long time limits for an EAA job and moves them to and from one stored record of its
 * kind. Each limit starts at -1, and load falls back to -1 when a key is missing or not a whole
 * number, so an unset limit and an unreadable one look the same.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.task.TaskConstraints;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Constraints of a QoS (EAA) job: record kind "eaataskconstraints". Times in ms, -1 = not checked.
 */
public class EAATaskConstraints extends TaskConstraints
{
    private static final String KIND = "eaataskconstraints";

    /**
     * These are longs read with getLong, so a stored "3000000000" loads intact where an int field
     * would fall back to its default.
     */
    private long renderTimeConstraint = -1;
    private long roundTripTimeConstraint = -1;
    private long serviceTimeConstraint = -1;

    public EAATaskConstraints()
    {
        this(null);
    }

    public EAATaskConstraints(String uuid)
    {
        super(KIND, uuid);
    }

    /**
     * @return every stored EAATaskConstraints
     */
    public static Enumeration getTaskConstraints() throws DBSyncException, DBNoSuchElementException
    {
        // This kind and the no-argument constructor go to all(...), and its result is passed
        // through elements(...).
        return elements(all(KIND, EAATaskConstraints::new));
    }

    protected void load(Properties p)
    {
        super.load(p);
        renderTimeConstraint = RecordStore.getLong(p, "renderTimeConstraint", -1);
        roundTripTimeConstraint = RecordStore.getLong(p, "roundTripTimeConstraint", -1);
        serviceTimeConstraint = RecordStore.getLong(p, "serviceTimeConstraint", -1);
    }

    protected void store(Properties p)
    {
        super.store(p);
        // The values are boxed and never null, so all three keys are always written, -1 included.
        RecordStore.set(p, "renderTimeConstraint", renderTimeConstraint);
        RecordStore.set(p, "roundTripTimeConstraint", roundTripTimeConstraint);
        RecordStore.set(p, "serviceTimeConstraint", serviceTimeConstraint);
    }

    public long getRenderTimeConstraint()
    {
        return renderTimeConstraint;
    }

    public void setRenderTimeConstraint(long renderTimeConstraint)
    {
        this.renderTimeConstraint = renderTimeConstraint;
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
}
