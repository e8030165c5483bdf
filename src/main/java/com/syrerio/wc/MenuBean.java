package com.syrerio.wc;

import com.syrerio.wc.util.Dprint;
import com.syrerio.wc.util.IDebugLevels;
import com.syrerio.xtela.core.ui.application.Application;
import com.syrerio.xtela.core.ui.application.ApplicationFactory;
import com.syrerio.xtela.core.ui.application.TaskDescription;

import java.io.Serializable;

/**
 * The MenuBean class 
 * encapsulates all the functionality related to building and updating menu information.
 */
public class MenuBean implements Serializable, IDebugLevels
{
  /**
   * STORENAME should be used for strings of the form session.getValue(STORENAME).
   */
  public static final String STORENAME = "menuBean";

  /**
   * menuFromBeans is true if the menu should be created at runtime by
   * evaluating other beans.
   * If false the menu is loaded from static script files.
   */
  private boolean menuFromBeans = true;

  /**
   * Constructor does nothing.
   */
  public MenuBean() 
  {
  }
  

  /**
   * isInstalled determines if an application is installed on the local system.
   * @param application is the name of the application to inquire about.
   * @return true if the application is installed, false otherwise.
   */
  public boolean isInstalled(String application)
  {
    //every application is currently reported as installed
    return true;
  }

  /**
   * getMenuArrays builds up and returns a StringBuffer that will contain
   * Javascript code to generate the menu.
   * @return the code string to generate the menu.
   */
  public String getMenuArrays() {
    StringBuffer sb = new StringBuffer();

    if(isMenuFromBeans()) {
      Application[] appDef = ApplicationFactory.getInstance().getApplications();
      int item = 1; //item 0 is the menu root
      Dprint.dprint(METH_VARS, "applications.length", appDef.length);
      for (int i = 0; i < appDef.length; i++) {
        if(!appDef[i].getIsInstalled())
          continue;
        String appName = appDef[i].getName();
        TaskDescription task[] = appDef[i].getTaskDescriptions();
        int id = appDef[i].getID();
        item = getsubMenu(task,appName,sb,item,id);
      }
      sb.append("var MAX = ");
      sb.append(item);
      sb.append(";\n");
    } else {
      sb.append("var MAX = 1;\n");

      sb.append("var ROOT = 0;\n");

      if(isInstalled("EAA")) {
        sb.append("  </SCRIPT>\n");
        sb.append("<SCRIPT LANGUAGE=\"JAVASCRIPT\" src=\"/webUI/includes/eaa_menu.js\">\n");
      }

      if(isInstalled("CSWA")) {
        sb.append("  </SCRIPT>\n");
        sb.append("<SCRIPT LANGUAGE=\"JAVASCRIPT\" src=\"/webUI/includes/cswa_menu.js\">\n");
      }

      if(isInstalled("Crawler")) {
        sb.append("  </SCRIPT>\n");
        sb.append("<SCRIPT LANGUAGE=\"JAVASCRIPT\" src=\"/webUI/includes/crawler_menu.js\">\n");
      }

      if(isInstalled("STM")) {
        sb.append("  </SCRIPT>\n");
        sb.append("<SCRIPT LANGUAGE=\"JAVASCRIPT\" src=\"/webUI/includes/stm_menu.js\">\n");
      }

      if(isInstalled("Admin")) {
        sb.append("  </SCRIPT>\n");
        sb.append("<SCRIPT LANGUAGE=\"JAVASCRIPT\" src=\"/webUI/includes/admin_menu.js\">\n");
      }
    }

    return sb.toString();
  }

  /**
   * rmLtGt replaces &lt; and &gt; with parenthesis in a string.
   * @param in the &lt; and &gt; String.
   * @return the paranthesized String, or null for null.
   */
  public String rmLtGt(String in)
  {
    if (in == null)
      return null;
    in = in.replace('<', '(');
    return in.replace('>', ')');
  }

  /**
   * getsubMenu builds the StringBuffer that containes the code for generating this (sub)menu.
   * @param task is the task descripton for this menu item.
   * @param pname is the name of the parent menu.
   * @param sb is the StringBuffer containing generated menu code.
   * @param item is the current item counter.
   * @param id is the ID of the application owning this menu.
   * @return item the current item counter.
   */
  public int getsubMenu(TaskDescription task[],String pname,StringBuffer sb, int item, int id)
  {
    Dprint.dprint(METH_ENTER, "Entering getsubMenu(TaskDescription[] tasks,String menuName,StringBuffer sb, int item)");
    Dprint.dprint(METH_VARS, "tasks", task);
    Dprint.dprint(METH_VARS, "menuName", pname);
    Dprint.dprint(METH_VARS, "sb", sb);
    Dprint.dprint(METH_VARS, "item", item);

    int parent = item;

    if (task.length > 0)
    {
      //create the parent menu
      sb.append("ref[");
      sb.append(item);
      sb.append("]");
      if (( id != Application.GLOBAL_ID ) && ( id != Application.CSWA_ID )) {
        sb.append(" = '.';\n");
      } else {
        sb.append(" = '-';\n");
      }

      sb.append("nam[");
      sb.append(item);
      sb.append("] = '");
      sb.append(pname);
      sb.append("';\n");

      sb.append("mo[");
      sb.append(item);
      sb.append("] = 'click to see the ");
      sb.append(pname);
      sb.append(" menu';\n");

      sb.append("par[");
      sb.append(item);
      sb.append("] = ");
      sb.append(0);
      sb.append(";\n");
      item += 1;
            
      for (int i = 0; i < task.length; i++)
      {
        // Create and item for each Task
        String tname = rmLtGt(task[i].getName());
        String fname = rmLtGt(task[i].getFullyQualifiedName());

        if (fname == null || fname.length() < 1)
        {
          fname = tname;
        }

        fname = fname.replace(' ','_');

        StringBuffer buf = new StringBuffer("/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=")
          .append(fname);

        String url = buf.toString();
        String mtxt = rmLtGt(task[i].getDescription());
        
        sb.append("ref[");
        sb.append(item);
        sb.append("] = '");
        sb.append(url);
        sb.append("';\n");

        sb.append("nam[");
        sb.append(item);
        sb.append("] = '");
        sb.append(tname);
        sb.append("';\n");

        sb.append("mo[");
        sb.append(item);
        sb.append("] = '");
        sb.append(mtxt);
        sb.append("';\n");

        sb.append("par[");
        sb.append(item);
        sb.append("] = ");
        sb.append(parent);
        sb.append(";\n");

        item += 1;
      }
    } //if

    return item;
  }


  /**
   * Sets the menuFromBeans flag.
   * @param toggle the new status of menuFromBeans.
   */
  public void setMenuFromBeans(boolean toggle)
  {
    menuFromBeans = toggle;
  }

  /**
   * toggleMenuFromBeans causes the value of menuFromBeans to be toggled.
   */
  public void toggleMenuFromBeans()
  {
    if(menuFromBeans) {
      menuFromBeans = false;
    } else {
      menuFromBeans = true;
    }
  }

  /**
   * isMenuFromBeans returns the value of menuFromBeans.
   * @return the value of menuFromBeans.
   */
  public boolean isMenuFromBeans()
  {
    return menuFromBeans;
  }
}
