/*
 * Holds one initial URL string, empty until set, with INITIAL_URL as its public key constant.
 */
package com.syrerio.xtela.stm.ui.bean;

import com.syrerio.xtela.core.ui.bean.GenericUIBean;

public class ChooseInitialURLBean extends GenericUIBean {
	
	public static final String INITIAL_URL = "initialurl";
	
	private String initialURL = "";
	
	public void setInitialURL (String url){
		initialURL = url;
	}
		
	public String getInitialURL (){
		return initialURL;
	}
}
