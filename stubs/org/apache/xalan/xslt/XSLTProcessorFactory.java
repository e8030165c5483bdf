// Replacement for the old Xalan-1 XSLT API, which no registry serves: hands the work to javax.xml.transform.
package org.apache.xalan.xslt;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;

/**
 * A small replacement for the old Xalan-1 XSLT API, written from its caller
 * (EventDrillDownTagHandler): it hands the work to the JDK's javax.xml.transform.
 */
public class XSLTProcessorFactory
{
    public static XSLTProcessor getProcessor() throws SAXException
    {
        return (xml, xsl, result) -> {
            try
            {
                TransformerFactory.newInstance().newTransformer(new SAXSource(xsl))
                    .transform(new SAXSource(xml), new StreamResult(result.getCharacterStream()));
            }
            catch (TransformerException e)
            {
                throw new SAXException(e.getMessageAndLocation(), e);
            }
        };
    }
}
