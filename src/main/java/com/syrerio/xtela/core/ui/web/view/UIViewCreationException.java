package com.syrerio.xtela.core.ui.web.view;

/**
 *   The UIViewCreationException class indicates a general error while
 *   presenting a view. It is thrown by
 *   <code>UIViewManager.present()</code>.
 *
 *
 */

public class UIViewCreationException
    extends Exception
{
    /**
         * Constructs an UIViewCreationException object.
         */
    public UIViewCreationException()
        {
            super();
        }


    /**
         * Constructs an UIViewCreationException object with a message.
         *
         * @param message the message to display.
         */
    public UIViewCreationException(String message)
        {
            // present() builds the message from the view and the cause's message only. The cause
            // is not attached, so its stack trace is not carried along.
            super(message);
        }

}
