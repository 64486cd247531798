/*
 * A callback that receives a dialog, an index and the chosen button ids.
 */
package unnamed;

import android.content.DialogInterface;

public interface MultiChoiceCallback {
    void onChoices(DialogInterface dialog, int i, Integer[] btnids);
}
