package com.syrerio.xtela.core.task;

/**
 * The input of an Executable. It holds nothing itself: each kind of Executable has its own
 * subclass (UIParameters for UI tasks, TaskParameters for the jobs).
 */
public class Parameters
{
}
