/*
 * Supplies border entries as a BackgroundSource, building the whole list once in the constructor
 * from fixed asset paths. An IMAGE type yields single-image borders, each an icon plus one full
 * border picture. Any other type, null included, yields nine-piece borders made of an icon, four
 * edge images and four corner images. getItem and getCount only read the list, and both factory
 * methods attach the context and tag the thumbnail as ASSERT.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BorderAdapter implements BackgroundSource {
    /**
     * Filled only by populateBorders; getItem indexes this list directly by position.
     */
    public List<BorderItem> items = new ArrayList<BorderItem>();

    /**
     * The IMAGE default is always replaced by the constructor argument before populateBorders
     * reads it.
     */
    public BorderItem.BorderType borderType = BorderItem.BorderType.IMAGE;
    public Context context;


    /**
     * context is stored before populateBorders runs because both factory methods copy it into
     * every item.
     */
    public BorderAdapter(final Context context, BorderItem.BorderType type){
        this.context = context;
        borderType = type;
        // Called from the constructor, and final, so a subclass cannot override it and have it run
        // before the subclass's own fields are set. It appends without clearing, so a second call
        // would list every border twice.
        populateBorders();
    }

    @Override
    public ImageSourceItem getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public final void populateBorders(){
        // Compared by reference to the enum constant, so a null type takes the nine-piece branch
        // rather than throwing.
        if(borderType == BorderItem.BorderType.IMAGE){
            // Item N uses the folder border/N, holding icon.png for the list thumbnail and b.png
            // for the full border; folders run from 0 to 20 in this order, giving 21 items.
            items.add(createImageBorder("img_border_bd_0","border/0/icon.png","border/0/b.png"));
            items.add(createImageBorder("img_border_bd_1","border/1/icon.png","border/1/b.png"));
            items.add(createImageBorder("img_border_bd_2","border/2/icon.png","border/2/b.png"));
            // Asset names are passed on with the item exactly as written here, prefixes included.
            items.add(createImageBorder("img_border_bg_3","border/3/icon.png","border/3/b.png"));
            items.add(createImageBorder("img_border_bd_4","border/4/icon.png","border/4/b.png"));
            items.add(createImageBorder("img_border_bg_5","border/5/icon.png","border/5/b.png"));
            items.add(createImageBorder("img_border_bd_6","border/6/icon.png","border/6/b.png"));
            items.add(createImageBorder("img_border_bg_7","border/7/icon.png","border/7/b.png"));
            items.add(createImageBorder("img_border_bg_8","border/8/icon.png","border/8/b.png"));
            items.add(createImageBorder("img_border_bg_9","border/9/icon.png","border/9/b.png"));
            items.add(createImageBorder("img_border_bg_10","border/10/icon.png","border/10/b.png"));
            items.add(createImageBorder("img_border_bg_11","border/11/icon.png","border/11/b.png"));
            items.add(createImageBorder("img_border_bg_12","border/12/icon.png","border/12/b.png"));
            items.add(createImageBorder("img_border_bg_13","border/13/icon.png","border/13/b.png"));
            items.add(createImageBorder("img_border_bg_14","border/14/icon.png","border/14/b.png"));
            items.add(createImageBorder("img_border_bd_15","border/15/icon.png","border/15/b.png"));
            items.add(createImageBorder("img_border_bd_16","border/16/icon.png","border/16/b.png"));
            items.add(createImageBorder("img_border_bd_17","border/17/icon.png","border/17/b.png"));
            items.add(createImageBorder("img_border_bd_18","border/18/icon.png","border/18/b.png"));
            items.add(createImageBorder("img_border_bd_19","border/19/icon.png","border/19/b.png"));
            items.add(createImageBorder("img_border_bd_20","border/20/icon.png","border/20/b.png"));
        }
        else{
            // "border"+11 concatenates to "border11", so this item's pieces resolve to paths such
            // as border/border11/l.png and border/border11/r-b.png.
            String border = "border"+11;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));

            // Each following block reuses the same variable with the next number, so items follow
            // the order 12, 13 and so on up to 21.
            border = "border"+12;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));

            border = "border"+13;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));

            border = "border"+14;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));

            border = "border"+15;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));

            border = "border"+16;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));

            border = "border"+17;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));

            border = "border"+18;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));

            border = "border"+19;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));

            border = "border"+20;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));


            // Last nine-piece entry; the numbers 11 to 21 make 11 items.
            border = "border"+21;
            items.add(createBorder(border,
                    "border/"+border+"/icon.png",
                    "border/"+border+"/l.png",
                    "border/"+border+"/r.png",
                    "border/"+border+"/t.png",
                    "border/"+border+"/b.png",
                    "border/"+border+"/l-t.png",
                    "border/"+border+"/l-b.png",
                    "border/"+border+"/r-t.png",
                    "border/"+border+"/r-b.png"));
        }
    }

    /**
     * thumb becomes the item's thumbnail path and path its image path, each tagged ASSERT by its
     * own setter.
     */
    public final BorderItem createImageBorder(String AssetName,String thumb, String path) {
        BorderItem border = new BorderItem();
        border.setContext(context);
        border.setAssetName(AssetName);
        border.setSourceType(ImageSourceItem.SourceType.ASSERT);
        border.setPath(thumb);
        // The image path carries its own source kind, separate from the thumbnail's kind set
        // above.
        border.setImageSourceType(ImageSourceItem.SourceType.ASSERT);
        border.setImagePath(path);
        // Marks the item as single-image; none of the nine piece paths are set here.
        border.setBorderType(BorderItem.BorderType.IMAGE);
        return border;
    }

    /**
     * Arguments map one to one onto the piece setters in the order given, so swapping two strings
     * at a call site silently swaps those pieces; leftTop takes the l-t image, rightBottom the r-b
     * image, and so on.
     */
    public final BorderItem createBorder(String AssetName,String thumb, String left, String right,
                                    String top, String bottom, String leftTop,
                                    String leftBottom, String rightTop, String rightBottom) {
        BorderItem border = new BorderItem();
        border.setContext(context);
        border.setAssetName(AssetName);
        border.setSourceType(ImageSourceItem.SourceType.ASSERT);
        // Only the thumbnail gets a source kind here; the eight piece paths are set with no source
        // type of their own.
        border.setPath(thumb);
        border.setLeftPath(left);
        border.setRightPath(right);
        border.setTopPath(top);
        border.setBottomPath(bottom);
        // The corner paths follow the four edge paths and complete the eight pieces.
        border.setLeftTopPath(leftTop);
        border.setLeftBottomPath(leftBottom);
        border.setRightTopPath(rightTop);
        border.setRightBottomPath(rightBottom);
        // Always NINE here, whatever non-IMAGE type the adapter was created with.
        border.setBorderType(BorderItem.BorderType.NINE);
        return border;
    }
}
