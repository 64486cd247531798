/*
 * Plain mutable state for one item: stacking and index numbers, lock and selection flags, offsets,
 * a Point position and two OperationMode values that both start at innerAdd. Every field is
 * public, so accessors and direct writes are interchangeable; position stays null until set.
 */
package unnamed;

import android.graphics.Point;

public class ItemTransform {

public enum OperationMode {
        innerAdd,
        innerDec,
        outerAdd,
        outerDec
    }
   public  int layer=0;
 public int index=0;
 public     boolean locked=false;
public    boolean selected=false;
public     int top=0;
    public   int left=0;
 public   OperationMode currentMode = OperationMode.innerAdd;
    public   OperationMode initialMode = OperationMode.innerAdd;
    public  Point position;

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(Point p) {
        position = p;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked2) {
        locked = locked2;
    }


}
