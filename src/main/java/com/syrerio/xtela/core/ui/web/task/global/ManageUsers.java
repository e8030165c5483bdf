/*
 * Backs the user administration page. With persist "true" it validates the form and creates a
 * user, and with persist "false" it deletes the listed user IDs. With anything else it only lists
 * users, optionally sorted. Every call starts from a fresh UserBean, reloads the user list into it
 * after a create or delete and shows the same view. present can render that bean again outside
 * execute.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.resources.User;
import com.syrerio.xtela.core.security.Auth;
import com.syrerio.xtela.core.security.AuthService;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;
import com.syrerio.xtela.core.ui.bean.global.UserBean;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.view.UIViewManager;

import java.io.IOException;

public class ManageUsers extends UITask {

	private   UserBean            bean       = new UserBean();

	private static String       inputProperties[] =
				new String[]
				{
						"task",
						"persist",
						"newUserID",
						"userID",
						"name",
						"description",
						"password",
						"confirmPassword",
						"sortorder",
						"sortcolumn"

				};

	private static String outputProperties[] =
			new String[]
			{
			};


	public ManageUsers()
	{
		// do nothing
	}

	public UITaskInfo getUITaskInfo ( ) {

		return new UITaskInfo ( inputProperties, outputProperties );

	}

	/**
	 * Scans for the first double-quote character and stops there; a user ID such as ab"c returns
	 * true, and a null argument throws.
	 */
	public boolean containsDoubleQuotes(String userId)
	{
	    char b = '"';
	    boolean contains =false;
	    for(int i=0; i < userId.length(); i++)
	       if(b == userId.charAt(i))
	       {
	            contains =true;
	            break;
	       }
	    return contains;
	}

	public void execute ( ) {

		// A fresh bean each call, so error messages and sort state from the previous request do
		// not carry over; value stays FAILED unless a branch succeeds.
		bean         = new UserBean();
		Integer value = UIParameters.FAILED;
		Auth            auth;

		String persist = parameters.getInputProperty("persist");
		bean.setCallingTaskName(parameters.getInputProperty("task"));

		if ( persist != null && persist.equalsIgnoreCase("true") ) {
			// persist a new user
			String          newUserID           = parameters.getInputProperty("newUserID");
			String          description         = parameters.getInputProperty("description");
			String          name                = parameters.getInputProperty("name");
			String          password            = parameters.getInputProperty("password");
			String          confirmPassword     = parameters.getInputProperty("confirmPassword");

			System.out.println("User.exists(id) " + User.exists(newUserID));

			// only the first failing check reports an error
			if ( !bean.hasError() && newUserID == null || newUserID.equals("") || User.exists(newUserID) ) {
				value = UIParameters.FAILED;
				bean.setErrorMessage("Invalid user ID.");
			}
			else if ( password == null || password.equals("") ) {
				value = UIParameters.FAILED;
				bean.setErrorMessage("Invalid password.");
			}
			else if ( confirmPassword == null || confirmPassword.equals("") ) {
				value = UIParameters.FAILED;
				bean.setErrorMessage("Password confirmation invalid.");
			}
			else if ( name == null || name.equals("") ) {
				value = UIParameters.FAILED;
				bean.setErrorMessage("Invalid name.");
			}
			else if(containsDoubleQuotes(newUserID)) {
			   	value = UIParameters.FAILED;
			   	bean.setErrorMessage("Invalid name. Contains double quotes.");
			}

			// Creation is tried only if the bean reports no error from the checks above; the two
			// passwords are compared only now, after both were found non-empty.
			if ( !bean.hasError() ) {
				// persist the user
				if ( description == null )
					description = "";
				if ( password.equals(confirmPassword) ) {
					auth = new AuthService("admin");
					try {
						auth.createUser( newUserID, name, description, password );
						value = UIParameters.SUCCESS;
					}
					catch ( IOException ioex ) {
						bean.setErrorMessage( ioex.getMessage() );
						ioex.printStackTrace();
					}
					catch ( com.syrerio.xtela.core.framework.wmi.WmiException wm ) {
						bean.setErrorMessage( wm.getMessage() );
						wm.printStackTrace();
					}
					catch ( Exception ex ) {
						bean.setErrorMessage( ex.getMessage() );
						ex.printStackTrace();
					}

				} else {
					bean.setErrorMessage("Password not confirmed.");
					value = UIParameters.FAILED;
				}
			}

			// The list is reloaded whether or not creation succeeded, so the page shows the
			// current users.
			bean.setUsers();
		} else {
			// delete one or more users
			if ( persist != null && persist.equalsIgnoreCase("false") ) {

				String[]            userIDs;

				try {
					// Deletes in request order; the first failure stops the loop, earlier
					// deletions stand and value stays FAILED. With no userID values the array is
					// null, and the length access fails into the same catch.
					userIDs = parameters.getInputPropertyValues("userID");
					auth = new AuthService("admin");
					for ( int i = 0; i < userIDs.length; i++ )
						auth.deletePrincipal( userIDs[i] );
					value = UIParameters.SUCCESS;
				}
				catch ( Exception ex ) {
					ex.printStackTrace();
					bean.setErrorMessage(ex.getMessage());
				}
				finally {
					bean.setUsers();
				}
			}
			else {
				String sortOrderValue = parameters.getInputProperty("sortorder");
				String sortColumnValue = parameters.getInputProperty("sortcolumn");

				// Sorting uses the same toggle as the job table: applying DESCENDING stores
				// ASCENDING for that column, and the reverse.
				if ( isValidParameter(sortOrderValue) && isValidParameter(sortColumnValue) ) {

					int sortOrder = (Integer.valueOf(sortOrderValue)).intValue();
					int sortColumn = (Integer.valueOf(sortColumnValue)).intValue();

					bean.sort(sortOrder,sortColumn);

					if ( sortOrder == GenericTableBean.DESCENDING )
						bean.setSortOrder(sortColumn, GenericTableBean.ASCENDING);
					else
						bean.setSortOrder(sortColumn, GenericTableBean.DESCENDING);

				}
				// Listing counts as success even when no sort was requested.
				value = UIParameters.SUCCESS;
			}
		}

		parameters.setCompletionValue(value);

		view = "MANAGEUSERSVIEW";
		viewbean = bean;

	}

	/**
	 * Renders MANAGEUSERSVIEW with the bean left by the last execute; a view creation failure is
	 * only printed.
	 */
	public void present () {

		// this is used to refresh the UI page
		try {
			UIViewManager.present("MANAGEUSERSVIEW", bean, context);
		}
		catch ( com.syrerio.xtela.core.ui.web.view.UIViewCreationException ve ) {
			ve.printStackTrace();
		}
	}
}
