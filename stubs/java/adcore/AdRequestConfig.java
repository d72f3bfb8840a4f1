// Stand-in for Google Mobile Ads' AdRequest built from the builder's data.
package adcore;

import java.util.ArrayList;
import java.util.List;

public class AdRequestConfig {
    public final List<String> testDevices;

    public AdRequestConfig(AdRequestBuilder builder) {
        testDevices = new ArrayList<>(builder.testDevices);
    }
}
