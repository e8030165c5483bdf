/*
 * Exposes a list's selection UUID together with its entries as a Hashtable.
 */
package com.syrerio.xtela.core.ui.bean;

import java.util.Hashtable;

public interface PersistedObjectList {
            
    String getListSelectionUUID();

    Hashtable getHashtable();
}
