/*
 * Builds a fixed catalog of thirty two-color gradient backgrounds when constructed and serves them
 * by position through the BackgroundSource methods. Each entry comes from createGradientItem,
 * which resolves two color resource ids through the held Context and packs them into a
 * GradientItem. The item's asset name, orientation and gradient type are set there too. The list
 * order is the position order, so "gradient1" is at position 0 and "gradient30" at position 29.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.List;

public class GradientBackgroundList implements BackgroundSource {

    /**
     * Filled once by the constructor; position i holds the (i+1)th added gradient.
     */
    public List<ImageSourceItem> items = new ArrayList<ImageSourceItem>();

    /**
     * Needed by createGradientItem to resolve color ids and handed to every GradientItem through
     * setContext, so it must be set before any item is created.
     */
    public Context context;

    public GradientBackgroundList(Context context) {
        this.context = context;
        // The list was just created, so this leaves it empty before the thirty adds.
        items.clear();
        // Most entries pass the _1 color first, making it the start color of the gradient.
        items.add(createGradientItem("gradient1", R.color.collage_bg_gradient_1_1, R.color.collage_bg_gradient_1_2,
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient2", R.color.collage_bg_gradient_2_1, R.color.collage_bg_gradient_2_2,
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
        // Entries 3, 5, 8, 10, 13 and 15 pass the _2 resource first, so their gradients start from
        // the second color.
        items.add(createGradientItem("gradient3", R.color.collage_bg_gradient_3_2, R.color.collage_bg_gradient_3_1,
                GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient4", R.color.collage_bg_gradient_4_1, R.color.collage_bg_gradient_4_2,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient5", R.color.collage_bg_gradient_5_2, R.color.collage_bg_gradient_5_1,
                GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient6", R.color.collage_bg_gradient_6_1, R.color.collage_bg_gradient_6_2,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient7", R.color.collage_bg_gradient_7_1, R.color.collage_bg_gradient_7_2,
                GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient8", R.color.collage_bg_gradient_8_2, R.color.collage_bg_gradient_8_1,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient9", R.color.collage_bg_gradient_9_1, R.color.collage_bg_gradient_9_2,
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient10", R.color.collage_bg_gradient_10_2, R.color.collage_bg_gradient_10_1,
                GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient11", R.color.collage_bg_gradient_11_1, R.color.collage_bg_gradient_11_2,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient12", R.color.collage_bg_gradient_12_1, R.color.collage_bg_gradient_12_2,
                GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient13", R.color.collage_bg_gradient_13_2, R.color.collage_bg_gradient_13_1,
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient14", R.color.collage_bg_gradient_14_1, R.color.collage_bg_gradient_14_2,
                GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        // Only this entry uses RADIAL_GRADIENT; every other entry is linear.
        items.add(createGradientItem("gradient15", R.color.collage_bg_gradient_15_2, R.color.collage_bg_gradient_15_1,
                GradientDrawable.Orientation.TR_BL, GradientDrawable.RADIAL_GRADIENT));
        items.add(createGradientItem("gradient16", R.color.collage_bg_gradient_16_1, R.color.collage_bg_gradient_16_2,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient17", R.color.collage_bg_gradient_17_1, R.color.collage_bg_gradient_17_2,
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient18", R.color.collage_bg_gradient_18_1, R.color.collage_bg_gradient_18_2,
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient19", R.color.collage_bg_gradient_19_1, R.color.collage_bg_gradient_19_2,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient20", R.color.collage_bg_gradient_20_1, R.color.collage_bg_gradient_20_2,
                GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient21", R.color.collage_bg_gradient_21_1, R.color.collage_bg_gradient_21_2,
                GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient22", R.color.collage_bg_gradient_22_1, R.color.collage_bg_gradient_22_2,
                GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient23", R.color.collage_bg_gradient_23_1, R.color.collage_bg_gradient_23_2,
                GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient24", R.color.collage_bg_gradient_24_1, R.color.collage_bg_gradient_24_2,
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient25", R.color.collage_bg_gradient_25_1, R.color.collage_bg_gradient_25_2,
                GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient26", R.color.collage_bg_gradient_26_1, R.color.collage_bg_gradient_26_2,
                GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient27", R.color.collage_bg_gradient_27_1, R.color.collage_bg_gradient_27_2,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient28", R.color.collage_bg_gradient_28_1, R.color.collage_bg_gradient_28_2,
                GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient29", R.color.collage_bg_gradient_29_1, R.color.collage_bg_gradient_29_2,
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
        items.add(createGradientItem("gradient30", R.color.collage_bg_gradient_30_1, R.color.collage_bg_gradient_30_2,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
    }

    /**
     * Returns the field itself, not a copy, so a caller that adds or removes items changes what
     * getCount and getItem report.
     */
    public List<ImageSourceItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // The field is initialized at declaration, so null arises only if it is reassigned; with
        // the constructor's list this returns 30.
        return items == null ? 0 : items.size();
    }

    @Override
    public ImageSourceItem getItem(int position) {
        // Valid positions are 0 to getCount()-1; any other index makes List.get throw
        // IndexOutOfBoundsException.
        return items == null ? null : items.get(position);
    }

    /**
     * Resolves both color resources at call time, so a missing resource id throws
     * Resources.NotFoundException and the constructor fails.
     */
    public GradientItem createGradientItem(String assetName, int colorId1, int colorId2, GradientDrawable.Orientation so, int gradientType) {
        // Index 0 is the start color and index 1 the end color of the resulting GradientDrawable.
        int colors1[] = { context.getResources().getColor(colorId1),
                context.getResources().getColor(colorId2) };
        GradientItem gradientItem = new GradientItem();
        gradientItem.setContext(context);
        gradientItem.setAssetName(assetName);
        gradientItem.setColors(colors1);
        // Start and end orientation receive the same value; GradientItem.toDrawable reads only the
        // start one.
        gradientItem.setStartOrientation(so);
        gradientItem.setEndOrientation(so);
        gradientItem.setGradientType(gradientType);
        return gradientItem;
    }

}
