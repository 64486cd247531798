/*
 * Builds an AlertDialog around a ColorPickerView. The constructor creates the dialog builder and a
 * vertical root layout that holds only the picker. create() then appends the optional lightness
 * slider, alpha slider, hex field and preview row, in that order, and builds the dialog. The
 * fluent setters either forward to the picker or dialog builder right away or set flags that
 * create() reads, so flags must be set before create(). The positive button wraps a
 * MultiChoiceCallback, and notifyListener hands it the picker's selected color and its full color
 * array.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Royale.blazing.RPE.R;

public class ColorPickerBuilder {
  public ColorPickerView picker;
  public LinearLayout rootLayout;
  public AlertDialog.Builder builder;
  public LightnessSlider lightnessSlider;
  public ColorAlphaSlider alphaSlider;
  public EditText hexEdit;
  public LinearLayout colorPreviewLayout;
  public boolean showLightnessSlider = true;
  public boolean showAlphaSlider = true;
  public boolean showHexEdit = false;
  public boolean showColorPreview = false;
  public int previewLimit = 1;
  
  public int sliderMargin = 0;
  /**
   * Five color slots, all empty by default; setInitialColor fills only slot 0, and
   * findFirstNullIndex and colorAt read the array to pick the starting color.
   */
  public Integer[] initialColors = new Integer[]{null, null, null, null, null};

  public ColorPickerBuilder setInitialColor(int color) {
    this.initialColors[0] = color;
    return this;
  }
  
  public ColorPickerBuilder(Context context) {
	    this(context, 0);
	  }
  
  /**
   * Works at any point after construction, because the picker already exists by then.
   */
  public ColorPickerBuilder setEditTextColor(int color){
	  this.picker.setColorEditTextColor(color);
	  return this;
  }
  
  public ColorPickerBuilder(Context context, int themeResId) {
	  
    // getDimension already returns pixels, so dpToPx only rounds it to the nearest int; for
    // example 12.4 becomes 12 and 12.6 becomes 13.
    this.sliderMargin = dpToPx(context, R.dimen.default_slider_margin);
    int titleMargin = dpToPx(context, R.dimen.default_slider_margin_btw_title);
    
    this.builder = new AlertDialog.Builder(context, themeResId);
    this.rootLayout = new LinearLayout(context);
    this.rootLayout.setOrientation(LinearLayout.VERTICAL);
    this.rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    this.rootLayout.setPadding(this.sliderMargin, titleMargin, this.sliderMargin, this.sliderMargin);
    
    // Zero height with weight 1 makes the picker take whatever vertical space is left after
    // create() adds the sliders below it.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
    layoutParams.weight = 1.0F;
    
    this.picker = new ColorPickerView(context);
    
    this.rootLayout.addView(this.picker, layoutParams);
    
    this.builder.setView(this.rootLayout);
  }
  
  public static ColorPickerBuilder newBuilder(Context context) {
    return new ColorPickerBuilder(context);
  }
  
  /**
   * Returns half the index of the first null entry, rounded down, or half the length when there is
   * no null. For [c, null, ...] the loop reaches index 1 with integer = 1/2 = 0 and returns 0. An
   * all-null array returns 0 at once, and five non-null colors return 5/2 = 2.
   */
  public final Integer findFirstNullIndex(Integer[] colors) {
    int i = 0;
    Integer integer = 0;
    while (i < colors.length) {
      if (colors[i] == null)
        return integer; 
      i++;
      integer = i / 2;
    } 
    return integer;
  }
  
  public ColorPickerBuilder setTitle(String title) {
    this.builder.setTitle(title);
    return this;
  }
  
  public ColorPickerBuilder setRenderer(ColorPickerView.ShapeType shapeType) {
    ColorRenderer colorRenderer = WheelFactory.createWheel(shapeType);
    this.picker.setRenderer(colorRenderer);
    return this;
  }
  
  public ColorPickerBuilder setDensity(int density) {
    this.picker.setDensity(density);
    return this;
  }
  
  public ColorPickerBuilder setColorChangedListener(PickerColorListener listener) {
    this.picker.addOnColorChangedListener(listener);
    return this;
  }
  
  public ColorPickerBuilder setPositiveButton(CharSequence text, MultiChoiceCallback callback) {
    this.builder.setPositiveButton(text, new DialogClickListener(this, callback));
    return this;
  }
  
  public ColorPickerBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
    this.builder.setNegativeButton(text, listener);
    return this;
  }
  
  public ColorPickerBuilder setShowHexEdit(boolean show) {
    this.showHexEdit = show;
    return this;
  }
  
  /**
   * Each call appends new slider, edit and preview views to the same rootLayout, so one builder
   * should produce one dialog.
   */
  public AlertDialog create() {
    LinearLayout.LayoutParams layoutParams;
    Context context = this.builder.getContext();
    // The picker gets its colors before any slider is attached, so the sliders below can be
    // initialised from the same starting color.
    this.picker.setInitialColors(this.initialColors, findFirstNullIndex(this.initialColors).intValue());
    if (this.showLightnessSlider) {
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, R.dimen.default_slider_height));
      this.lightnessSlider = new LightnessSlider(context);
      this.lightnessSlider.setLayoutParams(layoutParams);
      this.rootLayout.addView(this.lightnessSlider);
      this.picker.setLightnessSlider(this.lightnessSlider);
      this.lightnessSlider.setColor(colorAt(this.initialColors));
    } 
    if (this.showAlphaSlider) {
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, R.dimen.default_slider_height));
      this.alphaSlider = new ColorAlphaSlider(context);
      this.alphaSlider.setLayoutParams(layoutParams);
      this.rootLayout.addView(this.alphaSlider);
      this.picker.setAlphaSlider(this.alphaSlider);
      this.alphaSlider.setColor(colorAt(this.initialColors));
    } 
    if (this.showHexEdit) {
      layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.hexEdit = (EditText)View.inflate(context, R.layout.picker_edit, null);
      // This filter list is replaced a few lines below by one that also caps the length.
      this.hexEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
      this.hexEdit.setSingleLine();
      this.hexEdit.setVisibility(View.GONE);
      // Allows two more characters when the alpha slider is shown, which is room for the alpha
      // byte's two hex digits.
      int maxLength = this.showAlphaSlider ? 9 : 7;
      this.hexEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength) });
      this.rootLayout.addView(this.hexEdit, layoutParams);
      this.hexEdit.setText(ColorUtils.toHexString(colorAt(this.initialColors), this.showAlphaSlider));
      this.picker.setColorEdit(this.hexEdit);
    } 
    if (this.showColorPreview) {
      this.colorPreviewLayout = (LinearLayout)View.inflate(context, R.layout.color_preview, null);
      this.colorPreviewLayout.setVisibility(View.GONE);
      this.rootLayout.addView(this.colorPreviewLayout);
      if (this.initialColors.length != 0) {
        // Stops at the array end, at previewLimit (1 by default), or at the first empty slot,
        // whichever comes first.
        for (int i = 0; i < this.initialColors.length && i < this.previewLimit && this.initialColors[i] != null; i++) {
          LinearLayout linearLayout = (LinearLayout)View.inflate(context, R.layout.color_selector, null);
          ((ImageView)linearLayout.findViewById(ViewIds.image_preview)).setImageDrawable(new ColorDrawable(this.initialColors[i].intValue()));
          this.colorPreviewLayout.addView(linearLayout);
        } 
      } else {
        ((ImageView)View.inflate(context, R.layout.color_selector, null)).setImageDrawable(new ColorDrawable(Color.WHITE));
      } 
      this.colorPreviewLayout.setVisibility(View.VISIBLE);
      // The preview layout is made visible first and then handed to the picker together with the
      // same index used for the initial colors.
      this.picker.setColorPreview(this.colorPreviewLayout, findFirstNullIndex(this.initialColors));
    } 
    return this.builder.create();
  }
  
  /**
   * Reads the slot chosen by findFirstNullIndex and returns -1 when it is empty; -1 is 0xFFFFFFFF,
   * opaque white. With the default all-null array this gives white.
   */
  public final int colorAt(Integer[] colors) {
    Integer integer = findFirstNullIndex(colors);
    return (colors[integer.intValue()] == null) ? -1 : colors[integer.intValue()].intValue();
  }
  
  public static int dpToPx(Context context, int dimenResId) {
    return (int)(context.getResources().getDimension(dimenResId) + 0.5F);
  }
  
  /**
   * Static entry point that only forwards to notifyListener on the given builder.
   */
  public static void dispatchPositive(ColorPickerBuilder colorPickerBuilder, DialogInterface dialog, MultiChoiceCallback callback) {
    colorPickerBuilder.notifyListener(dialog, callback);
  }
  
  public final void notifyListener(DialogInterface dialog, MultiChoiceCallback callback) {
    callback.onChoices(dialog, this.picker.getSelectedColor(), this.picker.getAllColors());
  }
}
