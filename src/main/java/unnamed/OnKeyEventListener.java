package unnamed;

import android.view.KeyEvent;

/**
 * An interface to receive key events.
 *
 */
public interface OnKeyEventListener {
    /**
     * Listener to receive key events
     * @param keyCode the key code
     * @param event the key event
     */
    boolean onKeyEvent(int keyCode, KeyEvent event);
}
