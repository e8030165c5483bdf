/*
 * Maps a console account record to three fields. load reads the "name", "description" and
 * "password" keys, and store writes them back under the same keys. getUsers lists every stored
 * account, and exists asks the record store by id without loading any record.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.objectmodel.kernel.StoredRecord;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * A console account. Record kind "user", the id being the user id. The security service
 * (core.security) checks and sets its password.
 */
public class User extends StoredRecord
{
    private String username;
    private String descr;
    private String password;

    public User(String userid)
    {
        super("user", userid);
    }

    /**
     * @return every stored account
     */
    public static Enumeration getUsers() throws DBSyncException, DBNoSuchElementException
    {
        // Each account is built with a null id by the factory. An empty result throws
        // DBNoSuchElementException rather than returning an empty enumeration.
        Vector users = all("user", () -> new User(null));
        if (users.isEmpty())
        {
            throw new DBNoSuchElementException("No users in database");
        }
        return users.elements();
    }

    public static boolean exists(String userID)
    {
        return RecordStore.exists("user", userID);
    }

    public String getUserid()
    {
        return id;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getDescr()
    {
        return descr;
    }

    public void setDescr(String descr)
    {
        this.descr = descr;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    protected void load(Properties p)
    {
        // The key names differ from the field names: username is kept under "name" and descr under
        // "description". Any other code reading these records must use the keys, not the field
        // names.
        username = p.getProperty("name");
        descr = p.getProperty("description");
        password = p.getProperty("password");
    }

    protected void store(Properties p)
    {
        RecordStore.set(p, "name", username);
        RecordStore.set(p, "description", descr);
        RecordStore.set(p, "password", password);
    }
}
