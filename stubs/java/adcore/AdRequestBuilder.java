// Stand-in for Google Mobile Ads' AdRequest.Builder data (test device ids).
package adcore;

import java.util.ArrayList;
import java.util.List;

public class AdRequestBuilder {
    public final List<String> testDevices = new ArrayList<>();
}
