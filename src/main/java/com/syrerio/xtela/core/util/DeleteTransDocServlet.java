/*
 * Deletes a stored transaction definition and its task record for the id given in the "tid"
 * parameter. GET and POST are handled alike. It checks that the id names an entry directly under
 * STI/trans and deletes each file listed in that directory. It then removes the directory and
 * destroys the task with that id. Each step runs only if the previous one succeeded, and an error
 * page is shown otherwise. Requests are serialized on the servlet instance because docPath is
 * shared.
 */
package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask;
import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet deletes an XML document from the local repository.
 */
public class DeleteTransDocServlet extends HttpServlet {
    /**
     * Separator used to build the directory and file paths.
     */
    private static final String sep = File.separator;
    /**
     * Per-request path held in the instance; the synchronized block keeps requests from
     * interleaving on it.
     */
    private String docPath;

    /**
     * This servlet method produces the logic of the servlet.
     *
     * Preconditions  : HttpServletRequest request --> the request.
     *			HttpServletResponse response --> the response.
     * Postconditions : The XML document is deleted from the local
     *          repository.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        // POST requests follow the same path as GET.
        doGet(request, response);
    }
    
    public void doGet(HttpServletRequest request, HttpServletResponse response)
    	throws ServletException, IOException {
    	System.out.println("doGet entered...");
        // Single Access Servlet
        synchronized(this) {
            // A missing parameter falls through to the "id is null" error at the end.
            String tid = request.getParameter("tid");

            if (tid != null) {
                String transDir = LocalDomain.instance().getAppDirString("STI") + sep + "trans";
                // Rejects ids such as "../x" or "a/b", whose canonical parent is not the trans
                // directory.
                if (!isDirectChild(new File(transDir), tid)) {
                    doError(response, "The transaction id is not valid.");

                    return;
                }
                // delete transaction definition in local repository
                // the folder - application root\trans\tid\trans.xml
            	docPath = transDir + sep + tid + sep;
                // docPath ends with a separator, so the listed names can be appended directly.
                File f = new File(docPath);

                // A missing directory or a plain file with this name leads to the "does not exist"
                // error.
                if (f.isDirectory()) {
                    // list returns only the direct entries. A subdirectory that still has contents
                    // will fail to delete and stop the loop.
                    String[] files = f.list();
                    int i = 0;
                    File file;
                    boolean deleted = true;

                    while (i < files.length) {
                        file = new File(docPath + files[i]);
                        // Deletion stops at the first failure; files already removed stay removed.
                        deleted &= file.delete();

                        if (!deleted) {
                            doError(response, "The file " + file.toString() +
                                    " could not be deleted.");

                            return;
                        }

                        i++;
                    }

                    // The directory can only be removed once it is empty.
                    deleted = f.delete();

                    if (deleted) {
                        // remove transaction recording from repository
                        try{
                            // The task record is destroyed only after its files and directory are
                            // gone, so a failure here leaves the record without its definition.
                            STMRAbstractTask task = new STMRAbstractTask(tid);
                            task.destroy();
                        }catch(Exception e){
                            System.out.println("ERROR: cannot remove transaction recording " + tid + " from repository.\n");
                            System.out.println(e.getMessage());
                            e.printStackTrace();
                            doError(response, "The transaction recording " + tid +
                                    " could not be removed from the repository.");

                            return;
                        }
                    } else {
                        doError(response,
                                "The directory " + docPath +
                                " could not be deleted.");

                        return;
                    }
                } else {
                    doError(response,
                            "The directory " + docPath.replace("&", "&amp;").replace("<", "&lt;") +
                            " does not exist.");

                    return;
                }

                // display the result to user
                response.setContentType("text/html");

                PrintWriter out = response.getWriter();
                out.println("<html><head>");
                out.println("<title>STI Transaction</title></head><body>");
                out.println("<h3>The directory " + docPath +
                            " has been successfully deleted.</h3>");
                out.println("</body></html>");
                out.flush();
                out.close();
            } else {
                doError(response, "The transaction id is null.");
            }
        }
    } // end doGet

    // true when name denotes a directory entry located directly inside base
    private static boolean isDirectChild(File base, String name) throws IOException {
        // Canonical paths resolve "." and "..". With base /app/STI/trans, the name "abc" has
        // parent /app/STI/trans and passes, while "../abc" has parent /app/STI and fails.
        File parent = new File(base, name).getCanonicalFile().getParentFile();
        return parent != null && parent.equals(base.getCanonicalFile());
    }

    /**
     * Sends the error page and closes the writer, which is why every caller returns right after
     * it.
     */
    private void doError(HttpServletResponse response, String msg)
        throws IOException {
        response.setContentType("text/html");

        PrintWriter out = response.getWriter();
        out.println("<html><head>");
        out.println("<title>STI Transaction</title></head><body>");
        out.println(
                "<h3>An error occurred during processing. Your document has not been deleted.</h3> <b>Error - ");
        out.println(msg);
        out.println("<b></body></html>");
        out.flush();
        out.close();
    }
}
