package unnamed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.Royale.blazing.RPE.R;

/**
 * Base of the app's screens. It owns the one loading indicator, a ProgressDialogFragment, which
 * may be shown and dismissed from any thread: both calls run on the main thread, and dismissing
 * when nothing is showing does nothing.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialogFragment loadingDialog;

    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null || isFinishing()) {
                    return;
                }
                Bundle args = new Bundle();
                args.putString("text", getString(R.string.loading));
                loadingDialog = new ProgressDialogFragment();
                loadingDialog.setArguments(args);
                loadingDialog.show(getSupportFragmentManager(), "loading");
            }
        });
    }

    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                    loadingDialog = null;
                }
            }
        });
    }
}
