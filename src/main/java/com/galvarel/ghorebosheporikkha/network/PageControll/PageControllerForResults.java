/*
 * Loads the result rows for one exam page by page into a list supplied by the caller, which is
 * expected to back mAdapter. The constructor clears that list and sends the first request through
 * an authenticated client built from the activity. Each reply's rows are added unless already
 * present, followed by the empty-state message, the load-more state and an adapter refresh.
 * Failures are reported to the activity through NotifyAboutErrorFromPageController.
 */
package com.galvarel.ghorebosheporikkha.network.PageControll;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Result.ResultOfOneStudent;
import com.galvarel.ghorebosheporikkha.Models.Result.ResultResponse;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageControllerForResults extends PageController {

    /**
     * The same list object the caller passed in, so clearing and adding here change what mAdapter
     * shows once notifyDataSetChanged runs.
     */
    public List<ResultOfOneStudent> mDatalist;
    public int exam_id;

    public PageControllerForResults(Context context, RecyclerView recyclerView, RecyclerView.Adapter mAdapter, List<ResultOfOneStudent> mData, AppCompatActivity activity,int exam_id) {
        super(context, recyclerView, mAdapter,activity);

        this.mDatalist=mData;

        this.exam_id=exam_id;

        mData.clear();

        obtainAgain();
    }

    @Override
    public void obtainAgain() {
        obtain_all_result_of_results();
    }

    private void obtain_all_result_of_results() {
            System.out.println("result activity calling again");

        enqueInBackgroundForResult(
          Utility.initializeApiClientWithAuthForActivity(activity).getResultForExamWithPagination(exam_id,nt_next_page_number_to_be_loaded)
        );

    }

    public void enqueInBackgroundForResult(Call<ResultResponse> call){

        call.enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                System.out.println("result activity "+ response.code() + " " + response.body());
                if (response.isSuccessful()) results_found_from_server(response.body());
                else items_not_found_error();
            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                server_error(t);
            }
        });

    }

    private void results_found_from_server(ResultResponse body) {

       // Page numbers arrive as a wider numeric type and are cast to int for the base class.
       calculate_next_page_to_be_loaded((int)body.getData().getCurrentPage(), (int)body.getData().getLastPage());

        for (ResultOfOneStudent student : body.getData().getData()) {
            // Duplicate detection relies on ResultOfOneStudent's equals; under default identity
            // equality every parsed row counts as new.
            if(!mDatalist.contains(student)) {
              mDatalist.add(student);
            }
        }

        showMessageIfDataIsEmptyAndSetIsLoadingFalse(mDatalist.size());
        setLoadMoreButtonOnAdapterByCallingInterfaceMethod((int)body.getData().getTotal(), mDatalist.size());
        mAdapter.notifyDataSetChanged();

    }

    /**
     * The activity must implement NotifyAboutErrorFromPageController, or the cast throws
     * ClassCastException. It receives the throwable's message, and isLoading is cleared
     * afterwards.
     */
    @Override
    void server_error(Throwable t){
        ((NotifyAboutErrorFromPageController)activity).notifyErrorWithMessage(t.getMessage());
        isLoading=false;
    }

}
