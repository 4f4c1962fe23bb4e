/*
 * Pages through archived exams for one module and search string, appending them to a list that the
 * caller owns and shares with the ListExamAdapter. The constructor clears that list, refreshes the
 * adapter and immediately fetches page one. Later pages come through the inherited load-more path,
 * which calls obtainAgain. Each request is enqueued asynchronously with Retrofit. The callback
 * either merges the page into the list or falls back to the base class error handlers, which reset
 * the loading flag.
 */
package com.galvarel.ghorebosheporikkha.network.PageControll;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.PageResponse;
import com.galvarel.ghorebosheporikkha.network.adapters.ListExamAdapter;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageControllerForArchive extends PageController {
    public List<Exam> mDatalist;
    String str_to_search;
    String str_module_name;
    public PageControllerForArchive(Context context, RecyclerView recyclerView, RecyclerView.Adapter mAdapter, List<Exam> mData, Activity activity,String module_name, String str_search) {
        super(context, recyclerView, mAdapter, activity);
        this.str_module_name=module_name;
        this.str_to_search=str_search;
        this.mDatalist = mData;
        mData.clear();
        notifyDatachangeToRecycleAdapter();
        // Runs after super, so the page counter is already 1 and the first request asks for page
        // one.
        obtainAgain();
    }


    @Override
    public void obtainAgain() {
        obtainPastExamsWithPaginationForSubCategoryAndModuleName();
    }

    public void obtainPastExamsWithPaginationForSubCategoryAndModuleName() {
        // Set here as well because the constructor's first fetch bypasses
        // loadMoreItemsByCallingNextPage.
        isLoading =true;
        System.out.println("past exams str search "+str_to_search+" module "+str_module_name);
        Call<PageResponse> call = Utility.initializeApiClientWithAuthForActivity(this.activity)
                .getArchiveExamsForModuleWithPagination(str_to_search,str_module_name,nt_next_page_number_to_be_loaded);
        enqueInBackgroundForPageResponseOfPastArchiveExams(call);
    }
    public void enqueInBackgroundForPageResponseOfPastArchiveExams(Call<PageResponse> call) {
        call.enqueue(new Callback<PageResponse>() {
            @Override
            public void onResponse(Call<PageResponse> call, Response<PageResponse> response) {
                if (response.isSuccessful()) {
                    past_exams_with_pagination_found(response.body());
                } else {
                    // A non-2xx reply lands here, while network failures and conversion errors go
                    // to onFailure.
                    items_not_found_error();
                }
            }

            @Override
            public void onFailure(Call<PageResponse> call, Throwable t) {
                server_error(t);
            }
        });
    }

    public void past_exams_with_pagination_found(PageResponse pageResponse) {
        calculate_next_page_to_be_loaded(pageResponse.getData().getCurrent_page(), pageResponse.getData().getLast_page());
        System.out.println("past exams : .....................");
        for (Exam exam : pageResponse.getData().getData()) {

            System.out.println("past exams : " + exam.getId() + " name " + exam.getName() + " last page " + pageResponse.getData().getLast_page() + " current page " + pageResponse.getData().getCurrent_page()+" list size "+mDatalist.size());
            // contains relies on Exam.equals, so an exam already listed from an earlier page is
            // skipped rather than duplicated.
            if (!mDatalist.contains(exam)) mDatalist.add(exam);
        }
        System.out.println("past exams data size "+mDatalist.size());
        showMessageIfDataIsEmptyAndSetIsLoadingFalse(mDatalist.size());
        // Compares the server total with the merged list size, so any skipped duplicates keep the
        // remaining count above zero.
        setLoadMoreButtonOnAdapterByCallingInterfaceMethod(pageResponse.getData().getTotal(), mDatalist.size());
        notifyDatachangeToRecycleAdapter();
    }

    public void notifyDatachangeToRecycleAdapter() {
        ((ListExamAdapter)mAdapter).showReadingAndExamStartButtons();

        mAdapter.notifyDataSetChanged();
    }
}
