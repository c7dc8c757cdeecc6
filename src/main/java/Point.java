/**
 * Mutable x/y pair plus a count; the Dialog argument isn't stored.
 */
public final class Point {

	public int x;
	public int y;
	public int count;

	public Point(Dialog owner, int x, int y) {
		this.x = x;
		this.y = y;
	}
}
