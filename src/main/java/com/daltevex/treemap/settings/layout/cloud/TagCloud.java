/*
 * Lays out children as a word cloud. Each child becomes a Label sized by its share of the total
 * weight. Labels are placed largest first, each starting at the origin and stepping outward along
 * a spiral until it overlaps none already placed. The placed labels are then scaled into the
 * bounds and their shapes written back to the children, with every step also shown in the shared
 * CloudPanel.
 */
package com.daltevex.treemap.settings.layout.cloud;

import com.daltevex.treemap.compute.MutableCellData;
import com.daltevex.treemap.settings.layout.AbstractLayout;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class TagCloud extends AbstractLayout {

	private final List labels = new ArrayList();
	private final List placed = new ArrayList();
	private Label last;

	@SuppressWarnings("unchecked")
	public void layout(Shape bounds, MutableCellData group, MutableCellData[] children, double totalWeight) {
		// open UI
		if (instance == null) {
			instance = CloudPanel.getInstance();
			instance.show(placed, this);
		}

		long tick = System.currentTimeMillis();

		labels.clear();
		placed.clear();
		last = null;
		// Seed 1 gives the same orientations on every run.
		Random r = new Random(1);
		for (MutableCellData item : children) {
			String text = item.toString();
			Orientation orientation;
			if (r.nextBoolean()) {
				orientation = Orientation.Vertical;
			} else {
				orientation = Orientation.Horizontal;
			}
			labels.add(new Label(text, item.getWeight() / totalWeight, item, orientation));
		}
		// Sorting and then reversing puts the largest label first and the smallest last, and the
		// smallest label's height sets the spiral spacing; with no children, labels.get(-1)
		// throws.
		Collections.sort(labels);
		Collections.reverse(labels);

		// create the placer
		Placer placer = new Placer();

		// create the spiral function
		Spiral spiral = new Spiral(((Label) labels.get(labels.size() - 1)).getShape().getBounds().height * 0.5);

		int i = 0;
		Point temp = new Point();
		for (Iterator iter = labels.iterator(); iter.hasNext();) {
			Label label = (Label) iter.next();

			if (i == 1) {
				new LabelPreview(this, label);
			}

			// do the initial placement
			placer.place(label, 0, 0);
			instance.place(label, new Point(0, 0));

			// Starts one full turn out, at a radius equal to the spacing; the first label meets
			// nothing and stays at the origin.
			double theta = 2 * Math.PI;
			// The step in theta is 0.5 divided by the radius, so trials sit about 0.5 units apart
			// along the spiral; at radius 10 the step is 0.05.
			while (overlapsAny(label)) {
				spiral.position(theta, temp);
				// moveTo sets an absolute offset, so each trial replaces the previous position.
				label.moveTo(temp);
				instance.place(label, temp);

				// compute next theta
				theta += 0.5 / (2 * spiral.radiusAt(theta)) * 2;
			}

			placed.add(label);
			instance.setHighlight(label.getCollider().root);
			instance.clear();
			i++;
		}

		// fit to shape
		fitToShape(bounds);

		long tock = System.currentTimeMillis();
		System.out.println(String.format("time: %.3f", (tock - tick) / 1000.0));
	}
	
	private CloudPanel instance;

	private void fitToShape(Shape shape) {

		Rectangle2D positions = new Rectangle2D.Double();
		for (Iterator i = placed.iterator(); i.hasNext();) {
			Label l = (Label) i.next();
			positions.add(l.getShape().getBounds2D());
		}

		Rectangle2D bounds = shape.getBounds2D();
		double availableRatio = (bounds.getWidth() / bounds.getHeight());
		double width = positions.getWidth();
		double height = positions.getHeight();
		double positionRatio = width / height;

		double factor;
		if (positionRatio > availableRatio) {
			factor = bounds.getWidth() / positions.getWidth();
		} else
			factor = bounds.getHeight() / positions.getHeight();
		// Maps the placed labels' bounding box, which always includes (0,0), onto the top-left of
		// bounds at the largest scale that fits both sides.
		Point p = new Point(bounds.getX() - positions.getX() * factor, bounds.getY() - positions.getY() * factor);

		for (Iterator i = placed.iterator(); i.hasNext();) {
			Label l = (Label) i.next();
			l.getItem().setShape(transform(p, factor, l.getShape()));
		}
	}

	/**
	 * Scales about the origin first and then translates: x becomes scale * x + origin.x.
	 */
	public Shape transform(Point origin, double scale, GeneralPath original) {
		return original.createTransformedShape(new AffineTransform(scale, 0, 0, scale, origin.x, origin.y));
	}

	/**
	 * When a label other than last is hit, it becomes last, so the next spiral step tests it
	 * first.
	 */
	public boolean overlapsAny(Label label) {
		// search the last collider as there is a high probability we are colliding
		// with it
		if (last != null && label.overlaps(last))
			return true;

		// search the rest
		for (Iterator i = placed.iterator(); i.hasNext();) {
			Label l = (Label) i.next();
			if (l != last && label.overlaps(l)) {
				last = l;
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "Tag Cloud";
	}
}
