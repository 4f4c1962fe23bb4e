/*
 * Robolectric tests of BookmarkAndFolderControllerForExam, which shows a folder spinner for a
 * question and saves the bookmark in the chosen folder. The first test works through an exam read
 * from the archive: it bookmarks one question into a folder created from the name dialog, then a
 * second question into that folder. The second test builds the controller directly with a bare
 * Spinner and Button, and calls the spinner's selection listener by position. The server side is
 * checked through serverBookmarks and serverHas.
 */
package com.galvarel.ghorebosheporikkha.Models.Bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.Models.BookmarkData;
import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.Question;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.network.adapters.ListExamQuestionsAdapter;
import com.galvarel.ghorebosheporikkha.shared.Utility;
import com.galvarel.ghorebosheporikkha.ui.login.ExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkAndFolderControllerTest {
    /**
     * Compared with the latest toast once a bookmark is saved.
     */
    static final String BOOKMARKED = "\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09b9\u09df\u09c7\u099b\u09c7";

    /**
     * Assumes each spinner item is a String and copies them in adapter order.
     */
    static List<String> entries(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) out.add((String) adapter.getItem(i));
        return out;
    }

    /** "folder:question id" of every bookmark of the user, read through the app's API. */
    static List<String> serverBookmarks(ApiService api, String bearer) throws Exception {
        List<String> out = new ArrayList<>();
        for (Folder folder : api.getAllFoldersForCurrentUser(bearer).execute().body().getData()) {
            for (BookmarkData b : api.getBookmarksPaginatedForFolderId(bearer, folder.getId(), 1).execute().body().getData().getData()) {
                out.add(folder.getName() + ":" + b.getQuestion().getId());
            }
        }
        return out;
    }

    /**
     * Compares the whole list in order, so an extra bookmark or a different order gives false.
     * Checked exceptions are rethrown unchecked so the helper can be used inside a waitFor lambda.
     */
    static boolean serverHas(ApiService api, String bearer, String... bookmarks) {
        try {
            return serverBookmarks(api, bearer).equals(Arrays.asList(bookmarks));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void bookmarkReadQuestionIntoNewFolderThenIntoChosenFolder() throws Exception {
        MainActivity home = TestHost.home("t-bookmark-1", "Bookmark Tester");
        ExamActivity exam = TestHost.readFromArchive(home, R.id.bcat_bangla_vasha);
        RecyclerView questions = (RecyclerView) ((ViewGroup) exam.findViewById(R.id.container)).getChildAt(0);
        // This client is built without auth, so the header is passed to each call explicitly.
        ApiService api = Utility.initializeApiClient();
        String bearer = "Bearer " + Utility.getTokenManager(exam).getToken();
        // The first page of exam 11's questions, whose order the checks expect the rows to share.
        List<Question> shown = api.getQuestionsForExamPaginated(bearer, 11, 1).execute().body().getData().getData();

        ListExamQuestionsAdapter.MyViewHolder first = (ListExamQuestionsAdapter.MyViewHolder) questions.findViewHolderForAdapterPosition(0);
        first.bookmark.performClick();
        assertEquals(View.VISIBLE, first.spinner_for_bookmark_folder_selection.getVisibility());
        // With no folders yet, the spinner holds only the prompt and the create entry.
        assertEquals(Arrays.asList("ফোল্ডার সিলেক্ট করুন", "নতুন ফোল্ডার তৈরি করুন"), entries(first.spinner_for_bookmark_folder_selection));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog(); // the home screen's notice
        // With no folders, the create entry is at position 1.
        first.spinner_for_bookmark_folder_selection.setSelection(1, false);
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != notice);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty name is refused with a toast and the name dialog is shown again.
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // no name: asked again
        TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != nameDialog);
        assertEquals("বুকমার্ক ফোল্ডারের নাম দিন", ShadowToast.getTextOfLatestToast());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(again).getView()).setText("Grammar");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> serverHas(api, bearer, "Grammar:" + shown.get(0).getId()));
        TestHost.waitFor(() -> BOOKMARKED.equals(ShadowToast.getTextOfLatestToast()));

        ListExamQuestionsAdapter.MyViewHolder second = (ListExamQuestionsAdapter.MyViewHolder) questions.findViewHolderForAdapterPosition(1);
        // the folder list, asked for again once the folder was made, may come after the bookmark's answer
        TestHost.waitFor(() -> {
            second.bookmark.performClick();
            return entries(second.spinner_for_bookmark_folder_selection).size() == 3;
        });
        assertEquals(Arrays.asList("ফোল্ডার সিলেক্ট করুন", "Grammar", "নতুন ফোল্ডার তৈরি করুন"), entries(second.spinner_for_bookmark_folder_selection));
        second.spinner_for_bookmark_folder_selection.setSelection(1, false);
        TestHost.waitFor(() -> serverHas(api, bearer, "Grammar:" + shown.get(0).getId(), "Grammar:" + shown.get(1).getId()));
        // Picking a folder hides the spinner and brings back the bookmark button.
        assertEquals(View.GONE, second.spinner_for_bookmark_folder_selection.getVisibility());
        assertEquals(View.VISIBLE, second.bookmark.getVisibility());
    }

    @Test
    public void spinnerPositionsArePromptThenFoldersThenCreate() throws Exception {
        MainActivity home = TestHost.home("t-bookmark-2", "Folder Rules");
        ApiService api = Utility.initializeApiClientWithAuthForActivity(home);
        String bearer = "Bearer " + Utility.getTokenManager(home).getToken();
        // Both folders exist before the controller is built, so its first folder load finds them.
        api.createBookmarsFolderNamed("A").execute();
        api.createBookmarsFolderNamed("B").execute();
        // The third question on exam 11's first page.
        int question = api.getQuestionsForExamPaginated(bearer, 11, 1).execute().body().getData().getData().get(2).getId();
        Exam exam = new Exam();
        exam.setId(11);
        // The exam carries only its id, 11.
        BookmarkAndFolderControllerForExam controller = new BookmarkAndFolderControllerForExam(home, exam);
        Spinner spinner = new Spinner(home);
        spinner.setVisibility(View.GONE);
        Button bookmark = new Button(home);

        // A tap before the folders arrive only asks the user to wait.
        controller.addBookmark_called_from_adapter(question, spinner, bookmark);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals("বুকমার্কের জন্য ফোল্ডার লোড হচ্ছে, একটু অপেক্ষা করুন প্লিজ", ShadowToast.getTextOfLatestToast());

        TestHost.waitFor(() -> controller.bookmarksStatus.isFoldersLoadedFromTheWebAndFoldersFound());
        controller.addBookmark_called_from_adapter(question, spinner, bookmark);
        assertEquals(Arrays.asList("ফোল্ডার সিলেক্ট করুন", "A", "B", "নতুন ফোল্ডার তৈরি করুন"), entries(spinner));
        // The listener is called directly with each position, without going through spinner
        // selection.
        AdapterView.OnItemSelectedListener pick = spinner.getOnItemSelectedListener();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog(); // the home screen's notice
        pick.onItemSelected(spinner, null, 0, 0); // the prompt: nothing happens
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        // With two folders the create entry is at position 2 + 1 = 3.
        pick.onItemSelected(spinner, null, 3, 3); // the last entry: a new folder's name is asked
        assertNotSame(notice, ShadowAlertDialog.getLatestAlertDialog());
        // Dismissing the name dialog leaves no folder made.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Position p picks folder p − 1, so 1 is "A" and 2 is "B".
        pick.onItemSelected(spinner, null, 1, 1); // the first folder
        TestHost.waitFor(() -> serverHas(api, bearer, "A:" + question));
        pick.onItemSelected(spinner, null, 2, 2); // the second
        TestHost.waitFor(() -> serverHas(api, bearer, "A:" + question, "B:" + question));
    }
}
