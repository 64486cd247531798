package unnamed;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The layouts offered for a number of photos (1 to 9), built here: each one splits the 3060-unit
 * square into rows, or into columns, with the given number of equal cells in each. For one photo
 * whose size is known, the first layout is a single cell of the photo's own proportions.
 */
public class TemplateManager implements BackgroundSource {
    public static final int SIZE = 3060;
    /** Inner spacing every layout starts with, in template units. */
    public static final int SPACING = 20;

    /** Cells per row (or per column), for each photo count. */
    public static final int[][][] LINES = {
            {},
            {{1}},
            {{1, 1}},
            {{1, 1, 1}, {1, 2}, {2, 1}},
            {{2, 2}, {1, 1, 1, 1}, {1, 3}, {3, 1}},
            {{2, 3}, {3, 2}, {1, 2, 2}, {2, 1, 2}},
            {{2, 2, 2}, {3, 3}, {1, 2, 3}, {3, 1, 2}},
            {{3, 4}, {4, 3}, {2, 3, 2}, {3, 1, 3}},
            {{2, 2, 2, 2}, {4, 4}, {3, 2, 3}, {2, 3, 3}},
            {{3, 3, 3}, {4, 1, 4}, {2, 3, 4}, {3, 2, 4}},
    };

    public List<Template> templates = new ArrayList<>();
    public List<List<String>> seen = new ArrayList<>();
    public Context context;

    public TemplateManager(Context context, int photoCount) {
        this(context, photoCount, 0, 0);
    }

    public TemplateManager(Context context, int photoCount, int photoWidth, int photoHeight) {
        this.context = context;
        if (photoCount == 1 && photoWidth > 0 && photoHeight > 0) {
            int w = photoWidth >= photoHeight ? SIZE : SIZE * photoWidth / photoHeight;
            int h = photoWidth >= photoHeight ? SIZE * photoHeight / photoWidth : SIZE;
            add(new int[][]{{(SIZE - w) / 2, (SIZE - h) / 2, (SIZE + w) / 2, (SIZE + h) / 2}});
        }
        if (photoCount < 1 || photoCount >= LINES.length) {
            return;
        }
        for (int[] lines : LINES[photoCount]) {
            for (boolean rows : new boolean[]{true, false}) {
                List<int[]> cells = new ArrayList<>();
                for (int i = 0; i < lines.length; i++) {
                    for (int j = 0; j < lines[i]; j++) {
                        int a0 = SIZE * i / lines.length, a1 = SIZE * (i + 1) / lines.length;
                        int b0 = SIZE * j / lines[i], b1 = SIZE * (j + 1) / lines[i];
                        cells.add(rows ? new int[]{b0, a0, b1, a1} : new int[]{a0, b0, a1, b1});
                    }
                }
                add(cells.toArray(new int[0][]));
            }
        }
    }

    /** Adds a layout of the given cells (left, top, right, bottom) unless an equal one is there. */
    public final void add(int[][] cells) {
        List<String> key = new ArrayList<>();
        for (int[] c : cells) {
            key.add(Arrays.toString(c));
        }
        Collections.sort(key);
        // a grid split into rows can be the same grid split into columns
        if (seen.contains(key)) {
            return;
        }
        seen.add(key);
        Template template = new Template(cells.length + "_" + templates.size(), SPACING, 0);
        for (int[] c : cells) {
            template.getShapes().add(cell(c[0], c[1], c[2], c[3]));
        }
        templates.add(template);
    }

    /** A rectangular cell, corners clockwise from the top left. */
    public final CurveShape cell(int left, int top, int right, int bottom) {
        List<ItemTransform> points = new ArrayList<>();
        for (Point p : Arrays.asList(new Point(left, top), new Point(right, top),
                new Point(right, bottom), new Point(left, bottom))) {
            ItemTransform point = new ItemTransform();
            point.setPosition(p);
            points.add(point);
        }
        return new CurveShape(points, points.size(), 0, SPACING);
    }

    /** The layout at index, or null past the end. */
    public Template getTemplate(int index) {
        return index >= 0 && index < templates.size() ? templates.get(index) : null;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public ImageSourceItem getItem(int index) {
        return templates.get(index);
    }
}
