/*
 * Supplies a fixed catalogue of background entries, built from asset paths and grouped by an
 * integer category code. The constructor stores the context and fills the list through
 * loadCategory. getCount and getItem then serve that list by position as a BackgroundSource. Each
 * entry comes from createItem, which hands the stored context to the item. Calling loadCategory
 * again replaces the list rather than adding to it.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BackgroundListProvider implements BackgroundSource {
	/**
	 * Context given to every item that createItem builds; it is assigned in the constructor before
	 * loadCategory runs, because loadCategory needs it.
	 */
	public Context context;
	/**
	 * Backing list for getCount and getItem. Each loadCategory call clears and refills it, so an
	 * index taken from an earlier load may point to a different entry afterwards.
	 */
	public List<BackgroundItem> items = new ArrayList<BackgroundItem>();

	public BackgroundListProvider(Context context, int category) {
		super();
		this.context = context;
		// Must come after the context assignment, since createItem copies context into each item;
		// reversing the two lines would give every item a null context.
		loadCategory(category);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ImageSourceItem getItem(int index) {
		// No range check here, so an index outside 0..getCount()-1 throws
		// IndexOutOfBoundsException from the list.
		return items.get(index);
	}

	/**
	 * Builds one entry with filePath as the first path and filePath2 as the second, both marked
	 * ASSERT through setSourceType and setSource. The style is passed through unchanged, and
	 * loadCategory always passes TITLE.
	 */
	public BackgroundItem createItem(String name, BackgroundItem.BackgroundTitleType style, String filePath,String filePath2) {
		BackgroundItem item = new BackgroundItem();
		item.setContext(context);
		item.setAssetName(name);
		item.setPath(filePath);
		item.setSourceType(ImageSourceItem.SourceType.ASSERT);
		
		// For the first group filePath2 is an empty string, because those entries carry a single
		// image.
		item.setPath2(filePath2);
		item.setSource(ImageSourceItem.SourceType.ASSERT);
		item.setStyle(style);
		return item;
	}

	// Category -1 loads every group.
	public final void loadCategory(int category) {
		// Clearing first makes each call hold only the requested categories; without it, repeated
		// calls would pile up duplicate entries.
		items.clear();

		// Codes 65280 to 65286 each select one group. They are separate if statements rather than
		// else-if so that -1 matches every one of them. For -1 the list holds 7+5+5+7+12+7+6 = 49
		// items in this order. Any other code leaves the list empty.
		if (category == 65280 || category == -1) {
			// In this group each entry points to a single PNG under bg/total and has an empty
			// second path.
			items.add(createItem("color", BackgroundItem.BackgroundTitleType.TITLE, "bg/total/color.png",""));
			items.add(createItem("grid", BackgroundItem.BackgroundTitleType.TITLE, "bg/total/grid.png",""));
			items.add(createItem("dot", BackgroundItem.BackgroundTitleType.TITLE, "bg/total/dot.png",""));
			items.add(createItem("simple", BackgroundItem.BackgroundTitleType.TITLE, "bg/total/simple.png",""));
			items.add(createItem("graph", BackgroundItem.BackgroundTitleType.TITLE, "bg/total/graph.png",""));
			items.add(createItem("line", BackgroundItem.BackgroundTitleType.TITLE, "bg/total/line.png",""));
			items.add(createItem("texture", BackgroundItem.BackgroundTitleType.TITLE, "bg/total/texture.png",""));
		}
		if (category == 65281 || category == -1) {
			// From this group on, each entry pairs a thumbnail ending in _i.png as the first path
			// with a full JPEG of the same number as the second path.
			items.add(createItem("grid_03", BackgroundItem.BackgroundTitleType.TITLE, "bg/grid/03_i.png", "bg/grid/03.jpg"));
			items.add(createItem("grid_04", BackgroundItem.BackgroundTitleType.TITLE, "bg/grid/04_i.png", "bg/grid/04.jpg"));
			items.add(createItem("grid_21", BackgroundItem.BackgroundTitleType.TITLE, "bg/grid/21_i.png", "bg/grid/21.jpg"));
			items.add(createItem("grid_51", BackgroundItem.BackgroundTitleType.TITLE, "bg/grid/51_i.png", "bg/grid/51.jpg"));
			items.add(createItem("grid_54", BackgroundItem.BackgroundTitleType.TITLE, "bg/grid/54_i.png", "bg/grid/54.jpg"));
		}
		if (category == 65282 || category == -1) {
			items.add(createItem("dot_14", BackgroundItem.BackgroundTitleType.TITLE, "bg/dot/14_i.png", "bg/dot/14.jpg"));
			items.add(createItem("dot_15", BackgroundItem.BackgroundTitleType.TITLE, "bg/dot/15_i.png", "bg/dot/15.jpg"));
			items.add(createItem("dot_40", BackgroundItem.BackgroundTitleType.TITLE, "bg/dot/40_i.png", "bg/dot/40.jpg"));
			items.add(createItem("dot_53", BackgroundItem.BackgroundTitleType.TITLE, "bg/dot/53_i.png", "bg/dot/53.jpg"));
			items.add(createItem("dot_57", BackgroundItem.BackgroundTitleType.TITLE, "bg/dot/57_i.png", "bg/dot/57.jpg"));
		}
		if (category == 65283 || category == -1) {
			items.add(createItem("simple_04", BackgroundItem.BackgroundTitleType.TITLE, "bg/simple/04_i.png", "bg/simple/04.jpg"));
			items.add(createItem("simple_07", BackgroundItem.BackgroundTitleType.TITLE, "bg/simple/07_i.png", "bg/simple/07.jpg"));
			items.add(createItem("simple_08", BackgroundItem.BackgroundTitleType.TITLE, "bg/simple/08_i.png", "bg/simple/08.jpg"));
			items.add(createItem("simple_11", BackgroundItem.BackgroundTitleType.TITLE, "bg/simple/11_i.png", "bg/simple/11.jpg"));
			items.add(createItem("simple_12", BackgroundItem.BackgroundTitleType.TITLE, "bg/simple/12_i.png", "bg/simple/12.jpg"));
			items.add(createItem("simple_13", BackgroundItem.BackgroundTitleType.TITLE, "bg/simple/13_i.png", "bg/simple/13.jpg"));
			items.add(createItem("simple_14", BackgroundItem.BackgroundTitleType.TITLE, "bg/simple/14_i.png", "bg/simple/14.jpg"));
		}
		if (category == 65284 || category == -1) {
			// The largest group, with twelve entries. Under -1 it starts at index 7+5+5+7 = 24 and
			// ends at 35.
			items.add(createItem("graph_01", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/01_i.png", "bg/graph/01.jpg"));
			items.add(createItem("graph_12", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/12_i.png", "bg/graph/12.jpg"));
			items.add(createItem("graph_19", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/19_i.png", "bg/graph/19.jpg"));
			items.add(createItem("graph_54", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/54_i.png", "bg/graph/54.jpg"));
			items.add(createItem("graph_55", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/55_i.png", "bg/graph/55.jpg"));
			items.add(createItem("graph_56", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/56_i.png", "bg/graph/56.jpg"));
			items.add(createItem("graph_57", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/57_i.png", "bg/graph/57.jpg"));
			items.add(createItem("graph_59", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/59_i.png", "bg/graph/59.jpg"));
			items.add(createItem("graph_60", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/60_i.png", "bg/graph/60.jpg"));
			items.add(createItem("graph_62", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/62_i.png", "bg/graph/62.jpg"));
			items.add(createItem("graph_66", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/66_i.png", "bg/graph/66.jpg"));
			items.add(createItem("graph_75", BackgroundItem.BackgroundTitleType.TITLE, "bg/graph/75_i.png", "bg/graph/75.jpg"));
		}
		if (category == 65285 || category == -1) {
			items.add(createItem("line_06", BackgroundItem.BackgroundTitleType.TITLE, "bg/line/06_i.png", "bg/line/06.jpg"));
			items.add(createItem("line_07", BackgroundItem.BackgroundTitleType.TITLE, "bg/line/07_i.png", "bg/line/07.jpg"));
			items.add(createItem("line_10", BackgroundItem.BackgroundTitleType.TITLE, "bg/line/10_i.png", "bg/line/10.jpg"));
			items.add(createItem("line_13", BackgroundItem.BackgroundTitleType.TITLE, "bg/line/13_i.png", "bg/line/13.jpg"));
			items.add(createItem("line_15", BackgroundItem.BackgroundTitleType.TITLE, "bg/line/15_i.png", "bg/line/15.jpg"));
			items.add(createItem("line_18", BackgroundItem.BackgroundTitleType.TITLE, "bg/line/18_i.png", "bg/line/18.jpg"));
			items.add(createItem("line_20", BackgroundItem.BackgroundTitleType.TITLE, "bg/line/20_i.png", "bg/line/20.jpg"));
		}
		
		// The last group. Under -1 its six entries sit at indices 43 to 48, after 7+5+5+7+12+7 =
		// 43 earlier items.
		if (category == 65286 || category == -1) {
			items.add(createItem("texture_03", BackgroundItem.BackgroundTitleType.TITLE, "bg/texture/03_i.png", "bg/texture/03.jpg"));
			items.add(createItem("texture_09", BackgroundItem.BackgroundTitleType.TITLE, "bg/texture/09_i.png", "bg/texture/09.jpg"));
			items.add(createItem("texture_10", BackgroundItem.BackgroundTitleType.TITLE, "bg/texture/10_i.png", "bg/texture/10.jpg"));
			items.add(createItem("texture_11", BackgroundItem.BackgroundTitleType.TITLE, "bg/texture/11_i.png", "bg/texture/11.jpg"));
			items.add(createItem("texture_13", BackgroundItem.BackgroundTitleType.TITLE, "bg/texture/13_i.png", "bg/texture/13.jpg"));
			items.add(createItem("texture_14", BackgroundItem.BackgroundTitleType.TITLE, "bg/texture/14_i.png", "bg/texture/14.jpg"));
		}
	}
}
