package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * A stack of sprites drawn over a canvas, with one of them selected through the touch handler.
 */
public interface LayerEditor {
    BitmapFrame getSelectedFrame();

    void setBlurShadow(boolean useBlurShadow);

    void setCallBack(StickerCallBack callBack);

    void hideSelection();

    void addLayer(MatrixSprite layer);

    void setSelectedOffset(int x, int y);

    void setFrameSize(int height, int width);

    MatrixSprite getCurrentLayer();

    void drawLayers(Canvas layerCanvas);

    void setTouchHandler(TouchSprite touchHandler);

    void removeFramedItems();

    Bitmap renderBitmap();

    void hide();

    void show();

    void setCanvasFrame(TiledBitmapLayer canvasFrame);

    void removeSelected();

    boolean handleTouch(MotionEvent motionEvent);
}
