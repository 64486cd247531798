/*
 * Builds a horizontal strip of filter choices inside a frame layout. The constructor inflates the
 * selector layout into this view, looks up its list and close button, and binds the shared adapter
 * and a close listener to them, both of which receive this view. The icon and name tables are
 * indexed in parallel, and the list and close button are kept in static fields.
 */
package research.visulizations.collagemakerphotoeditor.data.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;

import java.util.LinkedList;
import java.util.List;

import unnamed.FreeFilterAdapter;
import unnamed.FreeCloseClickListener;

public class LibCollageViewSelectorFilterFreeee extends FrameLayout
{
  /**
   * Holds 59 drawables, ordered differently from their numbering (filter_1 follows filter_10),
   * matching the 59 entries of filterNames, so an index valid in one table is valid in the other.
   */
  public static final Integer[] iconIds = { R.drawable.ic_none, R.drawable.filter_2, R.drawable.filter_3, R.drawable.filter_4, R.drawable.filter_5, R.drawable.filter_6, R.drawable.filter_7, R.drawable.filter_8, R.drawable.filter_9, R.drawable.filter_10, R.drawable.filter_1, R.drawable.filter_11, R.drawable.filter_12, R.drawable.filter_13, R.drawable.filter_14, R.drawable.filter_15, R.drawable.filter_16, R.drawable.filter_17, R.drawable.filter_18, R.drawable.filter_19, R.drawable.filter_20, R.drawable.filter_21, R.drawable.filter_22, R.drawable.filter_23, R.drawable.filter_24, R.drawable.filter_25, R.drawable.filter_26, R.drawable.filter_27, R.drawable.filter_28, R.drawable.filter_29, R.drawable.filter_30, R.drawable.filter_31, R.drawable.filter_32, R.drawable.filter_33, R.drawable.filter_34, R.drawable.filter_35, R.drawable.filter_36, R.drawable.filter_37, R.drawable.filter_38, R.drawable.filter_39, R.drawable.filter_40, R.drawable.filter_41, R.drawable.filter_42, R.drawable.filter_43, R.drawable.filter_44, R.drawable.filter_45, R.drawable.filter_46, R.drawable.filter_47, R.drawable.filter_48, R.drawable.filter_49, R.drawable.filter_50, R.drawable.filter_51, R.drawable.filter_52, R.drawable.filter_53, R.drawable.filter_54, R.drawable.filter_55, R.drawable.filter_56, R.drawable.filter_57, R.drawable.filter_58 };
  /**
   * Static, so each new selector overwrites it and code reading it sees the most recently
   * constructed instance's list.
   */
  public static HorizontalListView listView;
  public static boolean enabled = false;
  public  static ImageView closeEffectView ;
  public Context context;

  public String[] filterNames = { "Normal", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo", "LordKelvin", "Nashville", "Rise", "Sierra", "sutro", "Toaster", "Valencia", "Walden", "Xproll", "Contrast", "Invert", "Pixelation", "Hue", "Gamma", "Sepia", "Grayscale", "Sharpness", "SobelEdgeDetection", "Emboss", "Posterize", "GroupedFilters", "Saturation", "Exposure", "HighlightShadow", "Monochrome", "Vignette", "ToneCurve", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Lookup" };
  /**
   * Both inner lists start empty, and nothing in this class fills them.
   */
  public ListPair lists = new ListPair();
  /**
   * Field initializers run before the constructor body, so FreeFilterAdapter receives this while the
   * context field is still null.
   */
  public BaseAdapter adapter = new FreeFilterAdapter(this);

  public LibCollageViewSelectorFilterFreeee(Context context,AttributeSet attributeSet)
  {
    super(context,attributeSet);
    this.context = context;
    ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_selector_filter_free, this, true);
    listView = (HorizontalListView)findViewById(R.id.horizontalListView2);
    closeEffectView = (ImageView)findViewById(R.id.ivCloseEffect);
    // The adapter was built during field initialization and already exists here.
    listView.setAdapter(this.adapter);
    closeEffectView.setOnClickListener(new FreeCloseClickListener(this));
  }



  /**
   * Two separate lists with no rule tying their sizes or order together.
   */
  private static class ListPair
  {
    public List<String> names = new LinkedList<>();
    public List<Object> items = new LinkedList<>();
  }
}
