// Replacement for the old Xalan-1 XSLT API, which no registry serves: hands the work to javax.xml.transform.
package org.apache.xalan.xslt;

import org.xml.sax.SAXException;

/**
 * A small replacement for the old Xalan-1 XSLT API, written from its caller
 * (EventDrillDownTagHandler): transforms a document with a style sheet.
 */
public interface XSLTProcessor
{
    void process(XSLTInputSource xml, XSLTInputSource xsl, XSLTResultTarget result) throws SAXException;
}
