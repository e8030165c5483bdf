package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.User;
import com.syrerio.xtela.core.ui.bean.GenericTableBean;

import java.util.Enumeration;
import java.util.Vector;

public class UserBean extends GenericTableBean {

  public static final String TABLE_NAME = "Accounts";
  public static final String UPDATE = "update";
  public static final String USER_NAME = "name";
  public static final String USER_DESCRIPTION = "description";
  public static final String USER_PASSWORD = "password";
  public static final String USER_PASSWORD_CONFIRM = "confirmPassword";
  public static final String USER_PASSWORD_OLD = "oldPassword";
  public static final String USER_ID_NEW = "newUserID";
  public static final String USER_ID = "userID";
  public static final int USER_NAME_COLUMN = 0;

  Vector users = new Vector();

  private final String[] columnNames = { "User ID",                                          
                                         "Name",
                                         "Description" };

  private Vector columnTasks = new Vector();

  /**
     Constructor.
   */
  public UserBean() {
      super();
      for (int i=0; i<columnNames.length; i++) {
          // Builds one header task per column, where the list index equals the column index.
          // Column 1 gets "ManageUsers&sortorder=2&sortcolumn=1". setSortOrder later replaces
          // entries in place.
          columnTasks.addElement( new StringBuffer("ManageUsers")
                                  .append("&")
                                  .append("sortorder")
                                  .append("=")
                                  .append(DESCENDING)
                                  .append("&")
                                  .append("sortcolumn")
                                  .append("=")
                               .append(i).toString());
      }
      // The constructor queries the database, so every new bean loads the full user list.
      this.setUsers();
  }

  public void setUsers() {

    User tempUser;
   
    users = new Vector();
    Enumeration usersEnum;

    // Populate the bean with Users
    try {
        
       // DBNoSuchElementException is swallowed and leaves users empty, which yields a table with
       // zero rows. A DBSyncException part way through keeps the users read so far and sets the
       // error message.
       usersEnum = User.getUsers();

       while (usersEnum.hasMoreElements()) {
          users.addElement(usersEnum.nextElement());
       }
       
    } catch (DBSyncException e) {
       e.printStackTrace();
       setErrorMessage(errors.getString("SYNC_EXCEPTION"));
    } catch (DBNoSuchElementException e) {
    }


    // Create the 3 buffers.
    int rows = users.size();
    int cols = columnNames.length;

    String [][] tableData = new String[rows][cols];
    String [][] sortData = new String[rows][cols];
    String [][] hyperlinkData = new String[rows][cols];

    for (int i=0; i<rows; i++) {
       tempUser = (User)users.elementAt(i);

       // Column 0 holds the user ID, shown unchanged. Columns 1 and 2 keep null in tableData
       // but sort as "" in sortData. No cell gets a hyperlink.
       tableData[i][USER_NAME_COLUMN]
          = tempUser.getUserid();
       sortData[i][USER_NAME_COLUMN]
          = (tableData[i][USER_NAME_COLUMN]);
       hyperlinkData[i][USER_NAME_COLUMN] = "";

       tableData[i][USER_NAME_COLUMN+1]
          = tempUser.getUsername();
       sortData[i][USER_NAME_COLUMN+1]
          = ((tableData[i][USER_NAME_COLUMN+1]==null)
             ? "" : tableData[i][USER_NAME_COLUMN+1]);
       hyperlinkData[i][USER_NAME_COLUMN+1] = "";

       tableData[i][USER_NAME_COLUMN+2]
          = tempUser.getDescr();
       sortData[i][USER_NAME_COLUMN+2]
          = ((tableData[i][USER_NAME_COLUMN+2]==null)
             ? "" : tableData[i][USER_NAME_COLUMN+2]);
       hyperlinkData[i][USER_NAME_COLUMN+2] = "";
    }

    this.setData(tableData, sortData, hyperlinkData);
    
    return;
  }

  public boolean canDeleteRow() {
    // Rows whose getValueAt(0) is "admin" or "install" cannot be deleted. A null value there
    // throws NullPointerException.
    if(getValueAt(0).equals("admin") || getValueAt(0).equals("install"))
      return false;
    return true;
  }
  
  /** 
      Get the name of the specified column. 
      @param col Column number 
      @return Name of the specified column. 
   */
  public String getColumnNameAt(int col) {

      String columnName = "";

      // An out-of-range column yields "" rather than an exception. The same holds for
      // getColumnTaskAt.
      if (isValidColumnIndex(col)) {
          columnName = columnNames[col];
      }
       
      return columnName;
  }

  /** 
      Get the task for the specified column header. 
      @param col Column number 
      @return Task associated with the column header. 
   */
  public String getColumnTaskAt(int col) {

      String columnTask = "";

      if (isValidColumnIndex(col)) {
          columnTask = (String)columnTasks.elementAt(col);
      }
       
      return columnTask;
  }

  /** 
      Get the number of columns in the table bean. 
      @return Number of columns in this table bean. 
   */
  public int getColumnCount() {
      return columnNames.length;
  }

  /** 
      Get the name of this table. 
      @return Name of this table.
   */
  public String getTableName() {
      return TABLE_NAME;
  }

  /** 
      Get the key of the selected table row. 
      @return Key of the selected table row.
   */
  public String getTableSelectionUUID() {
      // This table exposes no selection key, so the method always returns "".
      return "";
  }

  /**
     Set the sort order.
     @param sortColumn Column to be sorted  
     @param sortOrder Sort order
   */
  public void setSortOrder(int sortColumn, int sortOrder) {
      // The new task uses the calling task name in place of "ManageUsers", as in
      // "Name&sortorder=1&sortcolumn=0".
      String columnTask 
          = new StringBuffer(String.valueOf(this.getCallingTaskName()))
              .append("&")
              .append("sortorder")
              .append("=")
              .append(sortOrder)
              .append("&")
              .append("sortcolumn")
              .append("=")
              .append(sortColumn)
              .toString();
      // sortColumn is not range-checked here. A value outside 0..2 throws
      // ArrayIndexOutOfBoundsException from the Vector.
      columnTasks.removeElementAt(sortColumn);
      columnTasks.insertElementAt(columnTask, sortColumn);
  }

}
