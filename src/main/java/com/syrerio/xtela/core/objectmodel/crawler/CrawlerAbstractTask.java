/*
 * Ties a constrained task to the crawler record types: the constructors tag the task with the
 * crawler type, and the two factory overrides return crawler parameters and constraints for a
 * given id.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * A crawler (SI) job.
 */
public class CrawlerAbstractTask extends ConstrainedTask
{
    public CrawlerAbstractTask()
    {
        this(null);
    }

    public CrawlerAbstractTask(String uuid)
    {
        super(uuid);
        setType(CRAWLERTASK);
    }

    protected TaskParameters newParameters(String id)
    {
        return new CrawlerTaskParameters(id);
    }

    protected TaskConstraints newConstraints(String id)
    {
        return new CrawlerTaskConstraints(id);
    }
}
