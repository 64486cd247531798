/*
 * Sends the picture whose Uri string is held in SharedState.savedImageUri to another app. onCreate
 * shows that picture in the preview and wires six buttons to listener objects. The three static
 * helpers let those listeners reach shareTo with a fixed package name. Every share first checks
 * that the target package is installed, and only then sends an ACTION_SEND intent.
 */
package research.visulizations.collagemakerphotoeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.Royale.blazing.RPE.R;

import unnamed.SharedState;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.InstagramShareListener;
import unnamed.FacebookShareListener;
import unnamed.TwitterShareListener;
import unnamed.ShareToMainClickListener;
import unnamed.WhatsAppShareListener;

/**
 * Shows the last saved picture and sends it to Facebook, Twitter, Instagram or WhatsApp; back
 * returns to the editor, home to the main screen.
 */
public class editor_ShareActivity extends BaseActivity {

    public static void shareFacebook(editor_ShareActivity activity) {
        activity.shareTo("com.facebook.katana");
    }

    public static void shareTwitter(editor_ShareActivity activity) {
        activity.shareTo("com.twitter.android");
    }

    public static void shareInstagram(editor_ShareActivity activity) {
        activity.shareTo("com.instagram.android");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so catching
     * the exception gives the "not installed" answer. Flag 0 asks for no extra package data.
     */
    public static boolean checkPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_preview)).setImageURI(Uri.parse(SharedState.savedImageUri));
        findViewById(R.id.share_facebook).setOnClickListener(new FacebookShareListener(this));
        findViewById(R.id.share_twitter).setOnClickListener(new TwitterShareListener(this));
        findViewById(R.id.share_instagram).setOnClickListener(new InstagramShareListener(this));
        findViewById(R.id.share_whatsapp).setOnClickListener(new WhatsAppShareListener(this));
        findViewById(R.id.share_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.share_home).setOnClickListener(new ShareToMainClickListener(this));
    }

    /**
     * Sends the last saved picture as a JPEG stream to the given app, as WhatsAppShareListener does
     * for WhatsApp; without the app, a short toast is shown instead.
     */
    public void shareTo(String packageName) {
        if (checkPackageInstalled(this, packageName)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(SharedState.savedImageUri));
            shareIntent.setType("image/jpeg");
            // setPackage limits the send to that one app, so no app chooser is shown. The type is
            // declared as image/jpeg whatever the file's real format is.
            shareIntent.setPackage(packageName);
            startActivity(shareIntent);
        } else {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }
    }
}
