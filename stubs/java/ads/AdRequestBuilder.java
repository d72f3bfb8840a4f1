// Stand-in for Google Mobile Ads' AdRequest.Builder data (third name).
package ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequestBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();
}
