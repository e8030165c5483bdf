package com.syrerio.wc;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * InfoBean is used to maintain necessary global information.
 *
 */
public class InfoBean implements Serializable
{
      /**
   * STORENAME should be used for strings of the form session.getValue(STORENAME).
   */
  public static final String STORENAME = "infoBean";

    /**
       * INFO should be used for strings of the form session.getValue(INFO).
   */
  public static final String INFO = "info";

  private String userName = "";

  private String nextURL = "";

  private String errorMsg = "";

  private String admMsg = "";

  private String helpPage = "/helpset/default/topics/webUI/TOC.jsp";

  /**
   * Constructor does nothing.
   */
  public InfoBean () 
  {
  }
  
  /**
   * getUserName returns the username associated with the local session.
   * @return    the username associated with the local session.
   */
  public String getUserName()
  {
    return userName;
  }
  
  /**
   * setUserName allows use of this Bean to store some useful information
   * @param    userName the username to associate with the local session.
   */
  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  /**
   * isAuth returns true if the session is authenticated.
   * @return    true or false
   */
  public boolean isAuth()
  {
    if (userName.length() > 1)
    {
      return true;
    }
    return false;
  }

  /**
   * today is a convenience method returning &lt;month&gt; &lt;day&gt;, &lt;year&gt;
   * @return    today.
   */
  public String today()
  {
    Calendar calendar = new GregorianCalendar();
    
    Date today = new Date();
    calendar.setTime(today);

    StringBuffer todayStr = new StringBuffer();

    int month = calendar.get(Calendar.MONTH);

    if (month == 0)
      todayStr.append("JANUARY");
    else if (month == 1)
      todayStr.append("FEBRUARY");
    else if (month == 2)
      todayStr.append("MARCH");
    else if (month == 3)
      todayStr.append("APRIL");
    else if (month == 4)
      todayStr.append("MAY");
    else if (month == 5)
      todayStr.append("JUNE");
    else if (month == 6)
      todayStr.append("JULY");
    else if (month == 7)
      todayStr.append("AUGUST");
    else if (month == 8)
      todayStr.append("SEPTEMBER");
    else if (month == 9)
      todayStr.append("OCTOBER");
    else if (month == 10)
      todayStr.append("NOVEMBER");
    else if (month == 11)
      todayStr.append("DECEMBER");

    todayStr.append(" ");
    todayStr.append(calendar.get(Calendar.DAY_OF_MONTH));
    todayStr.append(", ");
    todayStr.append(calendar.get(Calendar.YEAR));

    return todayStr.toString();
  }

  /**
   * setNextURL is used to pass information to the next page using the InfoBean.
   * @param    newNextURL the next page to call.
   */
  public void setNextURL(String newNextURL)
  {
    nextURL = newNextURL;
  }

  /**
   * getNextURL returns the next page to call from this InfoBean.
   * @return    nextURL.
   */
  public String getNextURL()
  {
    return nextURL;
  }

  /**
   * setErrorMsg is used to set the user visible error message.
   * @param    newErrorMsg the user visible error message.
   */
  public void setErrorMsg(String newErrorMsg)
  {
    errorMsg = newErrorMsg;
  }

  /**
   * getErrorMsg gets the user visible error message.
   * @return    errorMsg.
   */
  public String getErrorMsg()
  {
    return errorMsg;
  }

  /**
   * setAdmMsg is used to set the administrator visible error message.
   * @param    newAdmMsg the administrator visible error message.
   */
  public void setAdmMsg(String newAdmMsg)
  {
    admMsg = newAdmMsg;
  }

  /**
     * getAdmMsg gets the administrator visible error message.
   * @return    admMsg.
   */
  public String getAdmMsg()
  {
    return admMsg;
  }

  /**setError is used to set both the errorMsg and admMsg for exceptions
   * passed through the InfoBean.
   * @param t the throwable to set this InfoBean for.
   */  public void setError(Throwable t)
  {
    errorMsg = t.getMessage();
    
    if (errorMsg != null)
    {
      int msgPos = errorMsg.indexOf("nested exception is:");
      if (msgPos > -1)
      {
        msgPos = errorMsg.indexOf(':',msgPos+21);
        if (msgPos > -1)
          errorMsg = errorMsg.substring(msgPos+1);
      }
    }

    StringBuffer msgBuf = new StringBuffer(" an exception was caught of ");
    msgBuf.append(t.getClass());
    msgBuf.append(" with message:");
    msgBuf.append(t.getMessage());
    msgBuf.append("<BR>Stack trace is as follows<BR>");

    ByteArrayOutputStream byaos = new ByteArrayOutputStream();
    PrintWriter pw = new PrintWriter(byaos);
    t.printStackTrace(pw);
    pw.flush();
    msgBuf.append(byaos.toString());
    t.printStackTrace();

    msgBuf.append("<BR>End stack trace.");
    admMsg = msgBuf.toString();
  }
  
  /**
   * setHelpPage allows loading of a new help page into the bean
   * @param helpPage the url of the base Help page of the context sensitive help
   */
  public String setHelpPage(String helpPage)
  {
    this.helpPage = helpPage;
    if( this.userName.length() < 1 ) {
      //if user no longer authenticated redirect them to sign on.
      setNextURL("/webUI/jsp/console/WcSignOn.jsp \" target=\"_top");
      setErrorMsg("unauthenticated access attempted");
      return ("<meta http-equiv='refresh' content=0;url=/webUI/jsp/console/error.jsp>");
    }
    return ("<!--- Login OK --->");
  }

  /**
   * getHelpPage returns the base url of the context sensitive help.
   * @return helpPage.
   */
  public String getHelpPage()
  {
    return helpPage;
  }

}
