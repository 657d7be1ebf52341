/* Stand-in for the GUI builder's layouts library, from QuikChatFrame's calls:
 * places each component by its Constraints, within the insets. */
package org.dyno.visual.swing.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class GroupLayout implements LayoutManager2 {
	private final Map<Component, Constraints> constraints = new HashMap<Component, Constraints>();

	public void addLayoutComponent(Component component, Object constraint) {
		constraints.put(component, (Constraints) constraint);
	}

	public void addLayoutComponent(String name, Component component) {
	}

	public void removeLayoutComponent(Component component) {
		constraints.remove(component);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int width = parent.getWidth() - insets.left - insets.right;
		int height = parent.getHeight() - insets.top - insets.bottom;
		for (Map.Entry<Component, Constraints> entry : constraints.entrySet()) {
			Dimension preferred = entry.getKey().getPreferredSize();
			int[] x = entry.getValue().horizontal.place(width, preferred.width);
			int[] y = entry.getValue().vertical.place(height, preferred.height);
			entry.getKey().setBounds(insets.left + x[0], insets.top + y[0], x[1], y[1]);
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		for (Map.Entry<Component, Constraints> entry : constraints.entrySet()) {
			Dimension preferred = entry.getKey().getPreferredSize();
			width = Math.max(width, entry.getValue().horizontal.extent(preferred.width));
			height = Math.max(height, entry.getValue().vertical.extent(preferred.height));
		}
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
