/*
 * Holds one crawler parameter set for an edit form and returns its fields as strings or string
 * arrays for the page. setSelectedParameter replaces it, or resets the bean through clear() when
 * given null. getHashtable rebuilds a UUID-to-name map of all stored parameter sets for a
 * selection menu. Unlike the constraint bean, there is no second object to load, so selecting a
 * parameter set does no database work.
 */
package com.syrerio.xtela.crawler.ui.bean;

import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Form bean for the CrawlerTaskParameters being edited. The constants are the names of the form
 * fields ConfigureCrawlerParameters reads.
 */
public class CrawlerParameterBean extends GenericUIBean implements PersistedObjectList {
   /**
    * This map is reused by every getHashtable call and emptied first each time, so each call
    * returns the same object.
    */
   Hashtable list = new Hashtable();
   /**
    * Starts as an empty object so the getters work before a selection is made.
    */
   CrawlerTaskParameters inputParameter = new CrawlerTaskParameters();
   public static final String CRAWLER_PARAMETER_UUID = "crawlerParameterUUID";
   public static final String CRAWLER_PARAMETER_EVENTTHROTTLE = "eventThrottle";
   public static final String CRAWLER_PARAMETER_PROXYUSERNAME = "proxyUserName";
   public static final String CRAWLER_PARAMETER_PROXYPASSWORD = "proxyPassword";
   public static final String CRAWLER_PARAMETER_DOMAINLIST = "domainList";
   public static final String CRAWLER_PARAMETER_REALMLIST = "realmList";
   public static final String CRAWLER_PARAMETER_ROOTURL = "rootURL";
   public static final String CRAWLER_PARAMETER_NODEDEPTHLIMIT = "nodeDepthLimit";
   public static final String CRAWLER_PARAMETER_USEREXCLUSIONS = "userExclusionsList";
   public static final String CRAWLER_PARAMETER_NODELIMIT = "nodeLimit";

   /**
    * A null argument resets the bean through clear().
    */
   public void setSelectedParameter(CrawlerTaskParameters param) {
      if (param != null) {
         inputParameter = param;
      }
      else clear();
   }

   public CrawlerTaskParameters getSelectedParameter() {
      return inputParameter;
   }

   public Hashtable getHashtable() {
      try {
         // Clearing before refilling keeps deleted parameter sets out of the menu.
         list.clear();
         Enumeration e = CrawlerTaskParameters.getTaskParameters();
         while (e.hasMoreElements()){
            CrawlerTaskParameters param = (CrawlerTaskParameters)e.nextElement();
            list.put(param.getUUID(), param.getName());
          }
      } catch (DBSyncException ex) {
         // A sync failure is printed, and any entries added before it are still returned.
         ex.printStackTrace();
      } catch (DBNoSuchElementException ex) {} // will contain no elements
      return list;
   }

   public String getListSelectionUUID() {
      return inputParameter.getUUID();
   }

   public String getName() {
      return inputParameter.getName();
   }

   public String getRootURL() {
      return inputParameter.getRootURL();
   }

   public String getProxyUserName() {
      return inputParameter.getProxyUserName();
   }

   public String getProxyPassword() {
      return inputParameter.getProxyPassword();
   }

   public String[] getDomainList() {
      return inputParameter.getDomainList();
   }

   public String[] getRealmList() {
      return inputParameter.getRealmList();
   }

   public String[] getUserExclusions() {
      return inputParameter.getUserExclusions();
   }

   /** "true" unless throttling was turned off (13) */
   public String getEventThrottle() {
      // Any value other than 13, including 0, gives "true".
      return String.valueOf(inputParameter.getEventThrottle() != 13);
   }

   public String getNodeDepthLimit() {
      // Limits are shown as decimal text.
      return Integer.toString(inputParameter.getNodeDepthLimit());
   }

   public String getNodeLimit() {
      return Integer.toString(inputParameter.getNodeLimit());
   }

   public void clear() {
      // Resets to an empty object and also clears the error messages kept by GenericUIBean.
      inputParameter = new CrawlerTaskParameters();
      clearErrorMessages();
   }
}
