package unnamed;

import android.content.DialogInterface;

/**
 * Forwards a dialog click to ColorPickerBuilder.dispatchPositive. The index of the pressed button
 * is not passed on.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {

    public final ColorPickerBuilder helper;
    public final MultiChoiceCallback callback;

    public DialogClickListener(ColorPickerBuilder helper, MultiChoiceCallback callback)
    {
        this.helper = helper;
        this.callback = callback;
    }



    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        ColorPickerBuilder.dispatchPositive(helper, dialogInterface, callback);
    }
}
