/*
 * Holds one endpoint URL string, empty until set, with ENDPOINT_URL as its public key constant.
 */
package com.syrerio.xtela.stm.ui.bean;

import com.syrerio.xtela.core.ui.bean.GenericUIBean;

public class RecordSTMTransactionBean extends GenericUIBean 
{	
	public static final String ENDPOINT_URL = "endpointurl";
	private String endpointURL = "";
	
	public void setEndpointURL (String url){
		endpointURL = url;
	}
	
	public String getEndpointURL (){
		return endpointURL;
	}
}
