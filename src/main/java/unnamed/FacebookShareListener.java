/*
 * Passes each click to editor_ShareActivity.shareFacebook with the activity given at construction;
 * the clicked view is ignored, so one instance can serve several views.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

public class FacebookShareListener implements View.OnClickListener {
    public final editor_ShareActivity activity;  
  
    public FacebookShareListener(editor_ShareActivity activity) {  
        this.activity = activity;  
    }  
    @Override  
    public void onClick(View v) {  
    	editor_ShareActivity.shareFacebook(activity);
    }  
}
