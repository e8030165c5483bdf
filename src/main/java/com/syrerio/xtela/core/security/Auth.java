// Stand-in for the management server's security service: console accounts kept as User records.
package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.framework.wmi.WmiException;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;

import java.io.IOException;

/**
 * Account administration of the management server's security service (a plain stand-in: see
 * AuthService).
 */
public interface Auth
{
    void createUser(String userId, String name, String description, String password)
        throws IOException, WmiException;

    void deletePrincipal(String userId) throws DBDeleteException;
}
