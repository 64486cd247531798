/*
 * Holds one touch's point, its x and y offsets and a nullable selected flag.
 */
package unnamed;

import android.graphics.Point;

public class TouchInfo
{
  public Point position;
  public float offsetX;
  public float offsetY;
  public Boolean selected;
}
