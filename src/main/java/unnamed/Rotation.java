/*
 * Four orientations in quarter-turn steps, starting from unrotated.
 */
package unnamed;

public enum Rotation
{
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
