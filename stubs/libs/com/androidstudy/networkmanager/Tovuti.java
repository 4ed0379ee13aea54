// Stand-in for Tovuti (com.androidstudy:tovuti, not served): monitor(listener) reports the active
// network's state at once and again on each ConnectivityManager.CONNECTIVITY_ACTION broadcast, read
// from ConnectivityManager.getActiveNetworkInfo(); stop() ends the reports of the monitors started
// through this instance. Only the members the app calls.
package com.androidstudy.networkmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class Tovuti {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    private Tovuti(Context context) {
        this.context = context;
    }

    public static Tovuti from(Context context) {
        return new Tovuti(context);
    }

    /** Registers on the given context; the first report comes on the main thread right after. */
    public Tovuti monitor(final Monitor.ConnectivityListener listener) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                report(listener);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receivers.add(receiver);
        handler.post(new Runnable() {
            @Override
            public void run() {
                report(listener);
            }
        });
        return this;
    }

    /** Unregisters this instance's monitors; a first report not yet made is dropped. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        for (BroadcastReceiver receiver : receivers) {
            context.unregisterReceiver(receiver);
        }
        receivers.clear();
    }

    private void report(Monitor.ConnectivityListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        int type = info == null ? -1 : info.getType();
        listener.onConnectivityChanged(type, connected, connected && isFast(info));
    }

    private static boolean isFast(NetworkInfo info) {
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return true;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
    }
}
