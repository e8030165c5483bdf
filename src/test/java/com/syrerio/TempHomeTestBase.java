package com.syrerio;

import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs each test in a new temporary home of its own (console.home); the home before the class is
 * given back after it.
 */
public abstract class TempHomeTestBase
{
    private static String oldHome;

    @BeforeClass
    public static void keepHome()
    {
        oldHome = System.getProperty("console.home");
    }

    @Before
    public void useNewHome() throws Exception
    {
        System.setProperty("console.home", Files.createTempDirectory("record-home").toString());
    }

    @AfterClass
    public static void restoreHome()
    {
        if (oldHome == null)
        {
            System.clearProperty("console.home");
        }
        else
        {
            System.setProperty("console.home", oldHome);
        }
    }
}
