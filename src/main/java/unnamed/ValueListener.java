/*
 * Callback interface that receives a single float value when it changes.
 */
package unnamed;

public interface ValueListener {
    void onValueChanged(float value);
}
