/* Stand-in for the GUI builder's layouts library, from QuikChatFrame's calls:
 * a Leading seen from the right (or bottom) edge. */
package org.dyno.visual.swing.layouts;

public class Trailing extends Leading {

	public Trailing(int gap, int min, int pref) {
		super(gap, min, pref);
	}

	public Trailing(int gap, int size, int min, int pref) {
		super(gap, size, min, pref);
	}

	int[] place(int length, int preferred) {
		int[] place = super.place(length, preferred);
		place[0] = length - place[0] - place[1];
		return place;
	}
}
