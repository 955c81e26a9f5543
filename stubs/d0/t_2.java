// Stands in for the support library's NotificationManagerCompat: b is the system manager; g is the
// side channel, which posts a task's notification through the system manager.
package d0;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class t_2 {
    public static final Object f = new Object();
    public static c_2 g;
    public final NotificationManager b;

    public t_2(Context context) {
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static final class a_2 {
        public final String packageName;
        public final Notification notification;

        public a_2(String packageName, Notification notification) {
            this.packageName = packageName;
            this.notification = notification;
        }
    }

    public static final class c_2 implements Handler.Callback {
        public final Handler q = new Handler(Looper.getMainLooper(), this);
        private final NotificationManager manager;

        public c_2(Context context) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        @Override
        public boolean handleMessage(Message message) {
            a_2 task = (a_2) message.obj;
            manager.notify(task.packageName, 0, task.notification);
            return true;
        }
    }
}
