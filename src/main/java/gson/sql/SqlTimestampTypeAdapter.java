/*
 * Reads and writes java.sql.Timestamp by delegating to a wrapped date adapter. A date that is read
 * becomes a Timestamp with the same milliseconds, and null passes through unchanged. Writing hands
 * the Timestamp over as the Date subclass it is.
 */
package gson.sql;

import java.sql.Timestamp;
import java.util.Date;

import factories.AdapterFactory;

import json.ValueAdapter;

import stream.JsonInput;
import stream.JsonOutput;

public final class SqlTimestampTypeAdapter extends ValueAdapter {

	public final ValueAdapter dateAdapter;

	public static final AdapterFactory FACTORY = new AdapterFactory( 5 );

	public SqlTimestampTypeAdapter( ValueAdapter dateAdapter ) {
		this.dateAdapter = dateAdapter;
	}

	@Override
	public final Object read( JsonInput in ) {
		final Date date = (Date) this.dateAdapter.read( in );
		return date != null ? new Timestamp( date.getTime() ) : null;
	}

	@Override
	public final void write( JsonOutput out, Object value ) {
		this.dateAdapter.write( out, (Timestamp) value );
	}

}
