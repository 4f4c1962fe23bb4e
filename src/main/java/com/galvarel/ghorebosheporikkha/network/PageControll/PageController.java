/*
 * Base pagination controller for a RecyclerView list. It tracks the next page number, the last
 * page and a loading flag, and registers itself with the adapter so the adapter can ask for more
 * items. The adapter must implement ListAdapterInterface, because the constructor casts it and
 * hands itself over as the load-more callback. A load request passes through
 * loadMoreItemsByCallingNextPage, which calls obtainAgain; obtainAgain is empty here, and
 * subclasses override it with the network fetch. Subclass response handlers then call
 * calculate_next_page_to_be_loaded, showMessageIfDataIsEmptyAndSetIsLoadingFalse and
 * setLoadMoreButtonOnAdapterByCallingInterfaceMethod. The error helpers clear the loading flag so
 * a later request can proceed.
 */
package com.galvarel.ghorebosheporikkha.network.PageControll;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.network.adapters.ListAdapterInterface;

public class PageController implements LoadMoreContentInterface {
    public Context context;
    public RecyclerView.Adapter mAdapter;
    private RecyclerView recyclerView;
    public Activity activity;
    int nt_next_page_number_to_be_loaded;
    int nt_last_page;
    boolean isLoading ;
    int total ;
    ListAdapterInterface listAdapterInterface;


    public PageController(Context context, RecyclerView recyclerView, RecyclerView.Adapter mAdapter, Activity activity) {
        this.context = context;
        this.recyclerView =recyclerView;
        this.mAdapter =mAdapter;
        this.activity =activity;
        // Throws ClassCastException if the adapter does not implement ListAdapterInterface.
        this.listAdapterInterface = (ListAdapterInterface) mAdapter;
        initializeBasicVariables();
        initializeInterfaceToGetCallbackFromAdapterForLoadingNextPageContentsBothFromExamAdapterAndQuestionAdapter();
    }

    private void initializeInterfaceToGetCallbackFromAdapterForLoadingNextPageContentsBothFromExamAdapterAndQuestionAdapter() {
        listAdapterInterface.setInterfaceForCallingLoadMore(this);
    }

    public void initializeBasicVariables() {
        System.out.println("past exams initializzing basic on pagecontroller next page = 1");
        nt_next_page_number_to_be_loaded =1;
        nt_last_page =1;
        isLoading =false;
        total =0;
    }
    /**
     * Stores the server's last page and sets the next page to current plus one. For example,
     * current 2 with last 5 gives next 3, while current 5 gives 6, which exceeds the last page and
     * stops further loads.
     */
    public void calculate_next_page_to_be_loaded(int current_page,int last_page) {
        this.nt_last_page =last_page;
        this.nt_next_page_number_to_be_loaded =current_page+1;
    }

    @Override
    public void loadMoreItemsByCallingNextPage() {
       // isLoading blocks overlapping requests until a response or error handler resets it.
       if(!isLoading)
       {
           if(nt_next_page_number_to_be_loaded <= nt_last_page){
               Toast.makeText(context, "আরও লোড হচ্ছে..",Toast.LENGTH_SHORT).show();
               isLoading =true;
               obtainAgain();
           }
       }
        System.out.println("load more calling!!! is loading " + isLoading);
    }

    public void obtainAgain() {

    }

    /**
     * Shows total minus the loaded count, so a total of 30 with 20 loaded gives a label with 10. A
     * difference of exactly 0 switches to the all-loaded text.
     */
    public void setLoadMoreButtonOnAdapterByCallingInterfaceMethod(int total, int size) {
        int remaining_to_show = total - size;
        String str_remaining_to_show = "আরও " + remaining_to_show + " টি লোড করুন";
        if(remaining_to_show==0)str_remaining_to_show="সব লোড হয়েছে";
        listAdapterInterface.setLoadMoreButtonText(str_remaining_to_show);
    }
    void server_error(Throwable t)
    {
        System.out.println("radio bookmarks not found"+t.getMessage());
        Toast.makeText(context, "Please Try again later, error occured "+t.getMessage(),Toast.LENGTH_LONG).show();
        isLoading =false;
    }
    void items_not_found_error()
    {
        Toast.makeText(context, "Error Loading items, pease try again later ",Toast.LENGTH_LONG).show();
        isLoading =false;
    }

    public void showMessageIfDataIsEmptyAndSetIsLoadingFalse(int size) {
        if(size==0){
            Toast.makeText(context, "খুজে পাওয়া যায় নি", Toast.LENGTH_LONG).show();
        }
        isLoading =false;
    }
}
