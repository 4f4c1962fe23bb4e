/*
 * Contract for list adapters that show a load-more button on their last row and forward its click
 * to a LoadMoreContentInterface.
 */
package com.galvarel.ghorebosheporikkha.network.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvarel.ghorebosheporikkha.network.PageControll.LoadMoreContentInterface;

public interface ListAdapterInterface {

    public void setLoadMoreButtonText(String text);

    public void setInterfaceForCallingLoadMore(LoadMoreContentInterface loadMoreContentInterface);

    /**
     * Meant to run on every bind. Visibility, text and listener are all reset each time, so a
     * recycled row never keeps the previous position's state; with size 5, only position 4 shows
     * the button.
     */
    default void setloadMoreButtonTextAndLitenerOnInterface(View loadMorebutton, int position, int size, LoadMoreContentInterface loadMoreContentInterface, String textForLoadMoreButton) {

        // only the last item shows the load-more button
        if(position==size-1) loadMorebutton.setVisibility(View.VISIBLE);
        else loadMorebutton.setVisibility(View.GONE);

        // A null or empty text leaves the button's current label. Because Button is a TextView, a
        // Button receives both setText calls with the same text.
        if (textForLoadMoreButton != null && !textForLoadMoreButton.isEmpty()) {
            if (loadMorebutton instanceof Button) ((Button) loadMorebutton).setText(textForLoadMoreButton);
            if (loadMorebutton instanceof TextView) ((TextView) loadMorebutton).setText(textForLoadMoreButton);
        }

        loadMorebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no interface set, the click does nothing.
                if(loadMoreContentInterface!=null)loadMoreContentInterface.loadMoreItemsByCallingNextPage();
            }
        });

    }

}
