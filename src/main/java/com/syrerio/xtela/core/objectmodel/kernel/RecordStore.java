package com.syrerio.xtela.core.objectmodel.kernel;

import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Reads and writes the records of the object model. Each record is one properties file,
 * <home>/data/<kind>/<id>.properties, so that a person can read one and write one by hand.
 * A new record gets the next free id, a string of digits.
 */
public class RecordStore
{
    public static File getKindDir(String kind)
    {
        return new File(new File(LocalDomain.instance().getHomeString(), "data"), kind);
    }

    private static File getFile(String kind, String id)
    {
        return new File(getKindDir(kind), id + ".properties");
    }

    /**
     * An id names a file of its kind's folder: one with a path in it names none.
     */
    private static boolean isFileName(String id)
    {
        return !id.startsWith(".") && id.indexOf('/') < 0 && id.indexOf('\\') < 0;
    }

    public static synchronized boolean exists(String kind, String id)
    {
        return id != null && !id.equals("") && isFileName(id) && getFile(kind, id).isFile();
    }

    public static synchronized Properties read(String kind, String id)
        throws DBSyncException, DBNoSuchElementException
    {
        if (!exists(kind, id))
        {
            throw new DBNoSuchElementException("No " + kind + " record " + id);
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(getFile(kind, id)))
        {
            p.load(in);
        }
        catch (IOException e)
        {
            throw new DBSyncException("Cannot read " + kind + " record " + id + ": " + e.getMessage());
        }
        return p;
    }

    /**
     * Writes the record under its id; a null or empty id gets the next free one.
     * @return the id the record is stored under
     */
    public static synchronized String write(String kind, String id, Properties p)
        throws DBPersistException
    {
        File dir = getKindDir(kind);
        dir.mkdirs();
        if (id == null || id.equals(""))
        {
            long next = 1;
            for (String each : list(dir))
            {
                try
                {
                    next = Math.max(next, Long.parseLong(each) + 1);
                }
                catch (NumberFormatException e) {}
            }
            id = String.valueOf(next);
        }
        if (!isFileName(id))
        {
            throw new DBPersistException("Not a record id: " + id);
        }
        try (OutputStream out = new FileOutputStream(getFile(kind, id)))
        {
            p.store(out, kind + " " + id);
        }
        catch (IOException e)
        {
            throw new DBPersistException("Cannot write " + kind + " record " + id + ": " + e.getMessage());
        }
        return id;
    }

    public static synchronized void delete(String kind, String id) throws DBDeleteException
    {
        if (exists(kind, id) && !getFile(kind, id).delete())
        {
            throw new DBDeleteException("Cannot delete " + kind + " record " + id);
        }
    }

    /**
     * @return the ids of every record of a kind, numbers in their order first, then the others
     */
    public static synchronized Vector<String> ids(String kind) throws DBSyncException
    {
        File dir = getKindDir(kind);
        if (dir.exists() && !dir.isDirectory())
        {
            throw new DBSyncException("Not a folder: " + dir);
        }
        Vector<String> ids = list(dir);
        ids.sort((a, b) -> {
            boolean na = a.matches("\\d+"), nb = b.matches("\\d+");
            if (na && nb)
            {
                return Long.compare(Long.parseLong(a), Long.parseLong(b));
            }
            return na ? -1 : nb ? 1 : a.compareTo(b);
        });
        return ids;
    }

    private static Vector<String> list(File dir)
    {
        Vector<String> ids = new Vector<String>();
        String[] names = dir.list();
        if (names != null)
        {
            for (String name : names)
            {
                if (name.endsWith(".properties"))
                {
                    ids.add(name.substring(0, name.length() - ".properties".length()));
                }
            }
        }
        return ids;
    }

    /**
     * A list is kept as one value, its items separated by new lines.
     */
    public static void setList(Properties p, String key, String[] items)
    {
        p.setProperty(key, items == null ? "" : String.join("\n", items));
    }

    public static String[] getList(Properties p, String key)
    {
        String value = p.getProperty(key, "");
        return value.equals("") ? new String[0] : value.split("\n");
    }

    public static void set(Properties p, String key, Object value)
    {
        if (value != null)
        {
            p.setProperty(key, String.valueOf(value));
        }
    }

    public static int getInt(Properties p, String key, int otherwise)
    {
        try
        {
            return Integer.parseInt(p.getProperty(key, "").trim());
        }
        catch (NumberFormatException e)
        {
            return otherwise;
        }
    }

    public static long getLong(Properties p, String key, long otherwise)
    {
        try
        {
            return Long.parseLong(p.getProperty(key, "").trim());
        }
        catch (NumberFormatException e)
        {
            return otherwise;
        }
    }
}
