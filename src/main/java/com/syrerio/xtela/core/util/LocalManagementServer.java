/*
 * Resolves the local management server and its base URL once, then hands them out from static
 * fields. Every public accessor except getName calls init the first time through. init fetches the
 * server record, builds its URL from the default protocol and the server's address via getUrl, and
 * derives baseUrl from that. Database lookup failures are caught inside init, leaving localMs and
 * baseUrl null.
 */
package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;

import java.net.MalformedURLException;
import java.net.URL;

public class LocalManagementServer {

    private static String baseUrl = null;
    private static URL localMsUrl = null;
    private static boolean init = false;
    private static MgmtServer localMs = null;

    private static void init(){

        try{

            // The flag is set before any other work. This keeps getUrl, which init calls below,
            // from starting init again, and it means init runs only once even if the lookup fails,
            // with no later retry.
            init = true;
            localMs = MgmtServer.getLocalMgmtServer();
            if (localMs == null)
            {
                return;
            }

            localMsUrl = getUrl();
            if (localMsUrl == null)
            {
                // With a malformed URL, baseUrl stays null.
                return;
            }

            // strip off a trailing "servlet"
            if (localMsUrl.toString().endsWith("servlet")){
                // Seven characters is the length of "servlet". An address ending in "/servlet"
                // keeps everything up to and including the slash.
                baseUrl = (localMsUrl.toString()).substring( 0,(localMsUrl.toString().length() - 7));
            }else{
                baseUrl = localMsUrl.toString();
            }
        }catch (DBNoSuchElementException e){
        }catch( DBSyncException e){
        }
    }

    public static MgmtServer getManagementServer(){
        if (!init)
        {
          init();
        }
        return localMs;
    }

    public static String getBaseUrlString(){
        if (!init)
        {
          init();
        }
        return baseUrl;
    }



       public static URL getUrl() {

           if (!init)
           {
             init();
           }

           String address = new StringBuffer()
                   .append(getProtocol())
                   .append("://")
                   .append(localMs.getMgmtsrv_url())
                   .toString();

         URL result = null;

         try {
            result = new URL(address);
         } catch( MalformedURLException e ) {
            System.out.println("Error generating local MS URL from " + address);
         }

         return result;
       }


       public static String getProtocol() {

           if (!init)
           {
             init();
           }

           // If reading the default protocol throws, "" is returned. The address then starts with
           // "://", and getUrl's URL constructor rejects it, so getUrl returns null.
           String p = "";
           try{
            p = localMs.getDefault_protocol();
           }catch(Exception e){
           }

           return p;
       }


       public static String getName() {
           return "LocalMgmtServer";
       }


       public static String getID() {
           if (!init)
           {
             init();
           }
           return localMs.getMgmtsrvID();
       }

    public static void main( String [] args )
    {
          System.out.println( "msID:  " + getID() );
    }
}
