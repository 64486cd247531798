package research.visulizations.collagemakerphotoeditor.data.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import unnamed.BitmapFrame;
import unnamed.MatrixSprite;
import unnamed.StickerCallBack;
import unnamed.StickerLayerView;
import unnamed.TouchSprite;

/**
 * The view the stickers and text stickers lie on, over the collage. It draws and touches them
 * through a StickerLayerView, whose TouchSprite is the selection box.
 */
public class StickerCanvasView extends View {
    public StickerLayerView stickerLayer;

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initCanvas() {
        stickerLayer = new StickerLayerView();
        stickerLayer.setTouchHandler(new TouchSprite(getContext()));
    }

    /** The layer draws nothing until it is shown. */
    public void enableStickers() {
        stickerLayer.show();
        invalidate();
    }

    public void setStickerCallBack(StickerCallBack callBack) {
        stickerLayer.setCallBack(callBack);
    }

    /** The number of stickers on the canvas; framed items do not count. */
    public int getStickersCount() {
        return stickerLayer.getStickerCount();
    }

    public List<MatrixSprite> getStickers() {
        return stickerLayer.getLayers();
    }

    public void addSticker(BitmapFrame frame, Matrix matrix, Matrix translate, Matrix scale) {
        stickerLayer.addLayer(new MatrixSprite(frame, matrix, translate, scale));
    }

    public void refreshStickers() {
        stickerLayer.show();
        invalidate();
    }

    /** Takes the selected sticker off the canvas. */
    public void removeCurrentSticker() {
        stickerLayer.removeSelected();
        invalidate();
    }

    /** Hides the selection box, as before the picture is captured. */
    public void clearSelection() {
        stickerLayer.hideSelection();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        stickerLayer.drawLayers(canvas);
    }

    /** Touches that reach no sticker fall through to the views beneath. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = stickerLayer.handleTouch(event);
        invalidate();
        return handled;
    }
}
