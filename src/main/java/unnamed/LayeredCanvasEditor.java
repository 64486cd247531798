package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

/**
 * Layers are kept in insertion order in a LinkedList.
 */
public class LayeredCanvasEditor implements LayerEditor {
    public List<MatrixSprite> layers = new LinkedList<>();

    @Override
    public BitmapFrame createSnapshot() {
        throw null;
    }

    @Override
    public void setLocked(boolean isLocked) {
        throw null;
    }

    @Override
    public void setFilter(StickerCallBack filter) {
        throw null;
    }

    @Override
    public void reset() {
        throw null;
    }

    @Override
    public void addLayer(MatrixSprite layer) {
        throw null;
    }

    public int getHeight() {
        throw null;
    }

    @Override
    public void resize(int width, int height) {
        throw null;
    }

    @Override
    public void moveTo(int index, int destIndex) {
        throw null;
    }

    @Override
    public MatrixSprite getCurrentLayer() {
        throw null;
    }

    public int getWidth() {
        throw null;
    }

    @Override
    public void drawLayers(Canvas layerCanvas) {
        throw null;
    }

    @Override
    public void setBrush(TouchSprite brush) {
        throw null;
    }

    @Override
    public void undo() {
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
    public void redo() {
        throw null;
    }

    @Override
    public void save() {
        throw null;
    }

    @Override
    public void setListener(TiledBitmapLayer listener) {
        throw null;
    }

    @Override
    public void release() {
        throw null;
    }

    @Override
    public boolean handleTouch(MotionEvent motionEvent) {
        throw null;
    }
}
