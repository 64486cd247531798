package unnamed;

import android.view.View;

import com.Royale.blazing.RPE.R;

/**  
 * Blends the mask at the given position over the selected photo.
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
     * Locks the panels before blending. Index 0 uses the blank drawable; any other index must be
     * below maskResIds.length.
     */
    public final void applyMask(int index) {
    	CollageActivity.isLocked = true;
	
    	if(index == 0){  // the first swatch uses the blank drawable
    		CollageActivity.templateView.applyResourceFilter(R.drawable.blank);
    	}else{
    		CollageActivity.templateView.applyResourceFilter(CollageActivity.maskResIds[index].intValue());	
    	}
	}
    
    

    @Override  
    public void onClick(final View v) {  
     if( this.index%3 ==0){
    	 applyMask(this.index);
     }
     else{
    	 applyMask(this.index);
     }
    }  
}
