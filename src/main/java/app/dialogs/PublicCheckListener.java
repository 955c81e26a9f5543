package app.dialogs;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click handler for the public checkbox, the mirror of PrivateCheckListener, that forces public on
 * and private off.
 */
public final class PublicCheckListener implements View.OnClickListener {

    public final CheckBox privateBox;
    public final CheckBox publicBox;

    public PublicCheckListener(CheckBox privateBox, CheckBox publicBox) {
        this.privateBox = privateBox;
        this.publicBox = publicBox;
    }

    @Override
    public void onClick(View v) {
        // Setting both boxes after the click's own toggle keeps public checked even when the user
        // clicks it while it is already checked.
        privateBox.setChecked(false);
        publicBox.setChecked(true);
    }
}
