// Replacement for the old Xalan-1 XSLT API, which no registry serves: hands the work to javax.xml.transform.
package org.apache.xalan.xslt;

import java.io.InputStream;

import org.xml.sax.InputSource;

/**
 * A small replacement for the old Xalan-1 XSLT API, written from its caller
 * (EventDrillDownTagHandler): a document or style sheet to read.
 */
public class XSLTInputSource extends InputSource
{
    public XSLTInputSource()
    {
    }

    public XSLTInputSource(InputStream in)
    {
        super(in);
    }
}
