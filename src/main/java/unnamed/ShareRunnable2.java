package unnamed;

import android.content.Intent;
import android.net.Uri;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;
import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

public class ShareRunnable2 implements Runnable {
    public final research.visulizations.collagemakerphotoeditor.activity.StickerResultListener.DONT_TOUCH owner;
    public final Uri shareUri;

    public ShareRunnable2(research.visulizations.collagemakerphotoeditor.activity.StickerResultListener.DONT_TOUCH owner, Uri shareUri) {
        this.owner = owner;
        this.shareUri = shareUri;
    }

    @Override
    public void run() {
        owner.theCall.activity.loadingDialog.dismiss();
        Intent intent = new Intent(owner.theCall.activity, editor_ShareActivity.class);
        intent.putExtra("uri", shareUri.toString());
        owner.theCall.activity.startActivity(intent);


        editor_FreeCollageActivity.getInterstitialAd(owner.theCall.activity).show();
    }
}
