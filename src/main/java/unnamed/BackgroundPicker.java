/*
 * Handles taps on a list of background choices: a tap either clears the background, opens a colour
 * or gradient dialog, or adds an image selector to the container, and each result goes to a single
 * BgListener. Both dialogs are built on first use and kept. Later openings only reset the existing
 * picker or gradient view. The image selector and the overlay view sit in container while shown;
 * the key handler and the selector's back callback both detach them and drop the reference.
 * release frees held bitmaps and the list adapter.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;

public class BackgroundPicker extends FrameLayout implements AdapterView.OnItemClickListener, OnKeyEventListener{
    /**
     * The selection highlight is set on it before each click is handled; release recycles its
     * bitmaps and then drops it.
     */
    public ImageListAdapter listAdapter;

    public FrameLayout container;
    public HorizontalListView list;
    public BackgroundSelectorView imageBgView;

    public SizeColorSelectorView overlayView;

    /**
     * Receives every outcome; each call site checks it for null, so with no listener set, choices
     * change only local state.
     */
    public BgListener bgListener;

    public AlertDialog colorDialog;
    public ColorPickerView colorPicker;
    public AlertDialog gradientDialog;
    public GradientView gradientView;

    /**
     * Last colour picked; it seeds the colour picker each time the dialog opens.
     */
    public int bgColor;
    protected BackgroundPicker(){
        super(null);
    }

    public static BgListener getBgListener(BackgroundPicker picker) {
        return picker.bgListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Every position is marked selected first, including positions past 8 that trigger nothing
        // else.
        listAdapter.setSelectedPosition(position);

        if(position == 0){
            notifyBgListener();
        }
        if (position == 1) {
            showColorDialog();
        }
        if(position == 2){
            showGradientDialog();
        }
        // the remaining positions open a background image set by its id
        if (position == 3) {
            showImageBackground(65282);
        }
        if (position == 4) {
            showImageBackground(65285);
        }
        if (position == 5) {
            showImageBackground(65283);
        }
        if (position == 6) {
            showImageBackground(65281);
        }
        if (position == 7) {
            showImageBackground(65284);
        }
        if(position == 8){
            showImageBackground(65286);
        }

    }

    public void showGradientDialog() {
        // Built once and kept, so the two start colours are read from resources only on the first
        // call; later calls reset the existing view.
        if(gradientDialog == null){
            gradientView = new GradientView(getContext(),new int[]{
                    getResources().getColor(R.color.gradient_start_color),
                    getResources().getColor(R.color.gradient_end_color)});
            gradientDialog = new AlertDialog.Builder(getContext())
                    .setTitle(null)
                    .setView(gradientView)
                    .setPositiveButton("", new GradientApplyDialogListener(this))
                    .setNegativeButton("Cancel", new NoOpDialogListener(this))
                    .create();
        }
        else{
            gradientView.reset();
        }
        gradientDialog.show();
    }

    public void setOnTemplateBgSeletorListener(BgListener listener){
        bgListener = listener;
    }

    /**
     * Position 0 ends here: the listener is told to clear rather than given a value.
     */
    public void notifyBgListener(){
        if(bgListener!= null){
            bgListener.onClear();
        }
    }

    public void showColorDialog() {
        // The first call builds the picker starting at bgColor; later calls move the existing
        // picker to bgColor, so the dialog reopens on the colour last stored there.
        if (colorDialog == null) {
            colorPicker = new ColorPickerView(getContext(), bgColor);
            colorPicker.setOnColorChangedListener(new ColorListenerImpl());
            colorPicker.setAlphaSliderVisible(false);
            colorPicker.setHexValueEnabled(false);
            colorDialog = new AlertDialog.Builder(getContext())
                    .setTitle(null)
                    .setView(colorPicker)
                    .setPositiveButton("", new ApplyColorListener(this))
                    .setNegativeButton("Cancel", new NoOpDialogListener(this))
                    .create();
        } else {
            colorPicker.setColor(bgColor, true);
        }
        colorDialog.show();
    }



    @Override
    public void setBackgroundColor(int color) {
        bgColor = color;
    }


    public void showImageBackground(int type) {

        // Does nothing while a selector is attached, so the type of a second call is not used
        // until onBack or a key press removes the current selector.
        if(imageBgView == null){
            imageBgView = new BackgroundSelectorView(getContext(),null);
            imageBgView.setBgImageManager(new BackgroundListProvider(getContext(),type));
            imageBgView.setOnTemplateImageBgSeletorListener(new ImageBgListenerImpl());
            container.addView(imageBgView);
        }
    }

    class ColorListenerImpl implements OnColorChangedListener {
        @Override
        public void onColorChanged(int color) {
            setBackgroundColor(color);
            if (bgListener != null) {
                bgListener.onColorChanged(color);
            }
        }
    }

    class ImageBgListenerImpl implements BackgroundSelectorView.BackgroundSelectionListener {
        @Override
        public void onImageSelected(ImageSourceItem item) {
            // Builds a fresh item rather than passing the selected one on; the asset name is
            // always copied, each path only when its source kind is ASSERT. item must be a
            // BackgroundItem or the casts throw.
            BackgroundItem backgroundItem = new BackgroundItem();
            backgroundItem.setAssetName(item.getAssetName());
            if (((BackgroundItem) item).getSource() == ImageSourceItem.SourceType.ASSERT) {
                backgroundItem.setSource(ImageSourceItem.SourceType.ASSERT);
                backgroundItem.setPath2(((BackgroundItem) item).getPath2());
            }
            if (((BackgroundItem) item).getSourceType() == ImageSourceItem.SourceType.ASSERT) {
                backgroundItem.setSourceType(ImageSourceItem.SourceType.ASSERT);
                backgroundItem.setPath(((BackgroundItem) item).getPath());

            }
            if (bgListener != null) {
                bgListener.onElementSelected(backgroundItem);
            }
        }

        @Override
        public void onBack() {
            // Same teardown as onKeyEvent, so either way the next showImageBackground builds a new
            // selector.
            container.removeView(imageBgView);
            imageBgView = null;
        }
    }

    static public interface BgListener {
        public void onClear();

        public void onColorChanged(int color);

        void onDrawableChanged(Drawable drawable);

        public void onElementSelected(ImageSourceItem item);
    }


    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // keyCode and event are ignored: any key closes the image selector before the overlay, and
        // returns true only when something was removed, so other keys fall through with false.
        if(imageBgView != null){
            container.removeView(imageBgView);
            imageBgView = null;
            return true;
        }
        if(overlayView == null){
            return false;
        }
        container.removeView(overlayView);
        overlayView = null;

        return true;
    }

    public void release() {
        // The image selector and overlay are cleared but their references kept, unlike list and
        // listAdapter, which are set to null.
        if (imageBgView != null) {
            imageBgView.clear();
        }
        if(overlayView !=null){
            overlayView.release();
        }
        if (list != null) {
            list.setAdapter(null);
            list = null;
        }
        if(listAdapter != null){
            listAdapter.recycleBitmaps();
        }
        listAdapter = null;
    }
}
