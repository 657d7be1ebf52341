/* Stand-in for the GUI builder's layouts library, from QuikChatFrame's calls:
 * where GroupLayout places a component, across and down. */
package org.dyno.visual.swing.layouts;

public class Constraints {
	final Alignment horizontal;
	final Alignment vertical;

	public Constraints(Alignment horizontal, Alignment vertical) {
		this.horizontal = horizontal;
		this.vertical = vertical;
	}
}
