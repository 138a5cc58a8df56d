/*
 * Declares what a connectable API client exposes: minimum version, API set, feature attachment,
 * disconnect, connection state and account name.
 */
package play.services.api;

import java.util.Set;

import remote.RemoteAccessor;

public interface ApiCallbacks {

	public int getMinVersion();

	public Set getApis();

	public void attachFeatures( RemoteAccessor client, Set failed );

	public void disconnect();

	public boolean isConnected();

	public void setAccountName( final String accountName );
}
