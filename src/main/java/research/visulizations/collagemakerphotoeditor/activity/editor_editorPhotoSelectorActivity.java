/*
 * Multi-photo picker, up to 9 by default, that gathers photos from the device's albums into a
 * PhotoChooseBarView and passes their URIs to editor_MainActivity.startEditor. onCreate shows a
 * com.facebook.ads banner only when a network is connected or connecting, then calls initViews.
 * initViews starts the catalog load, with the legacy loader on API 10 and below and TaskExecutor
 * otherwise. The load callback delivers SharedState.catalog to setFolders, which fills the folder
 * list. A folder tap swaps the list for a PhotoGridFragment, whose picks feed the bar and the
 * counter text, and the back button and back key step from the grid back to the list before
 * leaving.
 */
package research.visulizations.collagemakerphotoeditor.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Royale.blazing.RPE.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.List;

import research.visulizations.collagemakerphotoeditor.data.extra.PhotoChooseBarView;

import unnamed.SharedState;
import unnamed.PhotoSelectorBannerAdListener;
import unnamed.BaseActivity;
import unnamed.FolderCoverLoader;
import unnamed.MediaCatalog;
import unnamed.MediaImageItem;
import unnamed.MediaImageQuery;
import unnamed.OnSelectionChangedListener;
import unnamed.PhotoFolderAdapter;
import unnamed.PhotoGridFragment;
import unnamed.TaskExecutor;
import unnamed.MediaCatalogLoader;

/**
 * Listens to both the choose bar and the grid fragment, so all selection traffic between them
 * passes through this activity.
 */
public class editor_editorPhotoSelectorActivity extends BaseActivity implements PhotoChooseBarView.OnChooseListener, PhotoGridFragment.PhotoSelectionListener {
    public PhotoChooseBarView photoChooseBar;
    public ListView listView;
    public FrameLayout container;
    public TextView okButton;
    public TextView middleText;
    public LinearLayout bottomBanner;
    public AdView adView;
    public TextView titleText;
    public RelativeLayout backButton;
    public String selectedFormat;
    public PhotoFolderAdapter adapter;
    public PhotoGridFragment photoFragment;
    /**
     * Default cap of 9 photos; initViews applies it to the bar and the counter through
     * setMaxCount.
     */
    public int maxCount = 9;
    public int currentCount = 1;
    public static void deliverFolders(editor_editorPhotoSelectorActivity activity, MediaCatalog mediaCatalog) {
        activity.setFolders(mediaCatalog);
    }
    /**
     * Resets the counter to 0 of the new maximum regardless of the bar's contents, so it belongs
     * before photos are added.
     */
    public void setMaxCount(int maxCount) {
        middleText.setText(String.format(selectedFormat, 0, maxCount));
        photoChooseBar.setMax(maxCount);
        this.maxCount = maxCount;
    }
    public void setCurrentCount(int count) {
        this.currentCount = count;
    }
    @Override
    public void onSelectionChanged() {
        // Rebuilt from the bar's current count, so the text stays right when photos are removed
        // from the bar.
        middleText.setText(String.format(selectedFormat, photoChooseBar.getItemCount(), maxCount));
    }
    /**
     * Must follow setContentView, since each lookup needs the inflated layout. setMaxCount runs
     * last because it needs photoChooseBar, which is assigned just before it.
     */
    public final void initViews() {
        FolderCoverLoader.start();
        listView = (ListView) findViewById(R.id.listView1);
        okButton = (TextView) findViewById(R.id.btOK);
        selectedFormat = getResources().getString(R.string.photo_selected);
        middleText = (TextView) findViewById(R.id.tx_middle);
        container = (FrameLayout) findViewById(android.support.design.R.id.container);
        middleText.setText(String.format(selectedFormat, 0, maxCount));
        okButton.setOnClickListener(new EditorPhotoSelectorConfirmClickListener());
        // Old API levels use the legacy loader
        if (Build.VERSION.SDK_INT <= 10) {
            MediaCatalogLoader imageLoader = new MediaCatalogLoader(getHostContext(), new MediaImageQuery());
            imageLoader.setCallback(new EditorPhotoSelectorLegacyLoadCallback());
            imageLoader.startLoading();
        } else {
            // TaskExecutor.init creates the singleton that getInstance returns, and the load
            // callback destroys it after delivery.
            TaskExecutor.init(this, new MediaImageQuery());
            TaskExecutor manager = TaskExecutor.getInstance();
            manager.setCallback(new EditorPhotoSelectorLoadCallback());
            manager.submitTask();
        }
        titleText = (TextView) findViewById(R.id.tx_title);
        backButton = (RelativeLayout) findViewById(R.id.btBack);
        backButton.setOnClickListener(new EditorPhotoSelectorBackClickListener());
        photoChooseBar = (PhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
        photoChooseBar.setOnChooseClickListener(this);
        listView.setOnItemClickListener(new EditorPhotoSelectorItemClickListener());
        setMaxCount(maxCount);
    }
    /**
     * Returns false when there is no active network, and true only when the active one is
     * connected or connecting.
     */
    public boolean hasNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a 50-dp-high banner with the placement id from R.string.banner_fb, adds it to
     * banner_container, registers PhotoSelectorBannerAdListener and then requests an ad. The view
     * is kept in adView so onDestroy can release it.
     */
    public final void loadBannerAd() {
        adView = new AdView(this.getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to the activity layout
        adContainer.addView(adView);
        adView.setAdListener(new PhotoSelectorBannerAdListener(editor_editorPhotoSelectorActivity.this));
        // Request an ad
        adView.loadAd();
    }
   @Override
   public void onBackPressed() {
        // With the folder list visible, back uses the default handling and leaves. Otherwise a
        // grid is covering the list, so back only brings the list into view and stays on this
        // screen.
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
            super.onBackPressed();
            return;
        }
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        // The banner is loaded and shown only when hasNetwork is true; otherwise the area is set
        // to GONE so it takes no layout space.
        bottomBanner = (LinearLayout) findViewById(R.id.baannnerbottom);
        if (hasNetwork()) {
            loadBannerAd();
            bottomBanner.setVisibility(View.VISIBLE);
        }

        else{
            bottomBanner.setVisibility(View.GONE);
        }
        // Runs after the banner setup; both depend on the layout set just above.
        initViews();
    }
    @Override
    public void onDestroy() {
        // adView stays null when no network was found at create time, so destroy only runs on a
        // banner that was built.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onStart() {
        FolderCoverLoader.start();
        super.onStart();
    }
    @Override
    public void onStop() {
        FolderCoverLoader.stop();
        super.onStop();
    }
    public Context getHostContext() {
        return this;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }
    public final void setFolders(MediaCatalog mediaCatalog) {
        if (mediaCatalog != null) {
            // Logs the number of sorted folder groups under the tag "lb" before building a new
            // adapter.
            Log.v("lb", String.valueOf(mediaCatalog.getSortedGroups().size()));
            adapter = new PhotoFolderAdapter(this);
            if (listView != null) {
                adapter.setListView(listView);
            }
            adapter.setCatalog(mediaCatalog);
            listView.setAdapter(adapter);
            return;
        }
        // A null catalog leaves the list as it was and only shows a short toast.
        Toast.makeText(this, "No picture!", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onPhotoSelected(MediaImageItem photo, View imgView) {
        // The counter comes from the bar's own count, so it shows what the bar accepted rather
        // than the number of taps.
        photoChooseBar.addPhoto(photo);
        middleText.setText(String.format(selectedFormat, photoChooseBar.getItemCount(), maxCount));
    }
    @Override
    public void onPhotosChosen(List<Uri> uris, List<MediaImageItem> items) {
        // Called once the choose bar confirms; the URIs go directly to the editor.
        editor_MainActivity.startEditor(this, uris);
    }
    @Override
    public void onUrisReady(List<Uri> uris) {
    }
    /**
     * Callback for the API 11+ path, run when the TaskExecutor load completes.
     */
    class EditorPhotoSelectorLoadCallback implements OnSelectionChangedListener {
        @Override
        public void onSelectionChanged(MediaCatalog mediaCatalog) {
            // Uses SharedState.catalog rather than the argument, then frees the executor so a later
            // init starts clean.
            deliverFolders(editor_editorPhotoSelectorActivity.this, SharedState.catalog);
            TaskExecutor.destroyInstance();
            editor_editorPhotoSelectorActivity.this.dismissLoading();
        }
    }
    /**
     * Legacy-path callback; there is no executor singleton here, so it only delivers the catalog
     * and dismisses loading.
     */
    class EditorPhotoSelectorLegacyLoadCallback implements OnSelectionChangedListener {
        @Override
        public void onSelectionChanged(MediaCatalog mediaCatalog) {
            deliverFolders(editor_editorPhotoSelectorActivity.this, SharedState.catalog);
            editor_editorPhotoSelectorActivity.this.dismissLoading();
        }
    }
    class EditorPhotoSelectorBackClickListener implements View.OnClickListener {
        EditorPhotoSelectorBackClickListener() {
        }
        @Override
        public void onClick(View v) {

            // With no grid yet, this goes through the overridden onBackPressed, which leaves only
            // if the list is visible. With the list showing and the grid hidden, the activity
            // finishes. With the grid visible, it returns to the folder list. Unlike the single
            // selector there is no catch, so exceptions from the transaction propagate.
            if (editor_editorPhotoSelectorActivity.this.photoFragment == null) {
                editor_editorPhotoSelectorActivity.this.onBackPressed();

            } else if (editor_editorPhotoSelectorActivity.this.listView.getVisibility() == View.VISIBLE && editor_editorPhotoSelectorActivity.this.photoFragment.isHidden()) {
                editor_editorPhotoSelectorActivity.this.finish();
            } else if (!editor_editorPhotoSelectorActivity.this.photoFragment.isHidden()) {
                editor_editorPhotoSelectorActivity.this.titleText.setText(editor_editorPhotoSelectorActivity.this.getResources().getString(R.string.lib_album));
                FragmentTransaction transaction = editor_editorPhotoSelectorActivity.this.getSupportFragmentManager().beginTransaction();
                editor_editorPhotoSelectorActivity.this.photoFragment.clearSelectedPhoto();
                editor_editorPhotoSelectorActivity.this.photoFragment.setContext(editor_editorPhotoSelectorActivity.this);
                // The grid is hidden rather than removed so the next folder tap reuses it, and its
                // selection has already been cleared.
                transaction.hide(editor_editorPhotoSelectorActivity.this.photoFragment);
                transaction.commitAllowingStateLoss();
                editor_editorPhotoSelectorActivity.this.listView.setVisibility(View.VISIBLE);
            }
        }
    }
    class EditorPhotoSelectorConfirmClickListener implements View.OnClickListener {
        EditorPhotoSelectorConfirmClickListener() {
        }
        @Override
        public void onClick(View v) {
            // The bar's confirmation comes back through onPhotosChosen.
            editor_editorPhotoSelectorActivity.this.photoChooseBar.confirmSelection();
        }
    }

    class EditorPhotoSelectorItemClickListener implements AdapterView.OnItemClickListener {
        EditorPhotoSelectorItemClickListener() {
        }
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            // The adapter item for a folder row is that folder's list of photos.
            List list = (List) editor_editorPhotoSelectorActivity.this.adapter.getItem(i);
            if (editor_editorPhotoSelectorActivity.this.photoFragment == null) {
                // The first tap creates the grid, sets this activity as its listener and adds it
                // to the container. Later taps reuse it, clearing the previous selection and
                // passing true to setPhotos before showing it.
                editor_editorPhotoSelectorActivity.this.photoFragment = new PhotoGridFragment();
                editor_editorPhotoSelectorActivity.this.photoFragment.setContext(editor_editorPhotoSelectorActivity.this);
                editor_editorPhotoSelectorActivity.this.photoFragment.setPhotoSelectionListener(editor_editorPhotoSelectorActivity.this);
                editor_editorPhotoSelectorActivity.this.photoFragment.setPhotos(list, false);
                editor_editorPhotoSelectorActivity.this.getSupportFragmentManager().beginTransaction().add(android.support.design.R.id.container, editor_editorPhotoSelectorActivity.this.photoFragment).commitAllowingStateLoss();
            } else {
                editor_editorPhotoSelectorActivity.this.photoFragment.clearSelectedPhoto();
                editor_editorPhotoSelectorActivity.this.photoFragment.setContext(editor_editorPhotoSelectorActivity.this);
                editor_editorPhotoSelectorActivity.this.photoFragment.setPhotos(list, true);
                FragmentTransaction transaction = editor_editorPhotoSelectorActivity.this.getSupportFragmentManager().beginTransaction();
                transaction.show(editor_editorPhotoSelectorActivity.this.photoFragment);
                transaction.commitAllowingStateLoss();
            }
            editor_editorPhotoSelectorActivity.this.titleText.setText(editor_editorPhotoSelectorActivity.this.adapter.getFolderName(i));
            // Hiding the list marks the grid as showing, which both back handlers check.
            editor_editorPhotoSelectorActivity.this.listView.setVisibility(View.GONE);
        }
    }
}
