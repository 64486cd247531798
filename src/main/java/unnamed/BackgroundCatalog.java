/*
 * Builds an ordered list of background choices picked by a mode number and serves it by index
 * through getCount and getItem. Mode 0 fills it with 22 two-color gradients, mode 1 with 30 solid
 * colors, mode 2 with 18 bundled image pairs, and modes from 3 up with numbered image folders read
 * from disk for one entry of the given folder list. Every item comes from one of the three create
 * methods, which attach the stored context, so the constructor sets the context before adding
 * anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.Royale.blazing.RPE.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gradient, color and image items are all subtypes of ImageSourceItem here, so they share one list
 * and one index space.
 */
public class BackgroundCatalog implements BackgroundSource {
    public Context context;
    public List<ImageSourceItem> items = new ArrayList();
    public int mode;

    public BackgroundCatalog(Context appContext, int catalogMode, List<MaterialResource> folders) {
        this.context = appContext;
        this.items.clear();
        this.mode = catalogMode;
        if (this.mode == 0) {
            // Arguments are the name, preview asset path, start and end color resources,
            // orientation and gradient type. Rows 5, 10 and 15 pass type 1 and all others pass 0.
            // Rows that name the _2 color before the _1 color get that pair reversed in the colors
            // array, because createGradientItem keeps argument order.
            this.items.add(createGradientItem("gradient1", "gradient/1.png", R.color.bg_gradient_1_1, R.color.bg_gradient_1_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            this.items.add(createGradientItem("gradient2", "gradient/2.png", R.color.bg_gradient_2_1, R.color.bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            this.items.add(createGradientItem("gradient3", "gradient/3.png", R.color.bg_gradient_3_2, R.color.bg_gradient_3_1, GradientDrawable.Orientation.TR_BL, 0));
            this.items.add(createGradientItem("gradient4", "gradient/4.png", R.color.bg_gradient_4_1, R.color.bg_gradient_4_2, GradientDrawable.Orientation.TL_BR, 0));
            this.items.add(createGradientItem("gradient5", "gradient/5.png", com.Royale.blazing.RPE.R.color.bg_gradient_5_2, com.Royale.blazing.RPE.R.color.bg_gradient_5_1, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            this.items.add(createGradientItem("gradient6", "gradient/6.png", R.color.bg_gradient_6_1, R.color.bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            this.items.add(createGradientItem("gradient7", "gradient/7.png", R.color.bg_gradient_7_1, R.color.bg_gradient_7_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            this.items.add(createGradientItem("gradient8", "gradient/8.png", R.color.bg_gradient_8_2, R.color.bg_gradient_8_1, GradientDrawable.Orientation.TR_BL, 0));
            this.items.add(createGradientItem("gradient9", "gradient/9.png", R.color.bg_gradient_9_1, R.color.bg_gradient_9_2, GradientDrawable.Orientation.TL_BR, 0));
            this.items.add(createGradientItem("gradient10", "gradient/10.png", R.color.bg_gradient_10_2, R.color.bg_gradient_10_1, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            this.items.add(createGradientItem("gradient11", "gradient/11.png", R.color.bg_gradient_11_1, R.color.bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            this.items.add(createGradientItem("gradient12", "gradient/12.png", R.color.bg_gradient_12_1, R.color.bg_gradient_12_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            this.items.add(createGradientItem("gradient13", "gradient/13.png", R.color.bg_gradient_13_2, R.color.bg_gradient_13_1, GradientDrawable.Orientation.TR_BL, 0));
            this.items.add(createGradientItem("gradient14", "gradient/14.png", R.color.bg_gradient_14_1, R.color.bg_gradient_14_2, GradientDrawable.Orientation.TL_BR, 0));
            this.items.add(createGradientItem("gradient15", "gradient/15.png", R.color.bg_gradient_15_2, R.color.bg_gradient_15_1, GradientDrawable.Orientation.TOP_BOTTOM, 1));
            this.items.add(createGradientItem("gradient16", "gradient/16.png", R.color.bg_gradient_16_1, R.color.bg_gradient_16_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            this.items.add(createGradientItem("gradient17", "gradient/17.png", R.color.bg_gradient_17_1, R.color.bg_gradient_17_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            this.items.add(createGradientItem("gradient18", "gradient/18.png", R.color.bg_gradient_18_1, R.color.bg_gradient_18_2, GradientDrawable.Orientation.BL_TR, 0));
            this.items.add(createGradientItem("gradient19", "gradient/19.png", R.color.bg_gradient_19_1, R.color.bg_gradient_19_2, GradientDrawable.Orientation.TL_BR, 0));
            this.items.add(createGradientItem("gradient20", "gradient/20.png", R.color.bg_gradient_20_1, R.color.bg_gradient_20_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
            this.items.add(createGradientItem("gradient21", "gradient/21.png", R.color.bg_gradient_21_1, R.color.bg_gradient_21_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
            this.items.add(createGradientItem("gradient22", "gradient/22.png", R.color.bg_gradient_22_1, R.color.bg_gradient_22_2, GradientDrawable.Orientation.BL_TR, 0));
        } else if (this.mode == 1) {
            // Entries are served in add order, so the white entry is index 0 and bg_fresh30 is
            // index 1, ahead of bg_fresh1.
            this.items.add(createColorItem("bg_fresh0", com.Royale.blazing.RPE.R.color.white));
            this.items.add(createColorItem("bg_fresh30", R.color.bg_fresh30));
            this.items.add(createColorItem("bg_fresh1", R.color.bg_fresh1));
            this.items.add(createColorItem("bg_fresh2", R.color.bg_fresh2));
            this.items.add(createColorItem("bg_fresh3", R.color.bg_fresh3));
            this.items.add(createColorItem("bg_fresh4", R.color.bg_fresh4));
            this.items.add(createColorItem("bg_fresh5", R.color.bg_fresh5));
            this.items.add(createColorItem("bg_fresh6", R.color.bg_fresh6));
            this.items.add(createColorItem("bg_fresh7", R.color.bg_fresh7));
            this.items.add(createColorItem("bg_fresh8", R.color.bg_fresh8));
            this.items.add(createColorItem("bg_fresh9", R.color.bg_fresh9));
            this.items.add(createColorItem("bg_fresh10", R.color.bg_fresh10));
            this.items.add(createColorItem("bg_fresh11", R.color.bg_fresh11));
            this.items.add(createColorItem("bg_fresh12", R.color.bg_fresh12));
            this.items.add(createColorItem("bg_fresh13", R.color.bg_fresh13));
            this.items.add(createColorItem("bg_fresh14", R.color.bg_fresh14));
            this.items.add(createColorItem("bg_fresh15", R.color.bg_fresh15));
            this.items.add(createColorItem("bg_fresh16", R.color.bg_fresh16));
            this.items.add(createColorItem("bg_fresh17", R.color.bg_fresh17));
            this.items.add(createColorItem("bg_fresh18", R.color.bg_fresh18));
            this.items.add(createColorItem("bg_fresh19", R.color.bg_fresh19));
            this.items.add(createColorItem("bg_fresh20", R.color.bg_fresh20));
            this.items.add(createColorItem("bg_fresh21", R.color.bg_fresh21));
            this.items.add(createColorItem("bg_fresh22", R.color.bg_fresh22));
            this.items.add(createColorItem("bg_fresh23", R.color.bg_fresh23));
            this.items.add(createColorItem("bg_fresh24", R.color.bg_fresh24));
            this.items.add(createColorItem("bg_fresh25", R.color.bg_fresh25));
            this.items.add(createColorItem("bg_fresh27", R.color.bg_fresh27));
            this.items.add(createColorItem("bg_fresh28", R.color.bg_fresh28));
            this.items.add(createColorItem("bg_fresh29", R.color.bg_fresh29));
        } else if (this.mode == 2) {
            // Each image entry pairs an icon asset with its full-size main asset, both given as
            // asset paths, and every bundled image uses the TITLE style.
            this.items.add(createImageItem("basic_main_1", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_1.png", "bg/basic/basic_main_1.png"));
            this.items.add(createImageItem("basic_main_2", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_2.png", "bg/basic/basic_main_2.png"));
            this.items.add(createImageItem("basic_main_3", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_3.png", "bg/basic/basic_main_3.png"));
            this.items.add(createImageItem("basic_main_4", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_4.png", "bg/basic/basic_main_4.png"));
            this.items.add(createImageItem("basic_main_5", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_5.png", "bg/basic/basic_main_5.png"));
            this.items.add(createImageItem("basic_main_6", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_6.png", "bg/basic/basic_main_6.png"));
            this.items.add(createImageItem("basic_main_7", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_7.png", "bg/basic/basic_main_7.png"));
            this.items.add(createImageItem("basic_main_8", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_8.png", "bg/basic/basic_main_8.png"));
            this.items.add(createImageItem("basic_main_9", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_9.png", "bg/basic/basic_main_9.png"));
            this.items.add(createImageItem("basic_main_10", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_10.png", "bg/basic/basic_main_10.png"));
            this.items.add(createImageItem("basic_main_11", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_11.png", "bg/basic/basic_main_11.png"));
            this.items.add(createImageItem("basic_main_12", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_12.png", "bg/basic/basic_main_12.png"));
            this.items.add(createImageItem("basic_main_13", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_13.png", "bg/basic/basic_main_13.png"));
            this.items.add(createImageItem("basic_main_14", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_14.png", "bg/basic/basic_main_14.png"));
            this.items.add(createImageItem("basic_main_15", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_15.png", "bg/basic/basic_main_15.png"));
            this.items.add(createImageItem("basic_main_16", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_16.png", "bg/basic/basic_main_16.png"));
            this.items.add(createImageItem("basic_main_17", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_17.png", "bg/basic/basic_main_17.png"));
            this.items.add(createImageItem("basic_main_18", BackgroundItem.BackgroundTitleType.TITLE, "bg/basic/basic_icon_18.png", "bg/basic/basic_main_18.png"));
        } else if (folders != null && this.mode < folders.size() + 3) {
            // modes from 3 on index into the given folder list
            MaterialResource folder = (MaterialResource) folders.get(this.mode - 3);
            // The folder index is mode minus 3, and the guard admits modes below folders.size() +
            // 3. With two folders, modes 3 and 4 load folders 0 and 1, while mode 5 or a null list
            // leaves items empty.
            loadFolderItems(folder);
        }
    }

    /**
     * Reads one folder's numbered subdirectories and appends one image item per number, in
     * ascending numeric order. Nothing is added if contentFileExists is false or the listing is
     * null, which File.list returns when the path is not a readable directory.
     */
    public final void loadFolderItems(MaterialResource folder) {
        String aName;
        if (folder.contentFileExists()) {
            File parent = new File(folder.getContentFilePath());
            String[] fileList = parent.list();
            List<Integer> dirList = new ArrayList<>();
            if (fileList != null) {
                for (String name : fileList) {
                    // Only names made wholly of digits count; other files and folders are skipped.
                    if (isAllDigits(name)) {
                        dirList.add(Integer.valueOf(name));
                    }
                }
                // Sorting the parsed integers orders entries numerically: names 10, 2 and 9 yield
                // 2, 9, 10, where a string sort would put 10 first.
                Collections.sort(dirList);
                for (int i : dirList) {
                    int dirName = i;
                    // Style defaults to SCALE. A first param string of 0 keeps SCALE, 1 selects
                    // TITLE, and any other value, a non-string or no params leave the default. The
                    // params are read again for every entry but give the same style on each pass.
                    BackgroundItem.BackgroundTitleType style = BackgroundItem.BackgroundTitleType.SCALE;
                    Object[] params = folder.getParams();
                    if (!(params == null || params.length <= 0 || params[0] == null || !(params[0] instanceof String))) {
                        if (isAllDigits((String) params[0]) && Integer.valueOf((String) params[0]).intValue() == 0) {
                            style = BackgroundItem.BackgroundTitleType.SCALE;
                        } else if (isAllDigits((String) params[0]) && Integer.valueOf((String) params[0]).intValue() == 1) {
                            style = BackgroundItem.BackgroundTitleType.TITLE;
                        }
                    }
                    // Names follow uniqueName_name_N, so subdirectory 7 yields
                    // <uniqueName>_name_7, and its icon and main files are icon.pdata and
                    // main.jdata inside that subdirectory.
                    aName = folder.getUniqueName() + "_name_" + dirName;
                    ImageBackgroundItem item = createImageItem(aName, style, folder.getContentFilePath() + "/" + dirName + "/" + "icon.pdata", folder.getContentFilePath() + "/" + dirName + "/" + "main.jdata");
                    // createImageItem sets both source fields to ASSERT. These paths are
                    // file-system paths under getContentFilePath, so both fields are switched to
                    // CACHE.
                    item.setSource(ImageSourceItem.SourceType.CACHE);
                    item.setSourceType(ImageSourceItem.SourceType.CACHE);
                    this.items.add(item);
                }
            }
        }
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * The index must lie in 0..getCount()-1, otherwise List.get throws IndexOutOfBoundsException.
     */
    public ImageSourceItem getItem(int index) {
        return (ImageSourceItem) this.items.get(index);
    }

    /**
     * Walks from the last character back and returns false at the first non-digit. An empty string
     * has nothing to reject and returns true. Character.isDigit accepts any Unicode decimal digit,
     * not only 0 to 9.
     */
    public final boolean isAllDigits(String input) {
        int i = input.length();
        while (true) {
            i--;
            if (i < 0) {
                return true;
            }
            if (!Character.isDigit(input.charAt(i))) {
                return false;
            }
        }
    }

    /**
     * The parameter named path carries the title style, and title carries the first path. Callers
     * pass the icon path as title and the main image path as sourcePath. Both source fields start
     * as ASSERT, which loadFolderItems overrides.
     */
    public ImageBackgroundItem createImageItem(String name, BackgroundItem.BackgroundTitleType path, String title, String sourcePath) {
        ImageBackgroundItem item = new ImageBackgroundItem();
        item.setContext(this.context);
        item.setAssetName(name);
        item.setPath(title);
        item.setSourceType(ImageSourceItem.SourceType.ASSERT);
        item.setPath2(sourcePath);
        item.setSource(ImageSourceItem.SourceType.ASSERT);
        item.setStyle(path);
        return item;
    }

    public ColorItem createColorItem(String name, int color) {
        ColorItem item = new ColorItem();
        item.setContext(this.context);
        item.setAssetName(name);
        item.setColor(color);
        return item;
    }

    /**
     * Both color resources are resolved to ARGB ints at creation time, in argument order, so the
     * gradient runs from fromRes to toRes along direction. Resources.getColor throws
     * NotFoundException for an unknown id.
     */
    public GradientItem createGradientItem(String name, String path, int fromRes, int toRes, GradientDrawable.Orientation direction, int type) {
        int[] colors = new int[]{this.context.getResources().getColor(fromRes), this.context.getResources().getColor(toRes)};
        GradientItem item = new GradientItem();
        item.setContext(this.context);
        item.setAssetName(name);
        item.setPath(path);
        item.setSourceType(ImageSourceItem.SourceType.ASSERT);
        item.setColors(colors);
        item.setStartOrientation(direction);
        item.setGradientType(type);
        return item;
    }
}
