package com.syrerio.xtela.core.ui.web.view;

import com.syrerio.xtela.core.ui.web.task.HTTPUIContext;
import com.syrerio.xtela.core.ui.web.task.UIContext;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * <p>The UIViewManager class is the interface to presenting data to a Web page.
 * Currently, the using class provides the bean to use and then the view manager calls
 * up the JSP page which contains the formatted view of the data to present to the user.</p>
 *
 * <p>If the 'bean' object is null, the JSP is called without setting it as an attribute.
 * If no JSP is mapped for the viewType given, a UIViewCreationException is thrown.</p>
 *
 *
 */
public class UIViewManager
{
    /**
     * The view data is stored under this attribute name, so renaming it changes the name the
     * forwarded page must read.
     */
    public static final String BEANPARAMETERNAME = "theBean";

    /**
     * The bundle is created with new rather than ResourceBundle.getBundle, so one shared instance
     * serves every call and no locale lookup applies.
     */
    protected static JSPPagesResource jsps = new JSPPagesResource();

    /**
     * The present() method handles the transition to the next logical page to view --
     * the expectation is that the return call returns in another page view that needs to be
     * presented.
     *
     * @param viewType  the View type as string to call up on this request.  This is an index
     *             value that tells the view manager what JSP file to forward the request to.
     * @param viewData  the View data for the JSP to display.
     * @param context   the UIContext object holding the request and response values for this
     *             HTTP call.
     *
     * @exception UIViewCreationException throws a generic view creation exception on failure to get the
     *             JSP executed.
     */
    public static void present(String viewType, Object viewData, UIContext context) throws UIViewCreationException
    {
       String viewName = (String) jsps.handleGetObject(viewType);

       if (viewName != null)
          {
              // When viewData is null no attribute is set.
              try
                  {
                      //
                      // Check to make sure we have veiw data.
                      //

                      if (viewData != null)
                         context.setAttribute(BEANPARAMETERNAME, viewData);

                      //
                      // Now forward to the JSP that will paint the view.
                      //

                      HTTPUIContext httpContext = (HTTPUIContext) context;
                      // The cast requires an HTTPUIContext. Any other UIContext throws
                      // ClassCastException, which is not wrapped. The servlet API throws
                      // IllegalStateException from forward if the response is already committed.
                      httpContext.getRequest().getRequestDispatcher(viewName).forward(httpContext.getRequest(), httpContext.getResponse());
                  }

              catch (IOException ioExcep)
                  {
                      //
                      // Exception -- catches I/O errors in the request/response process.
                      //

                      throw new UIViewCreationException("Unable to call " + viewName + ": " + ioExcep.getMessage());
                  }

              catch (ServletException sExcep)
                  {
                      //
                      // Exception -- catches servlet errors like init errors or servlet not configured.
                      //

                      throw new UIViewCreationException("Unable to call " + viewName + ": " + sExcep.getMessage());
                  }
          }
       else
           {
              //
              // Couldn't find the JSP in the mapping.
              //

              throw new UIViewCreationException("Unable to find view for " + viewType);
          }
    }
}

//end of UIViewManager.java
