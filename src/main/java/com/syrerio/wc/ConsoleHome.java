/*
 * At web-app start, copies bundled resources into the console home directory that LocalDomain
 * names. The whole seed tree is copied only when the home has no data directory yet. The
 * drill-down style sheet is copied on every start, overwriting the old copy. copy walks resource
 * directories recursively and hands each file to copyFile. An IOException stops the layout and is
 * only logged, so the web app still starts.
 */
package com.syrerio.wc;

import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Lays out the console's home at the start: the records a new console starts with
 * (WEB-INF/seed/data) at the first start, and the style sheet of the event drill-down where
 * EventDrillDownTagHandler reads it.
 */
public class ConsoleHome implements ServletContextListener
{
  private static final String SEED = "/WEB-INF/seed";
  private static final String XSL = "/webUI/includes/result_set.xsl";

  public void contextInitialized(ServletContextEvent event)
  {
    ServletContext context = event.getServletContext();
    File home = new File(LocalDomain.instance().getHomeString());
    try
    {
      // A home that already has data is left as it is, so a restart never copies the seed over
      // existing records.
      if (!new File(home, "data").exists())
      {
        copy(context, SEED + "/", home);
      }
      copyFile(context, XSL, new File(home, "Tomcat/webapps/ROOT" + XSL));
    }
    catch (IOException e)
    {
      context.log("Cannot lay out the console's home " + home, e);
    }
  }

  private void copy(ServletContext context, String dir, File target) throws IOException
  {
    // Resource paths are full paths: for "/WEB-INF/seed/data/a.txt", stripping the dir prefix
    // "/WEB-INF/seed/" leaves "data/a.txt" under target. A path ending in "/" is a subdirectory
    // and is walked the same way.
    for (String path : context.getResourcePaths(dir))
    {
      File to = new File(target, path.substring(dir.length()));
      if (path.endsWith("/"))
      {
        copy(context, path, to);
      }
      else
      {
        copyFile(context, path, to);
      }
    }
  }

  private void copyFile(ServletContext context, String path, File to) throws IOException
  {
    // Parent directories are made first because Files.copy does not create them; REPLACE_EXISTING
    // lets the style sheet be refreshed on every start.
    to.getParentFile().mkdirs();
    try (InputStream in = context.getResourceAsStream(path))
    {
      Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
  }

  public void contextDestroyed(ServletContextEvent event)
  {
  }
}
