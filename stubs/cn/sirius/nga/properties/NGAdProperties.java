// Stand-in for the NGA ad SDK (an ad service, not part of this project): what every ad request holds.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class NGAdProperties {
    private final Activity activity;
    final ViewGroup container;
    private NGAdListener listener;

    NGAdProperties(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public NGAdListener getListener() {
        return listener;
    }

    public abstract NGAdController newController();
}
