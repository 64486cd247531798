/*
 * Abstract base holding an overlay's x and y offsets and a visibility flag that starts as true.
 */
package unnamed;

public abstract class OverlayItem {
	public float offsetX, offsetY;
	public boolean visible = true;
}
