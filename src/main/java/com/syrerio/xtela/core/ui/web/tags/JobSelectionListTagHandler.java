/*
 * Renders an HTML select of tasks, named by the UUIDString attribute, with the options matching
 * selectedJob marked. doStartTag reads the application type from the request's workflow.
 * getJobsHashtable then collects displayable tasks as a name-to-UUID table: every type when
 * showAll is "true", otherwise only that application type. genSelect sorts the names with
 * quickSortByName and writes one option per name. Lookup errors are printed and yield a shorter or
 * empty list rather than failing the page; only an output IOException becomes a JspException.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class JobSelectionListTagHandler extends TagSupport {

  /**
   * Either one UUID or a list of UUIDs each wrapped in bars, such as |7|12|; null is treated as
   * "0".
   */
  private String selectedJob;
  /**
   * Written as the name of the SELECT element, so it is the request parameter that carries the
   * chosen UUID.
   */
  private String UUIDString;
  /**
   * Only a case-insensitive "true" lists tasks of all application types; any other value or null
   * restricts the list to the workflow's type.
   */
  private String showAll;

  public int doStartTag() throws JspException {

    String appString = "Unknown";


    try
    {
            {

                    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
                    HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

                    HTTPUIContext httpUIContext = new HTTPUIContext(request, response);
                    appString = httpUIContext.getUserState().getWorkflow().getApplication();

                    Hashtable taskHashtable = getJobsHashtable(appString);

                  String selectHTML = genSelect(taskHashtable,selectedJob);

                  JspWriter out = pageContext.getOut();
                  out.println("<SELECT name=\"" + UUIDString + "\">");
                  out.println(selectHTML);
                  out.println("</SELECT>");
           }

     }

     // IOException
     catch (IOException ie)
     {
         throw new JspException( this.getClass().toString() + " Tag Error: " + "IOException: " + ie.getMessage() );
     }


     return SKIP_BODY;
  }


  /**
   * Tasks are keyed by name, so two tasks with the same name keep only the UUID put last; the fill
   * order is all tasks, then completed, then incomplete. Any exception stops filling and returns
   * what was gathered so far.
   */
  private Hashtable getJobsHashtable(String appString) {

        Hashtable returnHashtable = new Hashtable();
        Enumeration completedTasks = null;
        Enumeration incompleteTasks = null;
        Enumeration taskEnum = null;
         try
         {
            if(showAll  != null && showAll.equalsIgnoreCase("true")) {
              taskEnum = Task.getAbstractTasks();
              incompleteTasks = Task.getAbstractTasksByState(Task.INCOMPLETE);
              completedTasks = Task.getAbstractTasksByState(Task.COMPLETED);
            }else {
              taskEnum = Task.getAbstractTasks(appString);
              incompleteTasks = Task.getAbstractTasksByStateOfType(Task.INCOMPLETE,appString);
              completedTasks = Task.getAbstractTasksByStateOfType(Task.COMPLETED,appString);
            }

            // Each enumeration may be null and is then skipped.
            if(taskEnum != null)
            {
              while(taskEnum.hasMoreElements()){
                Task task = (Task)taskEnum.nextElement();
                if(isDisplayable(task)){
                    returnHashtable.put(task.getName(), task.getUUID());
                }
              }
            }// taskEnum

            if(completedTasks != null)
            {
              while(completedTasks.hasMoreElements()){
                Task task = (Task)completedTasks.nextElement();
                if(isDisplayable(task)){
                    returnHashtable.put(task.getName(), task.getUUID());
                }
              }
            }// completedTasks


            if(incompleteTasks != null)
            {
              while(incompleteTasks.hasMoreElements()){
                Task task = (Task)incompleteTasks.nextElement();
                if(isDisplayable(task)){
                    returnHashtable.put(task.getName(), task.getUUID());
                }
              }
            }// incompleteTasks
         }
          catch (DBNoSuchElementException ename)
          {
            ename.printStackTrace();
          }
          catch (DBSyncException dbsync)
          {
            dbsync.printStackTrace();
          }
          catch(Exception ee){
            ee.printStackTrace();
          }
          return returnHashtable;
  }

  // Tasks with the reserved UUIDs 1-4 and STI recording tasks are never listed.
  private boolean isDisplayable(Task task){

    boolean ret = true;
     String uuid = task.getUUID();
     if(uuid.equals("1") || uuid.equals("3")
         || uuid.equals("2") || uuid.equals("4") ||
          (task.getType()).equals(Task.STMRTASK)){
         ret = false;
     }

    return ret;

  }

  public void setSelectedJob(String selectedJob) {
    this.selectedJob  = selectedJob;
  }

  public String getSelectedJob() {
    return selectedJob;
  }

  public void setUUIDString(String uuId) {
    this.UUIDString  = uuId;
  }

  public String getUUIDString() {
    return UUIDString;
  }

  public void setShowAll(String showAll) {
    this.showAll = showAll;
  }

  public String getShowAll() {
    return showAll;
  }

    /**
   *
   * @param  source Hashtable
   * @param  currentValues String
   * @return String
   */
  private String genSelect(Hashtable source,String currentValues)
  {
      // A null selection becomes "0", so only a task whose UUID is "0" would be marked.
      if(currentValues == null )
        {
          currentValues =  "0";
        }

      String currentSelectionName = null;
      String thisUUID = null;
      StringBuffer str = new StringBuffer();


      String[] names = quickSortByName(source);

      for (int i=0; i < names.length; i++) {
              currentSelectionName = names[i];
              thisUUID = (String)source.get(currentSelectionName);


          str.append("<option value=\"");
          str.append(thisUUID);
          str.append("\"");
          // A leading bar switches to list mode. With "|7|12|", UUID 7 matches because "|7|"
          // occurs, while UUID 1 does not, since "|1|" is absent; wrapping both sides stops 1 from
          // matching inside 12.
          if ((currentValues != null) &&
              currentValues.length()>0 && (currentValues.charAt(0) == '|'))
          {
              StringBuffer delimitedUUID = new StringBuffer();
              delimitedUUID.append("|");
              delimitedUUID.append(thisUUID);
              delimitedUUID.append("|");
              if (currentValues.indexOf(delimitedUUID.toString()) != -1)
              {
                  str.append(" SELECTED");
              }
          } else {
              // Otherwise the whole selection must equal the UUID.
              if (currentValues != null && thisUUID.equals(currentValues))
              {
                  str.append(" SELECTED");
              }
          }
          // Options are written without closing tags, one per line; in HTML the next option or the
          // end of the SELECT closes them.
          str.append(" >");
          str.append(escapeHtml(currentSelectionName));
          str.append("\n");
      }

    return str.toString();
  }


  /**
   * Copies the table's keys into an array and sorts them in place with String.compareTo, which
   * orders by character code, so "Zeta" comes before "alpha". An empty table gives an empty array,
   * since quickSort returns at once when hi0 is -1.
   */
  public static String[] quickSortByName(Hashtable hash_name_value) {

          Enumeration keys = hash_name_value.keys();

          String[] names = new String[hash_name_value.size()];
          int next;

          for (next=0; keys.hasMoreElements(); next++) {
             names[next] = (String) keys.nextElement();
          }

          quickSort(names,0, names.length-1);

          return names;

      }

      /**
       * Recursive quicksort over a[lo0..hi0] with the middle element as pivot; ranges with fewer
       * than two elements are left as they are.
       */
      private static void quickSort(String[] a, int lo0, int hi0) {

              int lo = lo0;
              int hi = hi0;
              if (hi0 > lo0) {

                 // Arbitrarily establishing partition element as the
                 // midpoint of the array.

                 String partition_element = a[ (lo0 + hi0)/2  ];

                 // loop through the array until indices cross.

                 while( lo <= hi ) {
                   // find the first element that is greater than or equal to
                   // the partition element starting from the left Index.

                   while( (lo < hi0)  && (a[lo].compareTo(partition_element) < 0 ) ) {
                          ++lo;
                   }

                   // find an element that is smaller than or equal to
                   // the partition element starting from the right Index.

                   while( (hi > lo0)  && (a[hi].compareTo(partition_element) > 0 ) ){
                          --hi;
                   }

                   // if the indexes have not crossed, swap.

                   if( lo <= hi ) {
                          // After the swap both indexes step past the pair, which now sits on the
                          // correct side of the pivot. Once the indexes cross, lo0..hi holds
                          // values not above the pivot and lo..hi0 values not below it, so the two
                          // sides are sorted separately.
                          swap(a, lo, hi);
                          ++lo;
                          --hi;
                        }
                   }

                   // If the right index has not reached the left side of array
                   // must now sort the left partition.

                   if( lo0 < hi )
                       quickSort( a, lo0, hi );

                   // If the left index has not reached the right side of array
                   // must now sort the right partition.

                   if( lo < hi0 )
                       quickSort( a, lo, hi0 );

                 }
      }

      /**
       * Replaces the five HTML-special characters with entities so task names cannot break the
       * option markup; null becomes the text null.
       */
      private static String escapeHtml(String s) {
          if (s == null) {
              return String.valueOf(s);
          }
          StringBuffer sb = new StringBuffer(s.length());
          for (int i = 0; i < s.length(); i++) {
              char c = s.charAt(i);
              switch (c) {
                  case '&': sb.append("&amp;"); break;
                  case '<': sb.append("&lt;"); break;
                  case '>': sb.append("&gt;"); break;
                  case '"': sb.append("&quot;"); break;
                  case '\'': sb.append("&#39;"); break;
                  default: sb.append(c);
              }
          }
          return sb.toString();
      }

      private static void swap(String[] a, int i, int j) {
                  String t;
                  t = a[i];
                  a[i] = a[j];
                  a[j] = t;
      }

}
