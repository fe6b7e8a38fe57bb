// Stand-in for the NGA ad SDK (an ad service, not part of this project): a loaded rewarded video, shown
// in purple. It has no real video: it counts as played to the end VIDEO_MILLIS after it shows, unless it
// is closed first.
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public class NGAVideoController extends NGAdController {
    public static final long VIDEO_MILLIS = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cached = true;
    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            ((NGAVideoListener) properties.getListener()).onCompletedAd();
        }
    };

    NGAVideoController(NGAdProperties properties) {
        super(properties, Color.rgb(0x6A, 0x1B, 0x9A));
    }

    public boolean hasCacheAd() {
        return cached;
    }

    @Override
    public void showAd() {
        cached = false;
        super.showAd();
        handler.postDelayed(completed, VIDEO_MILLIS);
    }

    public void destroyAd() {
        remove();
    }

    @Override
    void remove() {
        cached = false;
        handler.removeCallbacks(completed);
        super.remove();
    }
}
