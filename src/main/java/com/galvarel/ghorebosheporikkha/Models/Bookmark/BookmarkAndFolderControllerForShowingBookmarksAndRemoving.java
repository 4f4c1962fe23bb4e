/*
 * Reuses the folder controller to drive a screen that lists bookmarks by folder and lets the user
 * remove bookmarks or delete folders. Each successful folder fetch rebuilds the given spinner
 * (placeholder plus folder names, with no create entry) and attaches a listener. That listener
 * records folder_position_selected and asks PageControllerForBookmarks to load the chosen folder.
 * The remove and delete requests both read folder_position_selected to get the folder id, so they
 * act on the folder the spinner last reported.
 */
package com.galvarel.ghorebosheporikkha.Models.Bookmark;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.network.PageControll.PageControllerForBookmarks;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkAndFolderControllerForShowingBookmarksAndRemoving extends BookmarkAndFolderController {
    Spinner spinner;
    PageControllerForBookmarks pageControllerForBookmarks;
    Button deleteButton;
    /**
     * Spinner position last reported by the listener: 0 means the placeholder, and p ≥ 1 means
     * folders.get(p - 1).
     */
    int folder_position_selected;

    public BookmarkAndFolderControllerForShowingBookmarksAndRemoving(AppCompatActivity activity, Spinner spinner, Button deleteButton, PageControllerForBookmarks pageControllerForBookmarks, RecyclerView.Adapter listExamQuestionAdapter) {
        // super starts the folder request before spinner and deleteButton are assigned;
        // allFoldersLoaded, which uses spinner, runs only from that request's callback.
        super(activity, listExamQuestionAdapter);
        this.spinner = spinner;
        this.pageControllerForBookmarks = pageControllerForBookmarks;
        this.deleteButton = deleteButton;
        setDeleteButtonListenner();
    }

    @Override
    public void allFoldersLoaded() {
        super.allFoldersLoaded();
        createSpinnerAdapter(spinner);
        createOnItemSelectedListenner();
    }

    @Override
    public String[] getItemsListForSpinner() {
        List<String> items = new ArrayList<>();
        if (folders.size() == 0) {
            items.add("কোন ফোল্ডার নেই");
        } else {
            items.add("ফোল্ডার সিলেক্ট করুন");
        }
        for (Folder folder : folders) {
            items.add(folder.getName());
        }
        String[] func_items = items.toArray(new String[0]);
        return func_items;
    }

    private void createOnItemSelectedListenner() {
        // Resets the selection because the item list may have changed, and an old index could
        // point at a different or missing folder.
        folder_position_selected = 0;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                folder_position_selected = position;
                // Position 0 hides the delete button without loading anything; any other position
                // loads that folder, for example position 1 loads folders.get(0).
                if (position != 0) {
                    makeDeleteButtonVisibleAndloadBookmarksForselectedFolderWithIndex(position);
                } else {
                    makeDeleteButtonInvisible();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void makeDeleteButtonVisibleAndloadBookmarksForselectedFolderWithIndex(int position) {
        deleteButton.setVisibility(View.VISIBLE);
        int folderId = findFolderIdAtPosition(position);
        pageControllerForBookmarks.clearAdapterAndInitializeFolderIdAndLoadData(folderId);
    }

    public void makeDeleteButtonInvisible() {
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void remove_bookmark_called_from_adapter(Integer exam_id, Integer question_id) {
        super.remove_bookmark_called_from_adapter(exam_id, question_id);
        // The folder comes from the spinner selection, not from the adapter call, which supplies
        // only the exam and question ids.
        remove_bookmark(exam_id, question_id);
    }

    public void remove_bookmark(int exam_id, int question_id) {
        // The folder id is derived from folder_position_selected, so this must run only after a
        // real folder (position ≥ 1) has been selected.
        Call<String> call = Utility.initializeApiClientWithAuthForActivity(activity).removeBookmark(findFolderIdAtPosition(folder_position_selected), exam_id, question_id);
        enqueInBackground_bookmark_remove_Result(call);
    }

    public void enqueInBackground_bookmark_remove_Result(Call<String> call) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    bookmark_succesfully_removed(response.body());
                } else {
                    thereWasAnError();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                server_error(t);
            }
        });
    }

    public void bookmark_succesfully_removed(String ignored) {
        Toast.makeText(activity, "Bookmark Successfully removed", Toast.LENGTH_LONG).show();
        /*reload the bookmark list after a bookmark is removed*/
        pageControllerForBookmarks.clearAdapterAndInitializeFolderIdAndLoadData();
    }

    /**
     * This does not override the base class's private server_error. Failures of requests sent by
     * the base class still use the base toast, while remove and delete failures here show this
     * one.
     */
    public void server_error(Throwable t) {
        Toast.makeText(activity, "Server Error ", Toast.LENGTH_LONG).show();
    }

    public void setDeleteButtonListenner() {
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFolderInPosition();
            }
        });
    }

    public void deleteFolderInPosition() {
        // The button acts only while a real folder is selected; at position 0 a tap does nothing.
        if (folder_position_selected != 0)
            showAlertToConfirmDeleteWithDeleteInputText();
    }

    public void showAlertToConfirmDeleteWithDeleteInputText() {
// Create an AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

// Set the title
        builder.setTitle("ফোল্ডার ডিলিট");
        // Position p names folders.get(p - 1), the same folder that startFolderDeleteOperation
        // will delete.
        String folderName = folders.get(folder_position_selected - 1).getName();
// Set the message
        String message =
                "আপনি কি সত্যি " + folderName + " ফোল্ডারটি ডিলিট করতে চান? \u098f\u09a4\u09c7 \u099c\u09ae\u09be \u09b0\u09be\u0996\u09be \u09b8\u09ae\u09b8\u09cd\u09a4 \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09ab\u09cb\u09b2\u09cd\u09a1\u09be\u09b0\u09c7\u09b0 \u09b8\u09be\u09a5\u09c7 \u09b0\u09bf\u09ae\u09c1\u09ad \u09b9\u09df\u09c7 \u09af\u09be\u09ac\u09c7, "+folderName+" ফোল্ডারটি ডিলিট করতে নীচের বক্সে delete লিখে ok করুন";
        builder.setMessage(message);

// Create an EditText for user input
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT); // Set input type as text
        builder.setView(input);

// Set the positive (OK) button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirmation is a case-insensitive substring test, so "Delete" or "please
                // delete" both pass; any other text closes the dialog without a request.
                String enteredText = input.getText().toString();
                // Check if the user entered "delete"
                if (enteredText.toLowerCase().contains("delete")) {
                    startFolderDeleteOperation();
                }
            }
        });

// Set the negative (Cancel) button
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel(); // Close the dialog
            }
        });

// Show the dialog
        builder.show();
    }

    private void startFolderDeleteOperation() {
        Call<String> call = Utility.initializeApiClientWithAuthForActivity(activity).deleteFolderWithId(findFolderIdAtPosition(folder_position_selected));
        enqueInBGforFolderDelete(call);
    }

    private void enqueInBGforFolderDelete(Call<String> call) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    folderDeleted();
                } else {
                    thereWasAnError();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                server_error(t);
            }
        });
    }

    private void folderDeleted() {
        Toast.makeText(activity, "Folder Deleted", Toast.LENGTH_LONG).show();
        // Re-fetching rebuilds the spinner through allFoldersLoaded, which resets
        // folder_position_selected to 0, so the deleted folder's old position is not reused. The
        // page controller is given 0 at the same time.
        obtainAllBookmarkFolders();
        pageControllerForBookmarks.clearAdapterAndInitializeFolderIdAndLoadData(0);
    }

    private void thereWasAnError() {
        // Reuses the base error toast for rejected removals and deletions.
        bookmark_unable_to_add();
    }
}
