/*
 * Drives the running console over HTTP through the shared Browser and checks page contents and the
 * final URLs after redirects. Each test makes its own browser, so sessions do not carry over,
 * while all of them share the one server the base class starts. Pages are recognised by text
 * markers. The sign-on form's action attribute means the request landed on sign-on, and the
 * default task page's text means the session is live.
 */
package com.syrerio.wc;

import static org.junit.Assert.assertTrue;

import com.syrerio.ConsoleTestBase;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.Test;

/**
 * The console: sign on, its menu, help, the menu toggle, sign off, and the cross-site login.
 */
public class ConsoleTest extends ConsoleTestBase
{
    /**
     * This appears only on pages that carry the sign-on form, so finding it after a task request
     * shows that the session was refused.
     */
    private static final String SIGNON = "action=\"/servlet/com.syrerio.wc.servlets.Login\"";
    private static final String DEFAULT = "Choose a task from the menu";

    @Test
    public void signOnShowsTheInstalledApplicationsMenu() throws Exception
    {
        // admin() follows the sign-on redirects, so uri is where the Login servlet finally sent
        // the browser.
        Browser b = admin();
        assertTrue(b.uri.endsWith("/webUI/jsp/console/WcFrameManager.jsp"));
        String menu = b.get("/webUI/jsp/console/WcWorkAreaManager.jsp");
        // the licence refuses every application: only the system administration is installed
        assertTrue(menu.contains("nam[1] = 'System Administration'"));
        // The user-management task link must appear, while the Quality of Service entry must not.
        assertTrue(menu.contains("?task=ManageUsers';") && !menu.contains("Quality of Service"));
        assertTrue(b.task("DisplayDefault").contains(DEFAULT));
    }

    @Test
    public void wrongPasswordAndEmptyNameGiveTheirMessages() throws Exception
    {
        Browser b = new Browser();
        // A wrong password and an empty user name fail in different ways: the first lands on the
        // error page, the second shows its own message, and neither leaves a session that can run
        // tasks.
        assertTrue(b.signOn("admin", "wrong").contains("denied console access"));
        assertTrue(b.uri.endsWith("/webUI/jsp/console/error.jsp"));
        assertTrue(b.signOn("", "changeme").contains("Invalid user ID"));
        assertTrue(b.task("DisplayDefault").contains(SIGNON));
    }

    @Test
    public void testEnvironmentWithoutASessionLeadsToSignOn() throws Exception
    {
        Browser b = new Browser();
        // Without a session, the servlet's page points back at sign-on, and the redirects end at
        // DOA.html.
        assertTrue(b.get("/servlet/com.syrerio.wc.servlets.StartWSTestEnv").contains("/webUI/jsp/console/WcSignOn.jsp\""));
        assertTrue(b.uri.endsWith("/webUI/jsp/console/DOA.html"));
    }

    @Test
    public void signOffClosesTheTaskService() throws Exception
    {
        Browser b = admin();
        // Both sign-off routes are checked, the Logout servlet and the Logoff task, each followed
        // by a task request that must fall back to sign-on.
        assertTrue(b.get("/servlet/com.syrerio.wc.servlets.Logout").contains(SIGNON));
        assertTrue(b.task("DisplayDefault").contains(SIGNON));
        b = admin();
        assertTrue(b.task("Logoff").contains(SIGNON));
        assertTrue(b.task("DisplayDefault").contains(SIGNON));
    }

    @Test
    public void helpListsTheTasksToASignedOnUserOnly() throws Exception
    {
        Browser b = admin();
        // Help is reached through redirects that end at the help table of contents.
        assertTrue(b.get("/servlet/com.syrerio.wc.servlets.GetHelp").contains("Manage Accounts"));
        assertTrue(b.uri.endsWith("/helpset/default/topics/webUI/TOC.jsp"));
        b.get("/servlet/com.syrerio.wc.servlets.Logout");
        // After sign-off, the help servlet answers with a refresh to the error page instead.
        assertTrue(b.get("/servlet/com.syrerio.wc.servlets.GetHelp").contains("url=/webUI/jsp/console/error.jsp"));
    }

    @Test
    public void toggleMenuSwitchesToTheStaticMenu() throws Exception
    {
        Browser b = admin();
        // The first toggle lands on the work-area page that loads the static admin script; the
        // second toggle switches back to the generated menu.
        String menu = b.get("/servlet/com.syrerio.wc.servlets.ToggleMenu");
        assertTrue(b.uri.endsWith("/webUI/jsp/console/WcWorkAreaManager.jsp"));
        assertTrue(menu.contains("src=\"/webUI/includes/admin_menu.js\""));
        assertTrue(b.get("/webUI/includes/admin_menu.js").contains("?task=ManageUsers'"));
        assertTrue(b.get("/servlet/com.syrerio.wc.servlets.ToggleMenu").contains("nam[1] = 'System Administration'"));
    }

    @Test
    public void signOnRenewsTheSession() throws Exception
    {
        // the session that the sign-on page gave out is not the one signed on
        HttpClient client = HttpClient.newHttpClient();
        // A plain client has no cookie manager and does not follow redirects, so the Set-Cookie
        // and Location headers can be read directly. Only the name=value part before the first
        // semicolon is kept as the cookie.
        String cookie = client.send(HttpRequest.newBuilder(URI.create(base + "/webUI/jsp/console/WcSignOn.jsp")).build(),
            HttpResponse.BodyHandlers.discarding()).headers().firstValue("Set-Cookie").get().split(";")[0];
        HttpResponse<Void> signOn = client.send(HttpRequest.newBuilder(URI.create(base + "/servlet/com.syrerio.wc.servlets.Login"))
            .header("Cookie", cookie).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("username=admin&password=changeme")).build(), HttpResponse.BodyHandlers.discarding());
        assertTrue(signOn.headers().firstValue("Location").get().endsWith("/webUI/jsp/console/WcFrameManager.jsp"));
        // Sending the cookie from before sign-on must give the sign-on form, which shows that
        // sign-on issued a new session and left the old one unsigned.
        String page = client.send(HttpRequest.newBuilder(URI.create(base + "/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayDefault"))
            .header("Cookie", cookie).build(), HttpResponse.BodyHandlers.ofString()).body();
        // The page is passed as the assertion message, so a failure shows what came back.
        assertTrue(page, page.contains(SIGNON));
    }

    @Test
    public void crossSiteLoginReachesTheConsole() throws Exception
    {
        Browser b = new Browser();
        String crossSite = "/servlet/com.syrerio.xtela.core.ui.web.console.CrossSite";
        // The same browser tries a wrong password first; that failure must not stop the right
        // password from signing on afterwards.
        assertTrue(b.post(crossSite, "username", "admin", "password", "wrong").contains("Authentication failed"));
        String console = b.post(crossSite, "username", "admin", "password", "changeme");
        // The tree menu link is absolute, built from the server's own address.
        assertTrue(console.contains(base + "/CrossSite/html/tree/treeMenu.html"));
        assertTrue(b.get("/servlet/com.syrerio.xtela.core.ui.web.menu.TreeService").contains("nam[1] = 'System Administration'"));
        assertTrue(b.get("/servlet/com.syrerio.xtela.core.ui.web.messages.MessageServlet?action=MAINHTML").contains("signed on as admin"));
        assertTrue(b.task("DisplayDefault").contains(DEFAULT));
    }
}
