/*
 * Keeps an ordered list of sprite layers, drawn first to last so the last is on top, and turns
 * touches into selection, dragging and listener callbacks. handleTouch passes each event to a
 * gesture detector, whose listener reports double taps, downs and single taps, and then to the
 * shared touch handler, which draws and moves the current selection. renderBitmap draws the same
 * layers onto a new bitmap sized from the frame's maximum size. Item hosts are split by their
 * framed flag, which the count, removal and blur-shadow methods check.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

public class StickerLayerView extends LayeredCanvasEditor {

	public BitmapDrawable background;
    public StickerCallBack listener;
    public GestureDetector gestureDetector;
	public TouchSprite touchHandler;

    public MatrixSprite selectedItem;
	public TiledBitmapLayer canvasFrame;
	/**
	 * List order is drawing order: index 0 is drawn first, and the hit tests scan from the end so
	 * the last item wins.
	 */
	public List<MatrixSprite> items = new LinkedList<MatrixSprite>();
	public boolean visible;

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
        	// Returning false leaves the event unconsumed; handleTouch ignores the detector's
        	// result in any case.
        	if (getListener(StickerLayerView.this) != null)
        		getListener(StickerLayerView.this).onEditStickerBitmap();

			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// The topmost visible item under the finger is reported as selected; an empty spot
			// reports a cancel instead.
			MatrixSprite firstTouchedItem = findItemAt(e.getX(), e.getY());

			if (firstTouchedItem != null) {
				if (getListener(StickerLayerView.this) != null)
					getListener(StickerLayerView.this).onStickerSelected(firstTouchedItem.getHost());
			} else {
				if (getListener(StickerLayerView.this) != null)
					getListener(StickerLayerView.this).onButtonCancel();
			}

			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
								float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			// The lookup also fires onStickerBackgroundColourClick for the hit item before the
			// reorder below.
			MatrixSprite itemReplaceable = findTopItemAt(event.getX(), event.getY());

			// Move the tapped item to the top of the stack.
			if(itemReplaceable != null) {
				// Removing and appending puts the item last, where it is drawn last and hit first;
				// for [A, B, C], tapping A gives [B, C, A].
				removeItem(itemReplaceable);
				addLayer(itemReplaceable);
			}

			return true;
		}
	}

	/**
	 * The inner gesture listener reads the callback through this accessor; it can be null, so
	 * every caller checks it.
	 */
	public static StickerCallBack getListener(StickerLayerView view) {
		return view.listener;
	}

	public void removeItem(MatrixSprite item) {
		// LinkedList.remove drops the first equal element and leaves the list unchanged when the
		// item is absent.
		items.remove(item);
	}

	public MatrixSprite findItemAt(float x, float y) {
		// Scanning from the last index down returns the topmost visible item under the point; an
		// empty list or a miss gives null.
		for(int i = getItemCount() - 1; i >= 0; i--) {
			final MatrixSprite current = items.get(i);
			if(current.visible && current.containsPoint(x, y))
				return current;
		}

		return null;
	}

	/**
	 * Same search as findItemAt, but also reports the hit to the listener through
	 * onStickerBackgroundColourClick.
	 */
	public MatrixSprite findTopItemAt(float x, float y) {
		for(int i = getItemCount() - 1; i >= 0; i--) {
			final MatrixSprite current = items.get(i);
			if(current.visible && current.containsPoint(x, y)) {
				final StickerCallBack listener = this.listener;
				if(listener == null)
					return current;
				
				listener.onStickerBackgroundColourClick(current.getHost());
				return current;
			}
		}
		
		return null;
	}

	@Override
	public Bitmap renderBitmap() {
		// Hiding the selection overlay keeps handles out of the rendered image; a later touch-down
		// on an item makes it visible again.
		if(this.touchHandler != null) {
			if(this.touchHandler.visible) {
				this.touchHandler.visible = false;
			}
		}
		
		final int canvasHeight = canvasFrame.getMaxHeight();
		final int canvasWidth = canvasFrame.getMaxWidth();
		// Each ratio is a maximum size over the current size; a maximum of 2000 over a current
		// 1000 gives 2.0.
		final float sx = (float) canvasHeight / (float) canvasFrame.getHeight();
		final float sy = (float) canvasWidth / (float) canvasFrame.getWidth();

		Bitmap result = Bitmap.createBitmap(canvasHeight, canvasWidth, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		// Layers keep their on-screen coordinates and are enlarged by these ratios to fill the
		// bitmap.
		canvas.scale(sx, sy);

		// Nothing is drawn unless show() has set visible, so the bitmap stays blank until then.
		this.drawLayers(canvas);

		return result;
	}

	@Override
	public BitmapFrame getSelectedFrame() {
		// This reads the touch handler's sprite rather than selectedItem, so setTouchHandler must
		// have run first.
		MatrixSprite item = touchHandler.getSprite();
		if(item != null) {
			return item.getHost();
		}

		return null;
	}

	@Override
	public MatrixSprite getCurrentLayer() {
		// Only a touch-down in handleTouch sets this field; removeSelected leaves it as it was.
		return selectedItem;
	}

	@Override
	public List<MatrixSprite> getLayers() {
		// The live list is returned, so changes made by callers alter drawing and hit-test order.
		return items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getStickerCount() {
		// Counts items whose host is not framed; a null or empty list gives 0.
		int count = 0;
		
		if(items != null && items.size() > 0) {
			for(int i = 0; i < items.size(); i++)
				if(items.get(i).getHost().isFramed() == false)
					count++;
		}
		
		return count;
	}

	@Override
	public void hide() {
		visible = false;
	}

	@Override
	public void show() {
		visible = true;
	}

	@Override
	public void removeSelected() {
		final MatrixSprite selected = touchHandler.getSprite();
		if(selected != null) {
			items.remove(selected);
			// Clearing the handler's sprite stops the overlay and later offsets from targeting the
			// removed item.
			touchHandler.setSprite(null);
		}
	}

	@Override
	public void addLayer(MatrixSprite layer) {
		items.add(layer);
	}

	@Override
	public void removeFramedItems() {
		// Rebuilds the list with only unframed items in their old order; [sticker, framed,
		// sticker] becomes [sticker, sticker].
		final int itemsCount = items.size();

		if(items != null && itemsCount > 0) {
			List<MatrixSprite> filteredItems = new LinkedList<MatrixSprite>();

			for(int i = 0; i < itemsCount; i++)
				if(items.get(i).getHost().isFramed() == false)
					filteredItems.add(items.get(i));

			// Clearing empties the old list object too, so a reference obtained earlier from
			// getLayers sees it empty.
			items.clear();
			items = null;
			items = filteredItems;
		}
	}

	@Override
	public void setCanvasFrame(TiledBitmapLayer canvasFrame) {
		this.canvasFrame = canvasFrame;	
    }

	@Override
	public void setTouchHandler(TouchSprite touchHandler) {
		this.touchHandler = touchHandler;

        // The detector is built once from the first touch handler's context and reused for later ones.
        if(this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(this.touchHandler.getContext(), new GestureListener());
        }
	}

	@Override
	public void hideSelection() {
		if(this.touchHandler != null)
			this.touchHandler.visible = false;
	}
	
	@Override
	public void setSelectedOffset(int x, int y) {
		MatrixSprite item = this.touchHandler.getSprite();
		// Items whose host reports a fixed size keep their offsets.
		if(item != null && item.getHost().isFixedSize() == false) {
			item.offsetX = x;
			item.offsetY = y;
		}
	}
	
	@Override
	public void setFrameSize(int height, int width) {
		// Before setCanvasFrame has run, this call does nothing.
		if(canvasFrame != null) {
			canvasFrame.setHeight(height);
			canvasFrame.setWidth(width);
		}
	}

	@Override
	public boolean handleTouch(MotionEvent event) {
        // Every event reaches the detector, the touch-down on a handle or on the selection too, so
        // a double tap on the selected item is seen; the result always comes from the touch
        // handler, and setTouchHandler must have run first.
        if(this.gestureDetector != null)
        	this.gestureDetector.onTouchEvent(event);
        // On a touch-down, handles are tested first, then the selection body, then other
        // items, so a touch on the current selection never reselects an item beneath it.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
	        if(this.touchHandler.isInBounds((int)event.getX(), (int)event.getY()))
	        {
	        	return this.touchHandler.handleTouch(event);
	        }
	
	        if(this.touchHandler.containsPoint((int)event.getX(), (int)event.getY()))
	        {
	        	final StickerCallBack listener = this.listener;
	        	if(listener != null)
	        		listener.onButtonDown();
	        	
	        	return this.touchHandler.handleTouch(event);
	        }

			// On a hit, the gesture listener's onDown has already reported onStickerSelected for
			// this same item.
			MatrixSprite item = findItemAt(event.getX(), event.getY());
			if(item != null) {
				// The overlay shows again here after renderBitmap or hideSelection hid it.
				this.touchHandler.visible = true;
				
				selectedItem = item;
	        	this.touchHandler.setSprite(item);
			} else {
	        	this.touchHandler.setSprite(null);
	        	
	        	selectedItem = null;
	        	
	        	final StickerCallBack listener = this.listener;
	        	if(listener != null)
	        		listener.onButtonCancel();
			}
		}
        
        // Moves, releases and touch-downs that missed the handles and the selection body all end
        // up with the touch handler.
        return this.touchHandler.handleTouch(event);
	}

	@Override
	public void drawLayers(Canvas canvas) {
		// Order: background, frame, items in list order, then the selection overlay.
		if(this.visible) {
			// The null checks let the layer draw before a background or frame has been set.
			if(this.background != null) {
				this.background.draw(canvas);
			}

			if(canvasFrame != null)
				canvasFrame.draw(canvas);

			if(items != null) {
				for(int i = 0; i < items.size(); i++) {
					MatrixSprite item = items.get(i);
					item.draw(canvas);
				}
			}

			if(this.touchHandler != null)
				this.touchHandler.draw(canvas);
		}
	}

	@Override
	public void setCallBack(StickerCallBack listener) {
		this.listener = listener;
	}

	@Override
	public void setBlurShadow(boolean useBlurShadow) {
		if(items != null) {
			// The list object itself is the lock; no other method here takes it.
			synchronized(items) {
				if(items.size() > 0) {
					for(int i = 0; i < items.size(); i++) {
						MatrixSprite item = items.get(i);
						// Only framed items receive the blur-shadow setting; stickers are skipped.
						if(item.getHost().isFramed()) {
							item.getHost().setUseBlurShadow(useBlurShadow);
						}
					}
				}
			}
		}
	}
}
