/*
 * Holds a mutable float position plus dx, dy; toString prints only "x, y".
 */
package com.calsavia.photobackgroundchanger.utils;

class Point {
	float x, y;
	public float dx;
	public float dy;

	@Override
	public String toString() {
		
		return x + ", " + y;
	}
}
