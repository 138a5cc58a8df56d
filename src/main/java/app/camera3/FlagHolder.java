/*
 * Holds one final int, flags, which the constructor always sets to 1.
 */
package app.camera3;

public class FlagHolder
{
	public FlagHolder() {
		this.flags = 1;
	}
	
	public final int flags;
}
