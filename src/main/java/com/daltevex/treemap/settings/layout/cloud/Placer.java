/*
 * Moves a label to an absolute position and keeps it as the last one placed.
 */
package com.daltevex.treemap.settings.layout.cloud;

import java.util.ArrayList;
import java.util.List;

public class Placer {
	private List list = new ArrayList();
	private Label last;

	public Placer() {

	}

	public void place(Label label, double x, double y) {
		label.getShape();
		label.moveTo(x, y);
		last = label;
	}
}
