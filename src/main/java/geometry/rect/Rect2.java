/*
 * Holds a rectangle as four mutable integer edge coordinates.
 */
package geometry.rect;

public class Rect2 {

	public int left;
	public int top;
	public int right;
	public int bottom;

}
