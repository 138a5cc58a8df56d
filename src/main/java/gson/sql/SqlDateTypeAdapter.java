/*
 * Converts between java.sql.Date and JSON strings in the "MMM d, yyyy" pattern, with JSON null and
 * a null date mapping to each other. Read and write share one SimpleDateFormat and lock on the
 * adapter around it, since that class is not thread-safe. Text that does not parse raises a
 * JsonFormatException naming the text and its JSON path.
 */
package gson.sql;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import errors.JsonFormatException;

import factories.AdapterFactory;

import json.ValueAdapter;

import stream.JsonInput;
import stream.JsonOutput;

public final class SqlDateTypeAdapter extends ValueAdapter {

	/**
	 * Built with the default locale, so month abbreviations in read and written text follow that
	 * locale.
	 */
	public final SimpleDateFormat format = new SimpleDateFormat( "MMM d, yyyy" );

	public static final AdapterFactory FACTORY = new AdapterFactory( 3 );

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
				long millis = this.format.parse( s ).getTime();
				return new Date( millis );
			}
		} catch ( ParseException e ) {
			String path = in.getPath( true );
			Throwable t = e;
			throw new JsonFormatException(
					"Failed parsing '" + s + "' as SQL Date; at path " + path, t );
		}
	}

	@Override
	public final void write( JsonOutput out, Object v ) {
		Date value = (Date) v;
		if ( value == null ) {
			out.nullValue();
			return;
		}
		String dateString;
		synchronized ( this ) {
			dateString = this.format.format( value );
		}
		out.value( dateString );
	}

}
