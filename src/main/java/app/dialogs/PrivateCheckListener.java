package app.dialogs;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click handler for the private checkbox that pairs it with the public one so the two act like
 * radio buttons.
 */
public final class PrivateCheckListener implements View.OnClickListener {

    public final CheckBox privateBox;
    public final CheckBox publicBox;

    public PrivateCheckListener(CheckBox privateBox, CheckBox publicBox) {
        this.privateBox = privateBox;
        this.publicBox = publicBox;
    }

    @Override
    public void onClick(View v) {
        // The click has already toggled the box, so setting it checked again undoes an unchecking
        // click and keeps one option selected.
        privateBox.setChecked(true);
        publicBox.setChecked(false);
    }
}
