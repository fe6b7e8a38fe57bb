// Stand-in for the NGA ad SDK (an ad service, not part of this project): a video ad request.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAdProperties {
    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, null);
    }

    @Override
    public NGAdController newController() {
        return new NGAVideoController(this);
    }
}
