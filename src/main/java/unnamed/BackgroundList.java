/*
 * Builds a fixed catalogue of collage backgrounds and serves it through BackgroundSource. The
 * constructor fills the list once, chosen by type: 0 gives solid colour items only, and 1 gives
 * two colours, a colour-picker entry and a run of asset images. createColorItem and createItem
 * each build one item with the shared context, locked state, quality -1 and a mode colour read
 * from resources, so the context must be set before either runs. Any other type leaves the list
 * empty.
 */
package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.List;

public class BackgroundList implements BackgroundSource {
    public Context context;
    /**
     * List order is display order, and getItem indexes straight into it.
     */
    public List<ImageSourceItem> items = new ArrayList<>();

    /**
     * context is assigned first because createColorItem and createItem read it for every item.
     */
    public BackgroundList(Context activity, int type) {
        context = activity;
        items.clear();
        // Type 0 holds 28 colour items, named bg_fresh1 to bg_fresh29.
        if (type == 0) {
            // Each index argument is one more than the label number, so labels run from C1 for the
            // first item to C28 for the last.
            items.add(createColorItem("bg_fresh1", R.color.collage_bg_fresh1, 2));
            items.add(createColorItem("bg_fresh2", com.Royale.blazing.RPE.R.color.collage_bg_fresh2, 3));
            items.add(createColorItem("bg_fresh3", com.Royale.blazing.RPE.R.color.collage_bg_fresh3, 4));
            items.add(createColorItem("bg_fresh4", com.Royale.blazing.RPE.R.color.collage_bg_fresh4, 5));
            items.add(createColorItem("bg_fresh5", com.Royale.blazing.RPE.R.color.collage_bg_fresh5, 6));
            items.add(createColorItem("bg_fresh6", com.Royale.blazing.RPE.R.color.collage_bg_fresh6, 7));
            items.add(createColorItem("bg_fresh7", com.Royale.blazing.RPE.R.color.collage_bg_fresh7, 8));
            items.add(createColorItem("bg_fresh8", com.Royale.blazing.RPE.R.color.collage_bg_fresh8, 9));
            items.add(createColorItem("bg_fresh9", com.Royale.blazing.RPE.R.color.collage_bg_fresh9, 10));
            items.add(createColorItem("bg_fresh10", R.color.collage_bg_fresh10, 11));
            items.add(createColorItem("bg_fresh11", R.color.collage_bg_fresh11, 12));
            items.add(createColorItem("bg_fresh12", R.color.collage_bg_fresh12, 13));
            items.add(createColorItem("bg_fresh13", R.color.collage_bg_fresh13, 14));
            items.add(createColorItem("bg_fresh14", com.Royale.blazing.RPE.R.color.collage_bg_fresh14, 15));
            items.add(createColorItem("bg_fresh15", com.Royale.blazing.RPE.R.color.collage_bg_fresh15, 16));
            items.add(createColorItem("bg_fresh16", com.Royale.blazing.RPE.R.color.collage_bg_fresh16, 17));
            items.add(createColorItem("bg_fresh17", com.Royale.blazing.RPE.R.color.collage_bg_fresh17, 18));
            items.add(createColorItem("bg_fresh18", com.Royale.blazing.RPE.R.color.collage_bg_fresh18, 19));
            items.add(createColorItem("bg_fresh19", com.Royale.blazing.RPE.R.color.collage_bg_fresh19, 20));
            items.add(createColorItem("bg_fresh20", com.Royale.blazing.RPE.R.color.collage_bg_fresh20, 21));
            items.add(createColorItem("bg_fresh21", com.Royale.blazing.RPE.R.color.collage_bg_fresh21, 22));
            items.add(createColorItem("bg_fresh22", com.Royale.blazing.RPE.R.color.collage_bg_fresh22, 23));
            items.add(createColorItem("bg_fresh23", com.Royale.blazing.RPE.R.color.collage_bg_fresh23, 24));
            items.add(createColorItem("bg_fresh24", com.Royale.blazing.RPE.R.color.collage_bg_fresh24, 25));
            items.add(createColorItem("bg_fresh25", com.Royale.blazing.RPE.R.color.collage_bg_fresh25, 26));
            // The index sets the label, not the name: bg_fresh27 with index 27 is labelled C26.
            items.add(createColorItem("bg_fresh27", com.Royale.blazing.RPE.R.color.collage_bg_fresh27, 27));
            items.add(createColorItem("bg_fresh28", com.Royale.blazing.RPE.R.color.collage_bg_fresh28, 28));
            items.add(createColorItem("bg_fresh29", com.Royale.blazing.RPE.R.color.collage_bg_fresh29, 29));
            // Returning here keeps the type 1 entries below out of a type 0 list.
            return;
        }
        if (type == 1) {
            // Indexes restart at 2 for this list, so white is labelled C1 and bg_fresh30 is
            // labelled C2.
            items.add(createColorItem("bg_fresh0", com.Royale.blazing.RPE.R.color.white, 2));
            int i = R.color.bg_fresh30;
            items.add(createColorItem("bg_fresh30", i, 3));
            // Index -1 makes createItem label this entry "Color" rather than P0. Both of its paths
            // point at the same icon asset.
            items.add(createItem("basic_color",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/color_icon.png",
                    "background" + "/color_icon.png",
                    -1));

            // The image entries all share the asset name basic_01 and take indexes 0 to 18,
            // labelled P1 to P19. The first path goes to setPath and the second to setPath2, which
            // is the path BackgroundItem decodes from assets.
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_1.png",
                    "background" + "/basic/basic_1_i.png",
                    0));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_2.jpg",
                    "background" + "/basic/basic_2_i.jpg",
                    1));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_3.jpg",
                    "background" + "/basic/basic_3_i.jpg",
                    2));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_4.png",
                    "background" + "/basic/basic_4_i.png",
                    3));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_5.png",
                    "background" + "/basic/basic_5_i.png",
                    4));
            // From here on the second file is a jpg even where the first is a png. Each path is
            // read exactly as given.
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_6.png",
                    "background" + "/basic/basic_6_i.jpg",
                    5));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_7.png",
                    "background" + "/basic/basic_7_i.jpg",
                    6));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_8.png",
                    "background" + "/basic/basic_8_i.jpg",
                    7));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_9.png",
                    "background" + "/basic/basic_9_i.jpg",
                    8));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_10.png",
                    "background" + "/basic/basic_10_i.jpg",
                    9));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_11.png",
                    "background" + "/basic/basic_11_i.jpg",
                    10));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_12.png",
                    "background" + "/basic/basic_12_i.jpg",
                    11));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_13.png",
                    "background" + "/basic/basic_13_i.jpg",
                    12));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_14.png",
                    "background" + "/basic/basic_14_i.jpg",
                    13));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_15.png",
                    "background" + "/basic/basic_15_i.jpg",
                    14));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_16.png",
                    "background" + "/basic/basic_16_i.jpg",
                    15));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_17.png",
                    "background" + "/basic/basic_17_i.jpg",
                    16));
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_18.png",
                    "background" + "/basic/basic_18_i.jpg",
                    17));
            // Last entry: index 18 gives the label P19.
            items.add(createItem("basic_01",
                    BackgroundItem.BackgroundTitleType.SCALE,
                    "background" + "/basic/basic_19.png",
                    "background" + "/basic/basic_19_i.jpg",
                    18));
        }
    }

    /**
     * Fills both the ImageSourceItem fields (path, sourceType) and the BackgroundItem fields
     * (path2, source). Both sources are set to ASSERT, which BackgroundItem's load and getBitmap
     * check when choosing how to decode.
     */
    public ImageBackgroundItem createItem(String name, BackgroundItem.BackgroundTitleType style, String file,
                                           String file2, int i) {
        ImageBackgroundItem background = new ImageBackgroundItem();
        background.setContext(context);
        background.setAssetName(name);
        background.setPath(file);
        background.setSourceType(ImageSourceItem.SourceType.ASSERT);
        background.setPath2(file2);
        background.setSource(ImageSourceItem.SourceType.ASSERT);
        background.setStyle(style);
        // Only -1 yields "Color". Any other i gives "P" plus i+1, so 4 gives P5.
        if (i == -1) {
            background.setLabel("Color");
        } else {
            background.setLabel("P" + (i + 1));
        }
        background.setLocked(true);
        background.setQuality(-1);
        // getColor turns the colour resource id into a resolved colour value, which is stored as
        // the mode.
        background.setMode(
                this.context.getResources().getColor(com.Royale.blazing.RPE.R.color.collage_new_text_bg_color));
        return background;
    }

    @Override
    public int getCount() {
        // Counts whatever the constructor added, which is 0 for an unknown type.
        return this.items.size();
    }

    @Override
    public ImageSourceItem getItem(int i) {
        // Passes the index straight to List.get, which throws IndexOutOfBoundsException outside 0
        // to getCount() minus one.
        return this.items.get(i);
    }

    /**
     * Builds a solid colour item. The color argument is a colour resource id, which
     * ColorItem.setColor resolves. The label is the index minus one, so index 2 gives "C1".
     */
    public ColorItem createColorItem(String name, int color, int index) {
        ColorItem background = new ColorItem();
        background.setContext(context);
        background.setAssetName(name);
        background.setColor(color);
        background.setLabel("C" + (index - 1));
        background.setLocked(true);
        background.setQuality(-1);
        background.setMode(
                this.context.getResources().getColor(com.Royale.blazing.RPE.R.color.collage_new_text_bg_color));
        return background;
    }
}
