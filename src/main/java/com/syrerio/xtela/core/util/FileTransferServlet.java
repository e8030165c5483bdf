package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet registered as "FileTransferServlet": it serves the files of the application
 * folders, so <servlet path>/<APP>/<path> is the file <path> of LocalDomain.getAppDirString(APP),
 * e.g. /servlet/FileTransferServlet/QoSM/rtgraph/<endpoint>/<task>/rtgraph.html.
 */
public class FileTransferServlet extends HttpServlet
{
    /**
     * The application folders: the real-time graphs of QoSM, the graphs and transactions of STI.
     */
    private static final List<String> APPS = Arrays.asList("QoSM", "STI");

    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        String path = request.getPathInfo();
        // A path that climbs out of the application folder is refused.
        if (path == null || ("/" + path + "/").indexOf("/../") > -1)
        {
            response.sendError(HttpServletResponse.SC_FORBIDDEN);
            return;
        }
        int slash = path.indexOf('/', 1);
        File file = null;
        if (slash > 1 && APPS.contains(path.substring(1, slash)))
        {
            file = new File(LocalDomain.instance().getAppDirString(path.substring(1, slash)), path.substring(slash + 1));
        }
        if (file == null || !file.isFile())
        {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        String type = getServletContext().getMimeType(file.getName());
        response.setContentType(type != null ? type : "application/octet-stream");
        Files.copy(file.toPath(), response.getOutputStream());
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        doGet(request, response);
    }
}
