/*
 * Stand-in for the NGA ad SDK's factory (an ad service, not rebuilt here): hands out the one
 * NGASDK stand-in.
 */
package cn.sirius.nga;

public class NGASDKFactory {
    private static NGASDK sdk;

    public static synchronized NGASDK getNGASDK() {
        if (sdk == null) {
            sdk = new NGASDK();
        }
        return sdk;
    }
}
