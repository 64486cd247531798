/*
 * Background item whose color is resolved from a resource id when set.
 */
package unnamed;

public class ColorItem extends ImageSourceItem {
	public int color;

	public ColorItem() {
		super();
	}

	public void setColor(int color) {
		this.color = getResources().getColor(color);
	}

	public int getColor() {
		return color;
	}
}
