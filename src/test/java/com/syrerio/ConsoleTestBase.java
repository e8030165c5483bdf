package com.syrerio;

import java.io.File;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;

/**
 * Starts the web app (src/main/webapp and target/classes) once for the whole run, in an embedded
 * Jetty on a free port of 127.0.0.1, with a temporary home; tests drive it over HTTP as a browser.
 */
public abstract class ConsoleTestBase
{
    protected static String base;
    protected static File home;
    private static Server server;

    @BeforeClass
    public static synchronized void startConsole() throws Exception
    {
        if (server != null)
        {
            return;
        }
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")))
        {
            port = s.getLocalPort();
        }
        home = Files.createTempDirectory("console-home").toFile();
        System.setProperty("console.host", "127.0.0.1");
        System.setProperty("console.port", String.valueOf(port));
        System.setProperty("console.home", home.getPath());
        base = "http://127.0.0.1:" + port;

        server = new Server(new InetSocketAddress("127.0.0.1", port));
        WebAppContext app = new WebAppContext("src/main/webapp", "/");
        app.setExtraClasspath(System.getProperty("classes.dir", "target/classes"));
        app.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
            ".*/[^/]*jstl.*\\.jar$|.*/[^/]*taglibs.*\\.jar$|.*/apache-jsp.*\\.jar$");
        Configuration.ClassList.setServerDefault(server).addBefore(
            "org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
            "org.eclipse.jetty.annotations.AnnotationConfiguration");
        server.setHandler(app);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try
            {
                server.stop();
            }
            catch (Exception e) {}
        }));
    }

    /** A browser: it keeps its cookies, so its session, and follows redirects. */
    public static class Browser
    {
        private final HttpClient client = HttpClient.newBuilder()
            .cookieHandler(new CookieManager())
            .followRedirects(HttpClient.Redirect.NORMAL)
            .build();

        public int status;
        public String uri;

        /** GET of a root-relative path; returns the page. */
        public String get(String path) throws Exception
        {
            return send(HttpRequest.newBuilder(URI.create(base + path)).GET());
        }

        /** POST of the form fields given as name, value, name, value ...; returns the page. */
        public String post(String path, String... fields) throws Exception
        {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2)
            {
                form.append(form.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(fields[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
            }
            return send(HttpRequest.newBuilder(URI.create(base + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString())));
        }

        /** A task of the task service, by POST. */
        public String task(String task, String... fields) throws Exception
        {
            String[] all = new String[fields.length + 2];
            all[0] = "task";
            all[1] = task;
            System.arraycopy(fields, 0, all, 2, fields.length);
            return post("/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService", all);
        }

        /** Signs on through the sign-on page and the Login servlet. */
        public String signOn(String user, String password) throws Exception
        {
            get("/webUI/jsp/console/WcSignOn.jsp");
            return post("/servlet/com.syrerio.wc.servlets.Login", "username", user, "password", password);
        }

        private String send(HttpRequest.Builder request) throws Exception
        {
            HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
            status = response.statusCode();
            uri = response.uri().toString();
            return response.body();
        }
    }

    /** The first account, as the README gives it. */
    protected static Browser admin() throws Exception
    {
        Browser b = new Browser();
        b.signOn("admin", "changeme");
        return b;
    }
}
