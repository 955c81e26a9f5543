package nava.apps.eziercall.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class RestartServiceReceiver extends BroadcastReceiver {

    //This Function is called When the Broadcast is Received by this Receiver
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("RestartServiceReceiver", "on Restart Receive");
        //It Calls the Startservice Function of the Context
        context.startService(new Intent(context.getApplicationContext(), WalkieTalkieService.class));
    }

}
