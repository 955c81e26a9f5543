// Stands in for the support library's NotificationCompat.Builder; builds through
// android.app.Notification.Builder. s holds the icon, vibration, sound and flags.
package d0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class o_2 {
    public final Notification s = new Notification();
    public PendingIntent g;
    public int o;
    public boolean t;
    public int j;
    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;

    public o_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void d(CharSequence title) {
        this.title = title;
    }

    public void c(CharSequence text) {
        this.text = text;
    }

    public void e(int flag, boolean on) {
        s.flags = on ? s.flags | flag : s.flags & ~flag;
    }

    public void g(Uri sound) {
        s.sound = sound;
    }

    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        Notification notification = builder.setContentTitle(title).setContentText(text)
                .setSmallIcon(s.icon).setContentIntent(g).setColor(o).setShowWhen(t).setPriority(j)
                .setVibrate(s.vibrate).setSound(s.sound).build();
        notification.flags |= s.flags;
        return notification;
    }
}
