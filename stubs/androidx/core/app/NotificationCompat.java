// Stands in for the support library's NotificationCompat.Builder; builds through
// android.app.Notification.Builder. mNotification holds the icon, vibration, sound and flags.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class NotificationCompat {
    public static final class Builder {
        public final Notification mNotification = new Notification();
        public PendingIntent mContentIntent;
        public int mColor;
        /**
         * Starts false here, unlike NotificationCompat, whose builder shows the timestamp by
         * default.
         */
        public boolean mShowWhen;
        public int mPriority;
        private final Context context;
        private final String channelId;
        private CharSequence title;
        private CharSequence text;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public void setFlag(int flag, boolean on) {
            mNotification.flags = on ? mNotification.flags | flag : mNotification.flags & ~flag;
        }

        public Builder setSound(Uri sound) {
            mNotification.sound = sound;
            return this;
        }

        public Notification build() {
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
            Notification notification = builder.setContentTitle(title).setContentText(text)
                    .setSmallIcon(mNotification.icon).setContentIntent(mContentIntent).setColor(mColor)
                    .setShowWhen(mShowWhen).setPriority(mPriority).setVibrate(mNotification.vibrate)
                    .setSound(mNotification.sound).build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }
}
