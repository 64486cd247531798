/*
 * Checks the collage layouts in a 3060 by 3060 square at scale 1. For 1 to 9 photos, every
 * template has one cell per photo, with no overlaps and together covering over 90% of the square.
 * A single photo of known size first gets a centred cell of its proportions. A cell with a slanted
 * edge keeps its spacing on the inside, and a path can still be built when its last corner is
 * selected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void layoutsForOneToNinePhotosSplitTheSquareIntoOneCellPerPhoto() {
        for (int photos = 1; photos <= 9; photos++) {
            TemplateManager manager = new TemplateManager(context, photos);
            // One photo may have a single layout; two or more photos must have at least two.
            assertTrue(manager.getCount() >= (photos == 1 ? 1 : 2));
            for (int t = 0; t < manager.getCount(); t++) {
                List<CurveShape> shapes = manager.getTemplate(t).getShapes();
                assertEquals(photos, shapes.size());
                List<Rect> cells = new ArrayList<>();
                long area = 0;
                for (CurveShape shape : shapes) {
                    // Scale 1 gives cells in the 3060 by 3060 square, as the bounds check on the
                    // next line requires.
                    Rect cell = shape.getBounds(1f);
                    assertTrue(cell.left >= 0 && cell.top >= 0 && cell.right <= 3060 && cell.bottom <= 3060);
                    for (Rect other : cells) {
                        // Rect.intersects counts only overlaps with area, so cells that merely
                        // share an edge pass.
                        assertFalse(photos + " photos, layout " + t, Rect.intersects(cell, other));
                    }
                    cells.add(cell);
                    area += (long) cell.width() * cell.height();
                }
                // the cells cover the square but for the spacing between them
                assertTrue(area > 0.9 * 3060 * 3060);
            }
            // An index one past the end returns null instead of throwing.
            assertNull(manager.getTemplate(manager.getCount()));
        }
    }

    @Test
    public void onePhotoOfKnownSizeFirstGetsACellOfItsProportions() {
        TemplateManager landscape = new TemplateManager(context, 1, 400, 300);
        Rect cell = landscape.getTemplate(0).getShapes().get(0).getBounds(1f);
        // A 400 × 300 photo gives a 4:3 cell centred on 1530, half of 3060, with a few units of
        // tolerance.
        assertEquals(4 / 3f, cell.width() / (float) cell.height(), 0.02f);
        assertEquals(1530, cell.centerX(), 3);
        assertEquals(1530, cell.centerY(), 3);
        // then the whole square
        assertEquals(2, landscape.getCount());

        Rect portrait = new TemplateManager(context, 1, 300, 600).getTemplate(0).getShapes().get(0).getBounds(1f);
        // A 300 × 600 photo gives a cell half as wide as it is tall.
        assertEquals(0.5f, portrait.width() / (float) portrait.height(), 0.02f);

        // A square photo yields just one layout.
        assertEquals(1, new TemplateManager(context, 1, 500, 500).getCount());
    }

    @Test
    public void aCellWithASlantedTopKeepsItsSpacingInsideAndACurvedLastCornerClosesIt() {
        List<ItemTransform> corners = new ArrayList<>();
        for (Point p : Arrays.asList(new Point(0, 0), new Point(100, 1), new Point(100, 100), new Point(0, 100))) {
            ItemTransform corner = new ItemTransform();
            corner.setPosition(p);
            corners.add(corner);
        }
        // The top edge runs from (0,0) to (100,1), so it slants by one unit over its width.
        CurveShape shape = new CurveShape(corners, 4, 0, 10);
        // the top edge's foot lies less than half a unit beside the centre: it moves down, inward
        assertTrue(shape.getBounds(1f).top > 0);

        // The last corner is marked selected before the path is built, and buildPath must still
        // return a path.
        corners.get(3).selected = true;
        assertNotNull(shape.buildPath(1f, 1f, 0, 0, 1f));
    }
}
