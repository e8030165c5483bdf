/*
 * Contract for something run with Parameters: set and get them, run with execute or start, and
 * stop with an int code.
 */
package com.syrerio.xtela.core.task;

/**
 * Something that runs with Parameters.
 */
public interface Executable
{
    void execute(Parameters p) throws ExecutionFailedException;

    void setParameters(Parameters p) throws IllegalParametersException;

    Parameters getParameters();

    boolean start();

    void stop(int code);
}
