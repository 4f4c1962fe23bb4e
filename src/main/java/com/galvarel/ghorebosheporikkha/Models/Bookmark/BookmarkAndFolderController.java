/*
 * Manages bookmark folders for exam questions through a Retrofit API. It fetches the user's
 * folders into the shared folders list, builds a folder-picker spinner for a question, and sends
 * create-folder and add-bookmark requests. A ListExamQuestionsAdapter calls in through
 * InterfaceForAddingAndRemovingBookmark when a question's bookmark button is tapped, and the
 * controller swaps that button for a spinner. The spinner lists a placeholder, every folder and a
 * create-folder entry. Picking a folder sends the bookmark; picking the last entry opens a name
 * dialog, creates the folder, re-fetches the list and then bookmarks into the new folder. All
 * network results arrive in asynchronous callbacks that update toasts and BookmarksStatus.
 */
package com.galvarel.ghorebosheporikkha.Models.Bookmark;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.network.adapters.ListExamQuestionsAdapter;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkAndFolderController implements InterfaceForAddingAndRemovingBookmark {

    /**
     * Folders from the last successful fetch, in server order. Spinner position p (1 ≤ p ≤ size)
     * maps to folders.get(p - 1), because position 0 is a placeholder entry.
     */
    List<Folder> folders;
    BookmarksStatus bookmarksStatus;
    /**
     * Exam whose id is sent with every added bookmark. It stays null unless initializeExam is
     * called, so addBookmarkWithFolderAndQuestionId needs it set first.
     */
    Exam exam;
    AppCompatActivity activity;

    /**
     * Registers this controller with the question adapter before starting the folder fetch, so
     * adapter taps reach addBookmark_called_from_adapter once the fetch has finished.
     */
    public BookmarkAndFolderController(AppCompatActivity activity, RecyclerView.Adapter listExamQuestionAdapter) {
        initializeFoldersArrayAndActivity(activity);
        initializeInterfaceForCallingAddRemoveBookmarkFromAdapter(listExamQuestionAdapter);
        obtainAllBookmarkFolders();
    }

    public BookmarkAndFolderController(AppCompatActivity activity) {
        initializeFoldersArrayAndActivity(activity);
        obtainAllBookmarkFolders();
    }

    /**
     * Must run before anything else, because the fetch callbacks and the spinner code all use
     * folders, activity and bookmarksStatus.
     */
    public void initializeFoldersArrayAndActivity(AppCompatActivity activity) {
        folders = new ArrayList<>();
        this.activity = activity;
        bookmarksStatus = new BookmarksStatus(this.activity);
    }

    public void initializeExam(Exam exam) {
        this.exam = exam;
    }

    /**
     * The adapter must be a ListExamQuestionsAdapter; any other RecyclerView.Adapter makes this
     * cast throw ClassCastException.
     */
    public void initializeInterfaceForCallingAddRemoveBookmarkFromAdapter(RecyclerView.Adapter listExamQuestionAdapter) {
        ((ListExamQuestionsAdapter) listExamQuestionAdapter).setInterfaceForAddingAndRemovingBookmark(this);
    }


    /*methods to create a folder and add bookmark inside it*/

    public void createBookmarksFolderNamedWithQuestionId(String folder_name, int questionId) {
        Toast.makeText(activity, "ফোল্ডার তৈরি হচ্ছে...", Toast.LENGTH_LONG).show();
        // Sends only the folder name. questionId is carried along so the bookmark can be added
        // once the server returns the new folder's id.
        Call<Folder> call = Utility.initializeApiClientWithAuthForActivity(activity).createBookmarsFolderNamed(folder_name);
        enqueInBackgroundForCreatingFolder(call, questionId);
    }

    private void enqueInBackgroundForCreatingFolder(Call<Folder> call, int questionId) {
        call.enqueue(new Callback<Folder>() {
            @Override
            public void onResponse(Call<Folder> call, Response<Folder> response) {
                // Only a successful response carries the new folder, and its id is needed to add
                // the bookmark.
                if (response.isSuccessful()) {
                    folderCreatedSuccessfully(response, questionId);
                } else {
                    folderAlreadyExists();
                }
            }

            @Override
            public void onFailure(Call<Folder> call, Throwable t) {
                server_error(t);
            }
        });
    }

    private void folderAlreadyExists() {

    }

    private void folderCreatedSuccessfully(Response<Folder> response, int questionId) {
        // Re-fetches the folder list so the new folder appears in later spinners, and at the same
        // time bookmarks the question into the returned folder id; the two requests run
        // independently, so the bookmark does not wait for the refresh.
        obtainAllBookmarkFolders();
        Toast.makeText(activity, "\u09ab\u09cb\u09b2\u09cd\u09a1\u09be\u09b0 \u09a4\u09c8\u09b0\u09bf \u09b9\u09df\u09c7\u099b\u09c7, \u098f\u0996\u09a8 \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09b9\u099a\u09cd\u099b\u09c7..." + response.body().getName(), Toast.LENGTH_LONG).show();
        addBookmarkWithFolderAndQuestionId(response.body().getId(), questionId);
    }

    private void addBookmarkWithFolderAndQuestionId(int folder_id, int questionId) {
        // Sends the folder id, exam id and question id together; exam must be set through
        // initializeExam before this runs.
        Call<String> call = Utility.initializeApiClientWithAuthForActivity(activity).addBookmark(folder_id, exam.getId(), questionId);
        enqueInBackgroundForAddingBookmark(call);
    }

    private void enqueInBackgroundForAddingBookmark(Call<String> call) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Both paths end in a toast, and a transport failure reaches the same error toast
                // as a rejected request.
                if (response.isSuccessful()) {
                    bookmark_succesfully_added(response.body());
                } else {
                    bookmark_unable_to_add();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                server_error(t);
            }
        });
    }

    /*methods to obtain List of folder names*/

    public void obtainAllBookmarkFolders() {
        // Unlike the other requests, this one builds the Bearer header by hand from the stored
        // token and passes it to the plain client.
        Call<FolderResponse> call = Utility.initializeApiClient()
                .getAllFoldersForCurrentUser("Bearer " + Utility.getTokenManager(activity).getToken());
        enqueInBackgroundForFolderList(call);
    }

    public void enqueInBackgroundForFolderList(Call<FolderResponse> call) {
        call.enqueue(new Callback<FolderResponse>() {
            @Override
            public void onResponse(Call<FolderResponse> call, Response<FolderResponse> response) {
                if (response.isSuccessful()) {
                    folders_found(response.body());
                } else {
                    folders_not_found();
                }
            }

            @Override
            public void onFailure(Call<FolderResponse> call, Throwable t) {
                server_error(t);
            }
        });
    }

    private void folders_found(FolderResponse body) {
        // Clears before refilling, so repeated fetches (after creating or deleting a folder)
        // replace the list instead of appending duplicates.
        folders.clear();
        for (Folder folder : body.getData()) {
            folders.add(folder);
        }
        // The status object is updated before the allFoldersLoaded hook runs.
        bookmarksStatus.bookmarksFoldersLoadedAndBookmarksFound();
        allFoldersLoaded();
    }

    private void folders_not_found() {
        // The folders list is left untouched, so a failed refresh keeps any previously loaded
        // folders.
        bookmarksStatus.bookmarksFoldersLoadedAndFoldersNotFound();
    }

    /*methods related to spinner*/
    @Override
    public void addBookmark_called_from_adapter(int question_id, Spinner spinner_for_bookmark_folder_selection, Button bookmark) {
        // Builds the picker only when the status object reports the folders as loaded; otherwise
        // the tap has no effect.
        if (bookmarksStatus.isBookmarksFolderLoaded()) {
            createListAndAddItemsToSpinner(spinner_for_bookmark_folder_selection, bookmark, question_id);
        }
    }

    /**
     * Shared by both picker styles; the items come from getItemsListForSpinner, which subclasses
     * override.
     */
    public void createSpinnerAdapter(Spinner spinner) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                activity,
                android.R.layout.simple_spinner_dropdown_item,  // Use a dropdown item layout
                getItemsListForSpinner()
        );

        spinner.setAdapter(adapter);
        spinner.setVisibility(View.VISIBLE);
        // Drops any listener left from an earlier use of this spinner; callers attach a fresh one
        // after this returns.
        spinner.setOnItemSelectedListener(null);
    }


    private void createListAndAddItemsToSpinner(Spinner spinner_for_bookmark_folder_selection, Button bookmark, int question_id) {
        createSpinnerAdapter(spinner_for_bookmark_folder_selection);
        // The picker replaces the bookmark button until a folder is chosen or a new folder name is
        // submitted.
        bookmark.setVisibility(View.GONE);
        spinner_for_bookmark_folder_selection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 does nothing, because it fails checkIfLastItemSelected. With 3
                // folders the items are placeholder, three names and the create entry, so
                // positions 1 to 3 bookmark into folders 0 to 2 and position 4 opens the create
                // dialog.
                if (!checkIsPositionFirstOrLast(position)) {
                    hideSelectionSpinnerAndBookmarkWithFolderId(position, spinner_for_bookmark_folder_selection, bookmark, question_id);
                } else {
                    ifPositionIsLastCreateFolder(position, spinner_for_bookmark_folder_selection, bookmark, question_id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void ifPositionIsLastCreateFolder(int position, Spinner spinner_for_bookmark_folder_selection, Button bookmark, int question_id) {
        if (checkIfLastItemSelected(position)) {
            showAlertForCreatingFolder(position, spinner_for_bookmark_folder_selection, bookmark, question_id);
        }
    }

    /**
     * position is only passed through to the recursive retry; the other arguments go to that retry
     * and to createBookmarksFolderNamedWithQuestionId.
     */
    public void showAlertForCreatingFolder(int position, Spinner spinner_for_bookmark_folder_selection, Button bookmark, int question_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

// Set the dialog title
        builder.setTitle("বুকমার্ক");

// Set the dialog message
        builder.setMessage("ফোল্ডারের নাম দিন");

// Create an EditText to accept text input
        final EditText input = new EditText(activity);
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(input);

// Set up the dialog buttons
        builder.setPositiveButton("তৈরি করুন", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String userInput = input.getText().toString();
                // An empty name shows a toast and opens a fresh dialog with the same arguments,
                // leaving the picker visible. A non-empty name restores the button and starts the
                // create-then-bookmark chain.
                if (userInput.isEmpty()) {
                    Toast.makeText(activity, "বুকমার্ক ফোল্ডারের নাম দিন", Toast.LENGTH_LONG).show();
                    showAlertForCreatingFolder(position, spinner_for_bookmark_folder_selection, bookmark, question_id);
                } else {
                    spinner_for_bookmark_folder_selection.setVisibility(View.GONE);
                    bookmark.setVisibility(View.VISIBLE);
                    createBookmarksFolderNamedWithQuestionId(userInput, question_id);
                }
            }
        });

        builder.setNegativeButton("বাতিল করুন", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel(); // Close the dialog
            }
        });

// Display the dialog
        builder.show();
    }

    public boolean checkIsPositionFirstOrLast(int position) {
        return position == 0 || checkIfLastItemSelected(position);
    }

    public boolean checkIfLastItemSelected(int position) {
        // The create entry sits after the placeholder and every folder, so its index is
        // folders.size() + 1; for example, 2 folders give 4 items and a last index of 3.
        return position == folders.size() + 1;
    }

    /**
     * The order here defines the position mapping used by checkIfLastItemSelected and
     * findFolderIdAtPosition: placeholder at 0, folders at 1..size, create entry at size + 1.
     */
    public String[] getItemsListForSpinner() {
        List<String> items = new ArrayList<>();
        items.add("ফোল্ডার সিলেক্ট করুন");
        for (Folder folder : folders) {
            items.add(folder.getName());
        }
        items.add("নতুন ফোল্ডার তৈরি করুন");
        String[] func_items = items.toArray(new String[0]);
        return func_items;
    }

    /**
     * Hook called after each successful folder fetch; it is empty here, and the bookmark-browsing
     * subclass overrides it to rebuild its spinner.
     */
    public void allFoldersLoaded() {

    }

    private void hideSelectionSpinnerAndBookmarkWithFolderId(int position, Spinner spinner_for_bookmark_folder_selection, Button bookmark, int question_id) {
        // Hides the picker and removes its listener before sending, so further selection events on
        // that spinner do not send the bookmark again.
        hideSpinnerShowBookmark(spinner_for_bookmark_folder_selection, bookmark);
        addBookmarkWithFolderAndQuestionId(findFolderIdAtPosition(position), question_id);
    }

    public int findFolderIdAtPosition(int index) {
        // Converts a spinner position to a folder id by skipping the placeholder; position 2
        // returns folders.get(1).getId(). Valid only for 1 ≤ index ≤ folders.size().
        return folders.get(index - 1).getId();
    }

    public void hideSpinnerShowBookmark(Spinner spinner_for_bookmark_folder_selection, Button bookmark) {
        spinner_for_bookmark_folder_selection.setVisibility(View.GONE);
        spinner_for_bookmark_folder_selection.setOnItemSelectedListener(null);
        bookmark.setVisibility(View.VISIBLE);
    }


    public void bookmark_succesfully_added(String resp) {
        Toast.makeText(activity, "\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void remove_bookmark_called_from_adapter(Integer exam_id, Integer question_id) {

    }

    public void bookmark_unable_to_add() {
        Toast.makeText(activity, "\u098f\u09b0\u09b0 \u09b9\u09df\u09c7\u099b\u09c7, \u0995\u09bf\u099b\u09c1\u0995\u09cd\u09b7\u09a8 \u09aa\u09b0 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b6\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the shared error toast and does not use t. Because this method is private, a subclass
     * method with the same name does not replace it for requests sent from this class.
     */
    private void server_error(Throwable t) {
        bookmark_unable_to_add();
    }
}
