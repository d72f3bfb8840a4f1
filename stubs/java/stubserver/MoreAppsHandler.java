// Stand-in for the more-apps server (.../More_App.php): answers the list in
// stubs/data/more_apps.json, with each Logo made an absolute URL on this server (the logos are
// served from stubs/data/files/ by /files/).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class MoreAppsHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            JSONObject reply = new JSONObject(StubServer.read("more_apps.json"));
            JSONArray apps = reply.getJSONArray("sdk_responce");
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                if (app.getString("Logo").startsWith("/")) {
                    app.put("Logo", base + app.getString("Logo"));
                }
            }
            StubServer.send(exchange, 200, reply.toString(), "application/json");
        } catch (JSONException e) {
            StubServer.send(exchange, 500, e.toString(), "text/plain");
        }
    }
}
