package com.syrerio.xtela.core.ui.web.task;

import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.task.IllegalParametersException;
import com.syrerio.xtela.core.ui.web.XtelaServlet;
import com.syrerio.xtela.core.ui.web.view.UIViewCreationException;
import com.syrerio.xtela.core.ui.web.view.UIViewManager;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Looks up the UI task named by the "task" request parameter, fills its inputs from the request,
 * runs it and presents its view.
 */
public class UITaskService extends XtelaServlet
{
	public synchronized void handleGet (HttpServletRequest request, 
										HttpServletResponse response)
	 throws ServletException, IOException
	{
		doPost (request, response);	
	}

	/**
	 * Synchronized on the servlet instance, so requests run through this method one at a time.
	 */
	public synchronized void handlePost (HttpServletRequest request, 
										 HttpServletResponse response)
	 throws ServletException, IOException
	{
		response.setContentType("text/html");
		String taskName = request.getParameter("task");

		try
		{
			UITask task = UITaskFactory.create (taskName);
			HTTPUIContext context = new HTTPUIContext (request, response);
			task.setContext (context);
			UIParameters params = new UIParameters (response.getWriter());

			// to determine if we should get inputs/donothing
			// or read from request
			UITaskInfo info = null;
			String param = request.getParameter("StartOver");
			// The match ignores case; if StartOver is missing or holds any other value, the saved
			// task state is kept.
			if(param != null && param.equalsIgnoreCase("TRUE"))
			{
				info = task.getUITaskInfo(true);
			}
			else
			{
				info = task.getUITaskInfo();
			}
			//add parameters from info

			String [] iparams = info.getInputProperties();

			for(int i=0; i<iparams.length; i++)
			{
				// All values of a multi-valued field are kept. A property that is missing from the
				// request is passed as null.
				String values[] = request.getParameterValues(iparams[i]);
				params.setInputPropertyValues(iparams[i], values);
			}
			try
			{
				task.setParameters (params);
			}
			catch (IllegalParametersException ipe)
			{
				// Bad parameters are rethrown as an execution failure so that one catch handles
				// both cases.
				throw new ExecutionFailedException (ipe.getMessage());
			}

			task.execute();
			present (task.getView(), task.getViewBean(), context);
		}
		catch (ExecutionFailedException efe)
		{
			// On either failure the trace is printed, the response is an error status with the
			// message, and present is never called.
			efe.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, efe.getMessage());
		}
		catch (UITaskCreationException tce)
		{
			tce.printStackTrace();
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, tce.getMessage());
		}

	}

	private void present (String view, 
						  Object viewbean, 
						  UIContext context)
	 throws ServletException
	{
		try
		{
			UIViewManager.present (view, viewbean, context);
		}
		catch (UIViewCreationException vce)
		{
			vce.printStackTrace();
			// A task without a view (Test) has written its own page; any other failure reaches
			// the response.
			if (!view.equals(""))
				throw new ServletException(vce.getMessage(), vce);
		}
	}

	protected boolean useAuthentication()
	{
		return true;
		//false here iff user authentication should NOT be performed
		// before handling tasks
	}
}
