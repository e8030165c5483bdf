package com.syrerio.xtela.core.ui.web.util;

import com.syrerio.xtela.core.security.LocalDomain;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class parses an XML file and returns all of the request elements found in that XML file.
 * They are formatted so that they consist of request method, a space character, and then the request URI.
 * 
 *
 */
public class RequestEnumerator implements Enumeration
{
    private Vector reqVector;

    /**
     * This main() is for unit testing.
     * 
     * @param args data passed on the command line.
     */
    public static void main(String[] args)
    {
        String file = "http://www.somewhere.com/test.xml";

        RequestEnumerator rq = new RequestEnumerator(file);

        TRACE("Number of elements: " + rq.numRequests());

        while(rq.hasMoreElements())
            {
                TRACE("ELEMENT: " + rq.nextElement());
            }
    }

    /** 
     * Constructor.  Opens the fileName given and reads in all the elements.  Generates
     * a string in the form of:
     * 
     * HTTP_METHOD RESOURCE_URI
     * 
     * TODO: Error handling.  Should have bookmark listener or other listener
     *       report back if there was a problem with the file, either the 
     *       URI was bad or the XML contained is was not valid. - what to catch here? 
     * 
     * @param fileName Name of file to read
     **/
    public RequestEnumerator(String fileName)
    {
        readRequests(fileName);
    }


    /**************************/
    /* Private Implementation */
    /**************************/

    private int count = -1;
    private static final String URL_KEYWORD = "/trans/";

    private static final String tagBeginM = "<METHOD>";
    private static final String tagEndM   = "</METHOD>";
    private static final String tagBeginU = "<URI>";
    private static final String tagEndU   = "</URI>";

    private static final int lengthM    = tagBeginM.length();
    private static final int lengthU    = tagBeginU.length();
    private static final int lengthEndU = tagEndU.length();


    private void readRequests(String fileName)
    {
        try
            {
                String data = null;
                // The list is created before the file is opened. A read failure therefore still
                // leaves an empty, non-null list, and hasMoreElements can be called safely.
                reqVector = new Vector();

                StringBuffer stb = new StringBuffer();
                try (BufferedReader br = new BufferedReader(new FileReader(getFile(fileName))))
                    {
                        // First place all the file contents into a stringbuffer
                        while((data = br.readLine()) != null)
                            stb.append(data);
                    }

                // Now string parse all the strings
                data = stb.toString();
                // Each pass takes the first METHOD and URI pair, then drops the text up to the end
                // of that URI, so pairs come out in file order. Lines were joined with no
                // separator, so a tag split across two lines still matches.
                while (true)
                    {
                        int start = data.indexOf(tagBeginM);
                        // Parsing stops at the first pair with a missing tag. Pairs already found
                        // are kept.
                        if (start < 0) break;

                        // The end tag is searched from the start of the remaining text, not from
                        // after the begin tag.
                        int end = data.indexOf(tagEndM);
                        if (end < 0) break;

                        String method = data.substring((start + lengthM), end);

                        start = data.indexOf(tagBeginU);
                        if (start < 0) break;

                        end = data.indexOf(tagEndU);
                        if (end < 0) break;

                        // For example, "<METHOD>POST</METHOD><URI>/a.jsp</URI>" produces "POST
                        // /a.jsp".
                        String uri = data.substring((start + lengthU), end);

                        // Create a string of the form "POST /myfile/myscript.jsp"
                        String newStr = method + " " + uri;
                        reqVector.addElement(newStr);

                        // Begin the search again
                        data = data.substring(end + lengthEndU);
                    }
            }
        catch(MalformedURLException ex)
            {
                ex.printStackTrace();
            }
        catch(IOException ex)
            {
                ex.printStackTrace();
            }
    }

    /**
     * The part of the URL from the last "/trans/" on, minus its leading slash, is placed under the
     * STI application directory. For example, ".../trans/12/test.xml" becomes
     * "<appdir>/trans/12/test.xml". If "/trans/" is absent, lastIndexOf returns -1 and the whole
     * URL is appended.
     */
    public static File getFile(String url) throws MalformedURLException
    {
        StringBuffer stb = new StringBuffer();
        String sep = File.separator;
        
        stb.append(LocalDomain.instance().getAppDirString("STI"));
        // A separator is added only when the directory lacks one, so the join never doubles it.
        if(!stb.toString().endsWith(sep))
            stb.append(sep);

        stb.append(url.substring(url.lastIndexOf(URL_KEYWORD) + 1, url.length()));

        // The forward slashes from the URL become the platform separator.
        return new File(stb.toString().replace('/', File.separatorChar));
    }


    /**
     * Gets the task ID from the URL.  Assumes that the URL is in the form
     * http://server:port/trans/XX/YYY
     *    where "XX" is the task ID number.
     *    and   "YYY" is the test file name.
     * 
     */
    public static String getTaskIDFromURL(String url)  throws IOException
    {
        int startIndex = url.lastIndexOf(URL_KEYWORD) + URL_KEYWORD.length();
        int endIndex = url.lastIndexOf("/");

        String taskID = null;
        try
            {
                taskID = url.substring(startIndex, endIndex);
            }
        catch(IndexOutOfBoundsException ie)
            {
                // An index error, for example when the last slash comes before the ID start, is
                // turned into the declared IOException.
                throw new IOException(ie.getMessage());
            }
        return taskID;
    }

    public int numRequests()
    {
        if(reqVector == null)
            return 0;
        return reqVector.size();
    }

    /**
     * count is the index of the last element returned and starts at -1. With three requests this
     * is true for count -1, 0 and 1.
     */
    public boolean hasMoreElements()
    {
        if(count < (reqVector.size() - 1))
            return true;
        else
            return false;
    }

    public Object nextElement()
    {
        // Past the end this returns null rather than throwing.
        if(!hasMoreElements()) return null;

        count++;
        return reqVector.elementAt(count);
    }

    private static void TRACE(String msg)
    {
        System.out.println("TRACE: " + msg);
        System.out.flush();
    }


} /* END: CLASS */
