/*
 * Converts between java.sql.Time and JSON strings on a 12-hour clock with an AM/PM marker, in the
 * pattern "hh:mm:ss a". JSON null reads as null, and a null value writes null. Parsing and
 * formatting lock on the adapter because the shared SimpleDateFormat is not thread-safe.
 * Unparseable text raises a JsonFormatException carrying the JSON path.
 */
package gson.sql;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import errors.JsonFormatException;

import factories.AdapterFactory;

import json.ValueAdapter;

import stream.JsonInput;
import stream.JsonOutput;

public final class SqlTimeTypeAdapter extends ValueAdapter {

	public final SimpleDateFormat format = new SimpleDateFormat( "hh:mm:ss a" );

	public static final AdapterFactory FACTORY = new AdapterFactory( 4 );

	@Override
	public final Object read( JsonInput in ) {
		// peek() reports 9 for a JSON null
		if ( in.peek() == 9 ) {
			in.nextNull();
			return null;
		}
		String s = in.nextString();
		try {
			synchronized ( this ) {
				Date date = this.format.parse( s );
				return new Time( date.getTime() );
			}
		} catch ( ParseException e ) {
			String path = in.getPath( true );
			Throwable t = e;
			throw new JsonFormatException(
					"Failed parsing '" + s + "' as SQL Time; at path " + path, t );
		}
	}

	@Override
	public final void write( JsonOutput out, Object v ) {
		Time value = (Time) v;
		if ( value == null ) {
			out.nullValue();
			return;
		}
		String timeString;
		synchronized ( this ) {
			timeString = this.format.format( value );
		}
		out.value( timeString );
	}
}
