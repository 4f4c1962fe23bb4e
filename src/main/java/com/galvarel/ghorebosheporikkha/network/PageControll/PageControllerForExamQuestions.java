/*
 * Fetches an exam's questions page by page and appends them to an ExamAdapterRunningOrReading
 * list, also writing the server's total to a full-marks label. The constructor empties the list
 * and immediately requests the first page for the given exam number. Each later obtainAgain
 * requests the page held in nt_next_page_number_to_be_loaded. Replies go to
 * exam_found_from_server, items_not_found_error or server_error depending on success.
 */
package com.galvarel.ghorebosheporikkha.network.PageControll;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Question;
import com.galvarel.ghorebosheporikkha.network.QuestionsResponsePaginated;
import com.galvarel.ghorebosheporikkha.network.adapters.ExamAdapterRunningOrReading;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageControllerForExamQuestions extends PageController {

    /**
     * Label that receives the server total from every successful reply.
     */
    TextView tfullmarks;

    ExamAdapterRunningOrReading examAdapterRunningOrReading;
    int nt_exam_number;

    public PageControllerForExamQuestions(Context context, RecyclerView recyclerView, AppCompatActivity activity, ExamAdapterRunningOrReading examAdapterRunningOrReading,int exam_number,TextView tfullmarks) {
        super(context, recyclerView, examAdapterRunningOrReading.getAdapter(), activity);
        this.examAdapterRunningOrReading=examAdapterRunningOrReading;
        examAdapterRunningOrReading.clearDataList();

        nt_exam_number=exam_number;

        this.tfullmarks=tfullmarks;

        // The request is sent from inside the constructor, so every field above must already be
        // assigned; the reply writes to tfullmarks.
        obtainAgain();
    }

    @Override
    public void obtainAgain() {
        obtain_all_questions();
    }

    private void obtain_all_questions() {
        enqueInBackgroundForResult(
                Utility.initializeApiClient().getQuestionsForExamPaginated("Bearer " + Utility.getTokenManager(activity).getToken(), nt_exam_number, nt_next_page_number_to_be_loaded));

    }

    public void enqueInBackgroundForResult(Call<QuestionsResponsePaginated> call){

        // Replies are not checked against a changed exam number, because nt_exam_number is only
        // set in the constructor.
        call.enqueue(new Callback<QuestionsResponsePaginated>() {
            @Override
            public void onResponse(Call<QuestionsResponsePaginated> call, Response<QuestionsResponsePaginated> response) {
                if(response.isSuccessful()) exam_found_from_server(response.body());
                else items_not_found_error();
            }

            @Override
            public void onFailure(Call<QuestionsResponsePaginated> call, Throwable t) {
                server_error(t);
            }
        });

    }

    private void exam_found_from_server(QuestionsResponsePaginated body) {
        System.out.println("past exams questions size: " + body.getData().getData().size());
        this.calculate_next_page_to_be_loaded(body.getData().getCurrent_page(), body.getData().getLast_page());

        for (Question question : body.getData().getData()) {
            System.out.println("past exams question obtained : " + " correct ans " + question.getQ_ans() + " " + question.getId() + " name " + question.getQ_text() + " last page " + body.getData().getLast_page() + " current page " + body.getData().getCurrent_page());

            question.setQ_text(question.getQ_text());

            // A question that equals one already in the list is skipped by addQuestionToDataList.
            examAdapterRunningOrReading.addQuestionToDataList(question);
        }

        this.setLoadMoreButtonOnAdapterByCallingInterfaceMethod(body.getData().getTotal(), examAdapterRunningOrReading.getmDataList().size());

        examAdapterRunningOrReading.notifyDataChangedUpdateUI();

        // Shows a fixed label prefix followed by the server's total item count; a total of 50
        // gives the prefix plus "50".
        tfullmarks.setText("পূর্ণমানঃ " + body.getData().getTotal());

        // Receives this page's row count, not the size of the accumulated list that the bookmark
        // controller passes.
        showMessageIfDataIsEmptyAndSetIsLoadingFalse(body.getData().getData().size());

    }

}
