/* Stand-in for the GUI builder's layouts library, from QuikChatFrame's calls:
 * stretched between gaps from both edges, never below its minimum. */
package org.dyno.visual.swing.layouts;

public class Bilateral extends Alignment {
	private final int leading;
	private final int trailing;
	private final int min;

	public Bilateral(int leading, int trailing, int min) {
		this.leading = leading;
		this.trailing = trailing;
		this.min = min;
	}

	int[] place(int length, int preferred) {
		return new int[] { leading, Math.max(min, length - leading - trailing) };
	}

	int extent(int preferred) {
		return leading + min + trailing;
	}
}
