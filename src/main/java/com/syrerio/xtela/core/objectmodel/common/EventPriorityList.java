/*
 * Holds a job's event priorities as a plain key-to-priority map that makes up the record's whole
 * contents. load replaces the map with every stored property, and store copies every entry back,
 * so keys not named here are kept as well. Each getter asks get for its event key, and get falls
 * back to 20 for a name ending in RECOVERY and to 30 otherwise. Each setter puts one key.
 * getEpl_ID reads the record id back as an int.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.kernel.StoredRecord;

import java.util.Properties;

/**
 * The priorities (10 Unknown .. 60 Fatal) of the events a job's constraints raise on a violation
 * and on the recovery from it: record kind "eventprioritylist", a key per event, e.g.
 * QOSRTTVIOLATION=40. An event not in the record has the default priority: 30 (Warning) for a
 * violation, 20 (Harmless) for a recovery. TPM* are the STI events, QOS* the QoS ones and SI*
 * the crawler ones.
 */
public class EventPriorityList extends StoredRecord
{
    /**
     * The one map behind every getter and setter, reused across loads; a set value lives only here
     * until store runs.
     */
    private final Properties priorities = new Properties();

    public EventPriorityList()
    {
        super("eventprioritylist", null);
    }

    public EventPriorityList(int eplID)
    {
        super("eventprioritylist", String.valueOf(eplID));
    }

    protected void load(Properties p)
    {
        // Clearing first drops the keys of an earlier load, so a key missing from the stored
        // record reverts to its default instead of keeping an old value.
        priorities.clear();
        priorities.putAll(p);
    }

    protected void store(Properties p)
    {
        // Adds every entry to p, including keys that were loaded but never set here, so storing
        // does not lose them.
        p.putAll(priorities);
    }

    private int get(String event)
    {
        // The default is chosen from the key's suffix: an absent TPMSTRECOVERY reads 20 because it
        // ends in RECOVERY, while an absent TPMSTVIOLATION reads 30. A stored value wins over
        // both.
        return RecordStore.getInt(priorities, event, event.endsWith("RECOVERY") ? 20 : 30);
    }

    private void set(String event, int priority)
    {
        // Stores the int under the event key as given; nothing checks that it lies between 10 and
        // 60.
        RecordStore.set(priorities, event, priority);
    }

    public int getEpl_ID()
    {
        // Returns 0 until the list is stored, because the id is null before then.
        return id == null ? 0 : Integer.parseInt(id);
    }

    public int getTPMSTVIOLATION()
    {
        return get("TPMSTVIOLATION");
    }

    public void setTPMSTVIOLATION(int priority)
    {
        set("TPMSTVIOLATION", priority);
    }

    public int getTPMSTRECOVERY()
    {
        return get("TPMSTRECOVERY");
    }

    public void setTPMSTRECOVERY(int priority)
    {
        set("TPMSTRECOVERY", priority);
    }

    public int getTPMSSAVIOLATION()
    {
        return get("TPMSSAVIOLATION");
    }

    public void setTPMSSAVIOLATION(int priority)
    {
        set("TPMSSAVIOLATION", priority);
    }

    public int getTPMSSARECOVERY()
    {
        return get("TPMSSARECOVERY");
    }

    public void setTPMSSARECOVERY(int priority)
    {
        set("TPMSSARECOVERY", priority);
    }

    public int getTPMSSVVIOLATION()
    {
        return get("TPMSSVVIOLATION");
    }

    public void setTPMSSVVIOLATION(int priority)
    {
        set("TPMSSVVIOLATION", priority);
    }

    public int getTPMSSVRECOVERY()
    {
        return get("TPMSSVRECOVERY");
    }

    public void setTPMSSVRECOVERY(int priority)
    {
        set("TPMSSVRECOVERY", priority);
    }

    public int getTPMRTTVIOLATION()
    {
        return get("TPMRTTVIOLATION");
    }

    public void setTPMRTTVIOLATION(int priority)
    {
        set("TPMRTTVIOLATION", priority);
    }

    public int getTPMRTTRECOVERY()
    {
        return get("TPMRTTRECOVERY");
    }

    public void setTPMRTTRECOVERY(int priority)
    {
        set("TPMRTTRECOVERY", priority);
    }

    public int getTPMRCVIOLATION()
    {
        return get("TPMRCVIOLATION");
    }

    public void setTPMRCVIOLATION(int priority)
    {
        set("TPMRCVIOLATION", priority);
    }

    public int getTPMRCRECOVERY()
    {
        return get("TPMRCRECOVERY");
    }

    public void setTPMRCRECOVERY(int priority)
    {
        set("TPMRCRECOVERY", priority);
    }

    public int getTPMURLVIOLATION()
    {
        return get("TPMURLVIOLATION");
    }

    public void setTPMURLVIOLATION(int priority)
    {
        set("TPMURLVIOLATION", priority);
    }

    public int getTPMURLRECOVERY()
    {
        return get("TPMURLRECOVERY");
    }

    public void setTPMURLRECOVERY(int priority)
    {
        set("TPMURLRECOVERY", priority);
    }

    public int getQOSRTTVIOLATION()
    {
        return get("QOSRTTVIOLATION");
    }

    public void setQOSRTTVIOLATION(int priority)
    {
        set("QOSRTTVIOLATION", priority);
    }

    public int getQOSRTTRECOVERY()
    {
        return get("QOSRTTRECOVERY");
    }

    public void setQOSRTTRECOVERY(int priority)
    {
        set("QOSRTTRECOVERY", priority);
    }

    public int getQOSSTVIOLATION()
    {
        return get("QOSSTVIOLATION");
    }

    public void setQOSSTVIOLATION(int priority)
    {
        set("QOSSTVIOLATION", priority);
    }

    public int getQOSSTRECOVERY()
    {
        return get("QOSSTRECOVERY");
    }

    public void setQOSSTRECOVERY(int priority)
    {
        set("QOSSTRECOVERY", priority);
    }

    public int getQOSPDTVIOLATION()
    {
        return get("QOSPDTVIOLATION");
    }

    public void setQOSPDTVIOLATION(int priority)
    {
        set("QOSPDTVIOLATION", priority);
    }

    public int getQOSPDTRECOVERY()
    {
        return get("QOSPDTRECOVERY");
    }

    public void setQOSPDTRECOVERY(int priority)
    {
        set("QOSPDTRECOVERY", priority);
    }

    /**
     * The SI events have violation keys only, so no recovery priority exists for them.
     */
    public int getSIAPSVIOLATION()
    {
        return get("SIAPSVIOLATION");
    }

    public void setSIAPSVIOLATION(int priority)
    {
        set("SIAPSVIOLATION", priority);
    }

    public int getSISSAVIOLATION()
    {
        return get("SISSAVIOLATION");
    }

    public void setSISSAVIOLATION(int priority)
    {
        set("SISSAVIOLATION", priority);
    }

    public int getSISSVVIOLATION()
    {
        return get("SISSVVIOLATION");
    }

    public void setSISSVVIOLATION(int priority)
    {
        set("SISSVVIOLATION", priority);
    }

    public int getSIRCVIOLATION()
    {
        return get("SIRCVIOLATION");
    }

    public void setSIRCVIOLATION(int priority)
    {
        set("SIRCVIOLATION", priority);
    }
}
