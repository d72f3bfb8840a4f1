// Stand-in for Google Mobile Ads' AdRequest (third name).
package ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequestConfig {
    public final List<String> testDeviceIds;

    public AdRequestConfig(AdRequestBuilder builder) {
        testDeviceIds = new ArrayList<>(builder.testDeviceIds);
    }
}
