/*
 * Saves recorded transactions by posting to CreateTransDocServlet and checks the success or error
 * text of each reply. doc builds the small document every save posts, and link finds a
 * transaction's path on a list page by its link text. The edit link's tid is then reused to post a
 * changed document, and the delete page's link removes another transaction. Names and ids carrying
 * markup must come back as escaped text.
 */
package com.syrerio.xtela.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.ConsoleTestBase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Recorded STI transactions: saved by CreateTransDocServlet, listed by Edit Transaction, edited
 * through DefaultApplyXSL and ApplyTransDocServlet, deleted through Delete Transaction.
 */
public class TransDocTest extends ConsoleTestBase
{
    private static final String CREATE = "/servlet/com.syrerio.xtela.core.util.CreateTransDocServlet";

    private static String doc(String uri)
    {
        // The uri goes in as is, so a raw & and a space reach the stored document, and the edit
        // form must show them back escaped.
        return "<TRANSACTION><REQUEST><METHOD>GET</METHOD><URI>" + uri + "</URI></REQUEST></TRANSACTION>";
    }

    /** The path of the link to the named transaction on a list page. */
    private static String link(String page, String name)
    {
        // Both base and name are quoted, so characters such as ? or . in them match literally; the
        // group is the path after base.
        Matcher m = Pattern.compile("href=\"" + Pattern.quote(base) + "([^\"]*)\">" + Pattern.quote(name) + "<").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    @Test
    public void saveListEditDelete() throws Exception
    {
        Browser b = admin();
        // The nanoTime suffix keeps these names distinct from any saved by an earlier run.
        String first = "Order books " + System.nanoTime();
        String second = "Pay bill " + System.nanoTime();
        assertTrue(b.post(CREATE, "TRANSNAME", first, "INITIALURL", "http://shop.example/",
                          "TRANSACTION", doc("/shop/find.jsp?q=a b&n=1")).contains("has been created and saved"));
        assertTrue(b.post(CREATE, "TRANSNAME", second, "INITIALURL", "http://bank.example/",
                          "TRANSACTION", doc("/bank/pay.jsp")).contains("has been created and saved"));

        // list, then edit the first: the page shows the document as recorded
        String list = b.task("EditSTMTransactions");
        String edit = link(list, first);
        assertTrue(edit, edit.startsWith("/servlet/DefaultApplyXSL?tid="));
        link(list, second);
        String form = b.get(edit);
        // The form shows the document as text: < and & are escaped, > is not.
        assertTrue(form, form.contains("&lt;URI>/shop/find.jsp?q=a b&amp;n=1&lt;/URI>"));
        // Takes everything after the first "tid=", four characters long, so
        // ".../DefaultApplyXSL?tid=17" gives "17".
        String tid = edit.substring(edit.indexOf("tid=") + 4);
        // Posting with UUID set to that tid replaces the document stored under the same
        // transaction.
        assertTrue(b.post("/servlet/com.syrerio.xtela.core.util.ApplyTransDocServlet", "TRANSNAME", first,
                          "UUID", tid, "INITIALURL", "http://shop.example/",
                          "TRANSACTION", doc("/shop/find.jsp?q=b")).contains("has been created and saved"));
        assertTrue(b.get(edit).contains("&lt;URI>/shop/find.jsp?q=b&lt;/URI>"));

        // delete the second: it leaves both lists, the first stays
        String gone = b.get(link(b.task("ShowJSP", "jsppage", "DELETESTMTRANSACTIONVIEW"), second));
        assertTrue(gone, gone.contains("has been successfully deleted"));
        list = b.task("EditSTMTransactions");
        assertFalse(list.contains(second));
        link(list, first);
        assertFalse(b.task("ShowJSP", "jsppage", "DELETESTMTRANSACTIONVIEW").contains(second));
    }

    @Test
    public void mistakesAreReported() throws Exception
    {
        Browser b = admin();
        assertTrue(b.post(CREATE, "TRANSNAME", "", "INITIALURL", "http://shop.example/", "TRANSACTION", doc("/"))
                    .contains("You must specify a transaction name"));
        // An INITIALURL without a scheme is reported as malformed.
        assertTrue(b.post(CREATE, "TRANSNAME", "Bad URL " + System.nanoTime(), "INITIALURL", "shop.example",
                          "TRANSACTION", doc("/")).contains("The URL is malformed"));

        // a name or an id is shown as text
        String name = "<b>Twice</b> " + System.nanoTime();
        b.post(CREATE, "TRANSNAME", name, "INITIALURL", "http://shop.example/", "TRANSACTION", doc("/"));
        String twice = b.post(CREATE, "TRANSNAME", name, "INITIALURL", "http://shop.example/", "TRANSACTION", doc("/"));
        // The second save of the same name echoes it with < escaped and no raw tag.
        assertTrue(twice, twice.contains("name &lt;b>Twice&lt;/b> ") && !twice.contains("<b>Twice"));
        // %3Cb%3E is the URL-encoded <b>; the unknown id comes back as escaped text.
        String none = b.get("/servlet/com.syrerio.xtela.core.util.DeleteTransDocServlet?tid=%3Cb%3Enone");
        assertTrue(none, none.contains("&lt;b>none/ does not exist") && !none.contains("<b>none"));
    }
}
