/*
 * Wraps a JSP page's body in a POST form named mainForm that targets the UITaskService servlet.
 * doStartTag reads the UserState stored in the session under "userstate", and a missing one makes
 * the getWorkflow call throw NullPointerException. It then writes hidden task, nexttask, persist
 * and clearBean fields, plus a submitMainForm script that runs the optional onSubmit snippet
 * before submitting, and doEndTag writes the closing form tag. onSubmit is cleared after each
 * start tag, so a value set through setOnSubmit is used by one doStartTag only.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UserState;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class WorkflowFormTagHandler extends TagSupport
  implements IWorkflowHTTPConstants {

  private WorkflowUITask workflow;
  private String         onSubmit = "";

  public int doStartTag() throws JspException {

    try {

      // Get defaults from session
      workflow = ((UserState)pageContext.getSession().getValue("userstate")).getWorkflow();
      String task  = workflow.getCurrentUITaskName();
      // Index of the tab after the current one: with 3 tabs and current index 2, i is 3, which
      // fails the i < 3 test below, so nextTask becomes the workflow's own task name.
      int i = workflow.getCurrentUITaskIndex() + 1; //ie. next tab
      // Past the last tab the workflow task itself is the next task
      String nextTask = i < workflow.getTabCount() ? workflow.getTabName(i) : workflow.getTaskName();

      JspWriter out = pageContext.getOut();
      out.print("<form name=\"mainForm\" action=\"/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService\" method=\"POST\"");

      out.println(">");

      out.println("<input type=\"hidden\" name=\"task\" value=\"" + task + "\">");
      out.println("<input type=\"hidden\" name=\"nexttask\" value=\"" + nextTask + "\">");
      out.println("<input type=\"hidden\" name=\"persist\" value=\"true\">");
      out.println("<input type=\"hidden\" name=\"clearBean\" value=\"false\">");
      out.println("<script language=\"javascript\">");
      out.println("   function submitMainForm() {");
      // A null or empty snippet adds no statement, so the generated function only submits the
      // form.
      if (onSubmit != null && !onSubmit.equals("")) {
        out.println("      " + onSubmit);
      }
      out.println("       document.mainForm.submit();");
      out.println("   }");
      out.println("</script>");

    } catch(IOException ie) {
      ie.printStackTrace();
    }

    onSubmit = "";

    // Always evaluate the body
    return EVAL_BODY_INCLUDE;

  }

  public int doEndTag() throws JspException {

    try {

      JspWriter out = pageContext.getOut();
      out.println("</form>");

    } catch(IOException ie) {
      ie.printStackTrace();
    }
    // Continue evaluating the page below this tag
    return EVAL_PAGE;

  }

  public void setOnSubmit(String js) {
    onSubmit = js;
  }

  public String getOnSubmit() {
    return onSubmit;
  }

}
