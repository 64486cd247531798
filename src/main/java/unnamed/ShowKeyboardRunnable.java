package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Runs once the text dialog is up: puts the cursor in its text field and shows the keyboard.
 */
public class ShowKeyboardRunnable implements Runnable {
	public final CollageEditorActivity owner;

	public ShowKeyboardRunnable(CollageEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.textInput != null && owner.textInput.requestFocus()) {
			((InputMethodManager) owner.getSystemService("input_method")).showSoftInput(owner.textInput, 0);
		}
	}
}
