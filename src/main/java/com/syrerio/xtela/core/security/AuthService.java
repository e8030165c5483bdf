// Stand-in for the management server's security service: console accounts kept as User records.
package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.framework.wmi.WmiException;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.User;

import java.io.IOException;

/**
 * A plain stand-in for the management server's security service: it creates and deletes the
 * console accounts, kept as User records in the record store, and sets their passwords. It holds
 * no rights of its own; every account may use the console.
 */
public class AuthService implements Auth
{
    /**
     * @param principal the account the requests are made for
     */
    public AuthService(String principal)
    {
    }

    /**
     * @exception WmiException when the account exists already
     * @exception IOException when the account cannot be stored
     */
    public void createUser(String userId, String name, String description, String password)
        throws IOException, WmiException
    {
        if (User.exists(userId))
        {
            throw new WmiException("The account " + userId + " exists already.");
        }
        User user = new User(userId);
        user.setUsername(name);
        user.setDescr(description);
        user.setPassword(password);
        try
        {
            user.persist();
        }
        catch (DBPersistException e)
        {
            throw new IOException(e.getMessage());
        }
    }

    public void deletePrincipal(String userId) throws DBDeleteException
    {
        new User(userId).delete();
    }

    public void setPassword(String userId, String newPassword) throws XtelaDBException
    {
        User user = new User(userId);
        user.sync();
        user.setPassword(newPassword);
        user.persist();
    }
}
