/*
 * Writes validation messages for the current step of the request's workflow as error paragraphs.
 * doStartTag fetches the workflow and asks its current UI subtask whether its data is present.
 * Only then does it run validate and print each message. reportSTIRErrors separately checks
 * whether the requesting address belongs to an endpoint with the recording feature bit 4096 and
 * writes an error paragraph when it does not.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class TaskErrorsTagHandler extends TagSupport {
    public TaskErrorsTagHandler() {
        super();
    }
    public int doStartTag() throws JspException {
        try {
            // Any failure while validating becomes a JspException, so the page's error handling
            // sees it
            try   {
                    WorkflowUITask workflow = WorkflowUITask.getWorkflow((HttpServletRequest)pageContext.getRequest(),(HttpServletResponse)pageContext.getResponse());
                    JspWriter out = pageContext.getOut();
                    UISubtask uiTask = workflow.getCurrentUITask();
                    // Skips validation when the subtask's data is not in the workflow, so nothing
                    // is printed until that data is present.
                    if (uiTask.isDataInWorkflow(workflow)) {
                        String[] messages = uiTask.validate(workflow);
                        // validate gives null when the subtask's data passes
                        for (int i = 0; messages != null && i < messages.length; i++) {
                            out.println("<p class=\"errorMessage\">" + messages[i] + "</p>");
                        }
                    }
            }catch(IOException ie) {
                // A write failure is only printed; the page continues without the messages.
                ie.printStackTrace();
            }
        }   catch(Throwable t) {
            throw new JspException( this.getClass().toString() + " Tag Error: " + t );
        }
        return SKIP_BODY;
    }

    public void reportSTIRErrors(HttpServletRequest request, HttpServletResponse response,JspWriter out ) throws IOException,
      XtelaDBException {

      EndPoint ep = null;
      String ipAddress = request.getRemoteAddr();
      boolean writeError = true;

      // Takes the first endpoint whose stored address equals the remote address; no match leaves
      // ep null, and the error is then written.
      Enumeration epEnum = EndPoint.getEndPoints();
      while(epEnum.hasMoreElements()) {
        EndPoint tmpep = (EndPoint)epEnum.nextElement();
        if(ipAddress.equals(tmpep.getIpaddress())){
          ep = tmpep;
          break;
        }
      }

      if(ep != null) {
        int appsFeatureSet = ep.getFeatures();
        int appsFilter = 4096;
        // With 4096 as the filter, only endpoints whose features include that bit clear the error.
        boolean andResult = ((appsFilter & appsFeatureSet) != appsFilter) ?
                                false :
                                true;
        if(andResult) {
          writeError = false;
        }
      }
      if(writeError) {
        out.println( "<p class=\"errorMessage\">You must be using a STI Recording capable endpoint to record a transaction.</p>");
      }
    }
}
