/*
 * Loads a bookmark folder's saved questions from the server page by page and feeds them into an
 * ExamAdapterBookmarks list. Nothing is fetched at construction.
 * clearAdapterAndInitializeFolderIdAndLoadData sets the folder, resets the base class's state,
 * empties the list and starts the first request, and later pages come through obtainAgain. On each
 * successful page, every question's text gets its exam's sub-category, name and time appended
 * before it is added. After that, answers are shown and the load-more state is updated from the
 * server total.
 */
package com.galvarel.ghorebosheporikkha.network.PageControll;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.BookmarkData;
import com.galvarel.ghorebosheporikkha.Models.BookmarksResponsePaginated;
import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.Question;
import com.galvarel.ghorebosheporikkha.network.adapters.ExamAdapterBookmarks;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageControllerForBookmarks extends PageController {

    /**
     * Folder whose bookmarks are shown. It stays 0 until a folder is given, and the response
     * callback compares against it to spot replies meant for an earlier folder.
     */
    int folder_id;

    ExamAdapterBookmarks examAdapterBookmarks;

    /**
     * Shares the bookmark adapter's RecyclerView.Adapter with the base class and empties its list,
     * but sends no request.
     */
    public PageControllerForBookmarks(Context context, RecyclerView recyclerView, AppCompatActivity activity, ExamAdapterBookmarks examAdapterBookmarks) {
        super(context, recyclerView, examAdapterBookmarks.getAdapter(), activity);

        this.examAdapterBookmarks = examAdapterBookmarks;
        examAdapterBookmarks.clearDataList();
    }

    public void clearAdapterAndInitializeFolderIdAndLoadData(int folder_id) {
        this.folder_id=folder_id;
        // Runs before obtainAgain, which reads nt_next_page_number_to_be_loaded when it builds the
        // request.
        initializeBasicVariables();
        examAdapterBookmarks.clearDataList();
        examAdapterBookmarks.notifyDataChangedUpdateUI();
        obtainAgain();
    }

    /**
     * Reloads the folder that was last set; if no folder was ever given, this requests folder 0.
     */
    public void clearAdapterAndInitializeFolderIdAndLoadData() {
        clearAdapterAndInitializeFolderIdAndLoadData(folder_id);
    }

    @Override
    public void obtainAgain() {
        obtain_all_bookmarks();
    }

    private void obtain_all_bookmarks() {
        enqueInBackgroundForResult(Utility.initializeApiClient().getBookmarksPaginatedForFolderId("Bearer " + Utility.getTokenManager(activity).getToken(), folder_id, nt_next_page_number_to_be_loaded));
    }

    public void enqueInBackgroundForResult(Call<BookmarksResponsePaginated> call){
        final int requested_folder_id = folder_id;

        // Retrofit runs the call in the background and, on Android, delivers callbacks on the main
        // thread, so the adapter can be touched here. Non-2xx replies go to items_not_found_error;
        // network or parse failures go to onFailure. A late reply for a folder no longer shown is
        // dropped, so that its rows never join the new folder's.
        call.enqueue(new Callback<BookmarksResponsePaginated>() {
            @Override
            public void onResponse(Call<BookmarksResponsePaginated> call, Response<BookmarksResponsePaginated> response) {
                if(requested_folder_id != folder_id) return;
                if(response.isSuccessful()) bookmark_found_from_server(response.body());
                else items_not_found_error();
            }

            @Override
            public void onFailure(Call<BookmarksResponsePaginated> call, Throwable t) {
                server_error(t);
            }
        });


    }
    private void bookmark_found_from_server(BookmarksResponsePaginated body) {
        System.out.println("past exams bookmark found " + body.getData().getData().size());

        // The reply's current and last page go to the base class before any rows are added.
        calculate_next_page_to_be_loaded(body.getData().getCurrent_page(), body.getData().getLast_page());

        for (BookmarkData data : body.getData().getData()) {
            System.out.println("past exams bookmark obtained : " + data.getId() + " name " + data.getQuestion().getQ_text() + " last page " + body.getData().getLast_page() + " current page " + body.getData().getCurrent_page());

            Question question = addSubCategoryExamNameAndDateWithQuestionText(data.getQuestion(),data.getExam());
            examAdapterBookmarks.addQuestionToDataList(question);
        }

        // Passes the server total together with the number of rows held across every loaded page,
        // not only this page.
        setLoadMoreButtonOnAdapterByCallingInterfaceMethod(body.getData().getTotal(), examAdapterBookmarks.getmDataList().size());

        examAdapterBookmarks.notifyDataChangedUpdateUI();
        // Bookmarks are always shown with answers revealed, and this is applied again after each
        // page.
        examAdapterBookmarks.makeAnswersVisible();
        showMessageIfDataIsEmptyAndSetIsLoadingFalse(examAdapterBookmarks.getmDataList().size());
    }


    /**
     * Changes the given question in place and returns the same object. With text "Q", sub-category
     * "Math", name "$$$Final" and time "T", the text becomes "Q (Math, Final, T)". Every "$$$" in
     * the name is removed, not only a leading one.
     */
    public Question addSubCategoryExamNameAndDateWithQuestionText(Question question,Exam exam){
        question.setQ_text( question.getQ_text()+
                        " ("+ exam.getSub_category()+", "+exam.getName().replace("$$$","")+", "+exam.getExam_time() + ")"
        );
        return question;
    }



}
