// Stand-in for Google Mobile Ads' internal native ad loader builder (AdLoader.Builder's
// forNativeAd, withAdListener and build).
package adcore;

import android.os.RemoteException;

public class AdLoaderBuilder {
    public NativeAdListenerWrapper nativeAdListener;
    public AdListenerWrapper adListener;

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public RemoteAdLoader build() throws RemoteException {
        return new RemoteAdLoader(this);
    }
}
