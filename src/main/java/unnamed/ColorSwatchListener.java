package unnamed;

import android.view.View;

import com.Royale.blazing.RPE.R;

/**  
 * Sets the background of the template view to the swatch at the given position.
 */  
public class ColorSwatchListener implements View.OnClickListener   
{  
    public final FilterGridAdapter panel;  
    public final int index;   

    public ColorSwatchListener(final FilterGridAdapter filterPanel, final int pos) {  
        panel = filterPanel;  
        index = pos;  
    }  
    
    
    /**
     * Marks a background as chosen before changing it. Index 0 uses the blank drawable; any other
     * index must be below backgroundResIds.length.
     */
    public final void aVoid(int index) {
    	CollageActivity.backgroundSelected = true;
	
    	if(index == 0){  // the first swatch uses the blank drawable
    		CollageActivity.templateView.setBackgroundRes(R.drawable.blank);
    	}else{
    		CollageActivity.templateView.setBackgroundRes(CollageActivity.backgroundResIds[index].intValue());	
    	}
	}
    
    

    @Override  
    public void onClick(final View v) {  
     if( this.index%3 ==0){
    	 aVoid(this.index);
     }
     else{
    	 aVoid(this.index);
     }
    }  
}
