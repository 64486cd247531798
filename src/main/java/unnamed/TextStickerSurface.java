package unnamed;

import android.content.Context;

import research.visulizations.collagemakerphotoeditor.data.sticker.StickerCanvasView;
import research.visulizations.collagemakerphotoeditor.data.view.TextFixedView;

/**
 * The text editor's show-text view. It knows the sticker canvas its text goes on, and follows
 * which sticker on it is touched.
 */
public class TextStickerSurface extends TextFixedView implements StickerCallBack {
    public StickerCanvasView stickerCanvasView;
    /** The sticker last touched or tapped, null when none is. */
    public BitmapFrame currentSticker;

    public TextStickerSurface(Context context) {
        super(context);
    }

    public void setStickerCanvasView(StickerCanvasView stickerCanvasView) {
        this.stickerCanvasView = stickerCanvasView;
    }

    @Override
    public void onButtonDown() {
    }

    @Override
    public void onButtonCancel() {
        currentSticker = null;
    }

    @Override
    public void onEditStickerBitmap() {
        currentSticker = null;
    }

    @Override
    public void onStickerBackgroundColourClick(BitmapFrame frame) {
        currentSticker = frame;
    }

    @Override
    public void onStickerSelected(BitmapFrame frame) {
        currentSticker = frame;
    }
}
