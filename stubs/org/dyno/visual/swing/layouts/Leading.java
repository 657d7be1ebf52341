/* Stand-in for the GUI builder's layouts library, from QuikChatFrame's calls:
 * a gap from the left (or top) edge, the given size or the preferred one. */
package org.dyno.visual.swing.layouts;

public class Leading extends Alignment {
	private final int gap;
	private final int size;

	public Leading(int gap, int min, int pref) {
		this(gap, -1, min, pref);
	}

	public Leading(int gap, int size, int min, int pref) {
		this.gap = gap;
		this.size = size;
	}

	int[] place(int length, int preferred) {
		return new int[] { gap, size < 0 ? preferred : size };
	}

	int extent(int preferred) {
		return gap + (size < 0 ? preferred : size);
	}
}
