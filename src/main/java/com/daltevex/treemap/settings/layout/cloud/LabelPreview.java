/*
 * Panel that draws a label's outline shifted down by the height of its integer bounding box,
 * bringing the part above y = 0 into view.
 */
package com.daltevex.treemap.settings.layout.cloud;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.JPanel;

class LabelPreview extends JPanel {

	final Label label;
	final TagCloud cloud;

	LabelPreview(TagCloud cloud, Label label) {
		this.cloud = cloud;
		this.label = label;
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		GeneralPath shape = label.getShape();
		Rectangle bounds = shape.getBounds();
		Shape draw = shape.createTransformedShape(new AffineTransform(1,0,0,1,0, bounds.height));

		g2.draw(draw);
	}
}
