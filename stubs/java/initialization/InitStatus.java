// Stand-in for Google Mobile Ads' InitializationStatus.
package initialization;

public interface InitStatus {
}
