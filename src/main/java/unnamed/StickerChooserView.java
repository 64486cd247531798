/*
 * Compound view that inflates a sticker grid with six category tabs and reports the tapped
 * sticker, or a close request, through a StickerChooseListener. It starts on Emoji. When a tab's
 * category differs from stickerType, its listener detaches and clears the current grid adapter,
 * loads a StickerAdapter list for that category, and installs a new StickerGridAdapter holding it.
 * stickerType and stickerAdapter are the state every listener reads and replaces. release detaches
 * and drops the adapter.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.Royale.blazing.RPE.R;

import unnamed.StickerAdapter.StickerCategory;

/**
 * View with a sticker grid and category tabs;
 * the chosen sticker is reported through a callback.
 */
public class StickerChooserView extends FrameLayout {

    public GridView gridView;
    /**
     * The current grid adapter; a category switch replaces it and release sets it to null.
     */
    public StickerGridAdapter stickerAdapter;
    /**
     * The category on screen. Each tab compares against it, so tapping the active tab does
     * nothing.
     */
    public StickerCategory stickerType;
    /**
     * May be null; both the close and item callbacks check it before calling.
     */
    public StickerChooseListener listener;
    /**
     * The context given to initViews, which the tab listeners use; initViews itself uses
     * getContext().
     */
    public Context context;

    /**
     * onStickerChosen receives the tapped grid entry, and onClose is called from the back view.
     */
    public interface StickerChooseListener {
        void onStickerChosen(ImageSourceItem item);

        void onClose();
    }

    /**
     * The only constructor takes an AttributeSet, matching inflation from layout XML.
     */
    public StickerChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public void setOnStickerChooseListener(StickerChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Empty hook that every tab calls before switching category.
     */
    public final void onReset() {
    }

    public final void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        layoutInflater.inflate(R.layout.sticker_lib_choose_view, this, true);
        this.context = context;
        gridView = findViewById(R.id.sticker_gridView);
        stickerAdapter = new StickerGridAdapter();
        stickerAdapter.setContext(this.getContext());
        // Emoji is the starting list, and stickerType is set to match so a first tap on the Emoji
        // tab skips the rebuild.
        StickerAdapter defaultList = new StickerAdapter(this.getContext(), StickerCategory.Emoji);
        stickerType = StickerCategory.Emoji;
        stickerAdapter.addItems(defaultList);
        gridView.setAdapter(stickerAdapter);
        // The back view only reports a close through the listener; this view does not hide itself.
        findViewById(R.id.vChooseStickerBack).setOnClickListener(new CloseClickListener());

        gridView.setOnItemClickListener(new StickerItemClickListener());
        (findViewById(R.id.img_sticker_1)).setOnClickListener(new EmojiTabListener());
        (findViewById(R.id.img_sticker_2)).setOnClickListener(new LoveTabListener());
        (findViewById(R.id.img_sticker_3)).setOnClickListener(new BirthdayTabListener());
        (findViewById(R.id.img_sticker_4)).setOnClickListener(new AnimalTabListener());
        (findViewById(R.id.img_sticker_5)).setOnClickListener(new NatureTabListener());
        (findViewById(R.id.img_sticker_6)).setOnClickListener(new TextTabListener());
    }

    public void release() {
        // Detaches the adapter from the grid before clearing and dropping it, the same order the
        // tabs use.
        gridView.setAdapter(null);
        if (stickerAdapter != null)
            stickerAdapter.clear();
        stickerAdapter = null;
    }

    class CloseClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClose();
            }
        }

    }

    class StickerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Items in the adapter must be BackgroundItem, or the cast throws.
            BackgroundItem item = (BackgroundItem) stickerAdapter.getItem(position);
            // Taps are ignored when no listener is set.
            if (listener != null)
                listener.onStickerChosen(item);
        }

    }

    class EmojiTabListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Skipped when Emoji is already shown. Otherwise the steps below are the ones every
            // tab repeats: detach, clear, load the new list, record the category, then attach a
            // fresh adapter.
            if (stickerType != StickerCategory.Emoji) {
                StickerChooserView.this.onReset();
                // The grid is detached before the old adapter is cleared, so it never holds the
                // emptied adapter.
                gridView.setAdapter(null);
                if (stickerAdapter != null)
                    stickerAdapter.clear();
                stickerAdapter = null;
                StickerAdapter defaultList = new StickerAdapter(context, StickerCategory.Emoji);
                stickerType = StickerCategory.Emoji;
                // A new adapter is built on each switch instead of refilling the cleared one.
                stickerAdapter = new StickerGridAdapter();
                stickerAdapter.setContext(context);
                stickerAdapter.addItems(defaultList);
                gridView.setAdapter(stickerAdapter);
            }
        }
    }

    class LoveTabListener implements OnClickListener {

        /**
         * Same rebuild steps for Love, placed in a method that onClick calls, as the Animal and
         * Text tabs also do.
         */
        public final void selectCategory(){
            if (stickerType != StickerCategory.Love) {
                StickerChooserView.this.onReset();
                gridView.setAdapter(null);
                if (stickerAdapter != null)
                    stickerAdapter.clear();
                stickerAdapter = null;
                StickerAdapter defaultList = new StickerAdapter(context, StickerCategory.Love);
                stickerType = StickerCategory.Love;
                stickerAdapter = new StickerGridAdapter();
                stickerAdapter.setContext(context);
                stickerAdapter.addItems(defaultList);
                gridView.setAdapter(stickerAdapter);
            }
        }

        @Override
        public void onClick(View v) {
            this.selectCategory();
        }
    }

    class BirthdayTabListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Same rebuild for Birthday, written inline in onClick as for Emoji and Nature.
            if (stickerType != StickerCategory.Birthday) {
                StickerChooserView.this.onReset();
                gridView.setAdapter(null);
                if (stickerAdapter != null)
                    stickerAdapter.clear();
                stickerAdapter = null;
                StickerAdapter defaultList = new StickerAdapter(context, StickerCategory.Birthday);
                stickerType = StickerCategory.Birthday;
                stickerAdapter = new StickerGridAdapter();
                stickerAdapter.setContext(context);
                stickerAdapter.addItems(defaultList);
                gridView.setAdapter(stickerAdapter);
            }
        }

    }

    class AnimalTabListener implements OnClickListener {

        public final void selectCategory(){
            // Rebuild for Animal, run only when another category is shown.
            if (stickerType != StickerCategory.Animal) {
                StickerChooserView.this.onReset();
                gridView.setAdapter(null);
                if (stickerAdapter != null)
                    stickerAdapter.clear();
                stickerAdapter = null;
                StickerAdapter defaultList = new StickerAdapter(context, StickerCategory.Animal);
                stickerType = StickerCategory.Animal;
                stickerAdapter = new StickerGridAdapter();
                stickerAdapter.setContext(context);
                stickerAdapter.addItems(defaultList);
                gridView.setAdapter(stickerAdapter);
            }
        }

        @Override
        public void onClick(View v) {
            this.selectCategory();
        }
    }

    class NatureTabListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Rebuild for Nature; a repeat tap while Nature is shown does nothing.
            if (stickerType != StickerCategory.Nature) {
                StickerChooserView.this.onReset();
                gridView.setAdapter(null);
                if (stickerAdapter != null)
                    stickerAdapter.clear();
                stickerAdapter = null;
                StickerAdapter defaultList = new StickerAdapter(context, StickerCategory.Nature);
                stickerType = StickerCategory.Nature;
                stickerAdapter = new StickerGridAdapter();
                stickerAdapter.setContext(context);
                stickerAdapter.addItems(defaultList);
                gridView.setAdapter(stickerAdapter);
            }
        }

    }

    class TextTabListener implements OnClickListener {

        public final void selectCategory(){
            // Rebuild for Text, following the same order as the other tabs.
            if (stickerType != StickerCategory.Text) {
                StickerChooserView.this.onReset();
                gridView.setAdapter(null);
                if (stickerAdapter != null)
                    stickerAdapter.clear();
                stickerAdapter = null;
                StickerAdapter defaultList = new StickerAdapter(context, StickerCategory.Text);
                stickerType = StickerCategory.Text;
                stickerAdapter = new StickerGridAdapter();
                stickerAdapter.setContext(context);
                stickerAdapter.addItems(defaultList);
                gridView.setAdapter(stickerAdapter);
            }
        }

        @Override
        public void onClick(View v) {
            this.selectCategory();
        }
    }
}
