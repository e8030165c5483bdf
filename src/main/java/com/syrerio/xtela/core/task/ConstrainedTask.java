package com.syrerio.xtela.core.task;

/**
 * A task with constraints (the STM, crawler and EAA jobs); Task stores them with the task.
 */
public abstract class ConstrainedTask extends Task
{
    protected ConstrainedTask(String uuid)
    {
        super(uuid);
    }

    public TaskConstraints getTaskConstraints()
    {
        return constraints;
    }

    public void setTaskConstraints(TaskConstraints constraints) throws IllegalConstraintsException
    {
        this.constraints = constraints;
    }
}
