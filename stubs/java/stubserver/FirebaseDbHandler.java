// Stand-in for the Realtime Database server's REST form: GET /<path>.json answers the JSON value
// at <path> in stubs/data/firebase.json ("null" where nothing is stored).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;

public class FirebaseDbHandler implements HttpHandler {
    /**
     * The request method is never checked, so a PUT, PATCH or DELETE only gets the stored value
     * back and changes nothing, unlike the Realtime Database REST API, which writes; query
     * parameters such as shallow or orderBy are ignored too.
     */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith(".json")) {
            StubServer.send(exchange, 404, "not found", "text/plain");
            return;
        }
        Object node;
        try {
            node = new JSONTokener(StubServer.read("firebase.json")).nextValue();
        } catch (JSONException e) {
            StubServer.send(exchange, 500, e.toString(), "text/plain");
            return;
        }
        for (String key : path.substring(0, path.length() - ".json".length()).split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        String body = node == null ? "null" : node instanceof String ? JSONObject.quote((String) node) : node.toString();
        StubServer.send(exchange, 200, body, "application/json");
    }
}
