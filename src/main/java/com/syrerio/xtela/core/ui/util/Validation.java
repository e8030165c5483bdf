/*
 * Gathers UI input errors and provides reusable checks for blank strings, time values, URL and
 * dotted IPv4 formats, page-size bounds and name uniqueness. Instance checks such as
 * isCorrectMinMaxPageSize append text to messageList through addToMessageList, and
 * vectorToStringArray turns what was gathered into an array. Static checks return a boolean
 * instead. The uniqueness checks compare names case-insensitively, either against an Enumeration
 * passed in or against the task lists read from the Task store.
 */
package com.syrerio.xtela.core.ui.util;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;
import com.syrerio.xtela.core.ui.web.task.LabelResource;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Validation helpers for the UI; collects error messages in a list.
 *
 */


public class Validation 
{
	
	/**
	 * Holds one String per failed check, in the order the checks ran, and is read back with
	 * vectorToStringArray.
	 */
	protected Vector messageList;
	
	/**
	 * Static, so one instance is shared by every Validation; it supplies field labels and message
	 * text by key.
	 */
	protected static final LabelResource labelResource = new LabelResource();	
	
	public Validation()
	{
		messageList = new Vector();
	}
	/*
	 * Returns <code>true</code> if the string is null or blank.
	 */
	public static boolean isNull(String tmpString)
	{
		// The trim makes whitespace-only input such as "   " count as null too.
		if( ( tmpString == null) || tmpString.trim().equals(""))
			return true;
		else
			return false;
	}

	/*
	 * Returns <code>true</code> if the time provided is -1.
	 */	
	protected static boolean isMinusOneTime(long tmpTimeout)
	{
		if ( tmpTimeout == -1 )
			return true;
		else
			return false;
	}
	
	/*
	 * Returns <code>true</code> if the time provided is correct
	 */
	protected static boolean isCorrectTime(long tmpTime)
	{	
		// Since -1 is below zero, the second test alone would reject it, so it is accepted first;
		// the result is true for -1 or any value of 0 or more, and false for a value such as -2.
		if ( isMinusOneTime(tmpTime) )
			return true;
		else if ( tmpTime >= 0 )
			return true;
		else
			return false;	
	}
	
	/*
	* Returns <code>true</code> if the time provided is not negative.
	*/
	protected boolean isNonNegativeTime(long tmpTime)
	{
		// Unlike isCorrectTime, this rejects -1.
		if ( tmpTime < 0 )
		    return false;
		else
		    return true;
	}
		
	/*
	 * Throws MalformedURLException if the string is not a well-formed URL.
	 */
	protected void isCorrectFormatOfURL(String url) 
		throws MalformedURLException 
	{
		// Only the exception matters and the URL object is discarded; for example, a string with
		// no protocol, such as "host/page", throws MalformedURLException.
		new URL(url);
	}
	
	protected void isCorrectFormatOfIP(String ip)
		throws IllegalArgumentException
	{
		// Its length of 4 fixes how many dot-separated segments are read.
		byte[] IPbuf = new byte[4];
		// StringTokenizer returns no empty tokens, so consecutive dots act like a single
		// separator.
		StringTokenizer tokenizer = new StringTokenizer(ip, ".");		
		try
		{
			for(int ip_counter = 0; ip_counter < IPbuf.length; ++ip_counter)
			{
				// nextToken throws NoSuchElementException when there are fewer than four segments,
				// as in "10.0.1", and parseInt throws NumberFormatException when a segment is not
				// numeric.
				int addressSegment = Integer.parseInt(tokenizer.nextToken());
				if (addressSegment < 0 || addressSegment > 255)
					throw new NumberFormatException();
				IPbuf[ip_counter] = (byte) addressSegment;				
			}
			// A fifth segment, as in "1.2.3.4.5", is rejected even though the first four are
			// valid.
			if (tokenizer.hasMoreTokens())
				throw new NumberFormatException();
		}
		catch (NoSuchElementException nsee)
		{
			// Both kinds of failure become the same IllegalArgumentException, with the input named
			// in its message.
			throw new IllegalArgumentException(ip + " is not an internet address");
		}
		catch (NumberFormatException nfe)
		{
			throw new IllegalArgumentException(ip + " is not an internet address");
		}
	}
	
	protected void addToMessageList(String parameter, String value)
	{
		// The stored text reads "label: value".
		messageList.addElement( parameter + ": " + value);
	}
	
	protected void addToMessageList(String message)
	{
		messageList.addElement(message);
	}
	
	protected String[] vectorToStringArray(Vector tmpVector)
	{
		// With no messages this gives null rather than an empty array, so null means that no check
		// added anything.
		if ( tmpVector.size() == 0 )
			return null;
		else
		{
			String returnedErrorMsgsStr[] = new String[tmpVector.size()];
			for ( int i = 0; i < tmpVector.size(); i++ )
			{
				returnedErrorMsgsStr[i] = (String) tmpVector.elementAt(i);
			}
			return returnedErrorMsgsStr;
		}
	}
	
	protected void isCorrectMinMaxPageSize(long minPageSize, long maxPageSize)
	{
		
		// -1 is accepted along with zero and above; a value such as -5 adds a labelled message.
		if ( minPageSize < -1) {
		    addToMessageList(labelResource.getString("minPageSize"), Long.toString(minPageSize));
		}
		if ( maxPageSize < -1) {
		    addToMessageList(labelResource.getString("maxPageSize"), Long.toString(maxPageSize));
		}
		// The bounds are compared only when max is not -1; min 10 with max 5 adds maxLTmin, but
		// min 10 with max -1 does not, and one call can add up to three messages.
		if ( maxPageSize != -1 && minPageSize > maxPageSize ) {
			addToMessageList(labelResource.getString("maxLTmin"));
		}
	}
	
	/*
	 * Returns <code>true</code> if the parameter name provided is unique
	 */		
	static protected boolean isUniqueParameterName(String name, Enumeration eTaskParameters)
	{
		TaskParameters tempTaskParameter;
		String tempTaskParameterName;
			
		// A blank name is never treated as unique.
		if ( isNull(name) )
			return false;
		
		while(eTaskParameters.hasMoreElements())
		{
			tempTaskParameter = (TaskParameters) eTaskParameters.nextElement();
			
			tempTaskParameterName = tempTaskParameter.getName();
			
			// The match ignores case, so "Report" clashes with "report"; the Enumeration is used
			// up by this loop.
			if ( tempTaskParameterName.equalsIgnoreCase( name ) )
				return false;
		}
		return true;
	}
	
	/*
	 * Returns <code>true</code> if the constraint name provided is unique
	 */		
	static protected boolean isUniqueConstraintName(String name, Enumeration eTaskConstraints)
	{
		TaskConstraints tempTC;
		String tempTCName;
		 	
		if ( isNull(name) )
			return false;
		
		while(eTaskConstraints.hasMoreElements()) {
			
			tempTC = (TaskConstraints) eTaskConstraints.nextElement();
			
			tempTCName = tempTC.getName();
			
			// Same rule as for parameters: a case-insensitive match on any constraint means the
			// name is taken.
			if ( tempTCName.equalsIgnoreCase( name ) )
				return false;
		}
		return true;
	}
	
	/*
	 * Returns <code>true</code> if the task name provided is unique
	 */	
	static public boolean isUniqueTaskName( String name )
	{
		Task tempAbstractTask;
		String tempTaskName;

		if ( isNull(name) )
			return false;
		
		try 
		{
		    // check all the abstract tasks
		    for ( Enumeration eAbstractTasks = Task.getAbstractTasks() ; eAbstractTasks.hasMoreElements(); )
		    {
			tempAbstractTask = (Task) eAbstractTasks.nextElement();
			
			tempTaskName = tempAbstractTask.getName();
			
			if ( tempTaskName.equalsIgnoreCase( name ) )
			    return false;
		    }
		    // check all the completed tasks
		    for ( Enumeration ecompletedTasks = Task.getAbstractTasksByState(Task.COMPLETED) ; ecompletedTasks.hasMoreElements(); )
		    {
			tempAbstractTask = (Task) ecompletedTasks.nextElement();
			
			tempTaskName = tempAbstractTask.getName();
			
			if ( tempTaskName.equalsIgnoreCase( name ) )
			    return false;
		    }
		    // check all the incomplete tasks
		    for ( Enumeration eincompleteTasks = Task.getAbstractTasksByState(Task.INCOMPLETE) ; eincompleteTasks.hasMoreElements(); )
		    {
			tempAbstractTask = (Task) eincompleteTasks.nextElement();
			
			tempTaskName = tempAbstractTask.getName();
			
			if ( tempTaskName.equalsIgnoreCase( name ) )
			    return false;
		    }
		    // check all the recorded tasks
		    for ( Enumeration erecordedTasks = Task.getAbstractTasksByState(Task.RECORDED) ; erecordedTasks.hasMoreElements(); )
		    {
			tempAbstractTask = (Task) erecordedTasks.nextElement();
			
			tempTaskName = tempAbstractTask.getName();
			
			if ( tempTaskName.equalsIgnoreCase( name ) )
			    return false;
		    }
		} catch (DBNoSuchElementException e) {	
		} catch (DBSyncException e) {
		    e.printStackTrace();	
		    // A sync failure is reported as "not unique", so a name is not accepted when the store
		    // could not be read.
		    return false;
		}
		// Reached when every list ends with no match, and also when DBNoSuchElementException ends
		// the search early, in which case the lists not yet searched are skipped.
		return true;	
	}
	
	
	public static boolean isValid(EventPriorityList priorityList) 
	{
		// Only null is checked; the list's contents are not examined.
		if ( priorityList == null )
			return false;
		else
			return true;
	}

}
