/*
 * Checks a CSWITaskParameters record and collects one labelled message for each field that fails,
 * through the inherited addToMessageList. isValid returns the collected messages as a string
 * array. The messages come in check order: name, host name, IP address, log file descriptor, then
 * log file URI. The name is checked for uniqueness only when newParam is true, so an edited record
 * keeps its name without a clash.
 */
package com.syrerio.xtela.cswa.ui.util;

import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.ui.util.Validation;

import java.net.MalformedURLException;

public class CSWAValidation extends Validation
{
 
    public String[] isValid(CSWITaskParameters data, boolean newParam)
    {
        if (newParam)
        {
        		if (!isUniqueParameterName(data))
			{
				addToMessageList(labelResource.getString("name"), data.getName());
			}	
        }
        
        if (isNull(data.getServerHostname()))
        {
            addToMessageList(labelResource.getString("serverHost"), data.getServerHostname());
        }
        // The IP format is checked only when the address is present, so a missing address yields a
        // single message.
        if(isNull(data.getServerIpaddress())) 
        {	
            addToMessageList(labelResource.getString("serverIPAddress"), data.getServerIpaddress());
        } 
        else 
        {
            try
            {
                // A bad format shows up as an IllegalArgumentException, which becomes a message on
                // the IP field.
                isCorrectFormatOfIP(data.getServerIpaddress());
            }
            catch(IllegalArgumentException e)
            {
                addToMessageList(labelResource.getString("serverIPAddress"), data.getServerIpaddress());
            }
        }
        if(isNull(data.getLogFileDescriptor())) 
        {
            addToMessageList(labelResource.getString("logFileDescriptor"), data.getLogFileDescriptor());
        }
        if(isNull(data.getUriLogFile())) 
        {
            addToMessageList(labelResource.getString("uriLogFile"), data.getUriLogFile());
        } 
        else 
        {
            // As with the IP address, the URI format is checked only when a value is present, and
            // a MalformedURLException becomes a message on the field.
            try
            {
                isCorrectFormatOfURL(data.getUriLogFile());
            }
            catch (MalformedURLException e)
            {
                addToMessageList(labelResource.getString("uriLogFile"), data.getUriLogFile());
            }
        }
        return vectorToStringArray(messageList);
    }

	public boolean isUniqueParameterName(CSWITaskParameters data)
	{
		try
        {
			// Compares the name against every stored task parameter set.
			return Validation.isUniqueParameterName(data.getName(), CSWITaskParameters.getTaskParameters());
		}
        catch (DBSyncException dbs)
        {
		    dbs.printStackTrace();
		}
        catch(DBNoSuchElementException dbnse) 
        {
		}

		// Reached only when the lookup throws. The name then counts as unique, so no name message
		// is added.
		return true;
	}
  
}
