/*
 * Click handler that passes its stored editor_ShareActivity to the static shareTwitter method, so
 * each click on the bound view starts that share.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

public class TwitterShareListener implements View.OnClickListener {
    public final editor_ShareActivity activity;

    public TwitterShareListener(editor_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        editor_ShareActivity.shareTwitter(this.activity);
    }
}
