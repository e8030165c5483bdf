/*
 * Checks crawler task parameters and constraints before they are saved, and returns the problems
 * found as an array of messages. Each isValid overload can first check that the name is not
 * already taken among the stored objects. It then checks individual fields, recording each failure
 * with addToMessageList under a label from labelResource. The name lookups read all stored
 * parameter or constraint objects from the database, and a lookup that fails counts as a unique
 * name. Messages gather in the inherited messageList, which each isValid converts to the returned
 * array at its end.
 */
package com.syrerio.xtela.crawler.ui.util;

import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskConstraints;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.util.Validation;

import java.net.MalformedURLException;
import java.net.URL;

public class CrawlerValidation extends Validation {
        
    /**
     * The uniqueCheck flag turns on the uniqueness check. The workflow subtasks pass false, so only the
     * field checks run for them.
     */
    public String[] isValid(CrawlerTaskParameters p, boolean uniqueCheck) {
        /**
         * Like a normal job name, Crawler parameter names
         * must be unique.
         */
        if( (uniqueCheck == true) && (isUniqueParameterName(p) == false) ) {
            addToMessageList(labelResource.getString("name"),p.getName());
        }
        // A missing root URL is reported once. The format check runs only when a value is present,
        // so one URL never gives two messages.
        if(isNull(p.getRootURL()) ) {
            addToMessageList(labelResource.getString("rootURL"),p.getRootURL());
        } 
        // check the format of URL 
        else if (isCorrectFormatOfHTTPURL(p.getRootURL()) == false) {
            addToMessageList(labelResource.getString("rootURL"),p.getRootURL());
        }
        // proxy user name and password must be given together
        boolean onlyOnePresent = ( isNull( p.getProxyPassword() ) ^ isNull(p.getProxyUserName()) );
        // Example: a user name with no password makes isNull(password) true and isNull(userName)
        // false, so the XOR is true and one message with an empty value is added. Both present or
        // both absent gives false.
        if ( onlyOnePresent ) {
            addToMessageList(labelResource.getString("proxyUserNamePasswordCombo"),"");
        }
        /**
         * Check the node limit
         */
        if(!isCorrectTime(p.getNodeLimit())) {
            addToMessageList(labelResource.getString("nodeLimit"),Integer.toString(p.getNodeLimit()));
        }
        /**
         * Check the node depth limit
         */
        if(!isCorrectTime(p.getNodeDepthLimit())) {
            addToMessageList(labelResource.getString("depthLimit"),Integer.toString(p.getNodeDepthLimit()));
        }
                
        return vectorToStringArray(messageList);
    }
    
    public String[] isValid(CrawlerTaskConstraints c, boolean uniqueCheck) {
        /**
         * Like a normal job name, Crawler constraint names
         * must be unique.
         */
        if( (uniqueCheck == true) && (isUniqueConstraintName(c) == false) ) {
            addToMessageList(labelResource.getString("name"),c.getName());
        }
        
        // The result of the min/max page size check is discarded, so it changes the returned array
        // only through what it records in messageList.
        isCorrectMinMaxPageSize(c.getMinPageSize(), c.getMaxPageSize());
        
        return vectorToStringArray(messageList);
    }
    
    public boolean isUniqueParameterName(CrawlerTaskParameters p){
        boolean isUnique = true;
        
        // A DBSyncException is printed and a missing-element exception is ignored. In both cases
        // isUnique keeps its initial true, so a failed lookup never rejects the name.
        try {
            isUnique = isUniqueParameterName( p.getName(), CrawlerTaskParameters.getTaskParameters() );
        } catch (DBSyncException dbe) {
            dbe.printStackTrace();
        } catch (DBNoSuchElementException e) {
        }

        return isUnique;
    }
    
    public boolean isUniqueConstraintName(CrawlerTaskConstraints c) {
        boolean isUnique = true;
        try {
            // Same rule as for parameters: on a sync or missing-element exception the initial true
            // is returned.
            isUnique = isUniqueConstraintName( c.getName(), CrawlerTaskConstraints.getTaskConstraints() );
        } catch (DBSyncException dbe) {
            dbe.printStackTrace();
        } catch (DBNoSuchElementException e) {
        }
        return isUnique;
    }
    
    public boolean isCorrectFormatOfHTTPURL( String urlString ) {
        boolean correctFormat = true;
        URL url;
		try {
            url = new URL( urlString );
            if ( (!(url.getProtocol().equalsIgnoreCase("http"))) &&
            	     (!(url.getProtocol().equalsIgnoreCase("https"))) ) {
                correctFormat = false;
            }
            String lcurlstring = urlString.toLowerCase();
            if ( (!(lcurlstring.startsWith("http://")) &&
               (!(lcurlstring.startsWith("https://"))) ) ) {
                correctFormat = false;
            }
        } 
		catch (MalformedURLException e) {
            correctFormat = false;
        }
        return correctFormat;
    }
    
}
