package com.daltevex.treemap.settings.layout;

import com.daltevex.treemap.compute.CellData;
import com.daltevex.treemap.compute.MutableCellData;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Approximates a squarified layout with rectangles of constant height.
 *
 */
public class Strip extends AbstractLayout {

	private final boolean optimize;
	
	/**
	 * Creates the <code>Strip</code> method with optimization.
	 */
	public Strip() {
		this(true);
	}

	/**
	 * Creates the <code>Strip</code> method with optimization turned on or off.
	 *
	 * @param optimize	<code>true</code> for optimized approximation
	 */
	public Strip(boolean optimize) {
		this.optimize = optimize;
	}

	/**
	 * Lays out a parent item's children within a given area.
	 *
	 * @param bounds    the area within which to layout the parent
	 * @param group        the parent whose children will be layed out
	 * @param children    the parent's children
	 * @param totalWeight the total size of the parent item
	 */
	public void layout(Shape bounds, MutableCellData group, MutableCellData[] children, double totalWeight) {

		Rectangle2D area = bounds.getBounds2D();
		// Scale factor that makes the area equal totalWeight. For example, 200x100 with
		// totalWeight 50 gives sf = sqrt(20000/50) = 20, so rect becomes 10x5 = 50.
		double sf = Math.sqrt((area
				.getWidth() * area.getHeight()) / totalWeight);

		// scale the area down so that its size equals the total weight
		Rectangle2D.Double rect = new Rectangle2D.Double(area.getX() / sf, area
				.getY() / sf, area.getWidth() / sf, area.getHeight() / sf);

		// at the end we'll scale back the squished rectangle
		int i = 0;
		double stripHeight = 0;

		// layout each strip
		while (i < children.length) {

			// find strip of elements to layout
			int cnt;
			// With optimize on, the next strip's fit is also counted, and merging both into one
			// strip is kept only when that lowers the average aspect.
			if (optimize) {
				// try to find optimal number of elements
				cnt = countFit(children, rect, i);

				// as long as there are more children to layout...
				if (i + cnt < children.length) {

					// see if looking ahead yields a better fit
					int cnt2 = countFit(children, rect, i + cnt);
					// Measured before merging: the first cnt items come from the countFit at i,
					// and the next cnt2 come from the countFit at i + cnt.
					double aspect1 = averageAspect(children, i, cnt + cnt2);
					layoutStrip(children, rect, i, cnt + cnt2);
					double aspect2 = averageAspect(children, i, cnt + cnt2);
					if (aspect2 < aspect1) {
						cnt += cnt2;
					} else {
						// The trial merge above overwrote the first cnt shapes, so they are laid
						// out again.
						layoutStrip(children, rect, i, cnt);
					}
				}
			} else {
				cnt = countFit(children, rect, i);
			}

			// adjust y pos of each element in strip
			for (int j = i; j < i + cnt; j++) {
				MutableCellData e = children[j];
				Rectangle2D r = e.getBounds();
				e.setShape(new Rectangle2D.Double(r.getX(), r.getY() + stripHeight,
						r.getWidth(), r.getHeight()));
			}


			// adjust values for next strip...
			stripHeight += children[i].getBounds().getHeight();
			rect.y += children[i].getBounds().getHeight();
			rect.height -= children[i].getBounds().getHeight();
			i += cnt;
		}

		// scale children to original area
		for (MutableCellData e : children) {
			Rectangle2D r = e.getBounds();
			// Maps from weight units back to the original coordinates. layoutStrip starts at x 0,
			// so the offset is added after scaling rather than taken from rect.
			e.setShape(new Rectangle2D.Double(r.getX() * sf + area.getX(), r.getY() * sf + area.getY(), r.getWidth() * sf,
					r.getHeight() * sf));
		}
	}

	/**
	 * Adds items one at a time until the average aspect stops improving or the items run out. It
	 * returns the count and leaves exactly those items laid out.
	 */
	int countFit(MutableCellData[] items, Rectangle2D r, int i) {
		int cnt = 0;
		double lastAspect;
		double aspect = Double.MAX_VALUE;
		do {
			lastAspect = aspect;

			// add one to the strip and see how things look
			cnt++;
			layoutStrip(items, r, i, cnt);
			aspect = averageAspect(items, i, cnt);

		} while (aspect < lastAspect && i + cnt < items.length);

		// if worse than before, then drop last one we added
		if (aspect >= lastAspect) {
			// The last item made the strip worse, so it is dropped and the strip is laid out again
			// without it.
			cnt--;
			layoutStrip(items, r, i, cnt);
		}
		return cnt;
	}

	void layoutStrip(MutableCellData[] items, Rectangle2D r, int i, int cnt) {
		double area = sumAreas(items, i, i + (cnt - 1));
		// Strip height is the summed area divided by the strip width. For example, summed area 5
		// in width 10 gives height 0.5, and an item of weight 2 then gets width 4.
		double height = area / r.getWidth();

		double x = 0;
		for (int j = 0; j < cnt; j++) {
			MutableCellData item = items[j + i];
			double itemArea = item.getWeight();
			// A strip of zero weight has no height, so its items get no width either.
			double width = height > 0 ? itemArea / height : 0;
			item.setShape(new Rectangle2D.Double(x, 0, width, height));
			x += width;
		}
	}

	/**
	 * Mean of max(w/h, h/w) over the cnt items, so it is always at least 1. With cnt 0 it divides
	 * 0 by 0 and returns NaN.
	 */
	double averageAspect(CellData[] items, int i, int cnt) {
		double averageAspect = 0;
		for (int j = 0; j < cnt; j++) {
			CellData r = items[j + i];
			double width = r.getBounds().getWidth();
			double height = r.getBounds().getHeight();
			averageAspect += Math.max((width / height), (height / width));
		}
		averageAspect /= cnt;
		return averageAspect;
	}

	String getName() {
		return "Strip";
	}

	@Override
	public String toString() {
		return getName();
	}
}
