package unnamed;

import android.view.View;

public class SaveDialogClickListener implements View.OnClickListener {

	public final CollageActivity owner;

	public SaveDialogClickListener(CollageActivity collageActivityOwner) {

		this.owner = collageActivityOwner;
	}

	@Override
    public void onClick(View v) {
        // Only dismisses the owner's dialog, which must already exist.
        owner.dialog.dismiss();
    }
}
