/*
 * Binds a constrained task to the EAA record types: the constructors tag it with the EAA type, and
 * the factory overrides return EAA parameters and constraints for a given id.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * A QoS (EAA) job.
 */
public class EAAAbstractTask extends ConstrainedTask
{
    public EAAAbstractTask()
    {
        this(null);
    }

    public EAAAbstractTask(String uuid)
    {
        super(uuid);
        setType(EAATASK);
    }

    protected TaskParameters newParameters(String id)
    {
        return new EAATaskParameters(id);
    }

    protected TaskConstraints newConstraints(String id)
    {
        return new EAATaskConstraints(id);
    }
}
