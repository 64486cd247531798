package unnamed;

import android.graphics.Bitmap;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

/**
 * One cell of the filter strip: the source thumbnail shown through the filter at its position.
 */
public class FilterItem extends ImageSourceItem {
    public final int position;
    public Bitmap srcBitmap;

    public FilterItem(int position) {
        this.position = position;
    }

    public void setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
    }

    /**
     * A new bitmap each call, which the list adapter owns and recycles.
     */
    @Override
    public Bitmap loadBitmap() {
        if (srcBitmap == null) {
            return null;
        }
        GlRenderHelper helper = new GlRenderHelper(context);
        helper.setFilter(TemplateView.createEffect(context, position));
        return helper.renderBitmap(srcBitmap);
    }

    /**
     * Lets go of the shared thumbnail; the strip owns it.
     */
    public void dispose() {
        srcBitmap = null;
    }
}
