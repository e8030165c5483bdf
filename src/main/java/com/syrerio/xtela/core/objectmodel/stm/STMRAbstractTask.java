package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.task.Task;

/**
 * An STI recording. Its id names its trans folder, <STI>/trans/<id>/trans.xml.
 */
public class STMRAbstractTask extends Task
{
    public STMRAbstractTask()
    {
        this(null);
    }

    public STMRAbstractTask(String tid)
    {
        super(tid);
        setType(STMRTASK);
    }
}
