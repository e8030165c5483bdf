/*
 * Row-cursor table contract, implemented by GenericTableBean. Call next before reading a row, and
 * call resetCursor to rewind. Value and task getters read the current row; column name and task
 * getters describe columns.
 */
package com.syrerio.xtela.core.ui.bean;

public interface PersistedObjectTable {
    	
            String getTableSelectionUUID();
    	
            boolean next();
    
            int getColumnCount();
    
            void resetCursor();
    
            String getValueAt(int columnIndex);
   
            String getTaskAt(int columnIndex);
   
            boolean hasTaskAt(int columnIndex);
   
            String getTableName();			
    
            String getColumnNameAt(int columnIndex);
    
            String getColumnTaskAt(int columnIndex);
    
        }
