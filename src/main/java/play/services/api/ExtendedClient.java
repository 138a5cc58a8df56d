/*
 * Marker interface that adds no members to ConnectionListener.
 */
package play.services.api;

import app.util.ConnectionListener;

public abstract interface ExtendedClient extends ConnectionListener {}
