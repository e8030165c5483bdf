package com.syrerio.xtela.eaa.ui.bean;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.bean.PersistedObjectList;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Form bean for one EAATaskConstraints being edited together with its EventPriorityList. Time and
 * priority getters return display strings while the matching setters take numbers.
 */
public class EAAConstraintBean extends GenericUIBean implements PersistedObjectList {
   private String listSelectionUUID = "";

   private EAATaskConstraints inputConstraint = new EAATaskConstraints();
   private EventPriorityList inputConstraintPriorities = new EventPriorityList();
   private Hashtable allTaskConstraints = new Hashtable();

   public static final String EAA_CONSTRAINT_NAME = "name";
   public static final String EAA_CONSTRAINT_DESCRIPTION = "description";
   public static final String EAA_CONSTRAINT_UUID = "eaaConstraintsUUID";
   public static final String EAA_CONSTRAINT_RENDERTIME = "renderTime";
   public static final String EAA_CONSTRAINT_RENDERTIMEPRIORITY = "renderTimePriority";
   public static final String EAA_CONSTRAINT_ROUNDTRIPTIME = "roundTripTime";
   public static final String EAA_CONSTRAINT_ROUNDTRIPTIMEPRIORITY = "roundtripTimePriority";
   public static final String EAA_CONSTRAINT_SERVICETIME = "serviceTime";
   public static final String EAA_CONSTRAINT_SERVICETIMEPRIORITY = "serviceTimePriority";
   public static final String EAA_CONSTRAINT_RENDERTIMERECOVERYPRIORITY = "renderTimeRecoveryPriority";
   public static final String EAA_CONSTRAINT_ROUNDTRIPTIMERECOVERYPRIORITY = "roundtripTimeRecoveryPriority";
   public static final String EAA_CONSTRAINT_SERVICETIMERECOVERYPRIORITY = "serviceTimeRecoveryPriority";

   /** Set the selected constraint menu option */
   public void setSelectedConstraint(EAATaskConstraints constr) {
      // A null constraint resets the bean to empty objects through clear().
      if (constr != null) {
         listSelectionUUID = inputConstraint.getUUID();
         inputConstraint = constr;
         // The priorities are a separate object looked up by the constraint's priority list ID.
         // They must be loaded by sync() before their getters reflect the stored values.
         inputConstraintPriorities = new EventPriorityList(constr.getPriorityListID());

         try {
            // A failed sync keeps the unsynced list, so the priority getters then show whatever
            // that list holds; a stored list that cannot be read is reported, while a constraint
            // with no stored list (ID 0 when new) shows the defaults.
            inputConstraintPriorities.sync();
         } catch (DBSyncException e) {
            setErrorMessage(errors.getString("SYNC_EXCEPTION"));
            e.printStackTrace();
         } catch (DBNoSuchElementException e) {
            e.printStackTrace();
         }
      } else clear();
   }

   /**  Get the selected constraint */
   public EAATaskConstraints getSelectedConstraint() {
      return inputConstraint;
   }

   /**  Get the priorities of the selected constraint */
   public EventPriorityList getSelectedConstraintPriorities() {
      return inputConstraintPriorities;
   }

   /**  Get the name constraint */
   public String getName() {
      return inputConstraint.getName();
   }

   /**  Set the name constraint */
   public void setName(String constraintName) {
      inputConstraint.setName(constraintName);
   }

   /**  Get the description constraint */
   public String getDescription() {
      return inputConstraint.getDescription();
   }

   /**  Set the description constraint */
   public void setDescription(String constraintDescription) {
      inputConstraint.setDescription(constraintDescription);
   }

   /**  Get the render time constraint */
   public String getRenderTime() {
      // Formatted for display by the inherited timeToUIString, while setRenderTime takes the raw
      // long. The round trip and service time pairs below follow the same pattern.
      return timeToUIString(inputConstraint.getRenderTimeConstraint());
   }

   /**  Set the render time constraint */
   public void setRenderTime(long constraintRenderTime) {
      inputConstraint.setRenderTimeConstraint(constraintRenderTime);
   }

   /**  Get the round trip time constraint */
   public String getRoundTripTime() {
      return timeToUIString(inputConstraint.getRoundTripTimeConstraint());
   }

   /**  Set the round trip time constraint */
   public void setRoundTripTime(long constraintRoundTripTime) {
      inputConstraint.setRoundTripTimeConstraint(constraintRoundTripTime);
   }

   /**  Get the service time constraint */
   public String getServiceTime() {
      return timeToUIString(inputConstraint.getServiceTimeConstraint());
   }

   /**  Set the service time constraint */
   public void setServiceTime(long constraintServiceTime) {
      inputConstraint.setServiceTimeConstraint(constraintServiceTime);
   }

   /**  Get constraintPDT priority */
   public String getRenderTimePriority() {
      // Render time maps to the PDT entries of the priority list, round trip time to RTT, and
      // service time to ST. Each getter returns the int as decimal text, so 3 becomes "3".
      return String.valueOf(inputConstraintPriorities.getQOSPDTVIOLATION());
   }

   /**  Set constraintPDT priority */
   public void setRenderTimePriority(int constraintRenderTimePriority) {
      inputConstraintPriorities.setQOSPDTVIOLATION(constraintRenderTimePriority);
   }

   /**  Get constraintPDT priority recover*/
   public String getRenderTimeRecoveryPriority() {
      return String.valueOf(inputConstraintPriorities.getQOSPDTRECOVERY());
   }

   /**  Set constraintPDT priority recover */
   public void setRenderTimeRecoveryPriority(int constraintRenderTimeRecoveryPriority) {
      inputConstraintPriorities.setQOSPDTRECOVERY(constraintRenderTimeRecoveryPriority);
   }

   /**  Get constraintRTT priority */
   public String getRoundTripTimePriority() {
      return String.valueOf(inputConstraintPriorities.getQOSRTTVIOLATION());
   }

   /**  Set constraintRTT priority */
   public void setRoundTripTimePriority(int constraintRoundTripTimePriority) {
      inputConstraintPriorities.setQOSRTTVIOLATION(constraintRoundTripTimePriority);
   }

   /**  Get constraintRTT priority Recovery */
   public String getRoundTripTimeRecoveryPriority() {
      return String.valueOf(inputConstraintPriorities.getQOSRTTRECOVERY());
   }

   /**  Set constraintRTT priority Recovery */
   public void setRoundTripTimeRecoveryPriority(int constraintRoundTripTimeRecoveryPriority) {
      inputConstraintPriorities.setQOSRTTRECOVERY(constraintRoundTripTimeRecoveryPriority);
   }

   /**  Get constraintST priority */
   public String getServiceTimePriority() {
      return String.valueOf(inputConstraintPriorities.getQOSSTVIOLATION());
   }

   /**  Set constraintST priority */
   public void setServiceTimePriority(int constraintServiceTimePriority) {
      inputConstraintPriorities.setQOSSTVIOLATION(constraintServiceTimePriority);
   }

   /**  Get constraintST priority Recovery */
   public String getServiceTimeRecoveryPriority() {
      return String.valueOf(inputConstraintPriorities.getQOSSTRECOVERY());
   }

   /**  Set constraintST priority Recovery */
   public void setServiceTimeRecoveryPriority(int constraintServiceTimeRecoveryPriority) {
      inputConstraintPriorities.setQOSSTRECOVERY(constraintServiceTimeRecoveryPriority);
   }

   /**  Returns the Hashtable to generate a menu */
   public Hashtable getHashtable() {

      try {
         // Emptied first so constraints removed since the last call drop out of the menu.
         allTaskConstraints.clear();
         Enumeration e = EAATaskConstraints.getTaskConstraints();
         while (e.hasMoreElements()) {
            EAATaskConstraints eaaTC = (EAATaskConstraints) e.nextElement();
            allTaskConstraints.put(eaaTC.getUUID(), eaaTC.getName());
         }
      } catch (DBSyncException ex) {
         // A sync failure is only printed, and the entries read before it are still returned.
         ex.printStackTrace();
      } catch (DBNoSuchElementException ex) {} // will contain no elements
      return allTaskConstraints;
   }

   /** Returns the UUID of the selected EAATaskConstraints  */
   public String getListSelectionUUID() {
      return inputConstraint.getUUID();
   }

   /** Clear all data from bean */
   public void clear() {
      // Replaces the edited objects with fresh ones rather than resetting them, so a previously
      // selected constraint is left as it was. Error messages are dropped too, so the next form
      // starts without earlier errors.
      inputConstraint = new EAATaskConstraints();
      inputConstraintPriorities = new EventPriorityList();
      listSelectionUUID = "";
      clearErrorMessages();
   }
}
