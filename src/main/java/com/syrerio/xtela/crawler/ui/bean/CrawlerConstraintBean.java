/*
 * Holds one crawler constraint set and its event priority list for an edit form, and turns their
 * values into strings for the page. setSelectedConstraint replaces both and reloads the priorities
 * from the database under the constraint's priority list ID. clear() swaps in fresh empty objects
 * and drops the error messages. getHashtable rebuilds a UUID-to-name map of every stored
 * constraint set on each call, for a selection menu. The getters read whatever the current
 * selection holds, so their results change after each set or clear.
 */
package com.syrerio.xtela.crawler.ui.bean;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskConstraints;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;
import com.syrerio.xtela.core.util.Display;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Form bean for the CrawlerTaskConstraints being edited together with its EventPriorityList. The
 * constants are the names of the form fields ConfigureCrawlerConstraints reads.
 */
public class CrawlerConstraintBean extends GenericUIBean implements PersistedObjectList {
   /**
    * These start as empty objects so every getter works before any selection is made; clear() puts
    * the same kind of empty objects back.
    */
   private CrawlerTaskConstraints inputConstraint = new CrawlerTaskConstraints();
   private EventPriorityList inputConstraintPriorities = new EventPriorityList();
   /**
    * One map is reused by every call to getHashtable, so a caller still holding an earlier result
    * sees it emptied and refilled.
    */
   private Hashtable allTaskConstraints = new Hashtable();

   public static final String CRAWLER_CONSTRAINT_UUID = "crawlerConstraintsUUID";
   public static final String CRAWLER_CONSTRAINT_MAXPAGESIZE = "maxPageSize";
   public static final String CRAWLER_CONSTRAINT_MINPAGESIZE = "minPageSize";
   public static final String CRAWLER_CONSTRAINT_PAGESIZEPRIORITY = "pageSizePriority";
   public static final String CRAWLER_CONSTRAINT_VERIFICATIONLIST = "verificationList";
   public static final String CRAWLER_CONSTRAINT_VERIFICATIONLISTPRIORITY = "verificationListPriority";
   public static final String CRAWLER_CONSTRAINT_CONSTRAINTLIST = "constraintList";
   public static final String CRAWLER_CONSTRAINT_CONSTRAINTLISTPRIORITY = "constraintListPriority";
   public static final String CRAWLER_CONSTRAINT_RESPONSECODELIST = "responseCodeList";
   public static final String CRAWLER_CONSTRAINT_RESPONSECODELISTPRIORITY = "responseCodeListPriority";

   /** Set the selected constraint; null resets the bean through clear() */
   public void setSelectedConstraint(CrawlerTaskConstraints constr) {
      if (constr != null) {
         inputConstraint = constr;
         // The priorities are stored apart, under the constraint's priority list ID.
         inputConstraintPriorities = new EventPriorityList(constr.getPriorityListID());
         try {
            // If loading fails, the trace is printed and the new, unloaded list stays selected, so
            // the priority getters then report whatever that unloaded list holds.
            inputConstraintPriorities.sync();
         } catch (XtelaDBException e) {
            e.printStackTrace();
         }
      } else clear();
   }

   /**  Get the selected constraint */
   public CrawlerTaskConstraints getSelectedConstraint() {
      return inputConstraint;
   }

   /**  Get the priorities of the selected constraint */
   public EventPriorityList getSelectedConstraintPriorities() {
      return inputConstraintPriorities;
   }

   public String getName() {
      return inputConstraint.getName();
   }

   public String getMinPageSize() {
      // Numeric sizes are rendered with String.valueOf, so a size of 0 shows as "0" rather than as
      // an empty field.
      return String.valueOf(inputConstraint.getMinPageSize());
   }

   public String getMaxPageSize() {
      return String.valueOf(inputConstraint.getMaxPageSize());
   }

   public String[] getVerificationList() {
      return inputConstraint.getVerificationList();
   }

   public String[] getConstraintList() {
      return inputConstraint.getConstraintList();
   }

   /**  The stored codes folded back into the entries of the select */
   public String[] getResponseCodeList() {
      return Display.encodeHTTPResponseSelection(inputConstraint.getResponseCodeList());
   }

   public String getPageSizePriority() {
      // Each priority getter pairs one form field with one entry of the priority list and returns
      // it as text; a new field needs the matching getter of EventPriorityList.
      return String.valueOf(inputConstraintPriorities.getSIAPSVIOLATION());
   }

   public String getVerificationListPriority() {
      return String.valueOf(inputConstraintPriorities.getSISSAVIOLATION());
   }

   public String getConstraintListPriority() {
      return String.valueOf(inputConstraintPriorities.getSISSVVIOLATION());
   }

   public String getResponseCodeListPriority() {
      return String.valueOf(inputConstraintPriorities.getSIRCVIOLATION());
   }

   /**  Returns the Hashtable to generate a menu */
   public Hashtable getHashtable() {
      try {
         // Emptying the map first makes it mirror the store, so a deleted constraint set drops out
         // of the menu.
         allTaskConstraints.clear();
         Enumeration e = CrawlerTaskConstraints.getTaskConstraints();
         while (e.hasMoreElements()) {
            CrawlerTaskConstraints c = (CrawlerTaskConstraints) e.nextElement();
            // Entries are keyed by UUID, so two sets with the same name both appear, while a
            // repeated UUID keeps only the last name put.
            allTaskConstraints.put(c.getUUID(), c.getName());
         }
      } catch (DBSyncException ex) {
         ex.printStackTrace();
      } catch (DBNoSuchElementException ex) {} // will contain no elements
      return allTaskConstraints;
   }

   /** Returns the UUID of the selected CrawlerTaskConstraints  */
   public String getListSelectionUUID() {
      // Before any selection this is the UUID of a fresh, unsaved constraint object.
      return inputConstraint.getUUID();
   }

   /** Clear all data from bean */
   public void clear() {
      // Fresh objects rather than null keep the getters from failing after a reset.
      inputConstraint = new CrawlerTaskConstraints();
      inputConstraintPriorities = new EventPriorityList();
      clearErrorMessages();
   }
}
