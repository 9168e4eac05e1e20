/*
 * Archimedean spiral whose radius grows by the constructor's factor per full turn; with factor 10,
 * theta 2π gives radius 10.
 */
package com.daltevex.treemap.settings.layout.cloud;

public class Spiral {
	private final double factor;
	
	public Spiral(double factor) {
		this.factor = factor / (2 * Math.PI);
	}

	public void position(double theta, Point result) {
		double radius = factor * theta;
		result.x = radius * Math.cos(theta);
		result.y = radius * Math.sin(theta);
	}

	public double radiusAt(double theta) {
		return factor * theta;
	}
}
