package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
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

    /**
     * Also deletes the recording's parameters, which are kept under its id.
     */
    public void destroy() throws DBDeleteException
    {
        super.destroy();
        RecordStore.delete("stmtaskparameters", getUUID());
    }
}
