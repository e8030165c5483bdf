package com.syrerio.xtela.core.objectmodel.cswi;

import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * A CSWA (CSWI) job. Tasks "1" to "4" are the data-collection tasks, on schedule "1".
 */
public class CSWIAbstractTask extends Task
{
    public CSWIAbstractTask()
    {
        this(null);
    }

    public CSWIAbstractTask(String uuid)
    {
        super(uuid);
        setType(CSWITASK);
    }

    protected TaskParameters newParameters(String id)
    {
        return new CSWITaskParameters(id);
    }
}
