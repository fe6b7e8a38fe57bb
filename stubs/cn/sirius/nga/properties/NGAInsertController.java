// Stand-in for the NGA ad SDK (an ad service, not part of this project): a loaded interstitial, shown
// in blue.
package cn.sirius.nga.properties;

import android.graphics.Color;

public class NGAInsertController extends NGAdController {
    NGAInsertController(NGAdProperties properties) {
        super(properties, Color.rgb(0x15, 0x65, 0xC0));
    }

    public void cancelAd() {
        remove();
    }

    public void closeAd() {
        remove();
    }
}
