/*
 * Implements LayerEditor and adds getStickerCount, getItemCount and getLayers, with every method
 * body being throw null. In Java that statement throws a NullPointerException, so each call ends
 * in that exception and no method returns a value or changes state. The layers list is created
 * empty, as a LinkedList, with each instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

public class LayeredCanvasEditor implements LayerEditor {
    public List<MatrixSprite> layers = new LinkedList<>();

    @Override
    public BitmapFrame getSelectedFrame() {
        throw null;
    }

    @Override
    public void setBlurShadow(boolean useBlurShadow) {
        throw null;
    }

    @Override
    public void setCallBack(StickerCallBack callBack) {
        throw null;
    }

    @Override
    public void hideSelection() {
        throw null;
    }

    @Override
    public void addLayer(MatrixSprite layer) {
        throw null;
    }

    public int getStickerCount() {
        throw null;
    }

    @Override
    public void setSelectedOffset(int x, int y) {
        throw null;
    }

    @Override
    public void setFrameSize(int height, int width) {
        throw null;
    }

    @Override
    public MatrixSprite getCurrentLayer() {
        throw null;
    }

    public int getItemCount() {
        throw null;
    }

    @Override
    public void drawLayers(Canvas layerCanvas) {
        throw null;
    }

    @Override
    public void setTouchHandler(TouchSprite touchHandler) {
        throw null;
    }

    @Override
    public void removeFramedItems() {
        throw null;
    }

    public List<MatrixSprite> getLayers() {
        throw null;
    }

    @Override
    public Bitmap renderBitmap() {
        throw null;
    }

    @Override
    public void hide() {
        throw null;
    }

    @Override
    public void show() {
        throw null;
    }

    @Override
    public void setCanvasFrame(TiledBitmapLayer canvasFrame) {
        throw null;
    }

    @Override
    public void removeSelected() {
        throw null;
    }

    @Override
    public boolean handleTouch(MotionEvent motionEvent) {
        throw null;
    }
}
