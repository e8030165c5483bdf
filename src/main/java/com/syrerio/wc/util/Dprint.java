/*
 * Writes debug trace lines gated by a global bit mask. Each dprint overload checks its level
 * against the mask, formats a name and value into a line, and passes it to the two-argument
 * dprint, which calls logIt. logIt stamps the line with the local time, prints it to standard
 * output and appends it to a fixed file. Arrays and Vectors are split into one call per element,
 * with an index suffix on the name. The mask is static state changed through setDebug, and
 * showError logs at level OFF so any mask lets it through.
 */
package com.syrerio.wc.util;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

public class Dprint implements IDebugLevels
	{
		/**
		 * Global mask of IDebugLevels bits; it starts at OFF, so until setDebug is called only
		 * messages logged at level 0, such as those from showError, pass the check.
		 */
		private static int debug = OFF;
		/**
		 * Logs the current mask under METH_GET, which prints only when that bit is already set in
		 * the mask, then returns it.
		 */
		public static int getDebug()
			{
				dprint(METH_GET,"getDebug()",debug);
				return debug;
			}
			
		public static void setDebug(int newDebug)
			{
				// The trace is checked against the old mask, so turning METH_SET on is not itself
				// logged but turning it off is.
				dprint(METH_SET,"setDebug(int newDebug)",newDebug);
				debug = newDebug;
			}

		/**
		 * Produces lines such as count=5; the long and float overloads below build the same shape.
		 */
		public static void dprint(int level,String name,int rc)
			{
			// The test passes only when every bit of level is set in debug: with debug 6
			// (METH_ENTER|METH_EXIT), level 2 gives 2&6=2 and logs, while level 10 gives 10&6=2
			// and is skipped; level 0 always passes.
			if ((level & debug) == level)
				{
				StringBuffer tmp = new StringBuffer(name);
				tmp.append("=");
				tmp.append(rc);
				dprint(level,tmp.toString());
				}
			}
		
		public static void dprint(int level,String name,long rc)
			{
			if ((level & debug) == level)
				{
				StringBuffer tmp = new StringBuffer(name);
				tmp.append("=");
				tmp.append(rc);
				dprint(level,tmp.toString());
				}
			}

		public static void dprint(int level,String name,float rc)
			{
			if ((level & debug) == level)
				{
				StringBuffer tmp = new StringBuffer(name);
				tmp.append("=");
				tmp.append(rc);
				dprint(level,tmp.toString());
				}
			}
		
		
		public static void dprint(int level,String name,Object rc)
			{
			// This runs before this overload's own level check and goes to the String overload at
			// METH_EXT, so with that bit set each non-null value first gets a line like name=
			// (java.util.Vector).
			if (rc != null)
				dprint(METH_EXT,name,rc.getClass().getName());
			if ((level & debug) == level)
				{
				StringBuffer tmp = new StringBuffer(name);
				if (rc == null)
					tmp.append("= null");
				else
					{
					if (rc instanceof Vector)
						{
						Vector vector = (Vector) rc;
						if (!vector.isEmpty())
							{
							// Each element is logged by its own recursive call named name(0),
							// name(1) and so on, so nested Vectors and Hashtables expand the same
							// way; the line logged at the end then holds only the name and a
							// space.
							Enumeration keys = vector.elements();
							
							int i = 0;
							while(keys.hasMoreElements())
								{
								dprint(level,new StringBuffer(tmp.toString()).append("(").append(i).append(")").toString(),keys.nextElement());
								i++;
								}
								tmp.append(" ");
							
							}
						else
							{
							tmp.append("()= empty");
							}
						}
					else if (rc instanceof Enumeration)
						{
						Enumeration enumeration = (Enumeration) rc;
						// The enumeration is not walked; its toString result is appended straight
						// after the name with no separator.
						tmp.append(enumeration.toString());
						}
					else if (rc instanceof HttpSession)
						{
						HttpSession session = (HttpSession) rc;
						tmp.append(" = ");
						// Only the session id is logged, not its attributes.
						tmp.append(session.getId());
						}						
					else if (rc instanceof Hashtable)
						{
						Hashtable table = (Hashtable) rc;
						if (!table.isEmpty())
							{
							// Unlike the Vector case, all entries go on one line in the table's
							// key enumeration order, so keys a and b with values 1 and 2 give name
							// = a = 1 b = 2.
							tmp.append(" =");
							Enumeration keys = table.keys();					
							int i = 0;
							while(keys.hasMoreElements())
								{
								tmp.append(" ");
								Object entry = keys.nextElement();
								tmp.append(entry);
								tmp.append(" = ");
								entry = table.get(entry);
								if (entry == null)
									tmp.append("null");
								else
									tmp.append(entry.toString());
								i++;
								}
							}
						else
							{
							tmp.append("()= empty");
							}
						}
					else 
						{
						// Any other type is logged as name = value through its toString.
						tmp.append(" = ");
						tmp.append(rc.toString());
						}
					}
				dprint(level,tmp.toString());
				}
			}

		public static void dprint(int level,String name,String[] rc)
			{
			if ((level & debug) == level)
				{
				StringBuffer tmp = new StringBuffer(name);
				if (rc == null)
					tmp.append("()= null");
				else
					{
					// All elements go on one line, so {"a","b"} logs as name(0)=a (1)=b with a
					// trailing space; a null element prints as null.
					if (rc.length != 0)
						{
						for (int i = 0;i < rc.length;i++)
							{
							tmp.append("(");	
							tmp.append(i);
							tmp.append(")=");
							tmp.append(rc[i]);
							tmp.append(" ");
							}
						}
					else
						{
						tmp.append("()= empty");
						}
					}
				dprint(level,tmp.toString());
				}
			}
			
		public static void dprint(int level,String name,Hashtable[] rc)
			{
			if ((level & debug) == level)
				{
				// The null and empty markers go through the String overload, so a null array logs
				// as name= (()= null).
				if (rc == null)
					dprint(level,name,"()= null");
				else if (rc.length == 0)
					dprint(level,name,"()= empty");
				else
					{
					for (int i = 0;i < rc.length;i++)
						{
							StringBuffer elementName = new StringBuffer(name);
							elementName.append("(");
							elementName.append(i);
							elementName.append(")");
							// Each table goes through the Object overload under name(i), so it
							// becomes its own line of key = value pairs.
							dprint(level,elementName.toString(),rc[i]);
						}
					}
				}
			}
			
		public static void dprint(int level,String name,boolean[] rc)
			{
			if ((level & debug) == level)
				{
				if (rc == null)
					dprint(level,name,"()= null");
				else if (rc.length == 0)
					dprint(level,name,"()= empty");
				else
					{
					for (int i = 0;i < rc.length;i++)
						{
							StringBuffer elementName = new StringBuffer(name);
							elementName.append("(");
							elementName.append(i);
							elementName.append(")");
							// Each element goes through the boolean overload, giving lines such as
							// flags(0)= true and flags(1)= false.
							dprint(level,elementName.toString(),rc[i]);
						}
					}
				}
			}
		
		
		public static void dprint(int level,String name,int[] rc)
			{
			if ((level & debug) == level)
				{
				if (rc == null)
					dprint(level,name,"()= null");
				else if (rc.length == 0)
					dprint(level,name,"()= empty");
				else
					{
					for (int i = 0;i < rc.length;i++)
						{
							StringBuffer elementName = new StringBuffer(name);
							elementName.append("(");
							elementName.append(i);
							elementName.append(")");
							// Each element becomes its own line through the int overload, such as
							// ids(0)=7.
							dprint(level,elementName.toString(),rc[i]);
						}
					}
				}
			}
		
		public static void dprint(int level,String name,String rc)
			{
			if ((level & debug) == level)
				{
				StringBuffer tmp = new StringBuffer(name);
				if (rc != null)
					{
					// The parentheses show any leading or trailing spaces, so status with value ok
					// logs as status= (ok); a null value prints without parentheses.
					tmp.append("= (");
					tmp.append(rc);
					tmp.append(")");
					}
				else
					tmp.append("= null");
				dprint(level,tmp.toString());
				}
			}

		/**
		 * rc must not be null; its class name follows name with no separator.
		 */
		public static void dprint(int level,String name,Exception rc)
			{
			if ((level & debug) == level)
				{
				StringBuffer tmp = new StringBuffer(name);
				tmp.append(rc.getClass().getName());
				tmp.append(" with msg of ");
				// A null message is appended as the text null.
				tmp.append(rc.getMessage());
				dprint(level,tmp.toString());
				}
			}

		public static void dprint(int level,String name,boolean rc)
			{
			if ((level & debug) == level)
			{
				StringBuffer tmp = new StringBuffer(name);
			
				if (rc)
					tmp.append("= true");
				else
					tmp.append("= false");
				dprint(level,tmp.toString());
				}
			}
		
		public static void dprint(int level,String message)
			{
			// Every overload ends here; the mask is checked again, so this can also be called
			// directly with an already formatted message.
			if ((level & debug) == level)
				{
				logIt(message);
				}
			}

		/**
		 * Writes unconditionally, without looking at the mask.
		 */
		public static void logIt(String s)
			{
			try
				{
				Calendar now = new GregorianCalendar();
				StringBuffer line = new StringBuffer("");
				// Month is shifted from zero-based to 1-based, and time fields are not
				// zero-padded, so 9:05:02.045 prints as 9:5:2.45.
				line.append(now.get(Calendar.MONTH) + 1);
				line.append("-");
				line.append(now.get(Calendar.DATE));
				line.append("-");
				line.append(now.get(Calendar.YEAR));
				line.append(" ");
				line.append(now.get(Calendar.HOUR_OF_DAY));
				line.append(":");
				line.append(now.get(Calendar.MINUTE));
				line.append(":");
				line.append(now.get(Calendar.SECOND));
				line.append(".");
				line.append(now.get(Calendar.MILLISECOND));
				line.append(":");
				line.append(" ");
				line.append(s);
				
				// Standard output gets the line before the file is opened, so a failed file write
				// still leaves it on the console.
				System.out.println(line.toString());
				// append to the log file
				FileOutputStream out = new FileOutputStream("/www/logit.out",true);
				// The stream opened in append mode is flushed and closed within this call, so no
				// file handle is held between log lines.
				PrintWriter pout = new PrintWriter(out);
				pout.println(line.toString());
				pout.flush();
				pout.close();
				}
			catch (Exception e)
				{
				// Failures such as a missing directory or no write permission are reported on
				// standard output with a stack trace, and the exception is not passed on to the
				// caller.
				System.out.println("!!!!!!!!!!!!!!!!!!!!  Could not write to log  !!!!!!!!!!!!!!!!!!!!!!!!!");
				System.out.println(
					new StringBuffer("Display.logIt() caught Exception:")
						.append(
						e.getClass().getName()).append(" with message ").append(
						e.getMessage()).toString());
				e.printStackTrace();
				}
			}

		public static void showError(Throwable e)
			{
			// Builds one message holding the throwable's class, message and stack trace, so the
			// whole error goes out through the log as a single entry.
			StringBuffer msg = new StringBuffer(" an exception was caught of ");
			msg.append(e.getClass());
			msg.append(" with message:");
			msg.append(e.getMessage());
			msg.append("\nStack trace is as follows\n");
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			PrintWriter pout = new PrintWriter(os);
			e.printStackTrace(pout);
			// PrintWriter buffers its output, so the flush is needed before the byte buffer holds
			// the trace.
			pout.flush();
			msg.append(os.toString());
			// The trace is also printed separately to standard error.
			e.printStackTrace();
			msg.append("\nEnd stack trace.");
			// level OFF always passes the level check, so this is always logged
			dprint(OFF,msg.toString());
			}
	}
