/*
 * A simple holder for two string properties, the selected end point and the application type, both
 * starting as empty strings.
 */
package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.ui.bean.GenericUIBean;

public class RTGraphBean extends GenericUIBean
{
    /**
     * Key names for these two properties; neither is read within this class.
     */
    public static final String APPTYPE = "appType";
	public static final String SELECTEDENDPOINT = "selectedEndPoint";
	
	private String selectedEndPoint = "";
	private String appType = "";
   
	public RTGraphBean()
	{
	  // Nothing to do
	}

	public void setSelectedEndPoint (String selectedEndPoint)
	{
	  this.selectedEndPoint = selectedEndPoint;
	}

	public String getSelectedEndPoint()
	{
	   return this.selectedEndPoint;
	}
    
	public void setAppType (String appType)
	{
	  this.appType = appType;
	}

	public String getAppType()
	{
	   return this.appType;
	}

}
