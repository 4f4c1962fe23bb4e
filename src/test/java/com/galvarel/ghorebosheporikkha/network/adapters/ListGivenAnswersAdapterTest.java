/*
 * Binds every cell of ListGivenAnswersAdapter and checks each cell's text and background colour,
 * with given-answer strings both shorter and longer than the correct sequence.
 */
package com.galvarel.ghorebosheporikkha.network.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import com.galvarel.ghorebosheporikkha.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListGivenAnswersAdapterTest {
    /**
     * Opaque ARGB colours, compared with each cell's ColorDrawable background: green for a match,
     * red for a different answer, yellow for Z.
     */
    static final int GREEN = 0xFF00FF00, RED = 0xFFFF0000, YELLOW = 0xFFFFFF00;

    /** Binds every cell and checks "n. given" and its colour, one pair per correct answer. */
    static void assertCells(String correct, String given, Object... textAndColour) {
        Context context = RuntimeEnvironment.getApplication();
        ListGivenAnswersAdapter adapter = new ListGivenAnswersAdapter(context, correct, given);
        // There is one cell per correct answer, so the expected count is half the number of
        // text-and-colour values.
        assertEquals(textAndColour.length / 2, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ListGivenAnswersAdapter.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(cell, i);
            assertEquals(textAndColour[2 * i], cell.myTextView.getText().toString());
            assertEquals(textAndColour[2 * i + 1], ((ColorDrawable) cell.myTextView.getBackground()).getColor());
        }
    }

    @Test
    public void shortAnswersArePaddedAndCellsColoured() {
        // Shorter than the correct sequence: the rest counts as unanswered.
        assertCells("ABCD", "AZB", "1. A", GREEN, "2. Z", YELLOW, "3. B", RED, "4. Z", YELLOW);
        // Longer: the extra answers are not shown.
        assertCells("AB", "BBCD", "1. B", RED, "2. B", GREEN);
    }
}
