package unnamed;

/**
 * Events from the sticker layer to the canvas that owns it, and from the canvas on to its
 * registered listeners.
 */
public interface StickerCallBack {
    /** A touch went down on the selected sticker. */
    void onButtonDown();

    /** A touch went down on empty space: nothing is selected any more. */
    void onButtonCancel();

    /** A double tap on the selected sticker: it is taken off the canvas. */
    void onEditStickerBitmap();

    /** A single tap on a sticker, which is raised to the top. */
    void onStickerBackgroundColourClick(BitmapFrame frame);

    /** A touch went down on a sticker. */
    void onStickerSelected(BitmapFrame frame);
}
