package com.syrerio.xtela.stm.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.security.LocalDomain;

import java.util.Enumeration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * JavaBean body tag handler to create HTML for the STI GraphSelection 
 * functionality.
 */

public class STIRTGraphSelectionTagHandler extends TagSupport
{
   
    /**
     * The name of the select input field in the generated HTML form. 
     */
    private String name = "";

    
    /**
     * Get an Enumeration of EndPoints and write a form to select from the STI-capable endpoints.
     */
    public int doStartTag()
    throws JspException 
    {
        
        try 
        {
            // The path is resolved once and prefixed to every option value.
            String FTSPath = LocalDomain.instance().getServletPath("FileTransferServlet", true);
            
            Enumeration e = EndPoint.getEndPoints();

            EndPoint ep;
            boolean mustAdd =false;
            
            JspWriter out = pageContext.getOut();               
                
            out.println("<select name=\"" + name + "\">");  
            
            while(e.hasMoreElements())
            {
               ep = (EndPoint)e.nextElement();
               
               // feature bit 4 marks an STI-capable endpoint
               mustAdd =(4 & ep.getFeatures())==4;
               System.out.println("STIRTGraphSelectionTagHandler.doStartTag(): ep.getFeatures()=" +ep.getFeatures() + " EndPoint.STICAPABLE=" + 4 + " matching features=" + mustAdd); 
               if(mustAdd)
               {
                   // Option values take the form FTSPath + "/STI/stigraph/" + UUID +
                   // "/stigraph.html"; only the display name is escaped.
                   out.print("<option value=\"" + FTSPath + "/STI/stigraph/" + ep.getUUID() + "/stigraph.html\">" + escapeHtml(ep.getName()) + "</option>");
               }
            }
            out.println("</select>");
            
        } 
        catch (Exception ex) 
        {
            // Any failure is only printed. Markup written before the failure stays, so the select
            // may be left without its closing tag.
            ex.printStackTrace();
        }
        // The tag never renders its body.
        return SKIP_BODY;
    }
    
    /**
     * Escapes the five characters that matter in HTML text and quoted attributes, so a<b becomes
     * a&lt;b. A null input returns null.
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

    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getName()
    {
        return name;
    }
    
}
