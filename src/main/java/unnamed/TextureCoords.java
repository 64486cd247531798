/*
 * Supplies texture coordinates, as four u,v pairs, for a rotation with optional horizontal and
 * vertical flips.
 */
package unnamed;

public class TextureCoords
{
  public static final float[] ROTATION_270_COORDS = { 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F };
  public static final float[] ROTATION_180_COORDS = { 1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F };
  public static final float[] NORMAL_COORDS = { 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  public static final float[] ROTATION_90_COORDS = { 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F };
  
  public static float[] getTextureCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical)
  {
    float[] rotatedTex = null;
    switch (rotation)
    {
    case ROTATION_90: 
      rotatedTex = ROTATION_90_COORDS;
      break;
    case ROTATION_180: 
      rotatedTex = ROTATION_180_COORDS;
      break;
    case ROTATION_270: 
      rotatedTex = ROTATION_270_COORDS;
      break;
    case NORMAL: 
    default: 
      // Any rotation not listed falls back to the normal order.
      rotatedTex = NORMAL_COORDS;
    }
    // Flips build a new array, so the shared constants stay untouched. A horizontal flip turns the
    // u values at even indices, making NORMAL read 1,1,0,1,1,0,0,0. With no flip the static array
    // itself is returned, so callers must not write into it.
    if (flipHorizontal) {
      rotatedTex = new float[] { flipCoord(rotatedTex[0]), rotatedTex[1], flipCoord(rotatedTex[2]), rotatedTex[3], flipCoord(rotatedTex[4]), rotatedTex[5], flipCoord(rotatedTex[6]), rotatedTex[7] };
    }
    if (flipVertical) {
      rotatedTex = new float[] { rotatedTex[0], flipCoord(rotatedTex[1]), rotatedTex[2], flipCoord(rotatedTex[3]), rotatedTex[4], flipCoord(rotatedTex[5]), rotatedTex[6], flipCoord(rotatedTex[7]) };
    }
    return rotatedTex;
  }
  
  public static float flipCoord(float coord)
  {
    // Every table value is 0 or 1, so this swaps them; any other value would become 0.
    return coord == 0.0F ? 1.0F : 0.0F;
  }
}
