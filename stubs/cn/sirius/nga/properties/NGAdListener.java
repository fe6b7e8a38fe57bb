// Stand-in for the NGA ad SDK (an ad service, not part of this project): what every ad listener hears.
package cn.sirius.nga.properties;

public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onCloseAd();

    void onErrorAd(int errorCode, String errorMsg);

    void onClickAd();
}
