/*
 * Handles a change-password request for the user in the UI context. When the "update" parameter is
 * "true", it builds an Authorization from the context's username, the old password and the HTTP
 * request, and asks whether "setPassword" is allowed. If it is and the new password matches its
 * confirmation, it stores the new password through AuthService. The completion value is then
 * passed to the parameters and picks either the success view or the form view, and the bean
 * carries any error message.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.security.AuthService;
import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.ui.bean.global.UserBean;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

public class ChangePassword extends UITask {

	private UserBean bean = new UserBean();
	String update;

	Integer completionValue;
	private static String[] inputProperties =
		{ "task", "update", "password", "oldPassword", "confirmPassword" };

	//no outputproperties
	private static String[] outputProperties = {};


	/**
	 * @see com.syrerio.xtela.core.ui.web.task.UITask#getUITaskInfo()
	 */
	public UITaskInfo getUITaskInfo() {
		return new UITaskInfo(inputProperties, outputProperties);
	}

	/**
	 * @see com.syrerio.xtela.core.ui.web.task.UITask#execute()
	 */
	public void execute() {
		bean = new UserBean();
		// Starts as FAILED, so every path that does not reach the SUCCESS assignment reports
		// failure, including a plain request to display the form.
		completionValue = UIParameters.FAILED;

		//REQUEST parameters
		update = parameters.getInputProperty("update");

		//parameters for next task
		bean.setCallingTaskName(parameters.getInputProperty("task"));

		// Only "true", in any case, starts a change; any other value or no value just shows the
		// form again.
		if (update != null && update.equalsIgnoreCase("true")) {
			String password = parameters.getInputProperty("password");
			String oldPassword = parameters.getInputProperty("oldPassword");
			String confirmPassword =
				parameters.getInputProperty("confirmPassword");

			try
			{
				// The cast requires the context to be an HTTPUIContext; any exception here or
				// below ends in the single catch block.
				Authorization auth =
					new Authorization(
						context.getUsername(),
						oldPassword,
						((HTTPUIContext) context).getRequest());
				// A false answer leaves the completion value FAILED and puts this message on the
				// bean.
				if (auth.isAuth("Auth", "setPassword"))
				{
					if (password.equals(confirmPassword))
					{
						AuthService as = new AuthService(context.getUsername());
						as.setPassword(context.getUsername(), password);
						completionValue = UIParameters.SUCCESS;
					}
					else
					{
						bean.setErrorMessage("Password not confirmed");
					}
				}
				else
				{
					bean.setErrorMessage("User not authenticated to change a password.");
				}
			}
			catch (Exception e)
			{
				// Every exception from authorization or from AuthService ends here with the same
				// message, whatever its cause.
				bean.setErrorMessage("User not authenticated");
				e.printStackTrace();
			}
		}

		// setCompletionValue
		parameters.setCompletionValue(completionValue);

		// determine view
		if ( update != null &&
			 update.equalsIgnoreCase("true") &&
			 completionValue.equals(UIParameters.SUCCESS)
		   )
			view = "CHANGEPASSWORDSUCCESSVIEW";
		else
			view = "CHANGEPASSWORDVIEW";

		// The bean also carries the calling task name, so both views can get back to the task that
		// opened this one.
		viewbean = bean;
	}

}
