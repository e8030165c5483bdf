/*
 * Converts between Date values and the GMT text form of the records. Each call builds its own
 * formatter, so no SimpleDateFormat state is shared between callers.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The form of the date-times kept in the records: "yyyy-MM-dd HH:mm:ss", in GMT.
 */
public class XSiteDateFormat
{
    private static SimpleDateFormat getFormat()
    {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Strict parsing: text such as month 13 throws ParseException instead of rolling over into
        // the next year.
        f.setLenient(false);
        return f;
    }

    public static String format(Date date)
    {
        return getFormat().format(date);
    }

    public static Date parse(String dateTime) throws ParseException
    {
        return getFormat().parse(dateTime);
    }
}
