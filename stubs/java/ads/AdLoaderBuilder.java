// Stand-in for Google Mobile Ads' internal native ad loader builder (third name).
package ads;

import android.os.RemoteException;

public class AdLoaderBuilder extends adcore.AdLoaderBuilder {
    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        setNativeAdListener(listener);
    }
}
