// Stand-in for the NGA ad SDK (an ad service, not part of this project): hands out the one SDK object.
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
