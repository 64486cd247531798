package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * A stack of sprites drawn over a canvas, with one of them selected through the brush.
 */
public interface LayerEditor {
    BitmapFrame createSnapshot();

    void setLocked(boolean isLocked);

    void setFilter(StickerCallBack filter);

    void reset();

    void addLayer(MatrixSprite layer);

    void resize(int width, int height);

    void moveTo(int index, int destIndex);

    MatrixSprite getCurrentLayer();

    void drawLayers(Canvas layerCanvas);

    void setBrush(TouchSprite brush);

    void undo();

    Bitmap renderBitmap();

    void redo();

    void save();

    void setListener(TiledBitmapLayer listener);

    void release();

    boolean handleTouch(MotionEvent motionEvent);
}
