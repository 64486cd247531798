/*
 * Shows the app's fonts as a list of rows, with two font samples per row, each drawn in its own
 * typeface. The constructor loads the typefaces once from FontList. getView maps row i to font
 * indices 2i and 2i+1. Clicking a sample applies that font to the attached TextFixedView and
 * highlights it. setTextView must be called before any sample is clicked, because the click
 * handler uses textView directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Royale.blazing.RPE.R;

import java.util.LinkedList;
import java.util.List;

import research.visulizations.collagemakerphotoeditor.data.lib.InstaTextView;
import research.visulizations.collagemakerphotoeditor.data.view.TextFixedView;

public class FontListAdapter extends BaseAdapter {

	public Context context;
	public String sampleText;
	public List<Typeface> typefaces;
	public int selectedIndex = 0;
	public TextFixedView textView;

	public FontListAdapter(Context context) {
		this.context = context;
		// Every sample shows this same word; only the typeface differs.
		sampleText = "Image";
		typefaces = new LinkedList<>();

		FontList fontList = new FontList();
		int size = fontList.getCount();
		for (int i = 0; i < size; i++) {
			typefaces.add(fontList.getFont(i).getTypeface(context));
		}
	}

	public void setTextView(TextFixedView textView) {
		this.textView = textView;
	}


	@Override
	public int getCount() {
		// The row count is fonts divided by two, rounded up: 7 fonts give 3 + 1 = 4 rows, and 6
		// fonts give 3 rows.
		if (typefaces.size() % 2 == 0) {
			return typefaces.size() / 2;
		}

		return typefaces.size() / 2 + 1;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	private static class ViewHolder {
		public TextView firstView;
		public TextView secondView;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		TextView firstView;
		TextView secondView;

		// A recycled row keeps its two TextViews in a ViewHolder tag, so findViewById is not
		// repeated on each bind.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout root = (LinearLayout) layoutInflater.inflate(R.layout.font_list_item, null);

			firstView = root.findViewById(com.Royale.blazing.RPE.R.id.font_name1);
			secondView = root.findViewById(com.Royale.blazing.RPE.R.id.font_name2);

			viewHolder = new ViewHolder();
			viewHolder.firstView = firstView;
			viewHolder.secondView = secondView;

			root.setTag(viewHolder);
			convertView = root;
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			firstView = viewHolder.firstView;
			secondView = viewHolder.secondView;
		}

		// Row 3 shows fonts 6 and 7; with 7 fonts, the second cell falls past the end of the list.
		int firstIndex = i * 2;
		int secondIndex = firstIndex + 1;
		if (typefaces.size() > firstIndex) {
			firstView.setText(this.sampleText);
			firstView.setTypeface(typefaces.get(firstIndex));
			firstView.setTag(firstIndex);
			firstView.setOnClickListener(new FontClickListener());
		}

		// Past the end the cell is left blank and takes no click, as in a newly inflated row.
		if (typefaces.size() > secondIndex) {
			secondView.setText(this.sampleText);
			secondView.setTypeface(typefaces.get(secondIndex));
			secondView.setTag(secondIndex);
			secondView.setOnClickListener(new FontClickListener());
		} else {
			secondView.setText("");
			secondView.setOnClickListener(null);
		}

		// Only the cell whose index equals selectedIndex gets the highlight colour; the other cell
		// is always reset, because rows are recycled.
		if (selectedIndex == firstIndex) {
			firstView.setTextColor(context.getResources().getColor(com.Royale.blazing.RPE.R.color.fontselect_color));
			secondView.setTextColor(context.getResources().getColor(com.Royale.blazing.RPE.R.color.font_color));
		} else if (selectedIndex == secondIndex) {
			firstView.setTextColor(context.getResources().getColor(com.Royale.blazing.RPE.R.color.font_color));
			secondView.setTextColor(context.getResources().getColor(com.Royale.blazing.RPE.R.color.fontselect_color));
		} else {
			firstView.setTextColor(context.getResources().getColor(com.Royale.blazing.RPE.R.color.font_color));
			secondView.setTextColor(context.getResources().getColor(com.Royale.blazing.RPE.R.color.font_color));
		}

		return convertView;
	}

	private class FontClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The tag holds the font index set in getView. The typeface is looked up by that same
			// index in InstaTextView.getTfList(), so the two lists are expected to share one
			// order. setSelectedIndex then redraws the list with the new highlight.
			int currentIndex = (int) v.getTag();
			textView.setTextTypeface((Typeface) InstaTextView.getTfList().get(currentIndex));
			textView.getTextDrawer().setTypefaceIndex(currentIndex);
			setSelectedIndex(currentIndex);
		}
	}
}
