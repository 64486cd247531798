/*
 * Lets the user pick photos from the device's albums and hands the chosen URIs to
 * editor_MainActivity.startEditor. initViews starts a catalog load, using MediaCatalogLoader on
 * API 10 and below and TaskExecutor otherwise, and the load callback passes SharedState.catalog to
 * setFolders, which fills the folder ListView. Tapping a folder hides the list and shows a
 * PhotoGridFragment for that folder. Each photo the grid reports goes into the PhotoChooseBarView,
 * and the "selected" counter text is rebuilt from the bar's count. The back button steps from the
 * grid back to the folder list before leaving, and OK asks the bar to confirm, which ends in
 * onPhotosChosen.
 */
package research.visulizations.collagemakerphotoeditor.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Royale.blazing.RPE.R;

import java.util.List;

import research.visulizations.collagemakerphotoeditor.data.extra.PhotoChooseBarView;

import unnamed.SharedState;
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
 * Serves as the choose bar's listener for the final choice and as the grid fragment's listener for
 * single photo taps, so the bar and the grid only reach each other through this activity.
 */
public class editor_SinglePhotoSelectorActivity extends BaseActivity implements PhotoChooseBarView.OnChooseListener, PhotoGridFragment.PhotoSelectionListener {
    public PhotoChooseBarView photoChooseBar;
    public ListView listView;
    public FrameLayout container;
    public TextView okButton;
    public TextView middleText;
    public TextView titleText;
    public RelativeLayout backButton;
    public String selectedFormat;
    public PhotoFolderAdapter adapter;
    public PhotoGridFragment photoFragment;
    /**
     * Selection cap, 1 by default here; setMaxCount pushes a new value to both the choose bar and
     * the counter text.
     */
    public int maxCount = 1;
    public int currentCount = 1;

    /**
     * Static bridge that the load callbacks use to hand the catalog to setFolders on the given
     * activity.
     */
    public static void deliverFolders(editor_SinglePhotoSelectorActivity activity, MediaCatalog mediaCatalog) {
        activity.setFolders(mediaCatalog);
    }
    /**
     * Always shows 0 selected, whatever the bar already holds, so it belongs before any photo is
     * added, as at the end of initViews.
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
        // Recomputes the counter from the bar's live item count, so it stays right after removals
        // as well as additions.
        middleText.setText(String.format(selectedFormat, photoChooseBar.getItemCount(), maxCount));
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout.
     * selectedFormat and middleText are assigned before the first format call for the same reason.
     */
    public final void initViews() {
        // Also started in onStart and stopped in onStop, so cover loading follows the visible
        // lifetime of the screen.
        FolderCoverLoader.start();
        listView = (ListView) findViewById(R.id.listView1);
        okButton = (TextView) findViewById(R.id.btOK);
        selectedFormat = getResources().getString(R.string.photo_selected);
        middleText = (TextView) findViewById(R.id.tx_middle);
        middleText.setText(String.format(selectedFormat, 0, maxCount));
        container = (FrameLayout) findViewById(android.support.design.R.id.container);
        okButton.setOnClickListener(new SinglePhotoSelectorConfirmClickListener());
        // Old API levels use the legacy loader
        if (Build.VERSION.SDK_INT <= 10) {
            MediaCatalogLoader imageLoader = new MediaCatalogLoader(getHostContext(), new MediaImageQuery());
            imageLoader.setCallback(new SinglePhotoSelectorLegacyLoadCallback());
            imageLoader.startLoading();
        } else {
            // TaskExecutor is a singleton: init builds the instance that getInstance returns, and
            // the load callback destroys it once the catalog has been delivered.
            TaskExecutor.init(this, new MediaImageQuery());
            TaskExecutor manager = TaskExecutor.getInstance();
            manager.setCallback(new SinglePhotoSelectorLoadCallback());
            manager.submitTask();
        }
        titleText = (TextView) findViewById(R.id.tx_title);
        backButton = (RelativeLayout) findViewById(R.id.btBack);
        backButton.setOnClickListener(new SinglePhotoSelectorBackClickListener());
        photoChooseBar = (PhotoChooseBarView) findViewById(R.id.photoChooseBarView1);
        photoChooseBar.setOnChooseClickListener(this);
        listView.setOnItemClickListener(new SinglePhotoSelectorItemClickListener());
        // Runs last because it calls into photoChooseBar, which is only looked up a few lines
        // above.
        setMaxCount(maxCount);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        initViews();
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

    /**
     * Builds a fresh adapter for each catalog delivered and relies on initViews having assigned
     * listView. A null catalog leaves the list untouched and only shows a short toast.
     */
    public final void setFolders(MediaCatalog mediaCatalog) {
        if (mediaCatalog != null) {
            adapter = new PhotoFolderAdapter(this);
            if (listView != null) {
                adapter.setListView(listView);
            }
            adapter.setCatalog(mediaCatalog);
            listView.setAdapter(adapter);
            return;
        }
        Toast.makeText(this, "No picture!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPhotoSelected(MediaImageItem photo, View imgView) {
        // The counter is rewritten from the bar's own count rather than a local tally, so it
        // reflects whatever the bar actually accepted.
        this.photoChooseBar.addPhoto(photo);
        middleText.setText(String.format(selectedFormat, photoChooseBar.getItemCount(), maxCount));
    }

    @Override
    public void onPhotosChosen(List<Uri> uris, List<MediaImageItem> items) {
        // Reached when the choose bar confirms; the URIs go straight to the editor.
        editor_MainActivity.startEditor(this, uris);
    }

    @Override
    public void onUrisReady(List<Uri> uris) {
    }

    /**
     * Callback for the API 11+ path, run once the TaskExecutor load has finished.
     */
    class SinglePhotoSelectorLoadCallback implements OnSelectionChangedListener {
        @Override
        public void onSelectionChanged(MediaCatalog mediaCatalog) {
            // Reads the shared SharedState.catalog, not the argument. The executor is released
            // afterwards, so the next init builds a fresh instance.
            deliverFolders(editor_SinglePhotoSelectorActivity.this, SharedState.catalog);
            TaskExecutor.destroyInstance();
            editor_SinglePhotoSelectorActivity.this.dismissLoading();
        }
    }

    /**
     * Callback for the API 10-and-below path. It has no singleton to release, so it only delivers
     * the catalog and dismisses loading.
     */
    class SinglePhotoSelectorLegacyLoadCallback implements OnSelectionChangedListener {
        @Override
        public void onSelectionChanged(MediaCatalog mediaCatalog) {
            deliverFolders(editor_SinglePhotoSelectorActivity.this, SharedState.catalog);
            editor_SinglePhotoSelectorActivity.this.dismissLoading();
        }
    }

    class SinglePhotoSelectorBackClickListener implements View.OnClickListener {
        SinglePhotoSelectorBackClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Three states are handled. With no grid created yet, back goes through onBackPressed.
            // With the list showing and the grid hidden, the activity finishes. With the grid
            // visible, the screen returns to the folder list. Any other combination does nothing,
            // and exceptions are printed rather than crashing the screen.
            try {
                if (editor_SinglePhotoSelectorActivity.this.photoFragment == null) {
                    editor_SinglePhotoSelectorActivity.this.onBackPressed();
                } else if (editor_SinglePhotoSelectorActivity.this.listView.getVisibility() == View.VISIBLE && editor_SinglePhotoSelectorActivity.this.photoFragment.isHidden()) {
                    editor_SinglePhotoSelectorActivity.this.finish();
                } else if (!editor_SinglePhotoSelectorActivity.this.photoFragment.isHidden()) {
                    // Restores the album title and clears the grid's selection. The fragment is
                    // hidden rather than removed, so the next folder tap can reuse it.
                    editor_SinglePhotoSelectorActivity.this.titleText.setText(editor_SinglePhotoSelectorActivity.this.getResources().getString(R.string.lib_album));
                    FragmentTransaction transaction = editor_SinglePhotoSelectorActivity.this.getSupportFragmentManager().beginTransaction();
                    editor_SinglePhotoSelectorActivity.this.photoFragment.clearSelectedPhoto();
                    editor_SinglePhotoSelectorActivity.this.photoFragment.setContext(editor_SinglePhotoSelectorActivity.this);
                    transaction.hide(editor_SinglePhotoSelectorActivity.this.photoFragment);
                    // commitAllowingStateLoss lets the hide go through even after the activity
                    // state has been saved.
                    transaction.commitAllowingStateLoss();
                    editor_SinglePhotoSelectorActivity.this.listView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class SinglePhotoSelectorConfirmClickListener implements View.OnClickListener {
        SinglePhotoSelectorConfirmClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The bar decides what to report, and its result comes back through onPhotosChosen.
            editor_SinglePhotoSelectorActivity.this.photoChooseBar.confirmSelection();
        }
    }

    class SinglePhotoSelectorItemClickListener implements AdapterView.OnItemClickListener {
        SinglePhotoSelectorItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            // The adapter item at a folder position is that folder's photo list.
            List list = (List) editor_SinglePhotoSelectorActivity.this.adapter.getItem(i);
            if (editor_SinglePhotoSelectorActivity.this.photoFragment == null) {
                // The first tap creates the grid, wires this activity as its listener and adds it
                // to the container. Later taps reuse it, clearing the old selection and passing
                // true to setPhotos before showing it again.
                editor_SinglePhotoSelectorActivity.this.photoFragment = new PhotoGridFragment();
                editor_SinglePhotoSelectorActivity.this.photoFragment.setContext(editor_SinglePhotoSelectorActivity.this);
                editor_SinglePhotoSelectorActivity.this.photoFragment.setPhotoSelectionListener(editor_SinglePhotoSelectorActivity.this);
                editor_SinglePhotoSelectorActivity.this.photoFragment.setPhotos(list, false);
                editor_SinglePhotoSelectorActivity.this.getSupportFragmentManager().beginTransaction().add(android.support.design.R.id.container, editor_SinglePhotoSelectorActivity.this.photoFragment).commitAllowingStateLoss();
            } else {
                editor_SinglePhotoSelectorActivity.this.photoFragment.clearSelectedPhoto();
                editor_SinglePhotoSelectorActivity.this.photoFragment.setContext(editor_SinglePhotoSelectorActivity.this);
                editor_SinglePhotoSelectorActivity.this.photoFragment.setPhotos(list, true);
                FragmentTransaction transaction = editor_SinglePhotoSelectorActivity.this.getSupportFragmentManager().beginTransaction();
                transaction.show(editor_SinglePhotoSelectorActivity.this.photoFragment);
                transaction.commitAllowingStateLoss();
            }
            editor_SinglePhotoSelectorActivity.this.titleText.setText(editor_SinglePhotoSelectorActivity.this.adapter.getFolderName(i));
            // Hiding the list is what the back handler later checks to decide between returning to
            // the folders and finishing.
            editor_SinglePhotoSelectorActivity.this.listView.setVisibility(View.GONE);
        }
    }
}
