/*
 * Robolectric checks of Seach_Activity's search: each test builds the activity with setup(), types
 * into edt_search and sends IME_ACTION_SEARCH, then waits with waitFor for the outcome before
 * asserting on it.
 */
package com.news.maps.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.news.maps.AppTest;
import com.news.maps.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SeachActivityTest extends AppTest {
    @Test
    public void theSearchActionListsWhatMatchesTheTypedText() throws Exception {
        Seach_Activity search = Robolectric.buildActivity(Seach_Activity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_seach);
        // The list must first hold four rows, so the search below is seen to narrow it rather than
        // fill it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        EditText text = search.findViewById(R.id.edt_search);
        text.setText("CAR");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three rows match CAR; row index 1, the second row, must show Car One in text_map.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Car One", text(row(list, 1), R.id.text_map));
    }

    @Test
    public void aSearchWithNoMatchSaysSoAndHidesTheSpinner() throws Exception {
        Seach_Activity search = Robolectric.buildActivity(Seach_Activity.class).setup().get();
        EditText text = search.findViewById(R.id.edt_search);
        text.setText("nothing like it");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "No result for: nothing like it".equals(ShadowToast.getTextOfLatestToast()));
        // The spinner must be INVISIBLE, not GONE, once the no-match toast has shown.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.loading_seach).getVisibility());
    }
}
