/*
 * Thin wrappers over Gson's ISO 8601 utility, formatting a Date and parsing text from a given
 * position.
 */
package dates;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Gson's ISO 8601 dates (UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'") for the transaction filter; a text that
 * is not such a date fails with IllegalArgumentException.
 */
public final class DateUtils2 {
    private DateUtils2() {
    }

    public static String formatIso(Date date) {
        return ISO8601Utils.format(date);
    }

    public static Date parseIso(String date, ParsePosition position) {
        try {
            return ISO8601Utils.parse(date, position);
        } catch (ParseException e) {
            // The checked ParseException is rethrown unchecked with its cause kept, so callers
            // need no try block.
            throw new IllegalArgumentException(e);
        }
    }
}
