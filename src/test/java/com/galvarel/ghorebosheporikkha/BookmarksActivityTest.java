/*
 * Robolectric test of the bookmarks screen. It seeds two folders through the API, "Live" with
 * twelve questions and "Daily" with one, then opens BookmarksActivity from the home button and
 * recreates it. On the remade screen it pages through a folder, removes a bookmark, switches
 * folders, and deletes a folder through the dialog that asks for typed confirmation. It ends by
 * going back home. The helpers bring a question row on screen and fill in and confirm the delete
 * dialog.
 */
package com.galvarel.ghorebosheporikkha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Question;
import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.network.adapters.ListExamQuestionsAdapter;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksActivityTest {

    /**
     * Scrolls to the row and waits for its holder to bind, then casts it so the adapter's view
     * fields can be used directly.
     */
    static ListExamQuestionsAdapter.MyViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (ListExamQuestionsAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Types the text into the delete dialog and taps OK. */
    static void confirmDelete(BookmarksActivity screen, String typed) {
        screen.findViewById(R.id.button_for_deleting_folder).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the dialog's button handler
    }

    @Test
    public void foldersQuestionsPagesRemoveDeleteAndHome() throws Exception {
        MainActivity home = TestHost.home("t-bookmarks-1", "Bookmarks Tester");
        // The user's folders: "Live" with the 12 questions of exam 1 (two pages), "Daily" with one of exam 2.
        ApiService api = Utility.initializeApiClientWithAuthForActivity(home);
        // The paginated read calls take the header as an argument, so it is built from the stored
        // token.
        String bearer = "Bearer " + Utility.getTokenManager(home).getToken();
        int live = api.createBookmarsFolderNamed("Live").execute().body().getId();
        int daily = api.createBookmarsFolderNamed("Daily").execute().body().getId();
        // Exam 1's questions come back over two API pages, and both are bookmarked so that "Live"
        // holds all twelve.
        for (int page = 1; page <= 2; page++) {
            for (Question q : api.getQuestionsForExamPaginated(bearer, 1, page).execute().body().getData().getData()) {
                api.addBookmark(live, 1, q.getId()).execute();
            }
        }
        Question q2 = api.getQuestionsForExamPaginated(bearer, 2, 1).execute().body().getData().getData().get(0);
        api.addBookmark(daily, 2, q2.getId()).execute();

        home.findViewById(R.id.bbookmarks).performClick();
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        ActivityController<BookmarksActivity> controller = Robolectric.buildActivity(BookmarksActivity.class, started).setup();
        controller.recreate(); // turned: the fragment manager remakes the question list's fragment
        BookmarksActivity screen = controller.get();
        Spinner folders = screen.findViewById(R.id.spinner_for_bookmark_folder_selection_and_deletion);
        // Three entries are expected, a first entry and then the two folders, so "Live" sits at
        // index 1 and "Daily" at index 2.
        TestHost.waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 3);
        assertEquals("Live", folders.getAdapter().getItem(1));
        // The question list is taken as the first child of the container that hosts the fragment.
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.container)).getChildAt(0);

        // A folder's questions, with their answers, page by page.
        folders.setSelection(1, false);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_for_deleting_folder).getVisibility());
        ListExamQuestionsAdapter.MyViewHolder last = row(list, 9);
        // Bookmarked questions are shown with their explanations visible.
        assertTrue(last.texplanation.getText().toString().startsWith("ব্যাখ্যাঃ "));
        assertEquals(View.VISIBLE, last.texplanation.getVisibility());
        // The load-more label counts what is left: 12 − 10 = 2.
        assertEquals("আরও 2 টি লোড করুন", last.b_load_more_questions.getText().toString());
        last.b_load_more_questions.performClick();
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Remove a bookmark: gone on the server, the folder reloaded from its first page.
        row(list, 0).bookmark.performClick();
        // After the removal the folder reloads its first page, which shows 10 of the remaining 11.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The server's total confirms the removal took effect there and not only in the list.
        assertEquals(11, api.getBookmarksPaginatedForFolderId(bearer, live, 1).execute().body().getData().getTotal());

        folders.setSelection(2, false);
        // "Daily" is selected; it holds its single question.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // A folder is deleted only after "delete" is typed.
        confirmDelete(screen, "no");
        Thread.sleep(500); // time for a request, were one sent
        // Typing anything other than "delete" leaves both folders on the server.
        assertEquals(2, api.getAllFoldersForCurrentUser(bearer).execute().body().getData().size());
        // Clears the toasts shown so far, so only toasts from this deletion can satisfy the checks
        // below.
        ShadowToast.reset();
        confirmDelete(screen, "delete");
        TestHost.waitFor(() -> folders.getAdapter().getCount() == 2);
        // The list is cleared through folder 0: an empty page, not an error.
        TestHost.waitFor(() -> ShadowToast.showedToast("খুজে পাওয়া যায় নি"));
        assertTrue(ShadowToast.showedToast("Folder Deleted"));
        assertFalse(ShadowToast.showedToast("Error Loading items, pease try again later "));
        // Only "Live" is left, so the selected folder, "Daily", was the one deleted.
        assertEquals("Live", api.getAllFoldersForCurrentUser(bearer).execute().body().getData().get(0).getName());

        screen.findViewById(R.id.bhome_from_bookmarks).performClick();
        Intent back = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Masking with the flag checks that it is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
