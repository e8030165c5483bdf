/*
 * Runs a fixed sequence of subtasks as one task, moving one step per call to execute. The current
 * subtask, its index and a table of output properties collected so far live in context attributes
 * between calls. Each step reloads that state, gives the current subtask the stored outputs as
 * inputs, and runs it. On success it moves to the next subtask. After the last one it finalizes
 * and resets the stored state; otherwise it shows the current subtask's view and saves the state
 * back.
 */
package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.IllegalParametersException;

import java.util.Hashtable;

public abstract class WorkflowTask extends UITask
{
	public static final String CURRENTTASKPARAMETER = "WorkflowTaskCurrentTask";
	public static final String CURRENTTASKINDEXPARAMETER = "WorkflowTaskCurrentTaskIndex";
	public static final String CURRENTTASKPROPERTIESPARAMETER = "WorkflowTaskCurrentTaskProperties";
	public static final String STARTOVERPARAMETER = "StartOver";

	/**
	 * Position of currentSubtask in the sequence; getNextTask moves it one past the last index to
	 * signal that the workflow is done.
	 */
	private int taskIndex;

	protected Hashtable workflowParameters;
	private UITask currentSubtask;
	/**
	 * While true, getUITaskInfo reloads state from the context; saveState and
	 * invalidateWorkflowSession set it so the next request reads the session again.
	 */
	private boolean needsInit = true;

	public WorkflowTask()
	{
		currentSubtask = getTaskAt(0);
	}

	public void execute()
	 throws ExecutionFailedException
	{
		init();
		mergeParameters(); 
		
		//set context for next task
		currentSubtask.setContext(context);
		
		currentSubtask.execute();

		// Only a successful step advances; otherwise the same subtask stays current and its view
		// is shown again.
		if (currentSubtask.getCompletionValue().equals(UIParameters.SUCCESS))
		{
			String outProps[] = currentSubtask.getUITaskInfo().getOutputProperties();
			UIParameters p = (UIParameters) currentSubtask.getParameters();

			for (int i=0;i<outProps.length;i++)
			{
				String value = p.getOutputProperty (outProps[i]);
				// Null outputs are skipped, since a Hashtable rejects null values.
				if (value != null)
					workflowParameters.put (outProps[i], value);
			}
			// and the next task to execute
			currentSubtask = getNextTask();
			// With three tasks, success at index 2 makes taskIndex 3, which is not below 3, so the
			// result is null.
			if (currentSubtask == null)
			{
				finalizeWorkflow();
				invalidateWorkflowSession();
				// Returning here skips setting the view and saveState, so the reset state with
				// index 0 and an empty table stays stored.
				return;
			}

			// and then update its context
			currentSubtask.setContext(context);

			try
			{
				// and the parameters for this Task
				parameters.setInputProperty ("persist", "False");
				currentSubtask.setParameters(parameters);
			}
			catch (IllegalParametersException ipe)
			{
				System.out.println ("Illegal Parameters exception for subtask: " 
									+ ipe.getMessage());
			}
		}
		//set the view 
		super.view = currentSubtask.getView();
		super.viewbean = currentSubtask.getViewBean();

		saveState();
	}

	protected void init()
	{
		// initialize
		Object task = context.getAttribute (CURRENTTASKPARAMETER);
		Object index = context.getAttribute (CURRENTTASKINDEXPARAMETER);
		Object props = context.getAttribute (CURRENTTASKPROPERTIESPARAMETER);

		// On a first request nothing is stored, so it starts at index 0 with an empty property
		// table.
		taskIndex = (index==null) ? 0 : ((Integer) index).intValue();
		currentSubtask = (task==null) ? getTaskAt(taskIndex) : (UITask) task;
		workflowParameters =  (props==null) ? new Hashtable() : (Hashtable) props;

		needsInit = false;
	}

	public abstract UITask getTaskAt(int index);

	protected void mergeParameters()
	 throws ExecutionFailedException
	{
		String iProps[] = getUITaskInfo().getInputProperties();
		for (int i=0;i<iProps.length;i++)
		{
			// Outputs of earlier steps fill this step's inputs; names not yet produced are set to
			// null.
			parameters.setInputProperty (iProps[i], 
										 (String) workflowParameters.get(iProps[i]));
		}
		parameters.setInputProperty("task",getTaskName());

		try
		{
			currentSubtask.setParameters(parameters);
		}
		catch (IllegalParametersException ipe)
		{
			// Rejected parameters fail the step, so the subtask does not run with them.
			throw new ExecutionFailedException ("Illegal Parameters exception for subtask: " 
												+ ipe.getMessage());
		}

	}

	public abstract String getTaskName();

	public abstract void finalizeWorkflow();

	protected void invalidateWorkflowSession()
	{
		context.removeAttribute (CURRENTTASKPARAMETER);
		context.removeAttribute (CURRENTTASKINDEXPARAMETER);
		// Index 0 and an empty table are stored rather than left absent, so the next init starts
		// over from the first subtask.
		context.setAttribute (CURRENTTASKINDEXPARAMETER, new Integer(0));
		context.removeAttribute (CURRENTTASKPROPERTIESPARAMETER);
		context.setAttribute (CURRENTTASKPROPERTIESPARAMETER, new Hashtable());
		
		needsInit = true;
	}

	protected void saveState()
	{
		context.setAttribute (CURRENTTASKPARAMETER, currentSubtask);
		context.setAttribute (CURRENTTASKINDEXPARAMETER, new Integer(taskIndex));
		context.setAttribute (CURRENTTASKPROPERTIESPARAMETER, workflowParameters);
		
		needsInit = true;
	}

	protected UITask getNextTask()
	{
		taskIndex++;
		if (taskIndex < getNumberOfTasks())
			return getTaskAt (taskIndex);
		return null;
	}

	public abstract int getNumberOfTasks();

	public UITaskInfo getUITaskInfo()
	{
		if (needsInit) init();

		UITaskInfo info = currentSubtask.getUITaskInfo();
		// Listed as an input so the servlet copies the request's StartOver value into the
		// parameters along with the subtask's own inputs.
		info.addInputProperty (STARTOVERPARAMETER);

		return info;
	}

	public UITaskInfo getUITaskInfo(boolean reset)
	{
		// Clearing the stored state first makes the following init start from the first subtask.
		if (reset)
			invalidateWorkflowSession();

		return getUITaskInfo();
	}
}
