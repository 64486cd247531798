/*
 * Click handler on the share screen that returns to the main activity and closes the share
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;
import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

  public class ShareToMainClickListener implements View.OnClickListener {

	  public final editor_ShareActivity activity;

	  public ShareToMainClickListener(editor_ShareActivity shareActivity){
		  this.activity = shareActivity;
	  }
      
      @Override
      public void onClick(View view) {
        returnToMain();
      }
      
      public final void returnToMain() {
         
          Intent mainIntent = new Intent(activity.getApplicationContext(), editor_MainActivity.class);
          // With CLEAR_TOP, any activities above an existing main activity in the task are closed
          // instead of a new main screen being stacked on top.
          mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          activity.startActivity(mainIntent);
          // The share activity is finished as well, so pressing back does not return to it.
          activity.finish();
         
      }
  }
