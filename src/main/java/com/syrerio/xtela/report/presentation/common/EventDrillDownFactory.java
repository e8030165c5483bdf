package com.syrerio.xtela.report.presentation.common;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.core.ui.web.util.EventUtilities;

/**
 * The drill-down of a logged event: its fields as a result set, an XML document that
 * result_set.xsl turns into an HTML table:
 * <pre>
 * &lt;resultset&gt;
 *   &lt;columns&gt;&lt;column&gt;Log ID&lt;/column&gt;...&lt;/columns&gt;
 *   &lt;row&gt;&lt;value&gt;12&lt;/value&gt;...&lt;/row&gt;
 * &lt;/resultset&gt;
 * </pre>
 */
public class EventDrillDownFactory
{
    private static final String[] COLUMNS =
        { "Log ID", "Endpoint ID", "Event ID", "Priority", "Time Stamp", "Annotation" };

    private GenericEventlog event;

    private EventDrillDownFactory(GenericEventlog event)
    {
        this.event = event;
    }

    /**
     * @param event a synced log entry
     * @exception EventNotSupportedException when the event's type has no drill-down
     */
    public static EventDrillDownFactory instance(GenericEventlog event) throws EventNotSupportedException
    {
        if (event.getEvent_ID() == null || !EventUtilities.isDrillDownable(event.getEvent_ID()))
        {
            throw new EventNotSupportedException("No drill-down for event type " + event.getEvent_ID());
        }
        return new EventDrillDownFactory(event);
    }

    public String getXMLDocument() throws ResultSetException
    {
        Object[] values = { String.valueOf(event.getLogID()), event.getEndpointID(), event.getEvent_ID(),
                            String.valueOf(event.getPriority()), event.getEvent_time_stamp(), event.getAnnotation() };
        StringBuffer xml = new StringBuffer("<resultset><columns>");
        for (int i = 0; i < COLUMNS.length; i++)
        {
            xml.append("<column>").append(COLUMNS[i]).append("</column>");
        }
        xml.append("</columns><row>");
        for (int i = 0; i < values.length; i++)
        {
            xml.append("<value>").append(escape(values[i])).append("</value>");
        }
        return xml.append("</row></resultset>").toString();
    }

    /**
     * Escapes the markup characters, and writes every character past ASCII as a character
     * reference, so the document reads the same in any charset.
     */
    private static String escape(Object value)
    {
        StringBuffer sb = new StringBuffer();
        String s = (value == null) ? "" : value.toString();
        s.codePoints().forEach(c -> {
            if (c == '<' || c == '>' || c == '&' || c > 126)
            {
                sb.append("&#").append(c).append(';');
            }
            else
            {
                sb.appendCodePoint(c);
            }
        });
        return sb.toString();
    }
}
