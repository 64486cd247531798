/*
 * Base record for a picker image. It holds where the bitmap comes from (a resource, an asset or an
 * in-memory bitmap) and display state such as label, lock, quality and mode. loadBitmap resolves
 * the image according to sourceType, reading resources through the context given to setContext.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

public abstract class ImageSourceItem {
    public Context context;
    public String label;
    public int resId;
    public String path;
    public SourceType sourceType;
    public Bitmap bitmap;
    public String assetName;
    public Boolean selected = false;
    public boolean locked = false;
    public int quality = 0;
    public boolean enabled = false;
    public boolean visible = false;
    public boolean dirty = false;

    public enum SourceType {
        RES,
        ASSERT,
        FILTERED,
        ONLINE,
        CACHE
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    public int mode = 0;

    public void setQuality(int quality)
    {
        this.quality = quality;
    }

    /**
     * Does nothing here; a subclass can override it to hand a bitmap to the listener.
     */
    public void apply(BitmapReadyListener filter)
    {

    }

    public Bitmap loadBitmap()
    {
        // A null path returns null for every source type, including RES items, which only use
        // resId.
        if (path == null)
            return null;


        if (sourceType == SourceType.RES)
        {
            // RES and ASSERT decoding need setContext first; without a context, getResources
            // returns null.
            return BitmapUtils.decodeRawResource(getResources(), resId);
        }
        else if(sourceType == SourceType.ASSERT)
        {
            return BitmapUtils.decodeAssetBitmap(getResources(), path);
        }
        else
        {
            // FILTERED, ONLINE and CACHE items, and a null sourceType, return the stored bitmap as
            // is.
            return bitmap;
        }
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public int getResId()
    {
        return resId;
    }

    public SourceType getSourceType()
    {
        return sourceType;
    }

    public Boolean getLocked()
    {
        return locked;
    }

    public String getAssetName()
    {
        return assetName;
    }

    public Resources getResources()
    {
        if (context != null)
        {
            return context.getResources();
        }

        return null;
    }

    public String getLabel()
    {
        return label;
    }

    public int getQuality()
    {
        return quality;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Setting a mode this way always marks the item dirty; setModeAndDirty changes the mode
     * without forcing that.
     */
    public void setMode(int mode)
    {
        setModeAndDirty(mode, true);
    }

    public void setAssetName(String assetName)
    {
        this.assetName = assetName;
    }

    public String getPath()
    {
        return path;
    }

    public void setModeAndDirty(int mode, boolean dirty)
    {
        this.mode = mode;
        this.dirty = dirty;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public Boolean getSelected() {
        return selected;
    }
}
