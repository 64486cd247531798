/*
 * An ArrayAdapter that draws ImageSourceItem entries as thumbnail cells, each showing selection, a
 * lock label and a download overlay. getView either reuses a recycled cell's ViewHolder or
 * inflates and sizes a new one, then binds it. ColorItem gets a background color, while other
 * items load a bitmap, which may be cropped to a circle or, for selected items, delivered later
 * through BitmapLoadCallback. viewCache maps positions to returned views so setSelectedPosition
 * can move the highlight, either a border or a select icon. holders lets recycleBitmaps free every
 * bitmap, and a cell's own bitmap is recycled when the cell is rebound unless it is
 * placeholderBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import research.visulizations.collagemakerphotoeditor.data.bg.BorderImageView;

public class ImageListAdapter extends ArrayAdapter<ImageSourceItem>
{
    public Bitmap placeholderBitmap;
    public LayoutInflater inflater;
    public BorderImageView selectedImage;
    public float borderWidth = 5;
	public Context context;
	public float borderCornerRadius  =500;
	public ViewHolder selectedHolder;
	public int rowHeight=60;
	public int itemCount=0;
	public List<ViewHolder> holders = new ArrayList<ViewHolder>();
	public int itemHeight=52;
	public int itemWidth=52;
	public boolean selectionIndicatorMode=false;
	public boolean shadowEnabled=false;
	public boolean filletEnabled=false;
	public boolean overrideScaleTypeEnabled=false;
	public boolean scaleTypeEnabled=false;
	public boolean fitSquare=false;
	public ScaleType scaleType=ScaleType.FIT_CENTER;
	public ScaleType overrideScaleType=ScaleType.FIT_CENTER;
	public int selectIconWidth=-1;
	public int textBackgroundColor=Color.TRANSPARENT;
	public int textColor= Color.BLACK;
	public int textHeight=-1;
	public int textSize=11;
	public int textWidth=52;
	public int minItemWidth=0;
    public HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	public int selectedPosition=-1;
	public int textLayoutHeight=0;
	public int bottomMarginDp=6;
	/**
	 * itemCount records the array length and stays 0 when items is null.
	 */
	public ImageListAdapter(Context context, final ImageSourceItem[] items)
    {
        super(context, R.layout.image_list_item, items);

        if (items != null){
        	itemCount=items.length;
        }
        this.inflater = (LayoutInflater) this.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		this.context=context;
    }

	public void setTextBackgroundColor(int textBackgroundColor) {
		this.textBackgroundColor = textBackgroundColor;
	}

	public void setTextHeight(int textHeight) {
		this.textHeight = textHeight;
	}


	/**
	 *
	 * @param margin margin in DP
	 */
	public void setBottomMarginDp(int margin){
		this.bottomMarginDp=margin;
	}
	
	public void setTextWidth(int textWidth) {
		this.textWidth = textWidth;
	}
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	ViewHolder holder;
    	// Starts as ready, so the download overlay is hidden unless the item check below says
    	// otherwise.
    	boolean ready=true;
    	ImageSourceItem item=null;
        try
        {
	    	// Any exception from here through the holder setup is caught below, and the
	    	// convertView passed in is returned unbound.
	    	item = this.getItem(position);
	    	item.setContext(context);
	    	
	    	if (item instanceof BackgroundItem ) 
	    	{
	    		// Only an BackgroundItem can be not ready; every other item type counts as ready and
	    		// hides the download overlay.
	    		if (!((BackgroundItem)item).isReady(this.getContext())){
		    		ready=false;
		    	}
	    	}
	    	
	        if (convertView != null)
	        {
	        	// The reuse path depends on the tag set when the cell was first inflated.
	        	holder=(ViewHolder)convertView.getTag();
	        	holder.image.setTag(item);
	        	holder.textView.setVisibility(item.getLocked() ? View.VISIBLE : View.GONE);
	        	
	        	if (this.selectedPosition==position){
	        		selectedImage=holder.image;
	        		
	        		if (this.selectionIndicatorMode){
	        			holder.selectIcon.setVisibility(View.VISIBLE);
	        		}
	        		else{
	            		holder.image.setBorderColor(Color.TRANSPARENT);
	    	    		holder.image.setShowBorder(true);
	    	    		holder.image.setBorderWidth(this.borderWidth);
	    	    		if (shadowEnabled){
	    	    			holder.image.setShadow(shadowEnabled,borderCornerRadius);
	    	    		}
	    	    		
	        		}
	        		
	        	}
	        	else {
	        		if (this.selectionIndicatorMode){
	        			holder.selectIcon.setVisibility(View.GONE);
	        		}
	        		else {
	        			holder.image.setShowBorder(false);
	        		}
	        	}
	        	// The image is cleared before the old bitmap is recycled so the view never draws a
	        	// recycled bitmap. placeholderBitmap is skipped because selected items share it.
	        	holder.image.setImageBitmap(null);
	        	if (holder.bitmap!=placeholderBitmap && holder.bitmap!=null && !holder.bitmap.isRecycled())
		   		{
			   			holder.bitmap.recycle();
		   		}
	        	holder.bitmap=null;
	        	
	            ImageView downloadImage = holder.imageDownload;
	            
	            ProgressBar progressBar = holder.progressBar;
	            // In the ready case the progress bar is hidden too; the not-ready branch leaves
	            // the progress bar as it was.
	            if (downloadImage != null){
	
		        	if (ready){
	                    downloadImage.setVisibility(View.GONE);
	                    holder.imageBackground.setVisibility(View.GONE);
	                    progressBar.setVisibility(View.GONE);
	        		}
	        		else {
	        			downloadImage.setVisibility(View.VISIBLE);
	        			holder.imageBackground.setVisibility(View.VISIBLE);
	        		}
	            }
	        }
	        else
	        {
	            convertView = this.inflater.inflate(
	                    R.layout.image_list_item, parent, false);
	
		        BorderImageView icon = (BorderImageView) convertView.findViewById(com.Royale.blazing.RPE.R.id.item_icon);

				if (filletEnabled){
					icon.setFilletState(this.filletEnabled);
				}

				if (this.scaleTypeEnabled){
					icon.setScaleType(this.scaleType);
				}
		        
				// Sizing runs only when a cell is first inflated, so changing size fields later
				// affects new cells but not recycled ones.
				ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) convertView.getLayoutParams();
				if (lp!=null){
					lp.height = ScreenUtil.dpToPx(this.getContext(), (int)this.rowHeight);
					// The cell is kept at least 8 dp wider than the image.
					if (ScreenUtil.dpToPx(this.getContext(), (int)this.itemWidth + 8)>lp.width){
						lp.width= ScreenUtil.dpToPx(this.getContext(), (int)this.itemWidth + 8);
					}
					
					//support user defined min width
					if (this.minItemWidth>0){
						lp.width= ScreenUtil.dpToPx(this.getContext(), (int)this.minItemWidth);
					}
					
					// Widens the cell one pixel at a time until screenWidth / width has a
					// fractional part between 0.4 and 0.6. With a 1080 px screen and width 160,
					// the ratios 6.75, 6.708, 6.667 and 6.626 are passed over, and 164 gives
					// 6.585, so width becomes 164.
					if (this.fitSquare){
					      float screenWidth=ScreenUtil.getScreenWidth(this.context);
					      float ratio;
					      float lowerBound;
					      
					      int upperWidth=lp.width;
					      while (true){
					    	  ratio= (screenWidth/upperWidth);
						      lowerBound=(float) (ratio-(int)ratio);
						      //if lower bound betweens this range then we get best fit square width
						      if (lowerBound>0.4 && lowerBound<0.6){
						    	  lp.width=upperWidth;
						    	  break;
						      }
						      
						      upperWidth++;
						    
					      }
					      
					   }
				}
				
				
		        // The icon and its enclosing frame both get exactly itemWidth × itemHeight dp.
		        FrameLayout.LayoutParams flp= (FrameLayout.LayoutParams) icon.getLayoutParams();
		        if (flp!=null){
		        	flp.width=ScreenUtil.dpToPx(this.getContext(), (int)this.itemWidth);
		        	flp.height=ScreenUtil.dpToPx(this.getContext(), this.itemHeight);	
		        }
		        
		        if (overrideScaleTypeEnabled){
		        	icon.setScaleType(overrideScaleType);
		        }
		        
				FrameLayout fl=(FrameLayout) convertView.findViewById(com.Royale.blazing.RPE.R.id.item_layout);
				FrameLayout.LayoutParams itemFlp= (FrameLayout.LayoutParams) fl.getLayoutParams();
		        if (itemFlp!=null){
		        	itemFlp.width=ScreenUtil.dpToPx(this.getContext(), (int)this.itemWidth);
		        	itemFlp.height=ScreenUtil.dpToPx(this.getContext(), this.itemHeight);	
		        }

		        // Locked items get a bottom margin, which leaves room for the label shown under
		        // them.
		        if (item.getLocked()){
		        	flp.bottomMargin=ScreenUtil.dpToPx(this.getContext(), bottomMarginDp);
		        	itemFlp.bottomMargin=ScreenUtil.dpToPx(this.getContext(), bottomMarginDp);
		        }
		        
		        ProgressBar progressBar = (ProgressBar) convertView.findViewById(com.Royale.blazing.RPE.R.id.progressBar);
		        final ImageView downloadImage = (ImageView) convertView.findViewById(com.Royale.blazing.RPE.R.id.imageDownload);
		        final ImageView imageBackGround = (ImageView) convertView.findViewById(com.Royale.blazing.RPE.R.id.imageBackGround);
		        ImageView selectIcon = (ImageView) convertView.findViewById(com.Royale.blazing.RPE.R.id.imgItemSelect);

		        TextView textView = (TextView) convertView.findViewById(com.Royale.blazing.RPE.R.id.textView1);


				textView.setTextColor(this.textColor);
				// A transparent setting leaves the layout's own text background in place.
				if (this.textBackgroundColor!=Color.TRANSPARENT){
					textView.setBackgroundColor(this.textBackgroundColor);		
				}
				
				textView.setWidth(ScreenUtil.dpToPx(this.getContext(),this.textWidth));
				textView.setTextSize(this.textSize);
				if (textHeight>0){
					textView.setHeight(ScreenUtil.dpToPx(this.getContext(), this.textHeight));
				}


		        if (item.getLocked()){
					textView.setVisibility(View.VISIBLE);
		        }
		        else{
					textView.setVisibility(View.GONE);
		        }

				// A non-zero textLayoutHeight overrides the label height from the layout params,
				// after the setHeight above.
				if (textLayoutHeight!=0){
					FrameLayout.LayoutParams flTextLayout = (FrameLayout.LayoutParams)textView.getLayoutParams();
					flTextLayout.height=ScreenUtil.dpToPx(this.getContext(),this.textLayoutHeight);
					textView.setLayoutParams(flTextLayout);
				}

				if (selectIconWidth>0){
					FrameLayout.LayoutParams flSelectIcon = (FrameLayout.LayoutParams) selectIcon.getLayoutParams();
					flSelectIcon.width=ScreenUtil.dpToPx(this.getContext(),this.selectIconWidth);
					selectIcon.setLayoutParams(flSelectIcon);
				}
		        
		        icon.setTag(item);
		        
		        holder = new ViewHolder();
		        holder.image = icon;
		        holder.progressBar = progressBar;
		        holder.imageDownload = downloadImage;
		        holder.imageBackground = imageBackGround;
		        holder.selectIcon=selectIcon;
		        holder.textView=textView;
		        
		        
		        // A freshly inflated selected cell also becomes selectedHolder, so
		        // setSelectedPosition can later clear its icon.
		        if (this.selectedPosition==position){
		        	this.selectedImage=holder.image;
		        	this.selectedHolder=holder;
		        	if(this.selectionIndicatorMode){
		        		holder.selectIcon.setVisibility(View.VISIBLE);
		        	}
		        	else{
			    			holder.image.setBorderColor(Color.TRANSPARENT);
							holder.image.setShowBorder(true);
							holder.image.setBorderWidth(this.borderWidth);
							if (shadowEnabled){
								holder.image.setShadow(shadowEnabled,borderCornerRadius);
								holder.image.invalidate();
							}
							else{
								holder.image.invalidate();
							}
		    			}
		    		}
		        
		             
		            // Besides visibility, a zero-duration animation sets the overlays' opacity: 0
		            // when ready, 0.5 and 0.2 when not.
		            if (ready){
		                 downloadImage.setVisibility(View.GONE);
		                 holder.imageBackground.setVisibility(View.GONE);
		                 setViewAlpha(downloadImage,0);
		                 setViewAlpha(imageBackGround,0);
		        		}
		        		else {
		        	        downloadImage.setVisibility(View.VISIBLE);
		        			holder.imageBackground.setVisibility(View.VISIBLE);
		        		         setViewAlpha(downloadImage,0.5f);
		        		         setViewAlpha(imageBackGround,0.2f);
		        		}
		            
	        	convertView.setTag(holder);
		       
	            // Every inflated cell's holder is kept here so recycleBitmaps can reach all of
	            // them.
	            this.holders.add(holder);
	        }
        
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return convertView;
        }

        try
        {
	        // Color items show a solid background and own no bitmap, so nothing is recycled when
	        // the cell is next rebound.
	        if (item instanceof ColorItem)
	        {
	        	
	        	holder.image.setBackgroundColor(((ColorItem) item).getColor());
	            holder.bitmap=null;
	  
	        }
	        else
	        {
	            final ImageSourceItem imageItem= item;
	            Bitmap bitmap=holder.bitmap;
	            
	            // The new bitmap is loaded before the holder's previous one is recycled.
	            Bitmap loadedBitmap=imageItem.loadBitmap();

	            if(bitmap!=placeholderBitmap && bitmap!=null && !bitmap.isRecycled()){
	            	holder.image.setImageBitmap(null);
	            	bitmap.recycle();
	            }
	            
	            if ((imageItem).getLocked()){
	            	 // A non-zero quality value is used directly as the label's text color.
	            	 if ( imageItem.getQuality()!=0){
	            		  holder.textView.setTextColor(imageItem.getQuality());
	            	        
	            	 }
	            	 
					holder.textView.setText(imageItem.getLabel());
	                
	            }
	            else{
					holder.textView.setText("");
	            }
	            
	            // For selected items the loaded bitmap becomes placeholderBitmap, and the image is
	            // filled later by BitmapLoadCallback rather than here.
	            if (imageItem.getSelected())
	            {	
	            	placeholderBitmap=loadedBitmap;
					imageItem.apply(new BitmapLoadCallback(imageItem, holder));
	            }
	            else
	            {

	            	// Enabled items are cropped to a circle. The uncropped bitmap is recycled only
	            	// when the crop succeeded; otherwise the original is shown.
	            	if ( imageItem.isEnabled() ){
            			Bitmap temp= toCircleBitmap(loadedBitmap);
            			if (temp!=null && !temp.isRecycled()){
            				if (loadedBitmap!=null  && !loadedBitmap.isRecycled() ){
		        				loadedBitmap.recycle();
		        			}
            				loadedBitmap=temp;
            			}            			
	            	}
	            
	                holder.image.setImageBitmap(loadedBitmap);
	                holder.bitmap=loadedBitmap;
	               
	            }
	            
	           
	        }
	        
	        // Opacity is applied again after binding, for both the reuse and the inflate paths.
	        if (ready){
	           setViewAlpha(holder.imageDownload,0);
	           setViewAlpha(holder.imageBackground,0);
	        }
	        else {
	             setViewAlpha(holder.imageDownload,0.5f);
	             setViewAlpha(holder.imageBackground,0.2f);
	           }
	        
		    
	        // Records the view last returned for this position; setSelectedPosition looks the view
	        // up here.
	        this.viewCache.put(position, convertView);
	        
			return convertView;
        
        }
        catch (Exception e){
        	e.printStackTrace();
        }
        
        return convertView;
        
    }
    
    
    public void setItemSize(int width, int height){
		this.itemWidth=width;
		this.itemHeight=height;
	}
    
    public void setItemDimensions(int rowHeight, int width, int height){
    	this.rowHeight=rowHeight;
		this.itemWidth=width;
		this.itemHeight=height;
	}
    
    public void setOverrideScaleType(ScaleType type){
    	this.overrideScaleTypeEnabled=true;
    	overrideScaleType=type;
    }
    
     
    /**
     * Crops to a square no larger than 90 px and masks it into a circle. For a 200×120 source the
     * smaller side is 120, so thumbSize is 90. When cropToRatio returns a bitmap, the source is
     * recycled, so callers must check isRecycled before reusing their input. Returns null if the
     * input is null or recycled, or if drawing fails.
     */
    public final Bitmap  toCircleBitmap(Bitmap bitmap) {
    	if (bitmap == null || bitmap.isRecycled()){
    		return null;
    	}

    	int stdThumbSize=90;
    	int lessImageDim=bitmap.getWidth();
    	if (lessImageDim> bitmap.getHeight()){
    		lessImageDim=bitmap.getHeight();
    	}
    	
    	
    	final int thumbSize= (lessImageDim<= stdThumbSize) ? lessImageDim : stdThumbSize;
		Bitmap thumb =BitmapLoader.cropToRatio(bitmap,thumbSize,thumbSize);

        if (thumb==null){
			thumb=bitmap;
		}
        else if (bitmap!=null && !bitmap.isRecycled()){
        	bitmap.recycle();
        }
		
        try {
        	
        	
        	Bitmap output = Bitmap.createBitmap(thumb.getWidth(),
            thumb.getHeight(), Config.ARGB_8888);
          
        	Canvas canvas;
        	// A Canvas needs a mutable bitmap; if wrapping the new bitmap fails, a mutable
        	// ARGB_8888 copy of the thumb is drawn on instead.
        	try {
        		canvas = new Canvas(output);
        	}
        	catch (Exception e){
        		// fall back to a mutable copy of the source bitmap
        		e.printStackTrace();
        		if (output!=null && !output.isRecycled()){
        			output.recycle();
        		}
        		output=thumb.copy(Bitmap.Config.ARGB_8888, true);
        		canvas = new Canvas(output);
        	
        	}
        	

        Rect sourceRect = new Rect(0, 0,thumbSize, thumbSize);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Alpha 0 fills the canvas fully transparent, so everything outside the disc stays
        // see-through.
        canvas.drawARGB(0, 255, 255, 255);
        paint.setColor(0xFFBDBDBE);
        
        // An opaque disc inset by 10 px acts as the mask. With SRC_IN, the thumb is then drawn
        // only where the disc has pixels.
        canvas.drawArc( new RectF(10, 10,thumb.getWidth()-10, thumb.getHeight()-10), 0,360,true, paint );
        
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      
      canvas.drawBitmap(thumb, sourceRect, sourceRect, paint);
    
      final Paint paint2 = new Paint();
      paint2.setAntiAlias(true);
      paint2.setStrokeWidth(3);
      paint2.setStyle(Style.STROKE);
      paint2.setColor(Color.WHITE);
      
      // The thumb's width is used for both center coordinates. The white 3 px ring sits 5 px
      // inside the edge, which is inside the 10 px mask inset.
      canvas.drawCircle(thumb.getWidth()/2.0f, thumb.getWidth()/2.0f, (thumb.getWidth()/2.0f)-5, paint2);
        
     return output;
   } 
   catch (Exception e) {
     e.printStackTrace();
   }
        return null;
 }

 /**
  * The position is stored even when no view is cached for it, so the next getView for that
  * position draws it as selected.
  */
 public void setSelectedPosition(int position){
	    this.selectedPosition=position;
	    final View convertView=this.viewCache.get(position);
	    if (convertView==null)
        {
    		return;
        }
    	ViewHolder holder=(ViewHolder)convertView.getTag();
    	// The old highlight is cleared only when the selection moves to a different image view.
    	if (holder.image!=selectedImage){
    		if (selectedImage!=null){
    			if (!selectionIndicatorMode)
    	    	{
    				selectedImage.setShowBorder(false);
    				selectedImage.invalidate();
    	    	}
    			else{
    				if (selectedHolder!=null){
    					selectedHolder.selectIcon.setVisibility(View.GONE);
    					
    				}
    			}
    			
    		}
    		selectedImage=holder.image;
    		selectedHolder=holder;
    	}
    	
    	// Re-applies the highlight even when the image is already selected, so repeated calls
    	// leave it shown.
    	if (selectedImage!=null){
    		selectedImage.setBorderColor(Color.TRANSPARENT);
    		selectedImage.setBorderWidth(this.borderWidth);
    		if (!selectionIndicatorMode)
    		{
	    		
	    		selectedImage.setShowBorder(true);
		    
	    		if (shadowEnabled)
	    			selectedImage.setShadow(shadowEnabled,borderCornerRadius);
	    		
	    		
	    		selectedImage.invalidate();
    		}
    		else{
    			if (selectedHolder!=null)
    				selectedHolder.selectIcon.setVisibility(View.VISIBLE);
    		}
    	}
	   
}

 
	private class ViewHolder
    {
        public BorderImageView image;        
        public ImageView selectIcon;
        public ImageView imageBackground;
        public Bitmap bitmap;
        public TextView textView;
		public ProgressBar progressBar;
		public ImageView imageDownload;
    }

   
    /**
     * Receives a selected item's bitmap after apply finishes loading it, and binds it to the
     * holder captured at bind time. A null bitmap leaves the cell unchanged.
     */
    class BitmapLoadCallback implements BitmapReadyListener {
		
		
    	public final ImageSourceItem imageItem;
		public final ViewHolder holder;
		
		
		
		public BitmapLoadCallback(ImageSourceItem imageItem,
				ViewHolder holder2) {
			super();
			this.imageItem = imageItem;
			this.holder=holder2;
		
		}

		@Override
    	public void onBitmapLoaded(Bitmap bitmap){
    		if (bitmap!=null){
		            if(!imageItem.isEnabled() ){
						holder.image.setImageBitmap(bitmap);
		            }
		            else{
			    			Bitmap temp= toCircleBitmap(bitmap);
		        			if (temp!=null && !temp.isRecycled()){
		        				if (bitmap!=null  && !bitmap.isRecycled() ){
		        					bitmap.recycle();
		        				}
		        				bitmap=temp;
		        			}   
		        			holder.image.setImageBitmap(bitmap);
		            }
		            
		                // Storing the bitmap in the holder lets the next rebind or recycleBitmaps
		                // recycle it.
		                holder.bitmap=bitmap;
    		}
    	}
    }

	/**
	 * After this runs, every bitmap the adapter handed to a view is recycled, so the cells must be
	 * rebound before they are drawn again.
	 */
	public void recycleBitmaps() {
		
		if (this.placeholderBitmap!=null && !this.placeholderBitmap.isRecycled()){
			this.placeholderBitmap.recycle();
		}
		
		for (int i=0;i<this.holders.size();i++){
			ViewHolder holder= holders.get(i);
			 holder.image.setImageBitmap(null);
			 if(holder.bitmap!=null && !holder.bitmap.isRecycled()){
				 holder.bitmap.recycle();
			 }
			 holder.bitmap=null;
		}
	}

    /**
     * Sets opacity through a zero-duration animation rather than the view's alpha property;
     * clearing the animation would restore the view's own alpha.
     */
    public final void setViewAlpha(View v, float value)
	{
	  AlphaAnimation   aa = new AlphaAnimation(value,value);
	  aa.setDuration(0);
	  // Set the alpha value at the end of the animation to ensure the view stays at the correct opacity
	  aa.setFillAfter(true); 
	   //Commit the animation on the view
	  v.startAnimation(aa);
	}
}
