/*
 * Checks EAA task parameters and constraints entered in the UI. Each failed check adds one
 * label-and-value message to the inherited message list, and the list is returned as a string
 * array. Each isValid overload can first check that the name is unique against all stored
 * parameters or constraints. It then checks each time value with the inherited isCorrectTime. The
 * uniqueness helpers count a database lookup failure as a unique name.
 */
package com.syrerio.xtela.eaa.ui.util;

import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.util.Validation;

/**
 * EAAValidation is the ui task validation for the EAA task
 */
public class EAAValidation extends Validation {

  /**
   * TaskParameter Validation
   *
   * @param  taskParameters TaskParameters
   * @return                String[] error messages
   */
  public String[] isValid( EAATaskParameters taskParameters, boolean uniqueCheck ) {
    // The name is checked for uniqueness only when the caller asks for it;
    // ConfigureEAAConstraints.validate passes false.
    if ( uniqueCheck && !isUniqueParameterName( taskParameters ) )
      addToMessageList( labelResource.getString( "name" ), taskParameters.getName() );
    if (!isCorrectTime(taskParameters.getRequestThrottle())) {
      addToMessageList(labelResource.getString("requestThrottle"), Integer.toString(taskParameters.getRequestThrottle()));
    }
    // Returns every message added to messageList, including the name message above when one
    // was added.
    return vectorToStringArray( messageList );
  }



  public String[] isValid( EAATaskConstraints taskConstraints, boolean uniqueCheck ) {
    if ( uniqueCheck && !isUniqueConstraintName( taskConstraints ) )
      addToMessageList( labelResource.getString( "name" ), taskConstraints.getName() );
    if (!isCorrectTime(taskConstraints.getServiceTimeConstraint())) {
      // The stored value is divided by 1000 for the message, and integer division truncates, so
      // 2500 shows as 2; the render and round-trip checks below do the same.
      addToMessageList(labelResource.getString("serviceTime"), Long.toString(taskConstraints.getServiceTimeConstraint()/1000));
    }
    if (!isCorrectTime(taskConstraints.getRenderTimeConstraint())) {
      addToMessageList(labelResource.getString("renderTime"), Long.toString(taskConstraints.getRenderTimeConstraint()/1000));
    }
    if (!isCorrectTime(taskConstraints.getRoundTripTimeConstraint())) {
      addToMessageList(labelResource.getString("roundTripTime"), Long.toString(taskConstraints.getRoundTripTimeConstraint()/1000));
    }
    return vectorToStringArray( messageList );
  }

  /*
    Determines if the supplied <code>String</code> is a unique name.
  */
  public boolean isUniqueParameterName( EAATaskParameters taskParameters ) {
    // Compares this name with every stored EAATaskParameters through the inherited two-argument
    // overload.
    try {
      return isUniqueParameterName( taskParameters.getName(), EAATaskParameters.getTaskParameters() );
    }
    catch ( DBSyncException se ) {
      se.printStackTrace();
    }
    catch ( DBNoSuchElementException nsee ) {}
    // Reached only after a DBSyncException or DBNoSuchElementException, so a failed lookup counts
    // as a unique name and adds no message.
    return true;
  }

  /*
    Determines if the supplied <code>String</code> is a unique name.
  */
  public boolean isUniqueConstraintName( EAATaskConstraints taskConstraints ) {
    try {
      return isUniqueConstraintName( taskConstraints.getName(), EAATaskConstraints.getTaskConstraints() );
    }
    catch ( DBSyncException se ) {
      se.printStackTrace();
    }
    catch ( DBNoSuchElementException nsee ) {}
    // As above, a failed lookup of stored constraints counts as a unique name.
    return true;
  }
}
