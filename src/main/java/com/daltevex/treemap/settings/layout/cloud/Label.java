/*
 * Turns a word into an outline that is centred, scaled and optionally rotated, plus an
 * OverlapChecker built over that outline for collision tests. The outline stays fixed at the
 * origin. moveTo records an absolute offset and moves the checker to match, and getShape returns a
 * translated copy. Labels sort by size, smallest first.
 */
package com.daltevex.treemap.settings.layout.cloud;

import com.daltevex.treemap.compute.MutableCellData;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class Label implements Comparable {

	private final String text;
	private final double size;
	private final MutableCellData item;
	/**
	 * One shared 1x1 image supplies a Graphics2D for font metrics; each constructor disposes its
	 * graphics after use.
	 */
	private static BufferedImage scratchImage = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
	private final Point offset = new Point();
	private final GeneralPath outline;

	private static final FontRenderContext renderContext = new FontRenderContext(null, true, true);

	private OverlapChecker collider;

	public Label(String text, final double size, MutableCellData item, Orientation orientation) {
		this.text = text;
		this.size = size;
		this.item = item;

		// create a shape for each word to be rendered
		Graphics2D g2 = (Graphics2D) scratchImage.getGraphics();

		// Glyphs are built at 40 points and then scaled by size, so size multiplies that base;
		// TagCloud passes weight over total weight.
		final Font font = g2.getFont().deriveFont(40.0f);

		g2.setFont(font);
		FontRenderContext frc = g2.getFontRenderContext();
		g2.dispose();

		TextLayout layout;
		layout = new TextLayout(text, font, frc);
		GeneralPath glyphs = (GeneralPath) layout.getOutline(null);

		// center
		Rectangle2D glyphBounds = glyphs.getBounds2D();
		// Shifts the outline left by half its width and down by half its height before scaling, so
		// scaling and rotation act near the word's middle.
		final AffineTransform center = AffineTransform.getTranslateInstance(-glyphBounds.getWidth() / 2, glyphBounds.getHeight() / 2);
		GeneralPath centered = (GeneralPath) glyphs.createTransformedShape(center);
		GeneralPath result = (GeneralPath) centered.createTransformedShape(AffineTransform.getScaleInstance(size, size));
		if (orientation == Orientation.Vertical) {
			result = (GeneralPath) result.createTransformedShape(AffineTransform.getRotateInstance(Math.PI / 2));
		}
		outline = result;

		// With depth 4 and fudge 1.2, the checker's box is 20% larger than the outline's bounds.
		collider = new OverlapChecker(result, 4, 1.2);
	}

	public boolean overlaps(Label that) {
		return this.collider.overlaps(that.collider);
	}

	public double getSize() {
		return size;
	}

	public MutableCellData getItem() {
		return item;
	}

	public int compareSize(Label that) {
		return new Double(this.size).compareTo(that.getSize());
	}

	public void moveTo(double x, double y) {
		offset.set(x, y);
		collider.translate(x, y);

	}

	public GeneralPath getShape() {
		return (GeneralPath) outline.createTransformedShape(AffineTransform.getTranslateInstance(offset.x, offset.y));
	}

	public void moveTo(Point p) {
		moveTo(p.x, p.y);
	}

	public OverlapChecker getCollider() {
		return collider;
	}

	public int compareTo(Object other) {
		return compareSize((Label) other);
	}
}
