/*
 * Lists the stored tasks whose transformation definition file exists on disk. Each one maps to a
 * link URL and the task's name. getDocList builds links to the DefaultApplyXSL servlet, and
 * getDocListForDelete builds links to the delete servlet, both keyed by task id. serverURL is
 * computed once in the constructor from the local domain's management server URL. An IOException
 * for one task skips only that task. A DBSyncException prints its trace and returns whatever was
 * collected so far, and a DBNoSuchElementException returns it silently.
 */
package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.ui.web.util.RequestEnumerator;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class TransDocLister {

    private static final String SERVLET = "DefaultApplyXSL?tid=";
    private static final String DEL_SERVLET = "com.syrerio.xtela.core.util.DeleteTransDocServlet?tid=";
    private String serverURL;

  public static void main(String [] args) {

      TransDocLister tdl = new TransDocLister();
      Hashtable docList = tdl.getDocList();

  }

  public TransDocLister() {

      init();
  }

  public Hashtable  getDocList() {

      Hashtable docList = new Hashtable();
      try {
          Enumeration      e;

          for( e = StmTaskParameters.getTaskParameters() ; e.hasMoreElements() ; ) {
              StmTaskParameters taskParms = (StmTaskParameters)e.nextElement();

              try {
                  String fileURL = taskParms.getXmlTransDefUrl();
                  if (RequestEnumerator.getFile(fileURL).exists()) {
                    // The key is serverURL followed by the servlet path and the task id taken from
                    // the file URL. Two tasks resolving to the same id share one key, so the later
                    // task's name replaces the earlier one.
                    docList.put(serverURL+SERVLET+RequestEnumerator.getTaskIDFromURL(fileURL), taskParms.getName());
                 }
              } catch( IOException ioe ) {

              }
         }
      } catch( DBSyncException dbse) {
          dbse.printStackTrace();
      } catch( DBNoSuchElementException dbse) {

      }
      return docList;
  }

  public Hashtable getDocListForDelete() {

      Hashtable docListForDelete = new Hashtable();
      try {
          Enumeration      e;

          for( e = StmTaskParameters.getTaskParameters() ; e.hasMoreElements() ; ) {
              StmTaskParameters taskParms = (StmTaskParameters)e.nextElement();

              try {
                  String fileURL = taskParms.getXmlTransDefUrl();
                  if (RequestEnumerator.getFile(fileURL).exists()) {
                        // Built the same way as in getDocList, but pointing at the delete servlet.
                        docListForDelete.put(serverURL+DEL_SERVLET+RequestEnumerator.getTaskIDFromURL(fileURL), taskParms.getName());
                  }
              } catch( IOException ioe ) {

              }
          }
      } catch( DBSyncException dbse) {
          dbse.printStackTrace();
      } catch( DBNoSuchElementException dbse) {

      }
      return docListForDelete;
  }


  private void init() {
    serverURL = LocalDomain.instance().getManagementServerURL().toString();
    // SERVLET and DEL_SERVLET are relative paths, so a '/' is added to make sure they are not
    // glued onto the last part of the server URL.
    if (!serverURL.endsWith("/"))
        serverURL = serverURL + "/";
  }
}
