package localapi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.news.maps.R;
import com.news.maps.home.ApiClint;
import com.news.maps.home.Home_Activity;
import com.news.maps.main.MainActivity;
import com.news.maps.network.AdsClint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * The app's host here (stubs/, see README): starts the local server on stubs/data, points the
 * app's base_urls at it, launches the app under Robolectric from MainActivity as Android would,
 * lets the splash pass, prints the ad settings that MainActivity took and the Home screen's
 * tiles, then stops the server. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        AddonsServer server = AddonsServer.start(new File("stubs/data"), 0);
        try {
            ApiClint.base_urls = server.url();
            AdsClint.base_urls = server.url();
            System.out.println("Local server: " + server.url());
            MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (long end = System.nanoTime() + 10_000_000_000L; MainActivity.on_inter == null && System.nanoTime() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Ad settings: inter_admob=" + MainActivity.inter_admob + " inter_fan=" + MainActivity.inter_fan
                    + " native_ab=" + MainActivity.native_ab + " native_fb=" + MainActivity.native_fb
                    + " banner_fan=" + MainActivity.banner_fan + " on_inter=" + MainActivity.on_inter);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("Splash opened: " + next.getComponent().getShortClassName());
            Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
            RecyclerView grid = home.findViewById(R.id.rv_home_item);
            RecyclerView.Adapter adapter = grid.getAdapter();
            StringBuilder tiles = new StringBuilder();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                tiles.append(i == 0 ? "" : ", ").append(((TextView) holder.itemView.findViewById(R.id.text_home_item)).getText());
            }
            System.out.println("Home screen, " + adapter.getItemCount() + " tiles: " + tiles);
        } finally {
            server.stop();
        }
    }
}
