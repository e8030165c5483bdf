/*
 * Creates a transaction task from a posted form and stores its XML definition on disk. It checks
 * that the name is present and unique and that the initial URL parses. It then flattens the posted
 * document and URL-encodes the contents of its URI, HL and W3C_ENC elements. Next it persists an
 * STMRTASK record bound to endpoint "0", reads back its UUID, and persists a parameter record
 * whose URL points at STI/trans/<uuid>/trans.xml through FileTransferServlet. Finally it creates
 * that directory, writes the file and reports the path. Each step runs only if the previous ones
 * succeeded.
 */
package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.security.ServletNotRegisteredException;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.util.Validation;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet saves an XML document to the local repository.
 */
public class CreateTransDocServlet extends HttpServlet {
    /**
     * Platform path separator used to join the repository path segments.
     */
    private static final String sep = File.separator;
    /**
     * Shared by every request to this servlet instance; the synchronized block in doPost stops
     * concurrent requests from replacing it between the file write and the response.
     */
    private String docPath;

    /**
     * This servlet method produces the logic of the servlet.
     *
	 * Preconditions  : HttpServletRequest request --> the request.
	 *			HttpServletResponse response --> the response.
     * Postconditions : The XML document is saved locally.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        // Single Access Servlet
        synchronized(this) {
            String transName = request.getParameter("TRANSNAME");

            // A missing or blank name ends the request before any uniqueness lookup or database
            // work.
            if (Validation.isNull(transName)) {
                doError(response, "You must specify a transaction name");
                return;
            } else {
                //check that the task name is unique
                if (!Validation.isUniqueTaskName(transName)) {
                    // The ampersand is replaced first, so the "&lt;" produced for a less-than sign
                    // is not turned into "&amp;lt;".
                    doError(response, "The transaction name "+transName.replace("&", "&amp;").replace("<", "&lt;")+" is not " +
                                        "unique. Please specify a unique name");

                    return;
                }
            }

            String initialURL = request.getParameter("INITIALURL");

            if (Validation.isNull(initialURL)) {
                doError(response,
                        "The URL field is empty. You must specify a valid initial URL");

                return;
            }

            // The parsed URL is discarded; only a MalformedURLException matters here.
            try {
                // test validity of the URL
                new URL(initialURL);
            } catch (MalformedURLException e) {
                doError(response,
                        "The URL is malformed. You must specify a valid initial URL");

                return;
            }

            // Newlines and tabs become spaces, so an element's content spans a single line before
            // it is encoded.
            String xml = request.getParameter("TRANSACTION").replace('\n',
                                                                     ' ')
                                                            .replace('\t',
                                                                     ' ');

            // Encode the content of the URI, HL and W3C_ENC elements
            xml = fixSpecials("URI", xml);

            // A null result means fixSpecials found a URI start tag without a matching end tag
            // after it.
            if (xml == null) {
                doError(response,
                        "Error during processing of special characters = bad index");

                return;
            }

            // Each tag pass runs on the output of the previous one, so the order URI, HL, W3C_ENC
            // is the order in which the three tags are encoded.
            xml = fixSpecials("HL", xml);

            if (xml == null) {
                doError(response,
                        "Error during processing of special characters = bad index");

                return;
            }

            xml = fixSpecials("W3C_ENC", xml);
            if (xml == null) {
                doError(response,
                        "Error during processing of special characters = bad index");

                return;
            }

            //Create the task
            Task t = new STMRAbstractTask();
            // Stays null until the persisted task is read back.
            String tid = null;

            try {
                // Endpoint "0" is loaded so that it can be attached to the task and its creator
                // copied onto the parameter record.
                EndPoint ep = new EndPoint("0");
                ep.sync();

                t.setEndPoint(ep);
                t.setName(transName);
                t.setType("STMRTASK");
                t.setState("COMPLETED");
                
                // The task is persisted and then synced, so the UUID assigned on persistence is
                // available to getUUID.
                t.persist();
                t.sync();
                tid = t.getUUID();

                // Without a UUID there is no directory name and no definition URL.
                if (tid == null) {
                    doError(response, "Error : taskID is null");

                    return;
                }

                //Create the parameters
                String prefix = LocalDomain.instance().getServletPath("FileTransferServlet", true);
                // For tid "abc" this gives prefix + "/STI/trans/abc/trans.xml", the same relative
                // location the file is written to below.
                String transURL = prefix + "/STI/trans/"+tid+"/trans.xml";

                StmTaskParameters p = new StmTaskParameters();
                p.setXmlTransDefUrl(transURL);
                p.setName(transName);
                p.setType("STMTASKPARAMETERS");
                p.setCreator(ep.getCreator());
                // The parameter record carries the same name as the task and the endpoint's
                // creator.
                p.persist();
            } catch (XtelaDBException e) {
                // The message of a failure from the endpoint load or either persist is appended to
                // the error page.
                e.printStackTrace();
                doError(response,"XtelaDBException: The task creation failed."+e.getMessage());
                return;
            } catch (ServletNotRegisteredException e) {
                e.printStackTrace();
                doError(response, "ServletNotRegisteredException: The task creation failed.");

                return;
            }

            // save transaction definition to local repository
            // the folder - application root\trans\tid\trans.xml
        	docPath = LocalDomain.instance().getAppDirString("STI") + sep + "trans" + sep +tid + sep +"trans.xml";
            // Cuts the path at the first "trans.xml". For example, ".../STI/trans/abc/trans.xml"
            // becomes ".../STI/trans/abc/".
            String docDir = docPath.substring(0,docPath.indexOf("trans.xml"));
            File f = new File(docDir);

            // mkdirs also returns false when the directory already exists, so an existing folder
            // for this id stops the request here.
            if (!f.mkdirs()) {
                doError(response,
                        "The file " + docPath + " could not be created.");

                return;
            }

            File file = new File(docPath);
            // FileWriter replaces any existing trans.xml and uses the platform default charset;
            // the finally block closes the file even if the write fails.
            OutputStreamWriter out = new FileWriter(file);
            try {
                out.write(xml, 0, xml.length());
                out.flush();
            } finally {
                out.close();
            }

            // display the file to user
            response.setContentType("text/html");

            // The success page reports the full filesystem path stored in docPath.
            PrintWriter out2 = response.getWriter();
            out2.println("<html><head>");
            out2.println("<title>STI Transaction</title></head><body>");
            out2.println("<h3>The transaction document ");
            out2.println(docPath);
            out2.println(" has been created and saved.</h3></body></html>");
            out2.flush();
            out2.close();
        }
    }

    // end doPost

    // URL-encodes the text between every <tag> and </tag> pair; returns null on a misplaced end tag
    private String fixSpecials(String tag, String xml) {
        StringBuffer sb = new StringBuffer();
        String s = new StringBuffer().append("<").append(tag).append(">").toString();
        String end = new StringBuffer().append("</").append(tag).append(">").toString();
        int i = 0;

        // Each pass copies the text up to and including the start tag, then encodes up to the
        // first end tag. For tag "URI" and "a<URI>x y</URI>b", i is 1 and j is 9, so "x y" is
        // encoded and the loop continues with "b".
        while ((i = xml.indexOf(s)) > -1) { // got one
            int j = i + s.length(); // ptr to text to encode
            sb.append(xml.substring(0, j)); // place the tag

            // The end tag is searched from the start of the remaining text. A missing end tag
            // gives -1 and one before the start tag gives a smaller index, and both yield null.
            if ((j = xml.indexOf(end)) < i)
                return null;

            sb.append(WSMURLEncoder.encode(xml.substring(i +
                                                         s.length(), j)));
            sb.append(end);
            // Drops everything through the end tag so the next indexOf finds the following pair.
            xml = xml.substring(j + end.length());
        }

        // add end of xml
        sb.append(xml);

        return sb.toString();
    }

    /**
     * Writes and closes the response, so callers return immediately after calling it.
     */
    private void doError(HttpServletResponse response, String msg)
        throws IOException {
        response.setContentType("text/html");

        PrintWriter out = response.getWriter();
        out.println("<html><head>");
        out.println("<title>STI Transaction</title></head><body>");
        out.println(
                "<h3>An error occurred during processing. Your document has not been saved.</h3> <b>Error - ");
        out.println(msg);
        out.println("<b></body></html>");
        out.flush();
        out.close();
    }
}
