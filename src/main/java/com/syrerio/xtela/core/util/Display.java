/*
 * Builds HTML <option> fragments for select lists, plus a few helpers for web pages. Each
 * generator appends entries through one of the two addOption overloads into a StringBuffer and
 * returns the text. An entry is marked SELECTED when its value matches the caller's selection. The
 * Hashtable-based genSelect sorts its keys first with quickSortKeys, which uses the in-place
 * quickSort and swap. The HTTP status code selections are stored in two forms, and
 * decodeHTTPResponseSelection and encodeHTTPResponseSelection convert between them by expanding or
 * collapsing the "3**", "4**" and "5**" group entries. The only shared state is the static
 * displayStringResource used to look up display labels.
 */
package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.DisplayStringResource;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class Display
{
  /**
   * One instance shared by every static call. It turns the raw option values (status codes, OS
   * names, web server names, log formats) into the labels shown in the lists.
   */
  private static DisplayStringResource displayStringResource = new DisplayStringResource();
  /**
   * Converts the index to its decimal string and delegates to the String overload. For example, 5
   * becomes "5", and -1 becomes "-1", which also adds the "Please Select" prompt entry.
   */
  public static String genSelect(Hashtable h, int selected_index)
  {

    return genSelect(h, String.valueOf(selected_index));

  }
  /**
   * Produces twelve entries whose values run from "0" for January to "11" for December, matching
   * the zero-based month numbering of java.util.Calendar.
   */
  public static String genMthSelect(String month_option)
  {

       // With "-1" as the default, a null selection matches none of the values 0 to 11, so no
       // month is pre-selected.
       if (month_option == null)
           month_option = "-1" ;

    StringBuffer buf = new StringBuffer();
            addOption( buf, "January", String.valueOf(0), month_option);
            addOption( buf, "February", String.valueOf(1), month_option);
            addOption( buf, "March", String.valueOf(2), month_option);
            addOption( buf, "April", String.valueOf(3), month_option);
            addOption( buf, "May", String.valueOf(4), month_option);
            addOption( buf, "June", String.valueOf(5), month_option);
            addOption( buf, "July", String.valueOf(6), month_option);
            addOption( buf, "August", String.valueOf(7), month_option);
            addOption( buf, "September", String.valueOf(8), month_option);
            addOption( buf, "October", String.valueOf(9), month_option);
            addOption( buf, "November", String.valueOf(10), month_option);
            addOption( buf, "December", String.valueOf(11), month_option);

    return buf.toString();
  }
  /**
   * Uses each string as both the value and the label, and marks none of them SELECTED. Entries are
   * emitted in array order, not sorted.
   */
  public static String genSelect(String keys[])
  {

    StringBuffer buf = new StringBuffer();

    // A null array yields an HTML comment rather than an empty string, so the surrounding select
    // element still gets some body text.
    if(keys == null) return "<!--- no options --->";

    for(int i=0;i<keys.length;i++) {

      buf.append("<option value=\"");
      buf.append(keys[i]);
      buf.append("\"");
      buf.append(" >");
      buf.append(keys[i]);
      buf.append("\n");
    }
    return buf.toString();
  }

  /**
   * Keys and values of h must both be Strings, since keys are sorted as Strings and each value is
   * cast to String for the label. The selection is either a single key or a '|'-delimited list of
   * keys.
   */
  public static String genSelect(Hashtable h, String selected)
  {
    // Defaulting to "0" means a null selection marks only a key that is exactly "0".
    if(selected == null) selected = "0";

    String keys[] = null ;

    StringBuffer buf = new StringBuffer();

    // This is a substring test, so the prompt is added whenever "-1" appears anywhere in selected,
    // including inside a '|' list such as "|-1|5|". The "-2" test below works the same way for the
    // create-new entry.
    if (selected.indexOf("-1") > -1)
      buf.append("<option value=\"-1\">Please Select one of the following\n");

    if (selected.indexOf("-2") > -1)
      buf.append("<option value=\"-2\">&lt;create new&gt;\n");

    // alphabetize the keys
      keys = quickSortKeys(h);


    // Because the keys were sorted by String.compareTo, entries appear in lexicographic key order,
    // not in the order of their labels.
    for(int i=0;i<keys.length;i++) {

      String key = keys[i];
      String val = (String) h.get(key);

      buf.append("<option value=\"");
      buf.append(key);
      buf.append("\"");
      // a leading '|' means a list of selected keys, each enclosed in '|'
      if (selected != null && selected.length() > 0 && selected.charAt(0) =='|') {
          StringBuffer sbuf = new StringBuffer("|");
          sbuf.append(key);
          sbuf.append("|");
          // Wrapping the key in bars prevents partial matches. For example, selected "|3|7|" marks
          // keys "3" and "7", but not "37", because "|37|" does not occur in it.
          if (selected.indexOf(sbuf.toString()) > -1) {
              buf.append(" SELECTED");
              }
      } else if (key.equals(selected)) {
          // Single-key matching is exact and case-sensitive, unlike addOption, which ignores case.
          buf.append(" SELECTED");
      }


      buf.append(" >");
      buf.append(val);
      buf.append("\n");


    }

    return buf.toString();
  }


  /**
   * Emits the hours 1 to 12. The null default "0" matches none of them, so nothing is
   * pre-selected.
   */
  public static String genHrSelect(String hour_option)
  {

       if (hour_option == null)
           hour_option = "0" ;

    StringBuffer buf = new StringBuffer();
        for( int i=1; i<13; i++ )
        {
            String tmp = String.valueOf(i);
            addOption( buf, tmp, tmp, hour_option);
        }

    return buf.toString();
  }

  /**
   * Emits quarter-hour choices: 00, 15, 30 and 45.
   */
  public static String genMinSelect(String minutes_option)
  {

       if (minutes_option == null)
           minutes_option = "0" ;

    StringBuffer buf = new StringBuffer();
    // The label is "00" but the value is "0", so the null default "0" pre-selects this entry.
    addOption( buf, "00", "0", minutes_option);

        for( int i=15; i<60; i+=15 )
        {
            String tmp = String.valueOf(i);
            addOption( buf, tmp, tmp, minutes_option);
        }

    return buf.toString();
  }
  /**
   * Emits the days 1 through last_monthly_day, defaulting to 31. For example, "28" yields entries
   * 1 to 28.
   */
  public static String genDaySelect(String day_of_month_option, String last_monthly_day)
  {

     	int last_day = 31;

    StringBuffer buf = new StringBuffer();

       if (day_of_month_option == null)
           day_of_month_option = "0" ;

       // An unparsable value prints the stack trace and keeps 31. A value of zero or a negative
       // number leaves the loop with no iterations, so an empty string is returned.
       if (last_monthly_day != null) {
           try {
               last_day = Integer.parseInt(last_monthly_day);
           }
           catch (java.lang.NumberFormatException e) {
               e.printStackTrace();
           }
       }

    for (int i = 1; i <= last_day; i++)
    {
        String tmp = Integer.toString(i);
        addOption( buf, tmp, tmp, day_of_month_option);
    }


    return buf.toString();
  }


  /**
   * Always lists 31 days, whatever the month.
   */
  public static String genDaySelect(String day_of_month_option)
  {
     	int last_day = 31;

    StringBuffer buf = new StringBuffer();

       if (day_of_month_option == null)
           day_of_month_option = "0" ;

    for (int i = 1; i <= last_day; i++)
    {
        String tmp = Integer.toString(i);
        addOption( buf, tmp, tmp, day_of_month_option);
    }


    return buf.toString();
  }

    /**
     * The year list moves with the system clock, so a stored year earlier than the current one
     * matches no entry and nothing is pre-selected.
     */
    public static String genYrSelect(String year_option)
    {

       if (year_option == null)
           year_option = "0" ;

       StringBuffer buf = new StringBuffer();

       GregorianCalendar now_cal = new GregorianCalendar();

       // Read from a GregorianCalendar built for the default time zone and locale at the moment of
       // the call.
       int starting_year = now_cal.get(Calendar.YEAR);

       // the current year and the three following
       int last_year = starting_year + 4;

       for( int i = starting_year; i < last_year; i++ )
           {
        String tmp = String.valueOf(i);
        addOption( buf, tmp, tmp, year_option);
           }

       return buf.toString();
    }


    /**
     * Values are the lowercase strings "am" and "pm". Matching in addOption ignores case, so "AM"
     * also selects.
     */
    public static String genAmPmSelect(String ampm_option)
    {

       if (ampm_option == null)
          ampm_option = "0" ;

       StringBuffer buf = new StringBuffer();
           addOption( buf, "am", "am", ampm_option);
           addOption( buf, "pm", "pm", ampm_option);

    return buf.toString();
  }


      /**
       * Maps the time units to codes 1 (seconds), 2 (minutes) and 3 (hours). The null default "0"
       * selects none of them.
       */
      public static String genFreqSelect(String freq_option)
    {

       if (freq_option == null)
           freq_option = "0" ;

       StringBuffer buf = new StringBuffer();

           addOption( buf, "seconds", Integer.toString(1), freq_option);
           addOption( buf, "minutes", Integer.toString(2), freq_option);
           addOption( buf, "hours", Integer.toString(3), freq_option);

       return buf.toString();
    }

  /**
   * Offers the group entries 3**, 4** and 5**, each ahead of a subset of its codes.
   * selectedOptions must not be null, because the multi-select addOption reads its length. The
   * stored form from encodeHTTPResponseSelection fits here directly.
   */
  public static String generateHTTPResponseCodesSelect(String[] selectedOptions)
  {
     StringBuffer buf= new StringBuffer("");

     // Each label comes from displayStringResource, keyed by the same code string used as the
     // value.
     addOption(buf,displayStringResource.getString("204"), "204", selectedOptions);
     addOption(buf,displayStringResource.getString("3**"), "3**", selectedOptions);

     addOption(buf,displayStringResource.getString("301"), "301", selectedOptions);
     addOption(buf,displayStringResource.getString("302"), "302", selectedOptions);
     addOption(buf,displayStringResource.getString("305"), "305", selectedOptions);
     addOption(buf,displayStringResource.getString("306"), "306", selectedOptions);

     addOption(buf,displayStringResource.getString("4**"), "4**", selectedOptions);

     addOption(buf,displayStringResource.getString("400"), "400", selectedOptions);
     addOption(buf,displayStringResource.getString("401"), "401", selectedOptions);
     addOption(buf,displayStringResource.getString("403"), "403", selectedOptions);
     addOption(buf,displayStringResource.getString("404"), "404", selectedOptions);
     addOption(buf,displayStringResource.getString("407"), "407", selectedOptions);
     addOption(buf,displayStringResource.getString("415"), "415", selectedOptions);

     addOption(buf,displayStringResource.getString("5**"), "5**", selectedOptions);

     addOption(buf,displayStringResource.getString("500"), "500", selectedOptions);
     addOption(buf,displayStringResource.getString("503"), "503", selectedOptions);
     addOption(buf,displayStringResource.getString("505"), "505", selectedOptions);

     return buf.toString();
  }
  /**
   * Expands group entries into the individual codes they stand for. For example, {"3**","404"}
   * becomes 300 through 306 plus 404, eight codes in all. selectedOptions must not be null.
   */
  public static String[] decodeHTTPResponseSelection(String[] selectedOptions)
  {
    // Used as a set. Putting each option as a key with an empty value drops duplicates, so
    // selecting both "3**" and "301" yields 301 only once.
    Hashtable ht = new Hashtable();

    for (int i=0;i<selectedOptions.length;i++)
    {
       String temp=selectedOptions[i];
       ht.put(temp,"");
    }

     // The group entry is removed before its members are added, so the result never holds both a
     // group and its expansion.
     if (ht.containsKey("3**"))
     {
         ht.remove("3**");
         ht.put("300","");
         ht.put("301","");
         ht.put("302","");
         ht.put("303","");
         ht.put("304","");
         ht.put("305","");
         ht.put("306","");
     }

     if (ht.containsKey("4**"))
     {
         ht.remove("4**");
         ht.put("400","");
         ht.put("401","");
         ht.put("402","");
         ht.put("403","");
         ht.put("404","");
         ht.put("405","");
         ht.put("406","");
         ht.put("407","");
         ht.put("408","");
         ht.put("409","");
         ht.put("410","");
         ht.put("411","");
         ht.put("412","");
         ht.put("413","");
         ht.put("414","");
         ht.put("415","");
         ht.put("425","");
     }
     if (ht.containsKey("5**"))
     {
         ht.remove("5**");
         ht.put("500","");
         ht.put("501","");
         ht.put("502","");
         ht.put("503","");
         ht.put("504","");
         ht.put("505","");
     }

    // The order of the returned array follows Hashtable enumeration, which is unspecified. Callers
    // must not rely on any sort order.
    String[] decodedList = new String[ht.size()];

    Enumeration myEnum = ht.keys();

    int i=0;
    while (myEnum.hasMoreElements())
    {
        String nextElement = (String)myEnum.nextElement();
        decodedList[i]=nextElement;
        i++;
    }

    return decodedList;
  }

  /**
   * The reverse of decodeHTTPResponseSelection. Each group of codes is collapsed into its wildcard
   * entry. For example, 300 through 306 plus 404 becomes {"3**","404"}, in unspecified order.
   */
  public static String[] encodeHTTPResponseSelection(String[] selectedOptions)
  {
    Hashtable ht = new Hashtable();

    for (int i=0;i<selectedOptions.length;i++)
    {
       String temp=selectedOptions[i];
       ht.put(temp,"");
    }

     // A group collapses only when every one of its codes is present. If 303 is missing, the other
     // six 3xx codes stay listed individually.
     if (ht.containsKey("300") &&
         ht.containsKey("301") &&
         ht.containsKey("302") &&
         ht.containsKey("303") &&
         ht.containsKey("304") &&
         ht.containsKey("305") &&
         ht.containsKey("306"))
     {
         ht.remove("300");
         ht.remove("301");
         ht.remove("302");
         ht.remove("303");
         ht.remove("304");
         ht.remove("305");
         ht.remove("306");
         ht.put("3**","");
     }

     if (ht.containsKey("400") &&
         ht.containsKey("401") &&
         ht.containsKey("402") &&
         ht.containsKey("403") &&
         ht.containsKey("404") &&
         ht.containsKey("405") &&
         ht.containsKey("406") &&
         ht.containsKey("407") &&
         ht.containsKey("408") &&
         ht.containsKey("409") &&
         ht.containsKey("410") &&
         ht.containsKey("411") &&
         ht.containsKey("412") &&
         ht.containsKey("413") &&
         ht.containsKey("414") &&
         ht.containsKey("415") &&
         ht.containsKey("425"))
     {
         ht.remove("400");
         ht.remove("401");
         ht.remove("402");
         ht.remove("403");
         ht.remove("404");
         ht.remove("405");
         ht.remove("406");
         ht.remove("407");
         ht.remove("408");
         ht.remove("409");
         ht.remove("410");
         ht.remove("411");
         ht.remove("412");
         ht.remove("413");
         ht.remove("414");
         ht.remove("415");
         ht.remove("425");
         ht.put("4**","");
     }
     if (ht.containsKey("500") &&
         ht.containsKey("501") &&
         ht.containsKey("502") &&
         ht.containsKey("503") &&
         ht.containsKey("504") &&
         ht.containsKey("505"))
     {
         ht.remove("500");
         ht.remove("501");
         ht.remove("502");
         ht.remove("503");
         ht.remove("504");
         ht.remove("505");
         ht.put("5**","");
     }

    String[] encodedList = new String[ht.size()];

    Enumeration myEnum = ht.keys();

    int i=0;
    while (myEnum.hasMoreElements())
    {
        String nextElement = (String)myEnum.nextElement();
        encodedList[i]=nextElement;
        i++;
    }

    return encodedList;
  }

  /**
   * selectedOption is passed straight to addOption, which calls equalsIgnoreCase on it. It must
   * therefore not be null, because no default is substituted here as it is in the gen* methods.
   */
  public static String generateCSWAOSSelect(String selectedOption)
  {
     StringBuffer buf= new StringBuffer("");

     addOption(buf,displayStringResource.getString("Solaris"), "Solaris", selectedOption);
     addOption(buf,displayStringResource.getString("Windows NT"), "Windows NT", selectedOption);
     addOption(buf,displayStringResource.getString("Windows 2000"), "Windows 2000", selectedOption);
     addOption(buf,displayStringResource.getString("AIX"), "AIX", selectedOption);
     addOption(buf,displayStringResource.getString("Other"), "Other", selectedOption);

     return buf.toString();
  }
  /**
   * Same pattern as the OS list. The value doubles as the lookup key for its label, and
   * selectedOption must not be null.
   */
  public static String generateCSWAWebServerSelect(String selectedOption)
  {
     StringBuffer buf= new StringBuffer("");

     addOption(buf,displayStringResource.getString("NES 3.6.2"), "NES 3.6.2", selectedOption);
     addOption(buf,displayStringResource.getString("IIS 4.0"), "IIS 4.0", selectedOption);
     addOption(buf,displayStringResource.getString("iPlanet 4.0"), "iPlanet 4.0", selectedOption);
     addOption(buf,displayStringResource.getString("Apache 1.2x"), "Apache 1.2x", selectedOption);
     addOption(buf,displayStringResource.getString("Apache 1.3x"), "Apache 1.3x", selectedOption);
     addOption(buf,displayStringResource.getString("Other"), "Other", selectedOption);

     return buf.toString();
  }
  /**
   * Same pattern again, with a non-null selectedOption required.
   */
  public static String generateCSWALogFileDescriptorSelect(String selectedOption)
  {
     StringBuffer buf= new StringBuffer("");

     addOption(buf,displayStringResource.getString("NCSA Combined Log File Format"), "NCSA Combined Log File Format", selectedOption);
     addOption(buf,displayStringResource.getString("W3C Extended Log File Format"), "W3C Extended Log File Format", selectedOption);
     addOption(buf,displayStringResource.getString("Other"), "Other", selectedOption);

     return buf.toString();
  }
      /**
       * Priority values step by 10, from "10" (Unknown) to "60" (Fatal). The null default "0"
       * selects none of them.
       */
      public static String genPriSelect(String pri_option)
    {
       if (pri_option == null)
          pri_option = "0" ;

       StringBuffer buf = new StringBuffer();

           addOption( buf, "Unknown", "10", pri_option);
           addOption( buf, "Harmless", "20", pri_option);
           addOption( buf, "Warning", "30", pri_option);
           addOption( buf, "Error", "40", pri_option);
           addOption( buf, "Critical", "50", pri_option);
           addOption( buf, "Fatal", "60", pri_option);


        return buf.toString();
    }

    /**
     * Writes one option tag without a closing tag, ending in a newline. The text and value are
     * appended as given, without escaping.
     */
    public static void addOption( StringBuffer buf, String text, String val, String name )
    {
         buf.append("<option value=\"");
         buf.append(val);
         buf.append("\"");
         // The comparison ignores case and is called on name, so name must be non-null. This is
         // why the gen* methods replace a null selection with a default first.
         if(name.equalsIgnoreCase( val )) {
             buf.append(" SELECTED");
         }
         buf.append(" >");
         buf.append(text);
         buf.append("\n");
    }
    /**
     * Multi-select variant. The value is marked SELECTED when any element of selectedOptions
     * equals it, ignoring case. Neither the array nor its elements may be null.
     */
    public static void addOption(StringBuffer buf,String text, String val, String[] selectedOptions)
    {
    boolean found = false;
         buf.append("<option value=\"");
         buf.append(val);
         buf.append("\"");
         // The loop stops at the first match, since one match is enough to mark the entry.
         for (int i=0;i<selectedOptions.length;i++)
         {
           if(selectedOptions[i].equalsIgnoreCase(val))
           {
             found = true;
             break;
           }
         }
         if (found)
         {
             buf.append(" SELECTED");
         }
         buf.append(" >");
         buf.append(text);
         buf.append("\n");
    }

    /**
     * A blank choice with an empty value. The run of &nbsp entities gives it visible width in the
     * list.
     */
    public static String emptyOption(){
        return "<OPTION value=\"\">&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp</option>";
    }
  /**
   * Lets callers print a possibly null value straight into a page.
   */
  public static String null2String(String str)
  {
     if (str==null)
      return "";
     else
      return str;
  }
  /**
   * Copies the String keys of h into an array and sorts it lexicographically with
   * String.compareTo. Comparison is case-sensitive, and "10" sorts before "9".
   */
  public static String[] quickSortKeys(Hashtable h){
    Enumeration keys = h.keys();
    String listOfKeys[] = new String[h.size()];
    int index=0;
    while (keys.hasMoreElements())
    {
        String nextElement=(String)keys.nextElement();
        listOfKeys[index]=nextElement;
        index++;
    }
    // For an empty table this is quickSort(a, 0, -1), which does nothing because hi0 is not
    // greater than lo0.
    quickSort(listOfKeys,0,listOfKeys.length-1);

    return listOfKeys;
  }
  /**
   * In-place recursive quicksort over a[lo0..hi0]. For example, {"c","a","b"} uses pivot "a". "c"
   * and "a" are swapped, giving {"a","c","b"}. The call then recurses on indices 1 to 2 with pivot
   * "c", and swapping "c" and "b" gives {"a","b","c"}.
   */
  private static void quickSort(String [] a, int lo0, int hi0)
  {
    int lo = lo0;
    int hi = hi0;



    // Ranges of zero or one element are already sorted and fall through.
    if (hi0 > lo0)
    {


      /* Arbitrarily establishing partition element as the midpoint of
       * the array.
       */
      String partition = a[ (lo0 + hi0)/2 ];


      // loop through the array until indices cross
      while (lo <= hi)
      {
         /* find the first element that is greater than or equal to
          * the partition element starting from the left Index.
          */
         while (lo<hi0)
         {
           // Scanning stops at an element equal to the pivot as well as at a greater one. Together
           // with the lo<hi0 bound, this keeps lo inside the range.
           if (a[lo].compareTo(partition)<0)
             lo++;
           else
             break;
         }
		 
	     /* find an element that is smaller than or equal to
	      * the partition element starting from the right Index.
	      */		 
         while (hi>lo0)
         {
           if (a[hi].compareTo(partition)>0)
             hi--;
           else
             break;
         }

		 
         // if the indexes have not crossed, swap
         if (lo <= hi)
         {
           // Elements equal to the pivot are swapped too. Moving both indices after every swap
           // ensures the outer loop always makes progress.
           swap(a, lo, hi);
           lo++;
           hi--;
         }
      }

      /* If the right index has not reached the left side of array
       * must now sort the left partition.
       */
       if (lo0 < hi)
             quickSort( a, lo0, hi );


      /* If the left index has not reached the right side of array
       * must now sort the right partition.
       */
       if (lo < hi0)
        quickSort( a, lo, hi0 );


    }
  }
  private static void swap(String []a, int i, int j)
  {
    String T;
    T = a[i];
    a[i] = a[j];
    a[j] = T;

  }


    /**
     * Turns each detail string into an "<li>" item with no closing tag and no surrounding list
     * element, which the page supplies. A null or empty array gives "".
     */
    public static String getErrorMessageDetailsForJSP(GenericUIBean guiBean)
    {
         String[] errorDetails = guiBean.getErrorMessageDetails();
         if (errorDetails != null)
         {
              StringBuffer sb = new StringBuffer();
              for (int i=0; i<errorDetails.length; i++)
              {
                  sb.append("<li>");
                  sb.append(errorDetails[i]);
              }
              return sb.toString();
         }
         return "";
    }
}
