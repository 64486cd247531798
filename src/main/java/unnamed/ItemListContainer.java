/*
 * An ImageSourceItem that also keeps an ordered, growable list of TouchInfo entries added through
 * addItem.
 */
package unnamed;

import java.util.ArrayList;

public class ItemListContainer extends ImageSourceItem {
	public ArrayList<TouchInfo> items = new ArrayList<>();

	public ItemListContainer() {

	}

	public void addItem(TouchInfo item) {
		this.items.add(item);
	}
}
