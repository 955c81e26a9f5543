/*
 * Runnable that dims to 20% opacity each row of the current user list whose id is not in the given
 * array. Rows whose ids are still present keep their current alpha, so this never brightens a row.
 */
package app.dialogs;

public final class UserListAlphaUpdater implements Runnable {
    public final nava.apps.eziercall.Main.MainActivity activity;
    public final String[] userIds;

    public UserListAlphaUpdater(nava.apps.eziercall.Main.MainActivity activity, String[] userIds) {
        this.activity = activity;
        this.userIds = userIds;
    }

    @Override
    public void run() {
        // UserListBuilder fills IDSet and NameLists at the same index for each user. Before any
        // list is built, nothing is dimmed. userIds and its entries must be non-null.
        if (activity.IDSet != null) {
            for (int i = 0; i < activity.IDSet.length; i++) {
                boolean AvailableNow = false;
                for (int j = 0; j < this.userIds.length; j++) {
                    if (this.userIds[j].equals(activity.IDSet[i])) {
                        AvailableNow = true;
                    }
                }
                // Dim users that are no longer in the list; empty slots have no row
                if (!AvailableNow && activity.NameLists[i] != null) {
                    activity.NameLists[i].setAlpha(0.20f);
                }
            }
        }
    }
}
