/*
 * Fits the least-squares line y = slope * x + intercept to paired samples once, in the
 * constructor; the accessors only return the stored results.
 */
package com.zg.cq.yhy.uarein.widget.flingswipe;

/**
 * 最小二乘法拟合直线 y = slope * x + intercept
 */
public class LinearRegression {
	private final double slope;
	private final double intercept;

	public LinearRegression(float[] x, float[] y) {
		int n = x.length;
		double sumX = 0, sumY = 0;
		for (int i = 0; i < n; i++) {
			sumX += x[i];
			sumY += y[i];
		}
		double meanX = sumX / n;
		double meanY = sumY / n;
		double sxx = 0, sxy = 0;
		for (int i = 0; i < n; i++) {
			sxx += (x[i] - meanX) * (x[i] - meanX);
			sxy += (x[i] - meanX) * (y[i] - meanY);
		}
		// When every x is equal, sxx is 0 and the double division yields an infinite or NaN slope.
		slope = sxy / sxx;
		intercept = meanY - slope * meanX;
	}

	public double slope() {
		return slope;
	}

	public double intercept() {
		return intercept;
	}
}
