/*
 * Orders PointF values by ascending x alone, ignoring y. Points with equal x compare as 0.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Comparator;

public class PointXComparator implements Comparator<PointF> {
    public final ToneCurveFilter owner;

    public PointXComparator(ToneCurveFilter owner) {
        this.owner = owner;
    }

    public int compare(PointF a, PointF b) {
        return a.x < b.x?-1:(a.x > b.x?1:0);
    }
}
