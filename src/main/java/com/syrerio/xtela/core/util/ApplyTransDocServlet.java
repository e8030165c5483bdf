package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.security.LocalDomain;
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
public class ApplyTransDocServlet extends HttpServlet {
	private static final String sep = File.separator;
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
		synchronized (this) {
			String transName = request.getParameter("TRANSNAME");
			String tid = request.getParameter("UUID");
			if (Validation.isNull(transName)) {
				doError(response, "The transaction name must exist. No transaction document will be saved.");
				return;
			}
			//
			// a transaction ID must exist. It may not be null
			//
			if(Validation.isNull(tid)) {
				doError(response, "The transaction id must exist. No transaction document will be saved.");
				return;
			}
			String initialURL = request.getParameter("INITIALURL");
			if (Validation.isNull(initialURL)) {
				doError(response, "The URL field is empty. No transaction document will be saved.");
				return;
			}
			try {
				// test validity of the URL
				new URL(initialURL);
			} catch (MalformedURLException e) {
				doError(response, "The URL is malformed. No transaction document will be saved.");
				return;
			}

			String xml = request.getParameter("TRANSACTION").replace('\n', ' ').replace('\t', ' ');

			// Encode the content of the URI, HL and W3C_ENC elements

			xml = fixSpecials("URI", xml);
			if (xml == null) {
				doError(response, "Error during processing of special characters = bad index");
				return;
			}
			xml = fixSpecials("HL", xml);
			if (xml == null) {
				doError(response, "Error during processing of special characters = bad index");
				return;
			}
			xml = fixSpecials("W3C_ENC", xml);
			if (xml == null) {
				doError(response, "Error during processing of special characters = bad index");
				return;
			}

			try {
				Task task = new Task(tid);
				task.sync();
				// checking task again
				if (tid != null ) {
					String transDir = LocalDomain.instance().getAppDirString("STI") + sep + "trans";
					if (!isDirectChild(new File(transDir), tid)) {
						doError(response, "The transaction id is not valid. No transaction document will be saved.");
						return;
					}
					// save transaction definition to local repository
					// the folder - application root\trans\tid\trans.xml
					docPath = transDir + sep + tid + sep;
					File f = new File(docPath);
					if (!f.exists()) {
						doError(response, "The directory " + docPath + " could not be created.");
						return;
					}
					else {
						File file = new File(docPath + sep + "trans.xml");
						OutputStreamWriter out = new FileWriter(file);
						try {
							out.write(xml, 0, xml.length());
							out.flush();
						} finally {
							out.close();
						}
					}
					
				} else {
					doError(response, "The task name does not exist. No transaction document will be saved.");
				}
			} catch (DBNoSuchElementException nse) {
				nse.printStackTrace();
				doError(response, "DBNoSuchElementException: The task does not exist.");
				return;
			} catch (DBSyncException se) {
				se.printStackTrace();
				doError(response, "The task creation failed.");
				return;
			}
			
			// display the dir created to user
			response.setContentType("text/html");
			PrintWriter out = response.getWriter();
			out.println("<html><head>");
			out.println("<title>STI Transaction</title></head><body>");
			out.println("<h3>The transaction document ");
			out.println(docPath);
			out.println(" has been created and saved.</h3></body></html>");
			out.flush();
			out.close();
		}
	}

	// URL-encodes the text between every <tag> and </tag> pair; returns null on a misplaced end tag
	private String fixSpecials(String tag, String xml) {
		StringBuffer sb = new StringBuffer();
		String s = new StringBuffer().append("<").append(tag).append(">").toString();
		String end = new StringBuffer().append("</").append(tag).append(">").toString();
		int i=0;

		while( (i=xml.indexOf(s)) > -1) { // got one
			int j=i+s.length(); // ptr to text to encode
			sb.append(xml.substring(0, j)); // place the tag
			if( (j=xml.indexOf(end)) < i)
			return null;
			sb.append(WSMURLEncoder.encode(xml.substring(i+s.length(),j)));
			sb.append(end);
			xml = xml.substring(j+end.length());
		}
		// add end of xml
		sb.append(xml);
		return sb.toString();
	}

	// true when name denotes a directory entry located directly inside base
	private static boolean isDirectChild(File base, String name) throws IOException {
		File parent = new File(base, name).getCanonicalFile().getParentFile();
		return parent != null && parent.equals(base.getCanonicalFile());
	}

	private void doError(HttpServletResponse response, String msg) throws IOException {
		response.setContentType("text/html");
		PrintWriter out = response.getWriter();
		out.println("<html><head>");
		out.println("<title>STI Transaction</title></head><body>");
		out.println("<h3>An error occurred during processing. Your document has not been saved.</h3> <b>Error - ");
		out.println(msg);
		out.println("<b></body></html>");
		out.flush();
		out.close();
	}
}
// end ApplyTransDocServlet
