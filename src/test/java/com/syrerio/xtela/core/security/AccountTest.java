/*
 * Checks sign-on against accounts kept in the record store. Users are created, have their
 * passwords changed and are deleted through AuthService, and credentials are then tested through
 * Authorization. Each test runs in a fresh temporary home.
 */
package com.syrerio.xtela.core.security;

import static org.junit.Assert.*;

import com.syrerio.TempHomeTestBase;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;

import java.util.Properties;

import org.junit.Test;

/**
 * The console accounts of the security stand-in, through the record store in a temporary home.
 */
public class AccountTest extends TempHomeTestBase
{
    private static boolean signOn(String user, String password) throws Exception
    {
        // A sign-on counts as successful when the Authorization built from the credentials grants
        // the Auth/createUser check.
        return new Authorization(user, password, null).isAuth("Auth", "createUser");
    }

    @Test
    public void onlyAStoredAccountWithItsPasswordSignsOn() throws Exception
    {
        new AuthService("admin").createUser("alice", "Alice", "", "secret");
        assertTrue(signOn("alice", "secret"));
        assertFalse(signOn("alice", "wrong"));
        assertFalse(signOn("alice", null));
        assertFalse(signOn("bob", "secret"));

        // another kind's record that has a password is no account
        Properties other = new Properties();
        other.setProperty("password", "");
        RecordStore.write("cswitaskparameters", "1", other);
        // A user name written as a relative path to another kind's record must not reach that
        // record's password field.
        assertFalse(signOn("../cswitaskparameters/1", ""));

        new AuthService("admin").deletePrincipal("alice");
        assertFalse(signOn("alice", "secret"));
    }

    @Test
    public void aChangedPasswordTakesEffect() throws Exception
    {
        new AuthService("admin").createUser("carol", "Carol", "", "first");
        // The user changes their own password, and the old one must stop working at once.
        new AuthService("carol").setPassword("carol", "second");
        assertFalse(signOn("carol", "first"));
        assertTrue(signOn("carol", "second"));
    }
}
