// Stand-in for the NGA ad SDK (an ad service, not part of this project): a loaded banner, shown in
// green.
package cn.sirius.nga.properties;

import android.graphics.Color;

public class NGABannerController extends NGAdController {
    NGABannerController(NGAdProperties properties) {
        super(properties, Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void closeAd() {
        remove();
    }
}
