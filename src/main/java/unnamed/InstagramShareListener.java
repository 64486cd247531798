/*
 * Passes each click to editor_ShareActivity.shareInstagram with the activity given at
 * construction; the clicked view is ignored, so one instance can serve several views.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

public class InstagramShareListener implements View.OnClickListener {
    public final editor_ShareActivity activity;  
  
    public InstagramShareListener(editor_ShareActivity activity) {  
        this.activity = activity;  
    }  
    @Override  
    public void onClick(View v) {  
    	editor_ShareActivity.shareInstagram(activity);
    }  
}
