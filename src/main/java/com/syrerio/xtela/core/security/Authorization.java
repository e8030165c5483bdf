// Stand-in for the management server's security service: console accounts kept as User records.
package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.User;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * A plain stand-in for the management server's security service: it checks the password of a
 * console account kept as a User record in the record store. Every account is a console account
 * (ManageUsers creates them), so an account that signed on with its password may do any operation.
 */
public class Authorization
{
    private String principal;
    private boolean authenticated = false;

    /**
     * Wrong credentials don't throw: isAuth then answers false.
     * @exception IOException when the account cannot be read
     */
    public Authorization(String user, String password, HttpServletRequest req) throws IOException
    {
        principal = user;
        User account = new User(user);
        try
        {
            account.sync();
            authenticated = password != null && password.equals(account.getPassword());
        }
        catch (DBNoSuchElementException e)
        {
            // no such account
        }
        catch (DBSyncException e)
        {
            throw new IOException(e.getMessage());
        }
    }

    public boolean isAuth(String service, String operation)
    {
        return authenticated;
    }

    public String getPrincipal()
    {
        return principal;
    }
}
