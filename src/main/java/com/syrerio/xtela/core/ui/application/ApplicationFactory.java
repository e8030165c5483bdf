/*
 * Lazily created singleton registry of the installed applications. The first getInstance call
 * builds the factory, and the private constructor registers five applications. Each application is
 * kept twice: in a Vector that preserves registration order for listing, and in a Hashtable keyed
 * by its integer ID for lookup. Later addApplication calls add to both structures.
 */
package com.syrerio.xtela.core.ui.application;

import com.syrerio.xtela.crawler.ui.application.CrawlerApplication;
import com.syrerio.xtela.cswa.ui.application.CSWAApplication;
import com.syrerio.xtela.eaa.ui.application.EAAApplication;
import com.syrerio.xtela.stm.ui.application.STMApplication;

import java.util.Hashtable;
import java.util.Vector;

public class ApplicationFactory {

            public static ApplicationFactory factory = null;
            private Vector appVector; 
            private Hashtable appHash;

        private ApplicationFactory() {
    
            appVector = new Vector();
            appHash = new Hashtable();
    
            addApplication(new EAAApplication());
            addApplication(new CrawlerApplication());
            addApplication(new STMApplication());
            addApplication(new CSWAApplication());
            addApplication(new GlobalApplication());
        }
    
        /**
         * The instance is built on the first call only; later calls return the same object.
         */
        public static ApplicationFactory getInstance() {
    
            if (factory == null) {
    
                System.out.println("ApplicationFactory.getInstance:  initializing factory");
    
                factory = new ApplicationFactory();
            }
    
            return factory;
        }
    
        /**
         * Copies into a new array, so callers can reorder or overwrite the result without touching
         * the registry.
         */
        public Application[] getApplications() {
            System.out.println("ApplicationFactory.getApplications:  " + appVector.size() + " defined");
            Application[] rVal = new Application[appVector.size()];
            appVector.copyInto(rVal);
            return rVal;
        }
    
        public Application getApplication(int applicationID) {
            System.out.println("ApplicationFactory.getApplication: id=" + applicationID);
            Application a = null;
    
            // Returns null when no application has this ID.
            a = (Application) appHash.get(new Integer(applicationID));
    
            return a;
        }
    
        public void addApplication(Application app) {
            System.out.println("ApplicationFactory.addApplication: " + app.getName());
            // The vector is updated before the map. If put throws, the application is still listed
            // by getApplications but cannot be found by ID. A duplicate ID replaces the earlier
            // map entry, while both entries stay in the vector.
            appVector.addElement(app);
            try {
                appHash.put(new Integer(app.getID()), app);
            } catch (NullPointerException e) {
                System.out.println("ApplicationFactory.addApplication:  error adding application " + app );
                e.printStackTrace();
            }
        }
        
    }
