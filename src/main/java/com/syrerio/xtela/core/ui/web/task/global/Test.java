/*
 * Runs the static main(String[]) of a class named in the request and writes a small HTML report of
 * the call and its outcome to the response writer. Only classes whose name starts with
 * com.syrerio.xtela. and the method main are accepted. Any failure becomes a message rather than
 * an exception, and values echoed into the page pass through escapeHtml.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Test extends UITask {

    public static final String CLASS_NAME = "class";
    public static final String METHOD_NAME = "method";
    public static final String ARGS = "arg";

    protected static String inputProperties[] = { CLASS_NAME, METHOD_NAME, ARGS } ;
    protected static String  outputProperties[] = {  };

    public UITaskInfo getUITaskInfo ( ) {
	return new UITaskInfo ( inputProperties, outputProperties );
    }

    public void execute ( ) {

	System.out.println("Test.execute");

	String className = parameters.getInputProperty(CLASS_NAME);
	String methodName = parameters.getInputProperty(METHOD_NAME);
	// The method defaults to main and a missing arg list becomes an empty array, so the call
	// always passes one String[].
	if (methodName == null) {
	    methodName = "main";
	}
	String[] args = parameters.getInputPropertyValues(ARGS);
	if (args == null) {
	    args = new String[0];
	}

	String msg = "successful";
	PrintWriter writer = parameters.getWriter();
	try {
	    // The class is only loaded here: only the main method of a class of the console itself is run.
	    Class cl = Class.forName(className, false, Test.class.getClassLoader());
	    // The check runs on the loaded class's name before any method lookup; a null class name
	    // fails in Class.forName and ends in the Throwable catch.
	    if (!cl.getName().startsWith("com.syrerio.xtela.") || !methodName.equals("main")) {
		throw new IllegalAccessException("not a main method of the console: " + className + "." + methodName);
	    }
	    Class[] argTypes = new Class[] { String[].class };
	    // getDeclaredMethod finds only a main declared on this class itself. Invoking with a null
	    // target needs it static, and wrapping args in an Object array passes the whole String[]
	    // as the single argument.
	    Method m = cl.getDeclaredMethod(methodName, argTypes);
	    m.invoke(null, new Object[] { args } );
	}
	catch (ClassNotFoundException e) {
	    msg = "class not found: " + e.getMessage();
	}
	catch (NoSuchMethodException e) {
	    msg = "no such method: " + e.getMessage();
	}
	catch (InvocationTargetException e) {
	    msg = "invocation target exception: " + e.getMessage();
	}
	catch (IllegalAccessException e) {
	    msg = "illegal access: " + e.getMessage();
	}
	catch (Throwable e) {
	    msg = "throwable: " + e.getMessage();
	}

	// The report is written whatever the outcome; msg holds either "successful" or the caught
	// failure.
	writer.println("<HTML><BODY>\n");
	writer.println("<TABLE WIDTH=\"100%\">");
	writer.println("<TR><TD STYLE=\"background-color:#dcdcdc\">");
	writer.println("<DIV STYLE=\"font-size:large\">Test Invocation</DIV>");
	writer.println("</TD></TR>\n");
	writer.println("</TABLE>");
	writer.println("<br>\n");
	writer.println("<strong>Method: </strong>");
	System.out.println("  class:  " + className);
	writer.println("  " + escapeHtml(className) + "." + escapeHtml(methodName) + "(");
	if (args.length > 0) {
	    writer.println("\"" + escapeHtml(args[0]) + "\"");
	    System.out.println("    " + args[0]);
	    for (int i=1; i<args.length; i++) {
		writer.println(", \"" + escapeHtml(args[i]) + "\"");
		System.out.println("    " + args[i]);
	    }
	}
	writer.println(")<br>");
	writer.println("<hr>\n");
	writer.println(escapeHtml(msg) + "<br>\n");
	writer.println("<br>\n");
	writer.println("<i>See log file for system output</i>\n");
	writer.println("</BODY></HTML>\n");

    }

    // request values are echoed into the page, so markup characters are escaped
    static String escapeHtml(String text) {
	// String.valueOf turns null into the text "null", so a missing parameter prints instead of
	// failing; for example a<b becomes a&lt;b.
	String value = String.valueOf(text);
	StringBuffer out = new StringBuffer(value.length());
	for (int i=0; i<value.length(); i++) {
	    char c = value.charAt(i);
	    switch (c) {
	    case '&': out.append("&amp;"); break;
	    case '<': out.append("&lt;"); break;
	    case '>': out.append("&gt;"); break;
	    case '"': out.append("&quot;"); break;
	    case '\'': out.append("&#39;"); break;
	    default: out.append(c);
	    }
	}
	return out.toString();
    }

}
