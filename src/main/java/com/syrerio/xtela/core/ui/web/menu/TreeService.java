package com.syrerio.xtela.core.ui.web.menu;

import com.syrerio.wc.MenuBean;
import com.syrerio.xtela.core.ui.web.XtelaServlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the menu of the cross-site console as a script: the arrays ref, nam, mo and par
 * of the installed applications and their tasks (MenuBean), which omentree.js draws.
 */
public class TreeService extends XtelaServlet
{

    public void handlePost( HttpServletRequest request, HttpServletResponse response )
        throws ServletException, IOException
    {
    	doGet( request, response );
    }


    public void handleGet( HttpServletRequest request, HttpServletResponse response )
        throws ServletException, IOException
    {
        response.setContentType("text/javascript");
        PrintWriter out = response.getWriter();

        out.println("var ref = new Array(), nam = new Array(), mo = new Array(), par = new Array();");
        out.println("var ROOT = 0;");
        out.print(new MenuBean().getMenuArrays());
    }

}
