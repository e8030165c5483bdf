package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.ui.web.XtelaServlet;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet registered as "FileTransferServlet": it serves the files of the application
 * folders, so <servlet path>/<APP>/<path> is the file <path> of LocalDomain.getAppDirString(APP),
 * e.g. /servlet/FileTransferServlet/QoSM/rtgraph/<endpoint>/<task>/rtgraph.html.
 */
public class FileTransferServlet extends XtelaServlet
{
    /**
     * The application folders: the real-time graphs of QoSM, the graphs and transactions of STI.
     */
    private static final List<String> APPS = Arrays.asList("QoSM", "STI");

    public void handleGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        String path = request.getPathInfo();
        // A path that climbs out of the application folder is refused.
        if (path == null || ("/" + path + "/").replace('\\', '/').indexOf("/../") > -1)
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

    public void handlePost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        handleGet(request, response);
    }
}
