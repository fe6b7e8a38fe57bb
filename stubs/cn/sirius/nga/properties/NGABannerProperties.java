// Stand-in for the NGA ad SDK (an ad service, not part of this project): a banner ad request.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAdProperties {
    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, container);
    }

    @Override
    public NGAdController newController() {
        return new NGABannerController(this);
    }
}
