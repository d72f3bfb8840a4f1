// Stand-in for the photo API server: pages the photo list of photos.json (GET /photos?page=&per_page=)
// and searches its descriptions (GET /search/photos?query=&page=&per_page=). Image URLs in the data
// file are relative; they are answered under this server's own address.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PhotosHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        boolean search = exchange.getRequestURI().getPath().startsWith("/search/");
        String query = params.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        int perPage = number(params.get("per_page"), 10);
        int page = number(params.get("page"), 1);
        String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
        try {
            JSONArray all = new JSONArray(StubServer.read("photos.json"));
            JSONArray found = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject photo = all.getJSONObject(i);
                if (!search || (!query.isEmpty() && photo.optString("description").toLowerCase(Locale.ROOT).contains(query))) {
                    JSONObject urls = photo.getJSONObject("urls");
                    urls.put("full", base + urls.getString("full"));
                    urls.put("thumb", base + urls.getString("thumb"));
                    found.put(photo);
                }
            }
            JSONArray slice = new JSONArray();
            for (int i = Math.max(0, (page - 1) * perPage); i < found.length() && i < page * perPage; i++) {
                slice.put(found.get(i));
            }
            if (!search) {
                StubServer.send(exchange, 200, slice.toString(), "application/json");
            } else {
                JSONObject result = new JSONObject();
                result.put("total", found.length());
                result.put("total_pages", (found.length() + perPage - 1) / perPage);
                result.put("results", slice);
                StubServer.send(exchange, 200, result.toString(), "application/json");
            }
        } catch (JSONException e) {
            StubServer.send(exchange, 500, e.toString(), "text/plain");
        }
    }

    private static int number(String value, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
