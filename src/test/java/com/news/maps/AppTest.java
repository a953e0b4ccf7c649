package com.news.maps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.news.maps.ads.AdmobHelp;
import com.news.maps.ads.AdsHelp;
import com.news.maps.ads.FanHelp;
import com.news.maps.home.ApiClint;
import com.news.maps.main.MainActivity;
import com.news.maps.network.AdsClint;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import localapi.AddonsServer;

/**
 * Runs each test under Robolectric against the local server on a free loopback port, serving
 * src/test/resources/api, with the app's static ad state as a new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AddonsServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free loopback port, so tests never depend on a fixed
        // one.
        server = AddonsServer.start(new File("src/test/resources/api"), 0);
        // Both clients must point at the server before any activity is built, or their first
        // request goes elsewhere.
        ApiClint.base_urls = server.url();
        AdsClint.base_urls = server.url();
        // These statics outlive one test in the same JVM. They are cleared so each test starts as
        // a process that has fetched no ad settings.
        MainActivity.inter_fan = MainActivity.inter_admob = MainActivity.native_ab = null;
        MainActivity.native_fb = MainActivity.banner_fan = MainActivity.on_inter = null;
        // A timeLoad of 0 means nothing has been shown yet, so the interstitial gap is open.
        AdsHelp.timeLoad = 0;
        AdmobHelp.timeLoad = 0;
        // Clearing each private static "instance" makes the next getInstance build a new helper
        // without loaded ads or flags. A helper without that field fails setup with
        // NoSuchFieldException.
        for (Class<?> helper : new Class<?>[]{AdsHelp.class, FanHelp.class, AdmobHelp.class}) {
            Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, giving the server's answers up to 10 s to come. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The sleep gives the server and client threads time to answer. idle then runs the
        // callbacks they posted to the main looper.
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more so a timeout fails the test instead of returning
        // silently.
        assertTrue("waited 10 s", done.getAsBoolean());
    }

    /** The row that the list's adapter makes and binds for a position, as the list shows it. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The row is made and bound directly, so any position works, laid out or not. The view
        // type comes from the adapter, so ad slots get their own layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
