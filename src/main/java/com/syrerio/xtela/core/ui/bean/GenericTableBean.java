package com.syrerio.xtela.core.ui.bean;

/**
 * Table held as parallel row arrays: values, tasks and sortCriteria share a row index. A
 * forward-only cursor selects the current row.
 */
public abstract class GenericTableBean extends GenericUIBean implements PersistedObjectTable {

            protected String values[][];
            protected String tasks[][];
            protected String sortCriteria[][];
    
            public static final String SORTORDER = "sortorder";
            public static final String SORTCOLUMN = "sortcolumn";
            public static final int ASCENDING = 1;
            public static final int DESCENDING = 2;
    
            /**
             * -1 means the cursor is before the first row, so next() must be called before any
             * cell is read.
             */
            protected int rowIndex = -1;
    
            /*
             * return true if there is a next table entry
             * call it the first time to get first value
             */
            public boolean next() {
    
                // Advancing before the bounds test makes the first call land on row 0. With 3
                // rows, four calls return true, true, true, false.
                rowIndex++;
                boolean rVal = true;
    

                if (rowIndex >= values.length) {
                    rVal = false;
                }
    
                return rVal;
            }
            
            /*
             * return true if last call to next() put us first in the table
             */
            public boolean isFirst() {
                boolean rVal = true;
                
                // Also true before the first next(), while rowIndex is still -1.
                if (rowIndex >= 1) {
                    rVal = false;
                }
                
                return rVal;    
            }
            
            /*
             * return true if this object has no values
             */
            public boolean isEmpty() {
                boolean rVal = false;
                if (values == null || values.length == 0) {
                    rVal = true;
                }
                return rVal;
            }
    
            /*
             * set pointer back so that next call to next will
             * return first entry
             */
            public void resetCursor() {
                rowIndex = -1;
            }
    
    // returns value from table based on currentRow
            public String getValueAt(int columnIndex) {
                String rVal = null;
                // Only the column is checked. The caller must have had true from next(), or the
                // row index is out of range.
                if (isValidColumnIndex(columnIndex)) {
                    rVal = values[rowIndex][columnIndex];
                }
                return rVal;
            }
            
   // returns task from table based on currentRow
            public String getTaskAt(int columnIndex) {
                String rVal = null;
                if (isValidColumnIndex(columnIndex)) {
                    rVal = tasks[rowIndex][columnIndex];
                }
                return rVal;
            }
    
    
            public boolean hasTaskAt(int columnIndex) {
                boolean rVal = false;
                if (isValidColumnIndex(columnIndex)) {
                   if (tasks[rowIndex][columnIndex] != null) {
                       if (!tasks[rowIndex][columnIndex].equals("")) {
                           rVal = true;
                       }
                   }
                }
                return rVal;
            }
            
            /**
             * All three arrays must have the same number of rows in matching order. They are
             * stored as passed, not copied. nSortCriteria supplies the sort keys.
             */
            public void setData(String[][] nvalues, String[][] nSortCriteria, String[][] ntasks) {
                values = nvalues;
                sortCriteria = nSortCriteria;
                tasks = ntasks;
    
            }
   
    // this is the method that sorts the results; it resets the cursor
	// after sorting
            public void sort(int sortOrder, int columnIndex) {
                // An invalid column is ignored: nothing is sorted and the cursor keeps its
                // position.
                if (isValidColumnIndex(columnIndex)) {
                    /*
                     * Make this whole sort case insensitive by forcing everything in sortCriteria to
                     * lowercase. The copy is kept and sorted with the rows, so the next sort finds
                     * each key on its own row.
                     */
                    sortCriteria = arrayToLowerCase(sortCriteria);
                    quickSort(
                        sortCriteria,
                        values,
                        tasks,
                        sortOrder,
                        columnIndex,
                        0,
                        values.length - 1);
                    resetCursor();
                }
            }
    	
            public abstract String getTableSelectionUUID();
            public abstract int getColumnCount();
            public abstract String getTableName();
            public abstract String getColumnNameAt(int columnIndex);
            public abstract String getColumnTaskAt(int columnIndex);
    	
            /**
             * Valid columns are 0 through getColumnCount() - 1.
             */
            protected boolean isValidColumnIndex(int columnIndex) {
                boolean valid = false;
                if ((columnIndex >= 0) && (columnIndex < this.getColumnCount()))
                    valid = true;
                return valid;
            }
    
    // --------------- Sorting code ----------------
    	/*
    	 * quickSort
    	 *
    	 * sortCriteria holds the compared keys and is reordered with data and tasks
    	 * column is the column num to sort by
    	 * order is ASCENDING or DESCENDING
    	 */
    private static void quickSort(String[][] sortCriteria, String data[][], String tasks[][], int order, int column, int n1, int n2) {
    		int i = n1;
    		int j = n2;
                    if (n2 > n1) {
    			// The pivot is the key of the middle row. For example, n1=0 and n2=5 give row 2.
    			String pivot = sortCriteria[(n1+n2)/2][column];
    			while (i <= j) {
    					// Any order other than ASCENDING sorts descending.
    					if (order==ASCENDING) {
    						while (i < n2 && sortCriteria[i][column].compareTo(pivot) < 0) i++;
    						while (j > n1 && sortCriteria[j][column].compareTo(pivot) > 0) j--;
    					} else {
    						while (i < n2 && sortCriteria[i][column].compareTo(pivot) > 0) i++;
    						while (j > n1 && sortCriteria[j][column].compareTo(pivot) < 0) j--;
    					}
    				// The same row is swapped in all three arrays, so each row's values and tasks
    				// stay together.
    				if (i <= j) {
    					swapRows(sortCriteria, i, j);
                                            swapRows(data, i, j);
                                            swapRows(tasks, i, j);
    					i++;
    					j--;
    				}
    			}
    			// Recurse into the left and right partitions left by the scan.
    			if (n1 < j) quickSort(sortCriteria, data, tasks, order, column, n1, j);
    			if (i < n2) quickSort(sortCriteria, data, tasks, order, column, i, n2);
    		}
    }

    	/*
    	 * SwapRows is a helper function used by quickSort
    	 *
    	 * src - source (multidimensional array)
    	 * x,y - rows to swap
    	 */
    	 private static void swapRows(String src[][], int x, int y) {
    		// Swaps the row references; the cells themselves are not copied.
    		String temp[] = src[x];
    		src[x] = src[y];
    		src[y] = temp;
    	 }
    	 
    	 /**
    	  * Returns new arrays and leaves src unchanged. Every cell must be non-null.
    	  */
    	 private static String[][] arrayToLowerCase(String src[][]) {
    	     String[][] dest = new String[src.length][];
    	     for(int x=0; x<src.length; x++) {
    	         dest[x] = new String[src[x].length];
    	         for(int y=0; y<src[x].length; y++) {
    	         	dest[x][y] = src[x][y].toLowerCase();
    	         }
    	     }
                    
    	     return dest;
    	 }
            
    	 
    }
