/*
 * Renders the drill-down view of one event log entry by turning its XML into HTML with an XSL
 * stylesheet. doStartTag parses the eventID attribute, loads and syncs the GenericEventlog and
 * asks EventDrillDownFactory for the event's XML. It then locates result_set.xsl under the web
 * application's includes directory beneath the server home and runs the Xalan processor with the
 * page's JspWriter as target. Checked failures are rethrown as JspException, and the finally block
 * closes the stylesheet stream and resets eventID for the next use of the handler.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.report.presentation.common.EventDrillDownFactory;
import com.syrerio.xtela.report.presentation.common.EventNotSupportedException;
import com.syrerio.xtela.report.presentation.common.ResultSetException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.xalan.xslt.XSLTInputSource;
import org.apache.xalan.xslt.XSLTProcessor;
import org.apache.xalan.xslt.XSLTProcessorFactory;
import org.apache.xalan.xslt.XSLTResultTarget;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class EventDrillDownTagHandler extends TagSupport {

        /**
         * Default and reset value of eventID; only a new setEventID call replaces it.
         */
        private static final String INVALID_EVENT_ID = "-1";

        /**
         * Tag attribute; reset to INVALID_EVENT_ID after each run, so an unset attribute on a
         * reused handler does not repeat the previous event.
         */
        private String eventID = INVALID_EVENT_ID;

        public EventDrillDownTagHandler() {
                super();
        }

        /**
         * processes tag.
         *
         * @exception  JspException
         *
         */
        public int doStartTag()
            throws JspException {

                FileInputStream xslFileInputStream = null;
                try {

                        /*
                         * Note that Integer.valueOf throws a run time exception if
                         * EventID is not a number.
                         */
                        int eventIDInt = Integer.valueOf(eventID);

                        GenericEventlog event = new GenericEventlog(eventIDInt);
                        // Fills the event from the database before it is handed to the factory; a
                        // database failure surfaces as XtelaDBException.
                        event.sync();

                        // Get the xml document.
                        String xmlDocument =
                                EventDrillDownFactory.instance(event).getXMLDocument();

                        // Transform xml document with xsl.

                        XSLTProcessor processor = XSLTProcessorFactory.getProcessor();

                        // Encodes the XML text with the platform default charset before the parser
                        // reads it as a byte stream.
                        ByteArrayInputStream xmlDocumentByteArrayInputStream =
                                new ByteArrayInputStream(xmlDocument.getBytes());

                        XSLTInputSource xmlSource =
                                new XSLTInputSource();

                        xmlSource.setByteStream(xmlDocumentByteArrayInputStream);

                        // Locate the xsl stylesheet relative to the management server file path.

                        String confPath =
                                LocalDomain.instance().getManagementServerFilePathString();

                        // Strip the last five characters from the end of this string.

                        String homeLocation =
                                confPath.substring(0, confPath.length() - 5);

                        // A management server path shorter than five characters makes the
                        // substring above throw StringIndexOutOfBoundsException, which is not
                        // caught here. The path is joined with File.separator, so it follows the
                        // server's platform.
                        String xslfilePath =
                                homeLocation + File.separator + "Tomcat" + File.separator + "webapps" + File.separator + "ROOT" + File.separator + "webUI" + File.separator + "includes" + File.separator + "result_set.xsl";

                        File xslfile =
                                new File(xslfilePath);

                        // If the stylesheet file is missing, FileInputStream throws
                        // FileNotFoundException, which reaches the IOException handler.
                        xslFileInputStream =
                                new FileInputStream(xslfile);

                        XSLTInputSource xsltInputSource =
                                new XSLTInputSource(xslFileInputStream);

                        // Now do the transformation

                        JspWriter out =
                                pageContext.getOut();

                        // Writes the transformed HTML straight into the page output; a parse or
                        // transform error arrives as SAXException.
                        processor.process(xmlSource, xsltInputSource, new XSLTResultTarget(out));
               }
               catch (EventNotSupportedException evs) {
                         throw new JspException( this.getClass().toString() + " Tag Error: " + "EventNotSupportedException: " + evs.getMessage() );
               }
               catch (ResultSetException res) {
                         throw new JspException( this.getClass().toString() + " Tag Error: " + "ResultSetException: " + res.getMessage() );
               }

               // SAXException
               catch (SAXException sae) {
                         throw new JspException( this.getClass().toString() + " Tag Error: " + "ResultSetException: " + sae.getMessage() );
               }


               // XTelaDBException
               catch (com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException xde) {
                         throw new JspException( this.getClass().toString() + " Tag Error: " + "XtelaDBException: " + xde.getMessage() );
               }

               // IOException
               catch (IOException ie) {
                         throw new JspException( this.getClass().toString() + " Tag Error: " + "IOException: " + ie.getMessage() );
               }

               finally {
                         // Runs on success and on every exception, including the runtime exception
                         // from a non-numeric ID.
                         setEventID(INVALID_EVENT_ID);
                         if (xslFileInputStream != null) {
                                 // A close error is ignored, so it cannot replace the exception
                                 // already being thrown.
                                 try {
                                         xslFileInputStream.close();
                                 }
                                 catch (IOException ie) {
                                 }
                         }
               }

            return SKIP_BODY;
        }

        public void setEventID(String eventID) {
            this.eventID = eventID;
        }

        public String getEventID() {
            return this.eventID;
        }
}
