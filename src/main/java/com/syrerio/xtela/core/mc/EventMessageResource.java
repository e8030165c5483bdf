package com.syrerio.xtela.core.mc;

import com.syrerio.xtela.core.ui.web.task.UIEventNameResource;

import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Vector;

/**
 * The event types, keyed by event type id ("0x" + hex), with their messages: the event ids of
 * UIEventNameResource.
 */
public class EventMessageResource extends ListResourceBundle {

  protected Object[][] getContents() {
    UIEventNameResource names = new UIEventNameResource();
    Vector contents = new Vector();
    for (Enumeration keys = names.getKeys(); keys.hasMoreElements(); ) {
      String key = (String) keys.nextElement();
      if (key.startsWith("0x")) {
        contents.addElement(new Object[] { key, names.getString(key) });
      }
    }
    return (Object[][]) contents.toArray(new Object[contents.size()][]);
  }
}
