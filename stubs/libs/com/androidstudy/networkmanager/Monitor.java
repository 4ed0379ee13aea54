// Stand-in for Tovuti's Monitor (not served): the listener type that Tovuti.monitor reports to.
package com.androidstudy.networkmanager;

public interface Monitor {
    interface ConnectivityListener {
        /**
         * connectionType: the ConnectivityManager.TYPE_* of the active network, -1 when there is
         * none; isFast: Wi-Fi, Ethernet or a 3G-or-better mobile link.
         */
        void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast);
    }
}
