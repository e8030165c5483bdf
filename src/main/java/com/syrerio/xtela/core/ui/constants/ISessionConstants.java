package com.syrerio.xtela.core.ui.constants;

/**
 * Shared key strings, so that whatever stores a value and whatever reads it back must use the same
 * constant.
 */
public interface ISessionConstants {
	/**
	 * Keeps track of the user's log-in state
	 */
	public final static String USERSTATE = "userstate";
	
	/**
	 * AppServer username
	 */
	public final static String USERNAME = "username";
	
	/**
	 * AppServer password
	 */
	public final static String PASSWORD = "password";
}
