package localapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.news.maps.AppTest;
import com.news.maps.home.Addons;
import com.news.maps.home.ApiClint;

import org.junit.Test;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The local server's answers to the queries that the app sends. */
public class AddonsServerTest extends AppTest {
    @Test
    public void addonsMatchSortAndPageAsAsked() throws Exception {
        assertArrayEquals(new String[]{"Car Zero", "Car One", "Car Two"}, titles("cAr", 1, 100, ""));
        assertArrayEquals(new String[]{"Car One"}, titles("red", 1, 100, ""));
        assertArrayEquals(new String[]{"Car Two", "House"}, titles("map", 1, 100, ""));
        assertArrayEquals(new String[]{"House", "Car One", "Car Two", "Car Zero"}, titles("", 1, 100, "-stat.rate.avg"));
        assertArrayEquals(new String[]{"Car Zero", "Car Two", "Car One", "House"}, titles("", 1, 100, "updatedAt"));
        assertArrayEquals(new String[]{"House", "Car Two", "Car One", "Car Zero"}, titles("", 1, 100, "-stat.download.count"));
        assertArrayEquals(new String[]{"Car Two", "House"}, titles("", 2, 2, ""));
        assertArrayEquals(new String[]{}, titles("", 2, 100, ""));
    }

    @Test
    public void filesThatTheDataNamesAreServedFromThisServer() throws Exception {
        OkHttpClient client = new OkHttpClient();
        JsonObject one;
        try (Response addons = client.newCall(new Request.Builder().url(server.url() + "addons?q=red").build()).execute()) {
            one = new JsonParser().parse(addons.body().string()).getAsJsonArray().get(0).getAsJsonObject();
        }
        JsonArray images = one.getAsJsonArray("images");
        assertEquals(server.url() + "files/shot.png", images.get(0).getAsJsonObject().get("url").getAsString());
        assertEquals("https://images.example/two.png", images.get(1).getAsJsonObject().get("url").getAsString());
        String file = one.getAsJsonArray("downloads").get(0).getAsJsonObject().get("originUrl").getAsString();
        try (Response download = client.newCall(new Request.Builder().url(file).build()).execute()) {
            assertEquals(200, download.code());
            assertEquals(32, download.body().contentLength());
        }
        try (Response missing = client.newCall(new Request.Builder().url(server.url() + "files/none.mcpack").build()).execute()) {
            assertEquals(404, missing.code());
        }
    }

    private static String[] titles(String q, int page, int limit, String sort) throws Exception {
        List<Addons> addons = ApiClint.apiinterface().getItemview(q, page, limit, sort).execute().body();
        String[] titles = new String[addons.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = addons.get(i).title;
        }
        return titles;
    }
}
