// Stand-in for the NGA ad SDK (an ad service, not part of this project): a video is also told when it
// has played to the end.
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {
    void onCompletedAd();
}
