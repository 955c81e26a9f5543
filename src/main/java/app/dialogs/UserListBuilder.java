/*
 * Runnable that rebuilds the scrollable user list from parallel arrays indexed by position. For
 * each non-null display name it creates a row with a rounded default photo and the name;
 * unavailable users also get a call button. It records the views and ids in fresh arrays on the
 * activity, which UserListAlphaUpdater reads later. Sizes come from the scroll view's measured
 * width. Pressing a call button opens an ask-to-join dialog whose positive button sends the
 * request through JoinRequestListener. The new list replaces whatever the scroll view held and is
 * scrolled to the top.
 */
package app.dialogs;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import nava.apps.eziercall.R;

public final class UserListBuilder implements Runnable {
    public final nava.apps.eziercall.Main.MainActivity activity;
    public final String[] displayNames;
    public final String[] userIds;
    public final boolean[] availability;
    public final String[] extraIds;

    public UserListBuilder(nava.apps.eziercall.Main.MainActivity activity, String[] displayNames, String[] userIds, boolean[] availability, String[] extraIds) {
        this.activity = activity;
        this.displayNames = displayNames;
        this.userIds = userIds;
        this.availability = availability;
        this.extraIds = extraIds;
    }

    @Override
    public void run() {
        // Define Components Params
        float MainListWidth =  activity.usersScroll.getMeasuredWidth();
        // Each item unit is 4/24 of the measured width, then reduced by 10%. A width of 1080 px
        // gives 180 and then 162. An unmeasured view gives 0, so every size derived from it is 0.
        float NameListItemWidth = (MainListWidth * 4)/24;
        //bias
        {
            NameListItemWidth = NameListItemWidth - (NameListItemWidth * 0.10f);
        }
        // Make Main List Structuer
        LinearLayout MainUsersList = new LinearLayout(activity);
        MainUsersList.setOrientation(LinearLayout.VERTICAL);
        MainUsersList.setGravity(Gravity.START);
        // + Init New Dynamic Components Arrays
        activity.NameViewSet = new ImageView[this.displayNames.length];
        activity.IDSet = new String[this.displayNames.length];
        activity.NameFrames = new FrameLayout[this.displayNames.length];
        activity.NameLists = new LinearLayout[this.displayNames.length];
        activity.CallButtons = new Button[this.displayNames.length];
        for (int i = 0; i < this.displayNames.length; i++) {
            // Show name for player position = i only if not null
            if( this.displayNames[i] != null ) {
                //Fill The Identify Arrays
                activity.IDSet[i] =  this.userIds[i];
                Log.i("MainActivity", "Network Users List Name " + i + " = " + this.displayNames[i]);
                //Row
                LinearLayout row = new LinearLayout(activity);
                LinearLayout.LayoutParams rowParm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                row.setLayoutParams(rowParm);
                row.setPadding(0,0,15,0);

                //New Player Photo View Params
                widget.RoundedFrame imageRounder = new widget.RoundedFrame(activity);
                // The photo is 80% of the unit tall. A unit of 162 gives 129 px high by 162 px
                // wide after int truncation. The name text uses the same height, so both line up
                // in the row.
                int NewImageHeight = (int) (NameListItemWidth - (NameListItemWidth * 0.20f));
                LinearLayout.LayoutParams NewPlayerPhotoParams = new LinearLayout.LayoutParams((int) NameListItemWidth, NewImageHeight);
                imageRounder.setLayoutParams(NewPlayerPhotoParams);
                imageRounder.setRadius(50f);

                //Name List item structure
                activity.NameLists[i] = new LinearLayout(activity);
                activity.NameLists[i].setOrientation(LinearLayout.HORIZONTAL);
                activity.NameLists[i].setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                //Invite Button Params
                activity.CallButtons[i] = new Button(activity);
                activity.CallButtons[i].setGravity(Gravity.CENTER);
                activity.CallButtons[i].setText(activity.getResources().getString(R.string.CALL));
                activity.CallButtons[i].setTextSize(7);
                activity.CallButtons[i].setTextColor(activity.getResources().getColor(R.color.black));
                // The call button is 1.4 units wide and the unit divided by 1.2 high, so a unit of
                // 162 gives 226 by 135 px.
                double BWK = 1.4 * NameListItemWidth;
                double BHK = NameListItemWidth / 1.2;
                LinearLayout.LayoutParams CallButtonParams = new LinearLayout.LayoutParams((int) BWK, (int) BHK);
                activity.CallButtons[i].setLayoutParams(CallButtonParams);
                LinearLayout CallButtonContainer = new LinearLayout(activity);
                CallButtonContainer.setOrientation(LinearLayout.HORIZONTAL);
                CallButtonContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                CallButtonContainer.addView(activity.CallButtons[i]);

                // Player Photo:
                // Make Player Image View
                activity.NameViewSet[i] = new ImageView(activity);
                // Default picture
                activity.NameViewSet[i].setImageResource(R.drawable.user_logo);
                activity.NameViewSet[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Player Text
                TextView NameText = new TextView(activity);
                LinearLayout.LayoutParams nparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, NewImageHeight);
                NameText.setLayoutParams(nparam);
                NameText.setTextColor(activity.getResources().getColor(R.color.white));
                NameText.setTextSize(16);
                NameText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                NameText.setText(this.displayNames[i] + "");
                //Making Item Container Frame
                activity.NameFrames[i] = new FrameLayout(activity);
                activity.NameFrames[i].setPadding(0,0,0,15);
                //Adding Components
                imageRounder.addView(activity.NameViewSet[i]);
                row.addView(imageRounder);
                activity.NameLists[i].addView(row);
                activity.NameLists[i].addView(NameText);
                // Available users get full opacity and no call button. Unavailable users are
                // dimmed to 20% and get the button container, which is added before the name row
                // so the row is drawn above it in the frame.
                if (this.availability[i]) {
                    activity.NameLists[i].setAlpha(1.0f);
                } else {
                    activity.NameLists[i].setAlpha(0.20f);
                    activity.NameFrames[i].addView(CallButtonContainer);
                }
                activity.NameFrames[i].addView(activity.NameLists[i]);

                // Copying i into a final local gives each button's listener its own index into
                // this task's arrays, which are read at click time.
                final int position = i;
                activity.CallButtons[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("MainActivity", "Call Button Pressed" + position);
                        activity.vibrate(20);
                        final String extra_id = extraIds[position];
                        final String user_id = userIds[position];
                        final String user_name = displayNames[position];
                        //Define an AlertDialog Builder
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // The builder's params are set directly. The positive button sends the
                        // join request, while the negative button and cancel do nothing beyond
                        // closing the dialog.
                        AlertController.AlertParams params = builder.P;
                        //Set Title
                        params.mTitle = activity.getString(R.string.ASK_TO_JOIN);
                        params.mMessage = activity.getString(R.string.ASK_TO_JOIN_DESCRIPTION);
                        params.mPositiveButtonText = activity.getString(R.string.ASK_TO_JOIN);
                        params.mPositiveButtonListener = new JoinRequestListener(activity, extra_id, user_id, user_name);
                        params.mNegativeButtonText = activity.getString(R.string.RETURN);
                        params.mNegativeButtonListener = new NoOpClickListener();
                        params.mOnCancelListener = new NoOpCancelListener();
                        //Create AlertDialog and display
                        builder.create().show();
                    }
                });
                MainUsersList.addView(activity.NameFrames[i]);
            }
        }
        // The scroll container holds a single direct child, so the old list is removed before the
        // new one is added. The view then scrolls back to the top.
        if( activity.usersScroll.getChildCount() > 0 ) activity.usersScroll.removeAllViews();
        activity.usersScroll.addView(MainUsersList);
        activity.usersScroll.fullScroll(View.FOCUS_UP);
    }
}
