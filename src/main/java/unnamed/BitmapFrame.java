/*
 * Holds one source bitmap and draws it onto a canvas through the transform matrix, in one of two
 * modes chosen by framed. Framed frames draw either a cached blurred shadow that already contains
 * the source, or the source with an optional stroke around a frameWidth by frameHeight rectangle
 * mapped by the same matrix. Unframed frames use the source's alpha as a mask filled by a
 * repeating pattern bitmap or by solidColor, or draw the source plainly when neither is set.
 * setSourceBitmap clears the cached shadow and, for unframed frames, can shrink the input to the
 * bounds and recycle it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public class BitmapFrame 
{
    /**
     * setSourceBitmap may recycle the bitmap passed in and keep a scaled copy, so read the current
     * image back with getSourceBitmap.
     */
    public Bitmap sourceBitmap;   
    
    public float spacing;
   
    /**
     * Built lazily by draw, 20 pixels wider and taller than the source; it can be the source
     * itself when createBlurredBitmap returns its input, hence every recycle compares it with
     * sourceBitmap.
     */
    public Bitmap cachedBlur;
    /**
     * Radius 10 with OUTER blurs only outside the shape, matching the 10-pixel padding
     * createBlurredBitmap adds on each side.
     */
    public BlurMaskFilter blurFilter;
    

    public Bitmap patternBitmap;
    public int strokeColor;
    public int alpha = 255;
    /**
     * 0 means no solid fill, so fully transparent black cannot serve as a fill; a pattern bitmap
     * takes precedence over it.
     */
    public int solidColor = 0; 
    public float strokeWidth;
    
    public boolean framed = false;
    public boolean fixedSize = false;
    public boolean showStroke = false;
    
    
    public float outerPadding;
    public float innerPadding;

    /**
     * Size of the stroked border before transform; used only by framed drawing with showStroke.
     */
    public float frameWidth;
    public float frameHeight;

    public Paint  strokePaint = new Paint();
    public Paint bitmapPaint = new Paint();
    public boolean useBlurShadow = false;

    public int shadowColor = Color.BLACK;
    public Paint blurPaint = new Paint();
    /**
     * Returned by getWidth and getHeight in place of the bitmap size whenever fixedSize is true,
     * even with no bitmap.
     */
    public int fixedWidth;
    public int fixedHeight;
    public int sizeMode;
    
    /**
     * Maps bitmap coordinates to canvas coordinates for every draw path, including the border and
     * its corner points.
     */
    public Matrix transform = new Matrix();    // The matrix that contains the transform
    public int boundWidth;
    public int boundHeight;

    public BitmapFrame(int dimension)
    {
    	blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
        initialize();
    
        boundWidth = boundHeight = dimension;
    }
    
    /**
     * Leaves boundWidth and boundHeight at 0 and skips initialize, so bitmapPaint keeps default
     * flags until createBlurredBitmap sets filtering and anti-aliasing.
     */
    public BitmapFrame(boolean framed, int sizeMode)
    {
    	blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.OUTER);
        
        this.framed = framed;
        showStroke = false;
        this.sizeMode = sizeMode;
    }
    
    
    private void initialize()
    {
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);
    }

    public void setFramed(boolean value)
    {
    	framed = value;
    }
    
    public void setShowStroke(boolean value)
    {
    	showStroke = value;
    }
    
    public boolean isFramed()
    {
    	return this.framed;
    }
    
    public int getSizeMode(){
    	
    	return this.sizeMode;
    }
    
    public int getWidth(){
    	
    	int w = 0;
    	
    	if(sourceBitmap != null)
    		w = sourceBitmap.getWidth();
    	
    	if(fixedSize)
    		w = fixedWidth;
    	
    	return w;
    }
    
    public boolean isFixedSize(){
    	
    	return this.fixedSize;
    }
    
    /**
     * Null or recycled input is ignored and leaves the current bitmap and shadow cache unchanged.
     */
    public void setSourceBitmap(Bitmap bitmap){
    	
    	if((bitmap != null) && !(bitmap.isRecycled()))
    	{
    		// The shadow holds the old bitmap, so draw builds it again from the new one.
    		cachedBlur = null;
    	
    		if(framed)
    			sourceBitmap = bitmap;
    		else
    		if((bitmap.getWidth() < boundWidth) &&
    				(bitmap.getHeight() < boundHeight))
    		{
    			sourceBitmap = bitmap;
    		}
    		else{
    			
    			// Dividing by the larger ratio makes both sides fit: 1000 by 800 in 500 by 500
    			// bounds gives ratios 2.0 and 1.6, so 500 by 400. A 500 by 300 input also lands
    			// here and gets ratio 1.0.
    			float ratioW = (float)bitmap.getWidth()/(float)boundWidth;
    			float ratioH = (float)bitmap.getHeight()/(float)boundHeight;
    			
    			float ratio = (ratioW > ratioH)? ratioW:ratioH;
    			
    			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()/ratio), (int)(bitmap.getHeight()/ratio), false);
                // createScaledBitmap can return its input when the size is unchanged, as with
                // ratio 1.0, so recycling skips that case.
                if (bitmap != scaled)
                    bitmap.recycle();
    			
    			sourceBitmap = scaled;
    		}
    	}
    }
    
    public int getHeight(){
    	
    	int h = 0;
    	
    	if(sourceBitmap != null)
    		h = sourceBitmap.getHeight();
    	
    	if(fixedSize)
    		h = fixedHeight;
    	
    	return h;
    }

    /**
     * Turning the shadow off frees the cache now; turning it on builds nothing until the next
     * framed draw.
     */
    public void setUseBlurShadow(boolean useBlurShadow)
    {
    	this.useBlurShadow = useBlurShadow;
    	
    	if(!useBlurShadow){
    		 if (cachedBlur != null && cachedBlur != sourceBitmap && !cachedBlur.isRecycled())
    	            cachedBlur.recycle();
    	        cachedBlur = null;
    	}
    }
    
    public Bitmap getSourceBitmap(){
    	return sourceBitmap;
    }
    
    /**
     * The draw filter set first stays on the passed canvas after return. Framed drawing draws
     * nothing without a live source; the unframed pattern and solid branches read the source size
     * unchecked, so they need a source set.
     */
    public void draw(Canvas canvas)
    {
    	if(framed){
    		 
    		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
    				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    		
    		
    		 // Calculate the corners of the frame
          
            Path border = new Path();
            // The border is built in frame coordinates and then mapped through transform, so it
            // follows the same mapping as the bitmap.
            border.moveTo(0, 0);
            border.lineTo(frameWidth, 0);
            border.lineTo(frameWidth, frameHeight);
            border.lineTo(0,frameHeight);
            border.close();
            border.transform(transform);
            
            strokePaint.setAntiAlias(true);
        	strokePaint.setFilterBitmap(true);

            float left = 0;
            float top = 0;
            
            float[] pts = new float[]
            {
                left, top,                  // top left
                left + frameWidth, top,          // top right
                left + frameWidth, top + frameHeight,    // bottom right
                left, top + frameHeight,                     // bottom left
            };

            transform.mapPoints(pts);
            
        	// The lock is the frame itself, so a frame with no source bitmap yet draws nothing.
        	synchronized (this) {
        		if ((sourceBitmap == null)
    	                || sourceBitmap.isRecycled())
    	        {
    	            // No bitmap to draw
    	        } else {
    	               
    	            // cachedBlur holds the source 10 pixels in from its corner, so under the same
    	            // transform the picture sits 10 pixels further right and down than without a
    	            // shadow, and no stroke is drawn.
    	            if (useBlurShadow)
    	            {
    	                // Built once and reused until setSourceBitmap or setUseBlurShadow(false)
    	                // clears it.
    	                if (cachedBlur == null)
    	                    cachedBlur = createBlurredBitmap(sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), blurFilter);
    	                
    	                canvas.drawBitmap(cachedBlur, transform, bitmapPaint);
    	            }
    	            else
    	            {
    	            	 if (cachedBlur != null && cachedBlur != sourceBitmap && !cachedBlur.isRecycled())
    	    	            {
    	    	                cachedBlur.recycle();
    	    	                cachedBlur = null;
    	    	            }

    	                strokePaint.setStyle(Paint.Style.STROKE);
    	                // For strokeWidth 6 the paint width is 6/2+1 = 4; for 5 it is 3.5.
    	                strokePaint.setStrokeWidth(strokeWidth / 2 + 1);
    	                strokePaint.setColor(strokeColor);
    	                // The path is stroked before the bitmap, so the bitmap covers the inner
    	                // half of that stroke, while the edge lines drawn afterwards stay on top.
    	                if (showStroke){
    	                	canvas.drawPath(border, strokePaint);
    	                }

    	                canvas.drawBitmap(this.sourceBitmap, transform, bitmapPaint);

    	           	 if (showStroke)
    	            	{
    	                	strokePaint.setStyle(Paint.Style.STROKE);
    	                	strokePaint.setStrokeWidth(strokeWidth / 2 + 1);

    	                 	 // pts pairs are top-left, top-right, bottom-right, bottom-left, so
    	                 	 // these lines are the top, right, left and bottom edges.
    	                 	 canvas.drawLine(pts[0], pts[1], pts[2], pts[3], strokePaint);
    	                 	 canvas.drawLine(pts[2], pts[3], pts[4], pts[5], strokePaint);
    	                 	 canvas.drawLine(pts[0], pts[1], pts[6], pts[7], strokePaint);
    	                 	 canvas.drawLine(pts[6], pts[7], pts[4], pts[5], strokePaint);
    	           
    	            	 }
    	            }
    	        }
			}
          
    	}else{
    		
    		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
    				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

    		
    		if ((patternBitmap != null) && (!patternBitmap.isRecycled()))
            {
    			
    			
    			 Paint paint;
    	        
    			 Bitmap newDP = Bitmap.createBitmap(this.sourceBitmap.getWidth(),
    					 this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    				
    				Rect rect = new Rect(0, 0,
    						this.sourceBitmap.getWidth(),
    						this.sourceBitmap.getHeight());
    				Canvas canvas1 = new Canvas(newDP);
    			canvas1.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
    					| Paint.FILTER_BITMAP_FLAG));
    			
    			paint = new Paint();
    			paint.setAntiAlias(true);

    			// A default Paint is opaque black, so newDP becomes fully opaque; SRC_IN then
    			// keeps the whole source, whereas on a transparent destination it would draw
    			// nothing.
    			canvas1.drawPaint(paint);
    			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    			canvas1.drawBitmap(this.sourceBitmap, rect, rect, paint);

    						if(patternBitmap != null){
    							 Shader shader;
    							
    							try {
    								shader = new BitmapShader(patternBitmap,
    											Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    											// paint keeps SRC_IN, so the tiled pattern replaces
    											// the pixels but takes on the alpha the source left
    											// in newDP.
    											paint.setShader(shader);
    											canvas1.translate(0, 0);
    											final float[] mDrawPts = new float[]
    													        {
    													            0,
    													            0,                  // top left
    													            this.sourceBitmap.getWidth(),
    													            0,          // top right
    													            this.sourceBitmap.getWidth(),
    													            this.sourceBitmap.getHeight(),    // bottom right
    													            0,
    													            this.sourceBitmap.getHeight(),                     // bottom left
    													        };
    											
    											canvas1.drawRect(new RectF(mDrawPts[0], mDrawPts[1], mDrawPts[4],
    													mDrawPts[5]), paint);
    							} catch (Exception e) {
    								e.printStackTrace();
    							}
    										
    						}

    				                
    				canvas.drawBitmap(newDP, transform, bitmapPaint);

            }
    		else if(solidColor != 0)
            {
    			 // Works like the pattern branch with a flat color: an opaque source pixel becomes
    			 // solidColor, a half-transparent one becomes solidColor at half its alpha.
    			 Paint paint;
    			 Bitmap newDP = Bitmap.createBitmap(this.sourceBitmap.getWidth(),
    					 this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    			 
    			 try {

                 	Rect rect = new Rect(0, 0,
    						this.sourceBitmap.getWidth(),
    						this.sourceBitmap.getHeight());
    				Canvas canvas1 = new Canvas(newDP);
    			canvas1.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
    					| Paint.FILTER_BITMAP_FLAG));
    			
    			paint = new Paint();
    			paint.setAntiAlias(true);

    			canvas1.drawPaint(paint);
    			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    			canvas1.drawBitmap(this.sourceBitmap, rect, rect, paint);
    			
    			paint.setColor(solidColor);
    		
    			canvas1.translate(0, 0);
    			final float[] mDrawPts = new float[]
    			        {
    			            0,
    			            0,                  // top left
    			            this.sourceBitmap.getWidth(),
    			            0,          // top right
    			            this.sourceBitmap.getWidth(),
    			            this.sourceBitmap.getHeight(),    // bottom right
    			            0,
    			            this.sourceBitmap.getHeight(),                     // bottom left
    			        };
    			
    			canvas1.drawRect(new RectF(mDrawPts[0], mDrawPts[1], mDrawPts[4],
    					mDrawPts[5]), paint);
    			
                 } catch (Exception e) {
                	 e.printStackTrace();
    				}
    				
    				canvas.drawBitmap(newDP, transform, bitmapPaint);
            }
            else if(sourceBitmap != null &&
		                !sourceBitmap.isRecycled())
		        {
            	
            	canvas.drawBitmap(this.sourceBitmap, transform, bitmapPaint);
		        }
    	}
    	
         
    
    }
    
    
    
    /**
     * Creates a bitmap with a blurred shadow around the specified bitmap, padded by 10 pixels on each side.
     */
    public Bitmap createBlurredBitmap(final Bitmap pBitmap, final int pExpectedWidth, final int pExpectedHeight, final BlurMaskFilter pFilter)
    {
        // Checks the frame's getWidth and getHeight, not pBitmap's, and returns pBitmap itself,
        // which is why callers compare the cache with the source before recycling.
        if (getWidth() < 1 || getHeight() < 1)
            return pBitmap;

        // pad 10px on each side for the blur
        Bitmap blurredSource = Bitmap.createBitmap(
            pExpectedWidth + 10 + 10,
            pExpectedHeight + 10 + 10,
            Bitmap.Config.ARGB_8888);

        blurPaint.setAntiAlias(true);
        blurPaint.setFilterBitmap(true);
        // An alpha-only bitmap is drawn in the paint's color, so the mask from extractAlpha shows
        // as shadowColor.
        blurPaint.setMaskFilter(pFilter);
        blurPaint.setColor(shadowColor);

        // For a 200 by 100 source the result is 220 by 120, with the source at (10,10) to
        // (210,110).
        Canvas c = new Canvas(blurredSource);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        // extractAlpha writes the mask's offset into this array, which is not read later; the mask
        // is drawn at 0,0, relying on the 10-pixel outer blur to fill the 10-pixel padding.
        Bitmap blurBitmap = pBitmap.extractAlpha(blurPaint, new int[] {pBitmap.getWidth()/2, pBitmap.getHeight()/2});
        
        boolean needClean = false;
        // needClean is never set, so the source, still drawn below, is not recycled here
        if(needClean && pBitmap != blurBitmap
                && (pBitmap != null && !pBitmap.isRecycled()))
        {
            pBitmap.recycle();
        }

        // Cleared so the already blurred mask is not blurred a second time when drawn.
        blurPaint.setMaskFilter(null);
        c.drawBitmap(blurBitmap, 0, 0, blurPaint);
        c.drawBitmap(pBitmap, null, new RectF(10,10,pExpectedWidth+10,pExpectedHeight+10), bitmapPaint);
        
        if(blurBitmap != pBitmap)
            blurBitmap.recycle();
        
        if(needClean
                && (pBitmap != null && !pBitmap.isRecycled()))
        {
            pBitmap.recycle();
        }

        return blurredSource;
    }

}
