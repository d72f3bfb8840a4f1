/*
 * An InitStatus that holds no state; both constructors discard or ignore their inputs.
 */
package lifecycle;

import java.util.HashMap;
import java.util.Map;

import initialization.InitStatus;

public class MapParams implements InitStatus {

    public MapParams() {
        HashMap<String, Object> customTargeting = new HashMap<>();

    }

    public MapParams(Map customTargeting) {
    }
}
