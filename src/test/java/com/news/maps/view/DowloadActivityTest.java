/*
 * Covers the addon page Dowload_Activity: reaching it from a Map_Activity row, its text fields and
 * image lists, the native ad choice, downloading a file behind a progress dialog and handing it to
 * an installer, and the toasts for a refused permission or an unreachable server. The open helper
 * sets the static Map_Activity.addon from a live search on the test server, as a clicked row does,
 * and then builds the page without an intent.
 */
package com.news.maps.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.news.maps.AppTest;
import com.news.maps.R;
import com.news.maps.home.ApiClint;
import com.news.maps.home.Home_Activity;
import com.news.maps.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class DowloadActivityTest extends AppTest {
    @Test
    public void aListedAddonOpensItsPage() throws Exception {
        // Car picks the category that Map_Activity fetches; row 0 is an ad slot, so row 1 is the
        // first addon, Car One.
        MainActivity.native_fb = "native-fan";
        Home_Activity.name_item = "Car";
        Map_Activity map = Robolectric.buildActivity(Map_Activity.class).setup().get();
        RecyclerView list = map.findViewById(R.id.rv_map);
        // The list's adapter is set only once the server's answer has arrived.
        waitFor(() -> list.getAdapter() != null);
        row(list, 1).findViewById(R.id.item_map_click).performClick();
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(Dowload_Activity.class.getName(), intent.getComponent().getClassName());

        Dowload_Activity page = Robolectric.buildActivity(Dowload_Activity.class, intent).setup().get();
        // The page repeats the row's values: title twice, description, tested version, rating,
        // size and download count.
        assertArrayEquals(new String[]{"Car One", "Car One", "A red car.", "1.16.0", "4.3", "1023Kb", "1000"}, new String[]{
                text(page, R.id.title_dowload), text(page, R.id.text_dowloadn), text(page, R.id.text), text(page, R.id.data_vesion_dowload),
                text(page, R.id.data_rate_dowload), text(page, R.id.data_load_dowload), text(page, R.id.data_dl_dowload)});
        RecyclerView downloads = page.findViewById(R.id.rv_download);
        // Each download entry shows its title with its size in parentheses, in KB or MB.
        assertArrayEquals(new String[]{"McPack(1023KB)", "McWorld(2KB)", "Extra(1MB)"}, new String[]{
                text(row(downloads, 0), R.id.tv_dowload_detail), text(row(downloads, 1), R.id.tv_dowload_detail),
                text(row(downloads, 2), R.id.tv_dowload_detail)});
        RecyclerView images = page.findViewById(R.id.rv_img_download);
        assertEquals(2, images.getAdapter().getItemCount());
        ImageView image = page.findViewById(R.id.img_item_dowload);
        // The main image comes from the server, so it is waited for.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.native_facebook_dowload)).getChildCount());
    }

    @Test
    public void withNoAudienceNetworkAdThePageShowsTheAdmobTemplate() throws Exception {
        MainActivity.native_ab = "native-admob";
        Dowload_Activity page = open("Car One");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.native_facebook_dowload)).getChildCount());
        assertEquals(1, ((TemplateView) page.findViewById(R.id.my_template_dowload)).getChildCount());
    }

    @Test
    public void aDownloadEntryDownloadsTheFileAndOffersToInstallIt() throws Exception {
        // Granting the storage permission up front lets the download start without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dowload_Activity page = open("Car One");
        row(page.findViewById(R.id.rv_download), 0).findViewById(R.id.install_detail).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog starts the download; the success toast marks its end.
        waitFor(() -> "Download successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is the second dialog shown, after the confirm dialog; it ends at 100
        // and is dismissed.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(1);
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // The file lands under Download in external storage with its served name and content.
        File file = new File(Environment.getExternalStorageDirectory(), "Download/pack.mcpack");
        assertEquals("pack file for the download test\n", new String(Files.readAllBytes(file.toPath())));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The next dialog's positive button starts an ACTION_VIEW on a content URI from the app's
        // provider, granting read access to the receiving app.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.news.maps.provider/download/pack.mcpack", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void anUnreachableFileOrARefusedPermissionIsToldInAToast() throws Exception {
        Dowload_Activity page = open("Car One");
        // A denied result for request code 1 shows the Can not download toast.
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Can not download", ShadowToast.getTextOfLatestToast());

        // With the server stopped the download fails and the error toast shows instead.
        server.stop();
        row(page.findViewById(R.id.rv_download), 0).findViewById(R.id.install_detail).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Download error".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the page of the addon that a search for q lists first, as Map_Adapter hands it on. */
    static Dowload_Activity open(String q) throws Exception {
        // The search runs as a synchronous call, and its first result becomes the addon the page
        // reads.
        Map_Activity.addon = ApiClint.apiinterface().getItemview(q, 1, 100, "").execute().body().get(0);
        return Robolectric.buildActivity(Dowload_Activity.class).setup().get();
    }
}
