package com.syrerio.xtela.stm.ui.util;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;
import com.syrerio.xtela.core.ui.util.Validation;

import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

/**
*
*
 * This class encapsulates a number of general-purpose STM-specific validation methods.
 *
 *
*/
public class STMValidation extends Validation
{
  /**
   * Determines whether the given parameters are valid, and logs any errors in the error vector.
   *
   * @param params The StmTaskParameters object to validate.
   * @param checkPersistentData  If <i>true</i>, this method also checks whether the name is unique.
   * The URL is checked for completeness and correctness in either case.
   * @return An array of resource keys identifying the errors (or an empty array if no errors occurred).
   */
  public String[] isValid(StmTaskParameters params, boolean checkPersistentData)
  { if (checkPersistentData && (! isUniqueParameterName(params)) )
      addToMessageList(labelResource.getString("name"), params.getName());
    // A missing URL is reported once and the format check is skipped, so the field never yields
    // two messages.
    if (isNull(params.getXmlTransDefUrl()))
      addToMessageList(labelResource.getString("URL"), params.getXmlTransDefUrl());
    else
    { try
      { isCorrectFormatOfURL(params.getXmlTransDefUrl());
      }
      catch(MalformedURLException m)
      { addToMessageList(labelResource.getString("URL"), params.getXmlTransDefUrl());
      }
    }
    // Returns the contents of the inherited error vector, not a list local to this call.
    return vectorToStringArray(messageList);
  }



  /*
   * Makes the inherited time check publicly accessible.
   */
  public static boolean isCorrectTime(long time)
  {
      
      // This static method hides the inherited one with the same signature, so the call must name
      // Validation explicitly or it would call itself without end.
      return Validation.isCorrectTime(time);
  }
  
  /**
   * Changing access status to public
   * 
   * @param name The constraint name to look for.
   * @param constraints The constraints to search.
   * @return <i>true</i> if the name is unique among the given constraints.
   */
  public static boolean isUniqueConstraintName (String name, Enumeration constraints)
  { return Validation.isUniqueConstraintName(name, constraints);
  }
  
  /**
   * Determines whether the given task constraints are valid, and logs any errors in the error vector.
   * The service time and round-trip time constraints must each be a correct time.
   *
   * @param p The StmTaskConstraints object to validate.
   * @param checkPersistentData  If <i>true</i>, this method also checks whether the name is unique.
   * The service time and round-trip time are checked in either case.
   * @return An array of resource keys identifying the errors (or an empty array if no errors occurred).
   */
  public String[] isValid(StmTaskConstraints p, boolean checkPersistentData)
  { if (checkPersistentData && (! isUniqueConstraintName(p)) )
      addToMessageList(labelResource.getString("name"), p.getName());

      // Both time checks run regardless of checkPersistentData and of each other, so one call can
      // report the name and both times together.
      if (! isCorrectTime(p.getServiceTimeConstraint()))
           addToMessageList(labelResource.getString("STIserviceTime"), Long.toString(p.getServiceTimeConstraint()));
      if (! isCorrectTime(p.getRoundTripTimeConstraint()))
           addToMessageList(labelResource.getString("responseTime"), Long.toString(p.getRoundTripTimeConstraint()));

    return vectorToStringArray(messageList);
  }


  /**
   * Determines whether the given recorded transaction constraints are valid, and stores
   * any errors in a vector.  The service time and round-trip time
   * constraints must each be a correct time.
   *
   * @param p The StmTransConstraints object to validate.
   * @return A vector containing the error messages.
   */
  public static Vector validateIntoVector(StmTransConstraints p)
  {
      // A new vector is made on each call, so this static check never sees messages from other
      // calls.
      Vector tmp = new Vector();

      // Each entry is the label text, then ": ", then the rejected value in decimal.
      if (! isCorrectTime(p.getServiceTimeConstraint()))
          tmp.addElement(labelResource.getString("STIserviceTime")+": "+Long.toString(p.getServiceTimeConstraint()));
      
      if (! isCorrectTime(p.getRoundTripTimeConstraint()))
          tmp.addElement(labelResource.getString("responseTime")+": "+Long.toString(p.getRoundTripTimeConstraint()));
      
      return tmp;
  }        


  /**
   * Determines whether the given recorded transaction constraints are valid, and returns
   * any errors as an array.  The service time and round-trip time
   * constraints must each be a correct time.
   *
   * @param p The StmTransConstraints object to validate.
   * @return An array containing the error messages.
   */
  public static String[] isValid(StmTransConstraints p)
  { Vector tmp = validateIntoVector(p);

    // The array is sized to the vector, so no errors gives a zero-length array, never null.
    String messages[] = new String[tmp.size()];
    
    for (int i =0; i < tmp.size(); i++)
       messages[i] = (String) tmp.elementAt(i);

    return messages;
  }




  /**
   * Determines whether the given recorded transaction parameters has a unique name
   * among those that are already in the persistent store.
   *
   * @param p The StmTaskParameters object to validate.
   * @return <i>true</i> if the given name is unique among persistent task parameters,
   *         <i>false</i> otherwise.
   */
  public boolean isUniqueParameterName(StmTaskParameters p)
  { try
    { return isUniqueParameterName(p.getName(), StmTaskParameters.getTaskParameters());
    }
    catch (DBSyncException s)
    { s.printStackTrace();
    }
    catch (DBNoSuchElementException t){}
    // A DBSyncException prints a trace and a DBNoSuchElementException is ignored silently; either
    // way the name counts as unique.
    return true;              // if unable to search, must consider data to be valid.
  }


  /**
   * Determines whether the given recorded transaction constraints has a unique name
   * among those that are already in the persistent store.
   *
   * @param p The StmTaskConstraints object to validate.
   * @return <i>true</i> if the given name is unique among persistent task constraints,
   *         <i>false</i> otherwise.
   */
  public static boolean isUniqueConstraintName(StmTaskConstraints p)
  { try
    { return isUniqueConstraintName(p.getName(), StmTaskConstraints.getTaskConstraints());
    }
    catch (DBSyncException s)
    { s.printStackTrace();
    }
    catch (DBNoSuchElementException t){}
    // Same fallback as above: a failed lookup never rejects the name.
    return true;              // if unable to search, must consider data to be valid.
  }


 /**
   * Determines whether the given recorded transaction constraints name is unique
   * among those that are already in the persistent store.
   *
   * @param name A STI constraints name.
   * @return <i>true</i> if the given name is unique among persistent task constraints,
   *         <i>false</i> otherwise.
   */
  public static boolean isUniqueConstraintName(String name)
  { try
    { return isUniqueConstraintName(name, StmTaskConstraints.getTaskConstraints());
    }
    catch (DBSyncException s)
    { s.printStackTrace();
    }
    catch (DBNoSuchElementException t){}

    // Same fallback as above: a failed lookup never rejects the name.
    return true;              // if unable to search, must consider data to be valid.
  }
  
}
