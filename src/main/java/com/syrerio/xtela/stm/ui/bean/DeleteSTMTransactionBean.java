package com.syrerio.xtela.stm.ui.bean;

import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.util.TransDocLister;

import java.util.Hashtable;

/**
 * A bean to return the list of current recorded transactions
 */
public class DeleteSTMTransactionBean extends GenericUIBean {
		
	/**
	 * Gets the hashtable with current object definitions.
	 * @return Hashtable
	 */
	public Hashtable getURLHashtable(){
		
		// Starts empty, so a failed delete listing still returns a table. The exception is only
		// printed, not passed on.
		Hashtable transactions = new Hashtable();
		
		try{
			TransDocLister tdocs = new TransDocLister();
			transactions = tdocs.getDocListForDelete();		
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return transactions;
	}
}
