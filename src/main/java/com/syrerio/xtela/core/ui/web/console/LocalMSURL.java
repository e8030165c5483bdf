package com.syrerio.xtela.core.ui.web.console;

import java.net.URL;

/**
 * Represents a URL relative to the local management server, built from the
 * server's URL and a file name.
 * 
 * @see LocalMgmtServer#getUrl
 */
public class LocalMSURL
{

	static URL baseURL = null;
	static {
		baseURL = (new LocalMgmtServer()).getUrl();
	}
	
	/**
	 * The relative URL of the management server file/servlet.
	 */
	protected String file;
	
	/**
	 * Default constructor
	 */
	public LocalMSURL()
	{
		this("");
	}
			
	/**
	 * Constructor providing file or servlet URL
	 * @param fileOrServlet relative URL into the management server
	 */
	public LocalMSURL( String fileOrServlet )
	{
		setFile( fileOrServlet );
	}
	

	/**
	 * Access the relative URL of the file/servlet
	 */
	public String getFile() { return file; }
	
	/**
	 * Change the relative URL of the file
	 * @param fileOrServlet relative URL into the management server
	 */
	public void setFile( String fileOrServlet )
	{
		this.file = fileOrServlet;
	}
	
	/**
	 * Formulate URL from relative base and file
	 */
	public String toString()
	{
		return baseURL.toString() + (file.startsWith("/") ? "" : "/") + file;
	}
	
	public static void main( String[] args )
	{
		System.out.println( "LocalMSURL.main" );
		System.out.println( "new LocalMSURL(\"hi/there\")" );
		LocalMSURL msurl = new LocalMSURL("hi/there");
		System.out.println( " toString: " + msurl.toString() );
	}

}
