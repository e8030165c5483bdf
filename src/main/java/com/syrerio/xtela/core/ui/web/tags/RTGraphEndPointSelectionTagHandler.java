package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Renders a single-choice select, headed by a blank option, of endpoints whose features include
 * every bit of the filter for the app attribute.
 */
public class RTGraphEndPointSelectionTagHandler extends TagSupport {

    private String app = "";
    private String selectedEndPoint = "";
    private String onChange = "";
    private String name = "";
    /**
     * Set for each run: 0, or the filter of one of the two app types below. At 0, every endpoint
     * passes the test.
     */
    private int appFilter;

    public RTGraphEndPointSelectionTagHandler() {
        super();
    }

    /**
     * A custom Tag to render an HTML select listing the endpoints that
     * support the configured application type.
     *
     * @exception  JspException
     *
     */
    public int doStartTag() throws JspException {

        try
        {

            // set appFilter; a pooled handler must not keep the filter of an earlier app type
            appFilter = 0;
            if (app.equals( Task.EAATASK )) {
                appFilter = 2;
            }
            else if (app.equals( Task.STMTASK )) {
                appFilter = 4;
            }

            Enumeration endpoints = EndPoint.getEndPoints();
            JspWriter out = pageContext.getOut();

            this.writeSelectionStartTag( out );
            // When no option is marked SELECTED, browsers show this empty one first, so the select
            // submits an empty value.
            this.writeBlankOption( out );


            boolean andResult;
            EndPoint endpoint;
            int appsFeatureSet;
            while (endpoints.hasMoreElements())
            {
                endpoint = (EndPoint) endpoints.nextElement();

                appsFeatureSet = endpoint.getFeatures();

                // True only when every filter bit is in the endpoint's features. For example,
                // filter 4 passes features 6 and fails features 2.
                andResult = ((appFilter & appsFeatureSet) != appFilter) ?  false : true;

                if (andResult)
                {
                    out.print("<option value=\"" + endpoint.getUUID() +"\"");

                    if(isSelected(endpoint)) {
                        out.print(" SELECTED");
                    }
                    out.println(">" + escapeHtml(endpoint.getName()) + "</option>");
                }
            }

            this.writeSelectionEndTag( out );

        }
        catch (DBNoSuchElementException nse)
        {
           // No endpoint stored at all writes no list.
           nse.printStackTrace();
        }
        catch (XtelaDBException xde)
        {
           // Errors become a JspException, so the page's error handling sees them instead of a
           // partial list.
           throw new JspException( this.getClass().toString() + " Tag Error: " + "XtelaDBException: " + xde.getMessage() );
        }
        catch (IOException ie)
        {
            throw new JspException( this.getClass().toString() + " Tag Error: " + "IOException: " + ie.getMessage() );
        }

        return SKIP_BODY;
    }


    private void writeSelectionStartTag(JspWriter out) throws IOException
    {
        out.print( "<select name=\"" + getName() + "\" ");
        // The handler attribute is written only when non-empty. It is not escaped, so it must
        // already be valid inside a double-quoted attribute.
        if (onChange != null && !onChange.equals( "" ))
        {
            out.print( "onChange=\"" + onChange + "\" " );
        }
        out.println( ">" );
    }

    private void writeSelectionEndTag(JspWriter out) throws IOException
    {
        out.println( "</select>" );
    }

    private void writeBlankOption(JspWriter out) throws IOException
    {
        out.println( "<option value=\"\"></option>" );
    }

    private static String escapeHtml(String s)
    {
        if (s == null)
        {
            return String.valueOf(s);
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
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
     * Compares the selectedEndPoint attribute to the UUID exactly. A null endpoint or a null
     * attribute selects nothing.
     */
    private boolean isSelected(EndPoint endpoint)
    {
        if (endpoint == null)
        {
            return false;
        }

        if (selectedEndPoint == null)
        {
            return false;
        }

        return selectedEndPoint.equals( endpoint.getUUID() );
    }
    /**
     * @param app The app to set.
     */
    public void setAppType(String app) {
        this.app = app;
    }

    /**
     * @return Returns the app.
     */
    public String getAppType() {
        return app;
    }
    /**
     * @param selectedEndPoint The selectedEndPoint to set.
     */
    public void setSelectedEndPoint(String selectedEndPoint) {
        this.selectedEndPoint = selectedEndPoint;
    }

    /**
     * @return Returns the selectedEndPoint.
     */
    public String getSelectedEndPoint() {
        return selectedEndPoint;
    }

    /**
     * @param onChange The onChange to set.
     */
    public void setOnChange(String onChange) {
        this.onChange = onChange;
    }

    /**
     * @return Returns the onChange.
     */
    public String getOnChange() {
        return onChange;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
}
