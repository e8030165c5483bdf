package com.syrerio.xtela.core.security;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The local management server's domain: the console's settings (console.properties, each value
 * overridden by a system property of the same name), its URLs, its registered servlets and the
 * folders of its home.
 */
public class LocalDomain
{
    /**
     * The servlet names that web.xml registers besides the /servlet/<class name> mappings.
     */
    private static final List<String> REGISTERED_SERVLETS = Arrays.asList("FileTransferServlet", "DefaultApplyXSL");

    private static LocalDomain theInstance;

    private Properties settings = new Properties();

    private LocalDomain()
    {
        try (InputStream in = LocalDomain.class.getResourceAsStream("/console.properties"))
        {
            if (in != null)
            {
                settings.load(in);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static synchronized LocalDomain instance()
    {
        if (theInstance == null)
        {
            theInstance = new LocalDomain();
        }
        return theInstance;
    }

    private String getSetting(String name)
    {
        return System.getProperty(name, settings.getProperty(name, ""));
    }

    public String getHomeString()
    {
        return new File(getSetting("console.home")).getAbsolutePath();
    }

    /**
     * @return protocol://host:port, with no path
     */
    public String getManagementServerHostURLString()
    {
        return getSetting("console.protocol") + "://" + getSetting("console.host") + ":" + getSetting("console.port");
    }

    /**
     * @return the servlet root of the management server, protocol://host:port/servlet
     */
    public URL getManagementServerURL()
    {
        try
        {
            return new URL(getManagementServerHostURLString() + "/servlet");
        }
        catch (MalformedURLException e)
        {
            throw new IllegalStateException("The console's settings give no URL: " + e.getMessage());
        }
    }

    public String getManagementServerFilePathString()
    {
        return getHomeString() + File.separator + "conf";
    }

    /**
     * @return the folder of the home that holds an application's files
     */
    public String getAppDirString(String appName)
    {
        return new File(getHomeString(), appName).getPath();
    }

    /**
     * @param qualified true for an absolute URL, false for the server path alone
     */
    public String getServletPath(String servletName, boolean qualified) throws ServletNotRegisteredException
    {
        if (!REGISTERED_SERVLETS.contains(servletName))
        {
            throw new ServletNotRegisteredException("No servlet is registered as " + servletName);
        }
        return (qualified ? getManagementServerHostURLString() : "") + "/servlet/" + servletName;
    }

    public URL getServletURL(String servletName) throws ServletNotRegisteredException, MalformedURLException
    {
        return new URL(getServletPath(servletName, true));
    }
}
