// Stand-in for Google Mobile Ads' OnInitializationCompleteListener.
package initialization;

public interface InitListener {
    void onInitialized(InitStatus status);
}
