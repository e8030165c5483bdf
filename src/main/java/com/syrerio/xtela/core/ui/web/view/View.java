package com.syrerio.xtela.core.ui.web.view;

import java.io.PrintWriter;

/**
 * This 'View' interface represents what all views need to be able to do
 *
 *
 */
public interface View
{
    /**
     * init -- this method takes the object passed in and creates the form
     * fields needed to represent those data fields in HTML
     *
     * @param obj the data object to convert to an HTML form of the data
     */
    public void init(Object obj);

    /**
     * present -- this method takes the current view in it's form and displays the HTML
     * it represents onto the screen
     *
     * @param out the writer handle that is passed down to this method so it can present
     *             the data into the response buffer.
     */
    public void present(PrintWriter out);
}
