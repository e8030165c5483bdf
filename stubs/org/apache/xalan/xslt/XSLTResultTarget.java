// Replacement for the old Xalan-1 XSLT API, which no registry serves: hands the work to javax.xml.transform.
package org.apache.xalan.xslt;

import java.io.Writer;

/**
 * A small replacement for the old Xalan-1 XSLT API, written from its caller
 * (EventDrillDownTagHandler): where the result of a transform is written.
 */
public class XSLTResultTarget
{
    private Writer writer;

    public XSLTResultTarget(Writer writer)
    {
        this.writer = writer;
    }

    public Writer getCharacterStream()
    {
        return writer;
    }
}
