/*
 * Drives PageControllerForArchive against the test server and against hand-built PageResponse
 * pages. It checks how the controller fills the exam list, advances the next page number, sets and
 * clears isLoading, and what it toasts. The same list object is given to both the adapter and the
 * controller, so the controller's changes show up in the adapter's last-row load-more text.
 */
package com.galvarel.ghorebosheporikkha.network.PageControll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.PageResponse;
import com.galvarel.ghorebosheporikkha.Models.PageResponseData;
import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.network.adapters.ListExamAdapter;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageControllerTest {

    /**
     * Builds one paginated reply holding exams with ids firstId to lastId inclusive, all with the
     * same exam time, plus page and total counters; with firstId greater than lastId, as in
     * page(1, 1, 0, 1, 0), it holds no exams.
     */
    static PageResponse page(int current, int last, int total, int firstId, int lastId) {
        List<Exam> exams = new ArrayList<>();
        for (int id = firstId; id <= lastId; id++) {
            Exam exam = new Exam();
            exam.setId(id);
            exam.setExam_time("2024-01-01 10:00:00");
            exams.add(exam);
        }
        PageResponseData data = new PageResponseData();
        data.setCurrent_page(current);
        data.setLast_page(last);
        data.setTotal(total);
        data.setData(exams);
        PageResponse response = new PageResponse();
        response.setData(data);
        return response;
    }

    /** The load-more text of the last row, as the adapter binds it. */
    static String loadMoreText(ListExamAdapter adapter, RecyclerView rv) {
        // The holder is created under a plain FrameLayout and bound at the last position, so the
        // text can be read without laying out the RecyclerView.
        ListExamAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(rv.getContext()), 0);
        adapter.onBindViewHolder(holder, adapter.getItemCount() - 1);
        return holder.bLoadMoreExams.getText().toString();
    }

    @Test
    public void pagesToTheLastDroppingDuplicates() {
        TestHost.startServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utility.getTokenManager(activity).deleteToken(); // no user signed in
        // The list starts with exam 99; constructing the controller must empty it and begin
        // loading at once.
        List<Exam> list = new ArrayList<>(page(1, 1, 1, 99, 99).getData().getData());
        ListExamAdapter adapter = new ListExamAdapter(list, activity);
        RecyclerView rv = new RecyclerView(activity);
        PageControllerForArchive pages = new PageControllerForArchive(activity, rv, adapter, list, activity, "general", "vugol");
        assertTrue(list.isEmpty() && pages.isLoading);
        // Without a signed-in user the server refuses: the error is shown and loading may start again.
        TestHost.waitFor(() -> !pages.isLoading);
        assertEquals("Error Loading items, pease try again later ", ShadowToast.getTextOfLatestToast());

        // Page 1 of 3 brings 10 of 25 exams, so the next page is 2 and the button offers 25 - 10 =
        // 15 more.
        pages.past_exams_with_pagination_found(page(1, 3, 25, 1, 10));
        assertEquals(2, pages.nt_next_page_number_to_be_loaded);
        assertEquals("আরও 15 টি লোড করুন", loadMoreText(adapter, rv));
        // Load more asks for page 2 once; a second tap while it loads is ignored.
        int toasts = ShadowToast.shownToastCount();
        // Two calls in a row show one toast, because the second arrives while isLoading is still
        // set.
        pages.loadMoreItemsByCallingNextPage();
        pages.loadMoreItemsByCallingNextPage();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("আরও লোড হচ্ছে..", ShadowToast.getTextOfLatestToast());
        TestHost.waitFor(() -> !pages.isLoading);

        // Page 2 holds ids 10 to 20, eleven exams; id 10 is already listed, so only 10 are added,
        // giving 20 in the list and 25 - 20 = 5 left.
        pages.past_exams_with_pagination_found(page(2, 3, 25, 10, 20)); // exam 10 again
        assertEquals(20, list.size());
        assertEquals("আরও 5 টি লোড করুন", loadMoreText(adapter, rv));
        // Page 3 of 3 adds ids 21 to 25; the next page number moves past the last page to 4, and
        // the text switches to all loaded.
        pages.past_exams_with_pagination_found(page(3, 3, 25, 21, 25));
        assertEquals(4, pages.nt_next_page_number_to_be_loaded);
        assertEquals("সব লোড হয়েছে", loadMoreText(adapter, rv));
        // After the last page, load more asks for nothing.
        toasts = ShadowToast.shownToastCount();
        pages.loadMoreItemsByCallingNextPage();
        assertFalse(pages.isLoading);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // After the list is cleared, an empty first page with a total of 0 shows the not-found
        // toast.
        list.clear();
        pages.past_exams_with_pagination_found(page(1, 1, 0, 1, 0));
        assertEquals("খুজে পাওয়া যায় নি", ShadowToast.getTextOfLatestToast());
    }
}
