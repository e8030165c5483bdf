/*
 * Backs the page where EAA task parameters are chosen and edited. getHashtable fills a
 * UUID-to-name menu from the stored parameters, and setSelectedParameter puts the picked object in
 * place. Each getter and setter then reads or writes that one object directly, turning flags and
 * numbers into the booleans and strings the form uses. clear swaps in a new, empty parameter
 * object.
 */
package com.syrerio.xtela.eaa.ui.bean;

import com.syrerio.xtela.core.objectmodel.eaa.EAATaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Implementation of the EAAParameterBean
 */
public class EAAParameterBean extends GenericUIBean implements PersistedObjectList {
   /**
    * This one table is reused: each getHashtable call clears it and refills it, so a caller
    * holding an earlier result sees the same contents change.
    */
   Hashtable list = new Hashtable();
   EAATaskParameters inputParameter = new EAATaskParameters();
   String listSelectionUUID = "";
   public static final String EAA_PARAMETER_NAME = "name";
   public static final String EAA_PARAMETER_DESCRIPTION = "description";
   public static final String EAA_PARAMETER_UUID = "parametersUUID";
   public static final String EAA_PARAMETER_ALL = "matchAllConditions";
   public static final String EAA_PARAMETER_CONSIDER_ALL = "considerAllRequests";
   public static final String EAA_PARAMETER_TRUE = "TRUE";
   public static final String EAA_PARAMETER_FALSE = "FALSE";
   public static final String EAA_PARAMETER_AND = "AND";
   public static final String EAA_PARAMETER_OR = "OR";
   public static final String EAA_PARAMETER_THROTTLE = "throttle";
   public static final String EAA_PARAMETER_DIR = "directory";
   public static final String EAA_PARAMETER_IP = "IPAddress";
   public static final String EAA_PARAMETER_URI = "URI";
   /**
    * A request throttle equal to this value is what makes getConsiderAllRequests return true.
    */
   public static final int REQUEST_THROTTLE_ALL = 1;
      
   /**
    * The given object is kept, not copied, so later setter calls change that same instance. A null
    * argument resets the whole bean through clear.
    */
   public void setSelectedParameter(EAATaskParameters param) {
      if (param != null) {
         listSelectionUUID = param.getUUID();  
         inputParameter = param;
      }
      else clear();
   }
   
   public EAATaskParameters getSelectedParameter() { 
      return inputParameter;
   }
   
   /**
    * Maps each stored parameter's UUID to its name. If reading from the database fails partway,
    * the error is only printed, and the table keeps the entries added before the failure.
    */
   public Hashtable getHashtable() {
      try {
         list.clear();
         Enumeration e = EAATaskParameters.getTaskParameters();
         while (e.hasMoreElements()){
            EAATaskParameters param = (EAATaskParameters)e.nextElement();
            list.put(param.getUUID(), param.getName());
          }
      } catch (DBSyncException ex) {
         ex.printStackTrace();
      } catch (DBNoSuchElementException ex) {
         ex.printStackTrace();
      }
      return list;
   }
   
   public String getName() {
      return inputParameter.getName();
   }
   
   public void setName(String paramName) {
      inputParameter.setName(paramName);
   }
   
   /**
    * The value comes from the selected parameter object rather than from the listSelectionUUID
    * field.
    */
   public String getListSelectionUUID() {
      return inputParameter.getUUID();
   }
   
   
   public String getDescription() {
      return inputParameter.getDescription();
   }
   
   public void setDescription(String paramDescription) {
      inputParameter.setDescription(paramDescription);
   }
   
   
   /**
    * True only when the throttle is exactly 1. For example, a throttle of 5 or 0 gives false.
    */
   public boolean getConsiderAllRequests() {
      if (inputParameter.getRequestThrottle() != REQUEST_THROTTLE_ALL) {
         return false;
      }
      else return true;
   }
   
   /**
    * Turns the throttle number into a decimal string for the form, so 5 becomes "5".
    */
   public String getRequestThrottle() {
      return Integer.toString(inputParameter.getRequestThrottle());
   }
   
   public void setRequestThrottle(int paramRequestThrottle) {
      inputParameter.setRequestThrottle(paramRequestThrottle);
   }
   
   
   public String[] getParentDirectory() {
      return inputParameter.getDirectoryFilters();
   }
   
   public void setParentDirectory(String[] paramParentDirectory) {
      inputParameter.setDirectoryFilters(paramParentDirectory);
   }
   
   
   // relationship 1 means all conditions must match (AND), 0 means any (OR)
   public boolean getMatchAllConditions() {
      // Any stored value other than 1, and not only 0, reads as false here.
      if (inputParameter.getANDRelationship() != 1) {
         return false;
      }
      else return true;
   }
   
   /**
    * Stores only 1 or 0, so a value saved through this bean always matches what the getter checks
    * for.
    */
   public void setMatchAllConditions(boolean paramMatchAllConditions) {
      if (paramMatchAllConditions) inputParameter.setANDRelationship(1);
      else inputParameter.setANDRelationship(0);
   }
   
   
   public String[] getIPAddress() {
      return inputParameter.getInetAddrFilters();
   }
      
   public void setIPAddress(String[] paramIPAddress){
      inputParameter.setInetAddrFilters(paramIPAddress);
   }
   
   
   public String[] getURI(){
      return inputParameter.getURIFilters();
   }
   
   public void setURI(String[] paramURI){
      inputParameter.setURIFilters(paramURI);
   }
   
   /**
    * Also clears the error messages, so a reset page shows no error left over from before.
    */
   public void clear() {
      inputParameter = new EAATaskParameters();
      listSelectionUUID = "";
      clearErrorMessages();
   }
}
