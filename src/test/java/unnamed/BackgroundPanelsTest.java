/*
 * Checks the background, gradient and catalog pickers by tapping their horizontal strips and
 * collecting the ImageSourceItem each listener reports. The static layOut and tap helpers are
 * reused by the other canvas and editor tests. They lay a view out at 1080 x 240 so its list has
 * children, then report an item click on one of them. Reported items are compared against colour
 * resources.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundPanelsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Without layout the list holds no children and getChildAt returns null, so tap would have no
     * view to report.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 240);
    }

    /** Taps the item at position in the strip the way the list reports a tap. */
    static void tap(View panel, int listId, int position) {
        layOut(panel);
        AdapterView<?> list = (HorizontalListView) panel.findViewById(listId);
        // The position doubles as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void backgroundPanelGivesAColourAnImageAndOpensTheColourList() {
        BackgroundPickerView panel = new BackgroundPickerView(context, null);
        List<ImageSourceItem> chosen = new ArrayList<>();
        panel.setOnNewBgItemClickListener((item, position) -> chosen.add(item));

        // Position 0 reports a white colour item.
        tap(panel, R.id.horizontalListView1, 0);
        assertEquals(Color.WHITE, ((ColorItem) chosen.get(0)).getColor());

        // Position 3 reports an image item in SCALE style with its bitmap already loaded.
        tap(panel, R.id.horizontalListView1, 3);
        ImageBackgroundItem image = (ImageBackgroundItem) chosen.get(1);
        assertEquals(BackgroundItem.BackgroundTitleType.SCALE, image.getStyle());
        assertNotNull(image.getBitmap());

        // Position 2 reports nothing, so the list stays at two items, and shows the colour list
        // instead.
        tap(panel, R.id.horizontalListView1, 2);
        assertEquals(2, chosen.size());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.color_layout).getVisibility());
        // Item 9 of the 28-entry colour list gives collage_bg_fresh10.
        tap(panel, R.id.horizontalListView2, 9);
        assertEquals(context.getResources().getColor(R.color.collage_bg_fresh10), ((ColorItem) chosen.get(2)).getColor());
        assertEquals(28, ((HorizontalListView) panel.findViewById(R.id.horizontalListView2)).getAdapter().getCount());
    }

    @Test
    public void gradientBarGivesAGradientOfItsTwoColours() {
        GradientBarView bar = new GradientBarView(context, null);
        List<ImageSourceItem> chosen = new ArrayList<>();
        bar.setOnGradientBgChangedListener(new GradientBarView.GradientBarListener() {
            @Override
            public void onGradientSelected(ImageSourceItem item, int position) {
                chosen.add(item);
            }

            @Override
            public void onClose() {
            }
        });

        // First gradient cell; the drawable's colours are the two gradient_1 resources, in that
        // order.
        tap(bar, R.id.horizontalGradientListView, 0);

        GradientDrawable gradient = ((GradientItem) chosen.get(0)).toDrawable();
        assertArrayEquals(new int[]{context.getResources().getColor(R.color.collage_bg_gradient_1_1),
                context.getResources().getColor(R.color.collage_bg_gradient_1_2)}, gradient.getColors());
    }

    @Test
    public void freeCollageCatalogResolvesItsColours() {
        // With 0 the catalog holds 22 gradients starting from bg_gradient_1_1. With 1 it holds 30
        // colours, item 1 being bg_fresh30 and the last, item 29, still a ColorItem.
        BackgroundCatalog gradients = new BackgroundCatalog(context, 0, null);
        assertEquals(22, gradients.getCount());
        assertEquals(context.getResources().getColor(R.color.bg_gradient_1_1),
                ((GradientItem) gradients.getItem(0)).colors[0]);

        BackgroundCatalog colours = new BackgroundCatalog(context, 1, null);
        assertEquals(30, colours.getCount());
        assertEquals(context.getResources().getColor(R.color.bg_fresh30), ((ColorItem) colours.getItem(1)).getColor());
        assertTrue(colours.getItem(29) instanceof ColorItem);
    }
}
