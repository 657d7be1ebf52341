/* Stand-in for the GUI builder's layouts library, from QuikChatFrame's calls:
 * where a component lies along one axis. */
package org.dyno.visual.swing.layouts;

public abstract class Alignment {

	/** Returns the position and the size along an axis of the given length. */
	abstract int[] place(int length, int preferred);

	/** Returns the length of axis that the component needs. */
	abstract int extent(int preferred);
}
