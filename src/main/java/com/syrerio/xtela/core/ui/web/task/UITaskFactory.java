package com.syrerio.xtela.core.ui.web.task;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Factory for the creation of UITask objects.
 *
 */
public class UITaskFactory {
  private static final String thisPackage = "com.syrerio.xtela.core.ui.web.task";
  private static Vector taskPackages;
  /**
   * Keyed by simple class name only. Once a name is cached, later package changes do not affect it
   * until clearCache is called.
   */
  private static Hashtable classCache;
  static {
    // Order decides which class wins: if two packages hold the same simple name, the earlier
    // package in this list is used.
    taskPackages = new Vector();
    // known task packages, searched in *this* order...
    taskPackages.addElement(thisPackage + ".global");
    taskPackages.addElement("com.syrerio.xtela.crawler.ui.web.task");
    taskPackages.addElement("com.syrerio.xtela.eaa.ui.web.task");
    taskPackages.addElement("com.syrerio.xtela.stm.ui.web.task");
    taskPackages.addElement("com.syrerio.xtela.cswa.ui.web.task");
    classCache = new Hashtable();
  }

  private UITaskFactory() {
    super();
  }

  /**
   *
   * Try to create a UITask instance for the specified class name.
   * <p>
   * The caller should provide a simple (unqualified) class name without the package prefix, searching locations associated with each 'known' location where it might be found.
   * A full check for the new Class is made only the first time the class name is specified; after that it will be found in a cache of classes 'known' to the factory.
   *
   * @param className the simple (unqualified) class name.
   *
   * @throws UITaskCreationException when a UITask can not be created with these parameters
   * 
   * @return the UITask instance created.
   */
  public static UITask create(String className) throws UITaskCreationException {
    Object o = null;
    if (className == null) {
      throw new UITaskCreationException("unspecified UITask");
    }
    else {
      Class c = (Class) classCache.get(className);
      if (c == null) {
        for (Enumeration e = taskPackages.elements(); e.hasMoreElements();) {
          StringBuffer fullname = new StringBuffer((String) e.nextElement());
          fullname.append(".").append(className);
          System.out.println("UITaskFactory:  createing task from " + fullname);
          try {
            // The first package that has the class ends the search, and the class is cached under
            // its simple name.
            c = Class.forName(fullname.toString());
            System.out.println("UITaskFactory.create: " + c + " cached for future use.");
            classCache.put(className, c);
            break;
          } catch (ClassNotFoundException cnfe) {
            /*
             * no occurrence of the class in this package name
             */
            continue;
          }
        }
      }
      // Entire lookup has failed...
      if (c == null) {
        // Failed lookups are not cached, so every call with an unknown name repeats the full
        // search.
        throw new UITaskCreationException("cannot find UITask " + className);
      }

      try {
        // The class needs an accessible no-argument constructor. A found class that is not a
        // UITask fails the cast at return and stays cached.
        o = c.newInstance();
        if (o == null) {
          throw new UITaskCreationException("unknown error creating task " + className);
        }
      } catch (IllegalAccessException iae) {
        throw new UITaskCreationException("UITask not accessible: " + iae.getMessage());
      } catch (InstantiationException ie) {
        throw new UITaskCreationException("UITask instantiation error: " + ie.getMessage());
      }
    }

    // Since we're this far, return the successfully constructed class instance.
    return (UITask) o;
  }

  /**
   * 
   * Returns the array of Strings currently known by this class as locations where UITask classes are found.
   * @return the String[].
   */
  public static String[] getKnownUITaskLocations() {
    // Returns a copy, so callers cannot change the search list through it.
    String[] rv = new String[taskPackages.size()];
    taskPackages.copyInto(rv);
    return rv;
  }

  /**
   *
   * Immediately adds a new name to the locations where UITask classes are accessed. This is an unconditional, runtime update.
   *
   * @param location the full package name for the UITask class's directory.
   */
  public static void addKnownUITaskLocation(String location) {
    // Appended last, so it never overrides a name found in an earlier package. Duplicates are not
    // checked.
    taskPackages.addElement(location);
  }

  /**
   *
   * Convenience method for clearing the cache of UITask classes already found.
   *
   */
  public static void clearCache() {
    // Forces the next create of each name to search the packages again.
    classCache.clear();
  }
}
