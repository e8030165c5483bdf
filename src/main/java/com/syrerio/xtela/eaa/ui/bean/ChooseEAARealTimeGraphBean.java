/*
 * Builds the menu of endpoints whose real-time graph can be opened, keeping only QoS-capable
 * endpoints. Each key is the URL of that endpoint's graph page under the file transfer servlet
 * path, and each value is the endpoint's display name.
 */
package com.syrerio.xtela.eaa.ui.bean;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.ui.bean.global.ChooseEndPointBean;
import com.syrerio.xtela.core.ui.web.util.EndPointUtilities;

import java.util.Enumeration;
import java.util.Hashtable;

public class ChooseEAARealTimeGraphBean extends ChooseEndPointBean {

   public static final String ENDPOINT_UUID = "EndPointUUID";
   public static final String ENDPOINT_FEATURES = "EndPointFeatures";

   /**
    * Builds a fresh map on each call, so a call after an error starts from an empty table again.
    */
   public Hashtable getHashtable() {

      Hashtable hashtable = new Hashtable();
      try {
         Enumeration endpoints = EndPoint.getEndPoints();
         while (endpoints.hasMoreElements()) {
            EndPoint ep = (EndPoint) endpoints.nextElement();
            if (EndPointUtilities.isQoSCapable(ep)) {
               String name = (ep.getName() != null ? ep.getName() : "<none>");
               String uuid = ep.getUUID();
               // build the URL of the endpoint's real time graph page
               String servletPath = LocalDomain.instance().getServletPath("FileTransferServlet", true);
               String url = servletPath
                  + "/QoSM/rtgraph"
                  + "/" + uuid
                  + "/" + "rtgraph.html";
               hashtable.put(url, name);
            }
         }
      } catch (XtelaDBException e) {
         // A database failure stops the scan, and the page then shows the message with only the
         // endpoints gathered before the failure.
         setErrorMessage("Error reading endpoints from database: " + e.getMessage());
         e.printStackTrace();
      } catch (Exception e) {
         // Any other failure is only printed and sets no error message for the page.
         e.printStackTrace();
      }

      return hashtable;
   }
}
