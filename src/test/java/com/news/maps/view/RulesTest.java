/*
 * Checks values that Map_Activity, Seach_Activity and Dowload_Activity work out for themselves,
 * building the activities only through create so that their fields can be read before any server
 * answer.
 */
package com.news.maps.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.news.maps.AppTest;
import com.news.maps.R;
import com.news.maps.home.Home_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules that the lists, the addon page and the download progress rest on. */
public class RulesTest extends AppTest {
    @Test
    public void eachCategoryAsksForItsQuerySortAndPage() {
        // Each row is category, query, sort and page: the three ranked lists send an empty query
        // with a descending sort field, Horror sends its name from page 1, and Map sends its name
        // but starts at page 2.
        String[][] expected = {
                {"Top rated", "", "-stat.rate.avg", "2"}, {"Latest", "", "-updatedAt", "2"},
                {"Most downloaded", "", "-stat.download.count", "2"}, {"Horror", "Horror", "", "1"}, {"Map", "Map", "", "2"}};
        for (String[] category : expected) {
            Home_Activity.name_item = category[0];
            // create alone is enough, since these fields are already set by then.
            Map_Activity map = Robolectric.buildActivity(Map_Activity.class).create().get();
            assertArrayEquals(category, new String[]{category[0], map.query, map.sort, String.valueOf(map.page)});
        }
    }

    @Test
    public void everySixthRowFromTheFirstIsANativeAdSlot() {
        Home_Activity.name_item = "Map";
        // Both activities build 100 view types, with 1 marking an ad slot at rows 0, 6, 12 and so
        // on.
        int[] map = Robolectric.buildActivity(Map_Activity.class).create().get().viewTypes;
        int[] search = Robolectric.buildActivity(Seach_Activity.class).create().get().viewTypes;
        assertEquals(100, map.length);
        for (int i = 0; i < map.length; i++) {
            int type = i % 6 == 0 ? 1 : 0;
            assertEquals("row " + i, type, map[i]);
            assertEquals("row " + i, type, search[i]);
        }
    }

    @Test
    public void byteCountsReadInBinaryUnits() {
        // Sizes below 1024 stay in bytes, 1536 gives 1.5 KB with one decimal, negatives keep their
        // sign, and Long.MIN_VALUE, whose magnitude does not fit in a long, still gives -8.0 EB.
        assertArrayEquals(new String[]{"0 B", "1023 B", "1.0 KB", "1.5 KB", "1.0 MB", "2.0 GB", "-1.0 KB", "-8.0 EB"}, new String[]{
                Dowload_Activity.humanReadableByteCountBin(0), Dowload_Activity.humanReadableByteCountBin(1023),
                Dowload_Activity.humanReadableByteCountBin(1024), Dowload_Activity.humanReadableByteCountBin(1536),
                Dowload_Activity.humanReadableByteCountBin(1 << 20), Dowload_Activity.humanReadableByteCountBin(2L << 30),
                Dowload_Activity.humanReadableByteCountBin(-1024), Dowload_Activity.humanReadableByteCountBin(Long.MIN_VALUE)});
    }

    @Test
    public void aDownloadEntryUnderOneKilobyteShowsItsTitleAlone() throws Exception {
        // The house addon's download is under 1 KB, so the entry shows its title alone, the page
        // shows 0Kb, and its download count reads 250k.
        Dowload_Activity page = DowloadActivityTest.open("house");
        assertEquals("McPack", text(row(page.findViewById(R.id.rv_download), 0), R.id.tv_dowload_detail));
        assertEquals("0Kb", text(page, R.id.data_load_dowload));
        assertEquals("250k", text(page, R.id.data_dl_dowload));
    }
}
