package research.visulizations.collagemakerphotoeditor.data.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import research.visulizations.collagemakerphotoeditor.data.sticker.StickerCanvasView;
import unnamed.BackgroundItem;
import unnamed.BitmapFrame;
import unnamed.BorderItem;
import unnamed.ImageSourceItem;
import unnamed.MatrixSprite;
import unnamed.StickerCallBack;

/**
 * The free collage's canvas: a background, the photos scattered over it as framed items the user
 * moves, scales, rotates and raises, the stickers above them, and a border over everything. The
 * photos and stickers share one sticker layer, stickerView.
 */
public class FreeView extends FrameLayout implements StickerCallBack {

    public interface OnPhotoEditorBarClickListener {
        void onPhotoReady(Bitmap bitmap, Uri uri);

        void onPhotoEditorClose();
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /** The selected photo, its original pixels and the copy the filter strip works from. */
    public static BitmapFrame selected;
    public static Bitmap sourceBitmap;
    public static Bitmap filterBitmap;

    public int imageCount;
    public StickerCanvasView stickerView;
    public FramesViewProcess frameView;
    public OnPhotoEditorBarClickListener listener;
    public int cropSize;
    public List<Bitmap> images = new ArrayList<>();
    public List<Uri> imageUris = new ArrayList<>();
    /** One framed item per photo, in the order of images. */
    public List<BitmapFrame> photos = new ArrayList<>();
    public int canvasWidth;
    public int canvasHeight;
    public final Random random = new Random();

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerView = new StickerCanvasView(context, null);
        stickerView.initCanvas();
        stickerView.setStickerCallBack(this);
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The border lies over the photos; it takes no touches, so they reach the layer beneath.
        frameView = new FramesViewProcess(context, null);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewFreePhotoEditorBarOnClickListener(OnPhotoEditorBarClickListener listener) {
        this.listener = listener;
    }

    public void setCropSize(int cropSize) {
        this.cropSize = cropSize;
    }

    public void setImages(List<Bitmap> images, List<Uri> imageUris) {
        this.images = images;
        this.imageUris = imageUris;
    }

    public void setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
    }

    /** Puts every photo on the canvas, under the stickers, each framed in white. */
    public void prepareImages() {
        stickerView.stickerLayer.removeFramedItems();
        photos.clear();
        for (int i = 0; i < images.size(); i++) {
            BitmapFrame photo = new BitmapFrame(true, 0);
            photo.setSourceBitmap(images.get(i));
            photo.frameWidth = photo.getWidth();
            photo.frameHeight = photo.getHeight();
            photo.strokeColor = Color.WHITE;
            photo.strokeWidth = 12;
            photo.setShowStroke(true);
            photos.add(photo);
            stickerView.stickerLayer.items.add(i, new MatrixSprite(photo, new Matrix(), new Matrix(), new Matrix()));
        }
        resetImages();
    }

    /**
     * Scatters the photos anew: each about half the canvas in size, turned a little, at a random
     * place on the canvas.
     */
    public void resetImages() {
        int side = Math.min(canvasWidth, canvasHeight);
        for (BitmapFrame photo : photos) {
            float scale = side / 2.0f / Math.max(photo.getWidth(), photo.getHeight());
            photo.transform.setScale(scale, scale);
            photo.transform.postRotate(random.nextInt(41) - 20, photo.getWidth() * scale / 2, photo.getHeight() * scale / 2);
            photo.transform.postTranslate(random.nextInt(Math.max(1, canvasWidth - side / 2)),
                    random.nextInt(Math.max(1, canvasHeight - side / 2)));
        }
        stickerView.invalidate();
    }

    /** An image background (the option is always 1); TITLE images are tiled, others stretched. */
    public void setBackgroundItem(int option, ImageSourceItem item) {
        BackgroundItem background = (BackgroundItem) item;
        setBackgroundBitmap(background.getBitmap(), background.getStyle() != BackgroundItem.BackgroundTitleType.TITLE);
    }

    public void setViewGradientBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /** The picture stretched over the whole canvas, or else tiled at its own size. */
    public void setBackgroundBitmap(Bitmap bitmap, boolean stretch) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (!stretch) {
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        setBackground(drawable);
    }

    /** A blurred picture stretched over the whole canvas. */
    public void setBlurBackground(BitmapDrawable drawable, Bitmap bitmap) {
        setBackground(drawable);
    }

    /** Blur shadows under the photos. */
    public void setShowShadow(boolean show) {
        stickerView.stickerLayer.setBlurShadow(show);
        stickerView.invalidate();
    }

    /** A border over the canvas; null or "ori" takes it away. */
    public void setFrame(BorderItem frame) {
        boolean none = frame == null || "ori".equals(frame.getAssetName());
        frameView.frameWidth = none ? 0 : getLayoutParams().width;
        frameView.frameHeight = getLayoutParams().height;
        frameView.setResource(none ? null : frame);
    }

    /** After the canvas changed size: the border is fitted to the new size. */
    public void update(BorderItem frame) {
        setFrame(frame);
        invalidate();
    }

    public int getStickerCount() {
        return stickerView.getStickersCount();
    }

    /** A sticker a third of the canvas wide, a third of the way in from the top left. */
    public void addSticker(Bitmap bitmap) {
        BitmapFrame sticker = new BitmapFrame(cropSize);
        sticker.setSourceBitmap(bitmap);
        float scale = getWidth() / 3.0f / sticker.getWidth();
        Matrix translate = new Matrix();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);
        translate.postTranslate(getWidth() / 3.0f, getHeight() / 3.0f);
        stickerView.addSticker(sticker, new Matrix(), translate, scaleMatrix);
        stickerView.refreshStickers();
    }

    /**
     * Draws the canvas as it stands, without the selection box, at maxSize on its longer side, and
     * hands the picture on.
     */
    public void createResultBitmap(int maxSize, BitmapCallback callback) {
        clearSelection();
        float scale = (float) maxSize / Math.max(getWidth(), getHeight());
        Bitmap result = Bitmap.createBitmap(Math.round(getWidth() * scale), Math.round(getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(scale, scale);
        draw(canvas);
        callback.onBitmapReady(result);
    }

    public void clearSelection() {
        stickerView.clearSelection();
    }

    /** Mirrors the selected photo left to right, then turns it by the given degrees. */
    public void reversal(float degrees) {
        flipSelected(-1, 1, degrees);
    }

    /** Mirrors the selected photo top to bottom, then turns it by the given degrees. */
    public void upDown(float degrees) {
        flipSelected(1, -1, degrees);
    }

    public final void flipSelected(float sx, float sy, float degrees) {
        if (selected != null) {
            selected.transform.preScale(sx, sy, selected.getWidth() / 2f, selected.getHeight() / 2f);
            selected.transform.preRotate(degrees, selected.getWidth() / 2f, selected.getHeight() / 2f);
            stickerView.invalidate();
        }
    }

    @Override
    public void onButtonDown() {
    }

    /** A touch on empty canvas closes the photo bar. */
    @Override
    public void onButtonCancel() {
        if (listener != null) {
            listener.onPhotoEditorClose();
        }
    }

    /** A double tap takes the selected sticker or text off the canvas; the photos stay. */
    @Override
    public void onEditStickerBitmap() {
        MatrixSprite current = stickerView.stickerLayer.touchHandler.getSprite();
        if (current != null && !photos.contains(current.getHost())) {
            stickerView.removeCurrentSticker();
        }
    }

    /**
     * A tap on a photo selects it and opens the photo bar with a copy of its original pixels, which
     * the bar may recycle.
     */
    @Override
    public void onStickerBackgroundColourClick(BitmapFrame item) {
        int index = photos.indexOf(item);
        if (index >= 0) {
            selected = item;
            sourceBitmap = images.get(index);
            if (listener != null) {
                listener.onPhotoReady(sourceBitmap.copy(sourceBitmap.getConfig(), true), index < imageUris.size() ? imageUris.get(index) : null);
            }
        }
    }

    @Override
    public void onStickerSelected(BitmapFrame item) {
    }
}
