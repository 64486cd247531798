/*
 * Describes one material item by its content and icon locations, ordering values, group data and a
 * unique name. Equality between two items compares uniqueName alone. Loading checks that the file
 * at getPath() exists. ONLINE sources are then decoded directly at full size in RGB_565, and other
 * source types defer to ImageSourceItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MaterialResource extends ImageSourceItem {

    public SourceType contentType;
    public String uniqueName;
    public Object[] params = null;
    public String rootFileName;
    public String materialJSONInfo;
    public String iconUriPath;
    public String contentUriPath;
    public String contentFilePath;
    public String materialUTC;
    public String materialID;
    public int contentOrder;
    public String contentMinVersion;
    public String contentHot;

    /**
     * Identifies uniquely a material resource's group, it belongs to
     */
    public String groupID;
    public String groupName;
    public String uniqueGroupName;
    public int groupOrder;
    public String groupIconUriPath;
    public String groupIconFilePath;

    public String funName;


    public Object[] getParams() {
        return params;
    }

    public String getContentFilePath() {
        return contentFilePath;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    /**
     * Returns false for a null path. Otherwise it returns true when the path names a directory or
     * any existing file.
     */
    public boolean contentFileExists(){
        if(getContentFilePath() == null){
            return false;
        }
        File file = new File(contentFilePath);
        if (file.isDirectory()) {
            return true;
        } else if (file.exists()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // Two resources are equal when their unique names match. A null uniqueName on this side
        // throws NullPointerException.
        if (obj instanceof MaterialResource) {
            MaterialResource materialResource = (MaterialResource) obj;
            return getUniqueName().equals(materialResource.getUniqueName());
        }
        // For any other type, ImageSourceItem's equality decides.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // Lists every field declared in this class except params.
        return "WBMaterialRes [contentType=" + contentType + ", funName="
                + funName + ", rootFileName=" + rootFileName
                + ", materialJSONInfo=" + materialJSONInfo + ", iconUriPath="
                + iconUriPath + ", contentUriPath=" + contentUriPath
                + ", contentFilePath=" + contentFilePath + ", materialUTC="
                + materialUTC + ", materialID=" + materialID
                + ", contentOrder=" + contentOrder + ", contentMinVersion="
                + contentMinVersion + ", contentHot=" + contentHot
                + ", uniqueName=" + uniqueName + ", groupID=" + groupID
                + ", groupName=" + groupName + ", uniqueGroupName="
                + uniqueGroupName + ", groupOrder=" + groupOrder
                + ", groupIconUriPath=" + groupIconUriPath
                + ", groupIconFilePath=" + groupIconFilePath + "]";
    }


    /**
     * Decodes the file at bitmapPath with inSampleSize set to scale, so scale 2 gives about half
     * width and half height; context is not read. Returns null after an IOException such as a
     * missing file.
     */
    public final Bitmap loadBitmap(Context context, String bitmapPath, int scale) {

        FileInputStream fis;
        try {
            fis = new FileInputStream(bitmapPath);
            BitmapFactory.Options bopts = new BitmapFactory.Options();
            bopts.inSampleSize = scale;
            bopts.inPurgeable = true;
            bopts.inInputShareable = true;
            // RGB_565 drops alpha and stores 2 bytes per pixel, so transparent areas do not
            // survive decoding.
            bopts.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap image = BitmapFactory.decodeStream(fis, null, bopts);
            fis.close();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public Bitmap loadBitmap() {

        // A null path or a missing file returns null for every source type, before the type is
        // checked.
        if(this.getPath() == null || !new File(this.getPath()).exists())
            return null;

        // ONLINE items are read at scale 1 through the method above, using the inherited context
        // field.
        if (this.getSourceType() == SourceType.ONLINE){
            return loadBitmap(context, this.getPath(), 1);
        }

        return super.loadBitmap();
    }

}
