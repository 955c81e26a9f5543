// Stands in for the support library's NotificationManagerCompat: mNotificationManager is the
// system manager; sSideChannelManager posts a task's notification through the system manager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class NotificationManagerCompat {
    public static final Object sLock = new Object();
    public static SideChannelManager sSideChannelManager;
    public final NotificationManager mNotificationManager;

    public NotificationManagerCompat(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static final class NotifyTask {
        public final String packageName;
        public final Notification notification;

        public NotifyTask(String packageName, Notification notification) {
            this.packageName = packageName;
            this.notification = notification;
        }
    }

    public static final class SideChannelManager implements Handler.Callback {
        public final Handler mHandler = new Handler(Looper.getMainLooper(), this);
        private final NotificationManager manager;

        public SideChannelManager(Context context) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        @Override
        public boolean handleMessage(Message message) {
            NotifyTask task = (NotifyTask) message.obj;
            // Posts through the system manager with the package name as tag and id 0, whereas
            // NotificationManagerCompat's side channel delivers tasks to bound listener services.
            manager.notify(task.packageName, 0, task.notification);
            return true;
        }
    }
}
