/*
 * Renders an HTML select of the stored endpoints whose feature bits cover a filter chosen from the
 * current workflow's application type. doStartTag builds an HTTPUIContext from the request, reads
 * the workflow from the user state and maps its application to a bit mask. It then loads the
 * workflow's job endpoints into the UUID table that isSelected reads, writes one option per
 * passing endpoint and closes the select. The recording type gets a single-choice list with no
 * preselection, and every other type gets a multiple-choice list of SIZE rows. Endpoint names pass
 * through escapeHtml before output.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class EndPointSelectionTagHandler extends TagSupport {

    /**
     * Set of the UUIDs of the workflow's job endpoints, each UUID stored as both key and value;
     * rebuilt on every doStartTag and read only by isSelected.
     */
    private Hashtable selectedEndpointsHashtable = new Hashtable();

    /**
     * Visible row count written into both select start tags.
     */
    public static final int SIZE = 10;

    public EndPointSelectionTagHandler() {
        super();
    }

    /**
     * A custom Tag to render an HTML select listing the endpoints that
     * support the current workflow's application.
     *
     * @exception  JspException
     *
     */
    public int doStartTag() throws JspException {

        try {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

            HTTPUIContext httpUIContext = new HTTPUIContext(request, response);
            WorkflowUITask workflow = httpUIContext.getUserState().getWorkflow();


            String appType = workflow.getApplication();
            // Kept when the application is null or matches none of the types below; an endpoint
            // then passes only if its features hold every bit set in this value.
            int appsFilter = 999;

            if (appType != null) {

                    if (appType.equals( Task.EAATASK )) {
                        appsFilter = 2;

                    }

                    else if (appType.equals( Task.CRAWLERTASK )) {
                        appsFilter = 1;
                    }

                    else if (appType.equals( Task.CSWITASK )) {
                        appsFilter = 8;
                    }
                    else if (appType.equals( Task.STMTASK )) {
                        appsFilter = 4;
                    }

                    else if (appType.equals( Task.STMRTASK )) {
                        appsFilter = 4096;
                    }
            }

            Vector selectedEndpoints = workflow.getJobEndPoints();
            // A pooled handler is used again: the choices of an earlier page go first.
            selectedEndpointsHashtable.clear();

            if(selectedEndpoints != null)
            {
              Enumeration selectedEnum = selectedEndpoints.elements();
              while(selectedEnum.hasMoreElements()){
                EndPoint selectedEP = (EndPoint)selectedEnum.nextElement();
                selectedEndpointsHashtable.put(selectedEP.getUUID(), selectedEP.getUUID());
              }
            }



            Enumeration endpoints = EndPoint.getEndPoints();
            // If this is an STI Interaction Recording, then list only the Record capable Endpoints
            JspWriter out = pageContext.getOut();
            if(appsFilter == 4096)
              writeSTIRSelectionStartTag(out);
            else
              writeSelectionStartTag(out);

            boolean andResult;
            EndPoint endpoint;
            int appsFeatureSet;
            while (endpoints.hasMoreElements()) {

              endpoint = (EndPoint) endpoints.nextElement();

              appsFeatureSet = endpoint.getFeatures();

              // Passes only when every filter bit is present: with filter 2, features 6 give 6 & 2
              // = 2 and pass, while features 4 give 0 and fail. Extra feature bits never exclude
              // an endpoint.
              andResult = ((appsFilter & appsFeatureSet) != appsFilter) ?
                                false :
                                true;

              if(appsFilter == 4096)
              {
                 if (andResult) {
                     // Recording list: options carry no SELECTED mark and are printed without line
                     // breaks.
                     out.print("<option value=\"" + endpoint.getUUID() +
                                    "\">" +
                                    escapeHtml(endpoint.getName()) +
                                    "</option>");
                   }
              }
              else
              {
                 if (andResult) {
                    out.print("<option value=\"" + endpoint.getUUID() + "\"");


                   // Marks the endpoints already in the workflow's job endpoints, so the list
                   // shows them as chosen.
                   if(isSelected(endpoint)) {
                     out.print(" SELECTED");
                   }
                     out.println(">" + escapeHtml(endpoint.getName()) + "</option>");

                }
              }

            }
            out.println("</select>");
       }
       catch (com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException nse ) {
               // No endpoint stored at all writes no list.
               nse.printStackTrace();
       }
       catch (com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException xde ) {
               // Database and write errors become a JspException, so the page's error handling
               // sees them instead of a partial list.
               throw new JspException( this.getClass().toString() + " Tag Error: " + "XtelaDBException: " + xde.getMessage() );
       }
       // IOException
       catch (IOException ie) {
               throw new JspException( this.getClass().toString() + " Tag Error: " + "IOException: " + ie.getMessage() );
       }

        // All output is written above, so any body content is skipped.
        return SKIP_BODY;
    }


    /**
     * True when the endpoint's UUID is in the table filled by doStartTag; the match is by UUID,
     * not by object identity.
     */
    private boolean isSelected(EndPoint endpoint){
          boolean isSelected = false;
          if(selectedEndpointsHashtable.get(endpoint.getUUID()) != null) {
            isSelected = true;
          }
          return isSelected;
    }


    private void writeSelectionStartTag(JspWriter out) throws IOException {
        out.println("<select name=\"EndPointUUID\" size=\"" + SIZE + "\" multiple>");
    }

    /**
     * Replaces the five HTML-special characters with entities so a name cannot break the option
     * markup; a null name is written as the text null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return String.valueOf(s);
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Same as writeSelectionStartTag but without multiple, so only one recording endpoint can be
     * chosen.
     */
    private void writeSTIRSelectionStartTag(JspWriter out) throws IOException {
        out.println("<select name=\"EndPointUUID\" size=\"" + SIZE + "\">");
    }
}
