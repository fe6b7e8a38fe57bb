// Stand-in for the NGA ad SDK (an ad service, not part of this project). loadAd asks for no real ad:
// it answers on the main thread with a ready controller, or with an error when there is no network.
package cn.sirius.nga;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAdProperties;

public class NGASDK {
    public static final int ERROR_NO_NETWORK = 1;

    public void loadAd(final NGAdProperties properties) {
        properties.getListener().onRequestAd();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager connectivity = (ConnectivityManager)
                        properties.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = connectivity.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    properties.getListener().onErrorAd(ERROR_NO_NETWORK, "no connected network");
                } else {
                    properties.getListener().onReadyAd(properties.newController());
                }
            }
        });
    }
}
