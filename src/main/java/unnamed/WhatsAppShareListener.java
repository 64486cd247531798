/*
 * Shares the last saved image to one specific messaging app when clicked. If that app's package is
 * installed, an ACTION_SEND intent carrying the image URI as a JPEG stream is sent directly to it;
 * otherwise a short toast is shown.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

public class WhatsAppShareListener implements View.OnClickListener {
    public final editor_ShareActivity activity;

    public WhatsAppShareListener(editor_ShareActivity activity) {
        this.activity = activity;
    }

    public final void shareToWhatsApp() {
      if (editor_ShareActivity.checkPackageInstalled(activity, "com.whatsapp")) {
          // The URI string comes from the last saved image in SharedState.
          Uri uri = Uri.parse(SharedState.savedImageUri);
          Intent shareIntent = new Intent();
          shareIntent.setAction(Intent.ACTION_SEND);
          shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
          shareIntent.setType("image/jpeg");
          // Setting the package restricts delivery to that one app, so no app chooser is shown.
          shareIntent.setPackage("com.whatsapp");

          activity.startActivity(shareIntent);
      }else{
        Toast.makeText(activity, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    public void onClick(View v) {
        shareToWhatsApp();
    }
}
