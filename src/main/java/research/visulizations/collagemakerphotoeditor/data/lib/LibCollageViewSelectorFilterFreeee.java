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

import unnamed.FilterAdapter2;

/**
 * Filter picker strip: inflates its own layout into this frame and shows the filters in a
 * horizontal list.
 */
public class LibCollageViewSelectorFilterFreeee extends FrameLayout
{
  public static final Integer[] iconIds = { Integer.valueOf(R.drawable.ic_none), Integer.valueOf(com.facebook.R.id.search_plate), Integer.valueOf(com.facebook.R.id.src_atop), Integer.valueOf(R.drawable.filter_4), Integer.valueOf(com.facebook.R.id.uniform), Integer.valueOf(R.drawable.filter_6), Integer.valueOf(R.drawable.filter_7), Integer.valueOf(R.drawable.filter_8), Integer.valueOf(R.drawable.filter_9), Integer.valueOf(com.facebook.R.id.scrollIndicatorDown), Integer.valueOf(com.facebook.R.id.screen), Integer.valueOf(com.facebook.R.id.scrollIndicatorUp), Integer.valueOf(com.facebook.R.id.scrollView), Integer.valueOf(com.facebook.R.id.search_badge), Integer.valueOf(com.facebook.R.id.search_bar), Integer.valueOf(com.facebook.R.id.search_button), Integer.valueOf(com.facebook.R.id.search_close_btn), Integer.valueOf(com.facebook.R.id.search_edit_frame), Integer.valueOf(com.facebook.R.id.search_go_btn), Integer.valueOf(com.facebook.R.id.search_mag_icon), Integer.valueOf(com.facebook.R.id.search_src_text), Integer.valueOf(com.facebook.R.id.search_voice_btn), Integer.valueOf(com.facebook.R.id.select_dialog_listview), Integer.valueOf(com.facebook.R.id.shortcut), Integer.valueOf(R.drawable.filter_24), Integer.valueOf(R.drawable.filter_25), Integer.valueOf(R.drawable.filter_26), Integer.valueOf(com.facebook.R.id.small), Integer.valueOf(com.facebook.R.id.spacer), Integer.valueOf(com.facebook.R.id.split_action_bar), Integer.valueOf(com.facebook.R.id.src_in), Integer.valueOf(com.facebook.R.id.src_over), Integer.valueOf(com.facebook.R.id.standard), Integer.valueOf(R.drawable.filter_33), Integer.valueOf(com.facebook.R.id.status_bar_latest_event_content), Integer.valueOf(com.facebook.R.id.submenuarrow), Integer.valueOf(com.facebook.R.id.submit_area), Integer.valueOf(com.facebook.R.id.tabMode), Integer.valueOf(com.facebook.R.id.tag_transition_group), Integer.valueOf(R.drawable.filter_39), Integer.valueOf(com.facebook.R.id.text), Integer.valueOf(com.facebook.R.id.text2), Integer.valueOf(com.facebook.R.id.textSpacerNoButtons), Integer.valueOf(com.facebook.R.id.textSpacerNoTitle), Integer.valueOf(com.facebook.R.id.time), Integer.valueOf(com.facebook.R.id.title), Integer.valueOf(com.facebook.R.id.titleDividerNoCustom), Integer.valueOf(com.facebook.R.id.title_template), Integer.valueOf(com.facebook.R.id.top), Integer.valueOf(com.facebook.R.id.topPanel), Integer.valueOf(com.facebook.R.id.unknown), Integer.valueOf(com.facebook.R.id.up), Integer.valueOf(R.drawable.filter_52), Integer.valueOf(R.drawable.filter_53), Integer.valueOf(com.facebook.R.id.wrap_content), Integer.valueOf(R.drawable.filter_55), Integer.valueOf(R.drawable.filter_56), Integer.valueOf(R.drawable.filter_57), Integer.valueOf(R.drawable.filter_58) };
  /**
   * Static, so every new instance overwrites it and it always refers to the most recently
   * constructed selector.
   */
  public static HorizontalListView listView;
  /**
   * Static and shared by all instances; starts false.
   */
  public static boolean enabled = false;
  /**
   * Static like listView; replaced by each new instance.
   */
  public  static ImageView closeEffectView ;
  public android.content.Context context;

  public String[] filterNames = { "Normal", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell", "Lomo", "LordKelvin", "Nashville", "Rise", "Sierra", "sutro", "Toaster", "Valencia", "Walden", "Xproll", "Contrast", "Invert", "Pixelation", "Hue", "Gamma", "Sepia", "Grayscale", "Sharpness", "SobelEdgeDetection", "Emboss", "Posterize", "GroupedFilters", "Saturation", "Exposure", "HighlightShadow", "Monochrome", "Vignette", "ToneCurve", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Lookup" };
  public ListPair lists = new ListPair();
  /**
   * Field initializers run before the constructor body, so FilterAdapter2 receives this while the
   * context field is still null.
   */
  public BaseAdapter adapter = new FilterAdapter2(this);

  public LibCollageViewSelectorFilterFreeee(Context context,AttributeSet attributeSet)
  {
    super(context,attributeSet);
    this.context = context;
    ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(com.facebook.R.string.com_facebook_internet_permission_error_title, this, true);
    // Must follow the inflate call, since attaching the inflated views to this frame is what makes
    // them findable here.
    listView = (HorizontalListView)findViewById(R.id.horizontalListView2);
    closeEffectView = (ImageView)findViewById(R.id.ivCloseEffect);
    // The adapter already exists from field initialization, so the list is populated as soon as it
    // is found.
    listView.setAdapter(this.adapter);
  }



  /**
   * Holds two independent lists; nothing here keeps names and items the same length.
   */
  private static class ListPair
  {
    public List<String> names = new LinkedList<>();
    public List<Object> items = new LinkedList<>();
  }
}
