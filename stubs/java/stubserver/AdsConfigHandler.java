// Stand-in for the ads-config server (<base>/Ads/Services/app_services.php?app_id=<package>):
// answers each app_id from stubs/data/app_services.json; other paths under /Ads/ serve the
// popup images from stubs/data/files/.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;

public class AdsConfigHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/Ads/Services/app_services.php")) {
            File file = new File(StubServer.dataDir, "files/" + path.substring("/Ads/".length()));
            if (file.isFile()) {
                StubServer.send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
            } else {
                StubServer.send(exchange, 404, "not found", "text/plain");
            }
            return;
        }
        String appId = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("app_id=")) {
                    appId = URLDecoder.decode(pair.substring("app_id=".length()), "UTF-8");
                }
            }
        }
        try {
            JSONObject app = appId == null ? null : new JSONObject(StubServer.read("app_services.json")).optJSONObject(appId);
            if (app == null) {
                StubServer.send(exchange, 404, "{\"error\":\"unknown app_id\"}", "application/json");
            } else {
                StubServer.send(exchange, 200, app.toString(), "application/json");
            }
        } catch (JSONException e) {
            StubServer.send(exchange, 500, "{\"error\":\"bad data file\"}", "application/json");
        }
    }
}
