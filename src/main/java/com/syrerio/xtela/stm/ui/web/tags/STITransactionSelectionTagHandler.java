package com.syrerio.xtela.stm.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.ui.web.util.RequestEnumerator;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * JavaBean body tag handler to create HTML for the STI Record Web site functionality.
 */

public class STITransactionSelectionTagHandler extends TagSupport
{
    /**
     * The UUID of the selected recorded transaction parameters.
     * If not supplied, the default value is an empty string.
     */
    private String selectedID = "";


    /**
     * Determine which transaction parameters define files that exist
     * in the file system, and write a form to select from the list.
     */
    public int doStartTag()
    throws JspException
    {
        try
        {
            // Tasks are collected first so that only parameters whose definition file exists get
            // an option.
            Vector tasks = new Vector();

            // Parameters whose URL is malformed are skipped.
            Enumeration e = StmTaskParameters.getTaskParameters();
            while (e.hasMoreElements())
            { StmTaskParameters p = (StmTaskParameters)e.nextElement();
              // The catch is inside the loop, so one bad URL drops only that entry and the rest
              // are still checked.
              try
              { File f = RequestEnumerator.getFile(p.getXmlTransDefUrl());
                if (f.exists())
                  tasks.addElement(p);
              }
              catch(MalformedURLException me){}
            }

            JspWriter out = pageContext.getOut();
            // The field name is fixed and each option value is the task's UUID, so the form
            // submits the UUID of the chosen task.
            out.println("<select name=\"stmParameterUUID\">");
            StmTaskParameters task;
            for(int i = 0; i < tasks.size(); i++)
            {
               task = (StmTaskParameters)tasks.elementAt(i);
               out.print("<option value=\"" + task.getUUID());
               // An option is marked selected only when its UUID equals selectedID exactly.
               if (task.getUUID().equals(selectedID))
                      out.print("\" selected>");
               else
                    out.print("\">");
               // The task name is escaped before it is written as option text.
               out.println(escapeHtml(task.getName()) + "</option>");
            }
            // Every path returns SKIP_BODY. Database and I/O errors only print a trace and leave
            // any partial output in place.
            return SKIP_BODY;
        }
        catch (XtelaDBException e)
        { e.printStackTrace();
          return SKIP_BODY;
        }
        catch (IOException e)
        { e.printStackTrace();
          return SKIP_BODY;
        }
    }


    /**
     * Same escaping as the graph selection tag: the five HTML-significant characters are escaped,
     * and null is returned as null.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
            return s;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void setSelectedID(String selectedID)
    {
        this.selectedID = selectedID;
    }
    
    public String getSelectedID()
    {
        return selectedID;
    }
}
