/*
 * An STI playback task of type STMTASK. Its two factory methods give, for an id, the parameter and
 * constraint objects this job kind uses: StmTaskParameters and StmTaskConstraints.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * An STI playback job of a recorded transaction.
 */
public class StmAbstractTask extends ConstrainedTask
{
    public StmAbstractTask()
    {
        this(null);
    }

    public StmAbstractTask(String uuid)
    {
        super(uuid);
        setType(STMTASK);
    }

    protected TaskParameters newParameters(String id)
    {
        return new StmTaskParameters(id);
    }

    protected TaskConstraints newConstraints(String id)
    {
        return new StmTaskConstraints(id);
    }
}
