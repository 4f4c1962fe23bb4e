/*
 * Pages through the exams the signed-in user has taken, using a bearer token read from the token
 * manager, and fills the caller's list shown by ListExamAdapter. Each server item wraps an exam;
 * only the exam is kept, and an exam already present is skipped. The constructor starts page one
 * at once, and further pages come through the inherited load-more path that calls obtainAgain.
 * Responses are handled asynchronously through a Retrofit callback that either merges the page or
 * hands off to the base error handlers.
 */
package com.galvarel.ghorebosheporikkha.network.PageControll;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.network.AnswerWithExam;
import com.galvarel.ghorebosheporikkha.network.PageResponseAttendedExams;
import com.galvarel.ghorebosheporikkha.network.adapters.ListExamAdapter;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageControllerForAttendedExams extends PageController {
    public List<Exam> mDatalist;

    public PageControllerForAttendedExams(Context context, RecyclerView recyclerView, RecyclerView.Adapter mAdapter, List<Exam> mData, Activity activity) {
        super(context, recyclerView, mAdapter, activity);
        this.mDatalist = mData;
        // The caller's list is emptied before the first page is requested, which counts as loading.
        mData.clear();
        isLoading =true;
        // Unlike the archive controller, this constructor does not refresh the adapter before the
        // request. The cleared list is shown only once a successful response arrives.
        obtainAgain();
    }

    @Override
    public void obtainAgain() {
        obtain_all_attended_exams();
    }

    private void obtain_all_attended_exams() {
        Call<PageResponseAttendedExams> call = Utility.initializeApiClient()
                .getAttendedExamsForUser("Bearer " + Utility.getTokenManager(activity).getToken(), nt_next_page_number_to_be_loaded);
        enqueInBackgroundForObtainingAttendedExams(call);
    }

    public void enqueInBackgroundForObtainingAttendedExams(Call<PageResponseAttendedExams> call) {
        call.enqueue(new Callback<PageResponseAttendedExams>() {
            @Override
            public void onResponse(Call<PageResponseAttendedExams> call, Response<PageResponseAttendedExams> response) {
                if (response.isSuccessful()) {
                    attended_exams_found(response.body());
                } else {
                    items_not_found_error();

                }
            }

            @Override
            public void onFailure(Call<PageResponseAttendedExams> call, Throwable t) {
                server_error(t);
            }
        });
    }

    private void attended_exams_found(PageResponseAttendedExams pageResponse) {
        calculate_next_page_to_be_loaded(pageResponse.getData().getCurrent_page(), pageResponse.getData().getLast_page());

        for (AnswerWithExam answer : pageResponse.getData().getData()) {
            System.out.println("past exams attended : " + answer.getId() + " name " + answer.getExam().getName() + " last page " + pageResponse.getData().getLast_page() + " current page " + pageResponse.getData().getCurrent_page());
            // Two answers for the same exam collapse to one entry, so the list size can be smaller
            // than the server total.
            if (!mDatalist.contains(answer.getExam())) {
                mDatalist.add(answer.getExam());
            }
        }
        // Reports empty only when nothing has accumulated across all loaded pages, not when a
        // single page comes back empty.
        showMessageIfDataIsEmptyAndSetIsLoadingFalse(mDatalist.size());
        setLoadMoreButtonOnAdapterByCallingInterfaceMethod(pageResponse.getData().getTotal(), mDatalist.size());
        notifyDatachangeToRecycleAdapter();
    }
    public void notifyDatachangeToRecycleAdapter() {
        ((ListExamAdapter)mAdapter).showReadingAndExamStartButtons();

        mAdapter.notifyDataSetChanged();
    }
}
