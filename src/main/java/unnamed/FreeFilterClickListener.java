package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;
import research.visulizations.collagemakerphotoeditor.data.extra.FreeView;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

/**
 * A cell of the photo bar's filter strip: renders the selected photo's unfiltered copy through
 * the filter at its position and shows the result on that photo.
 */
public class FreeFilterClickListener implements View.OnClickListener {
    public final FreeFilterAdapter adapter;
    public final int position;

    public FreeFilterClickListener(FreeFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GlRenderHelper renderer = new GlRenderHelper(v.getContext());
        renderer.setFilter(TemplateView.createEffect(v.getContext(), position));
        Bitmap filtered = renderer.renderBitmap(FreeView.filterBitmap);
        FreeView.selected.setSourceBitmap(filtered);
        editor_FreeCollageActivity.freeView.stickerView.invalidate();
    }
}
