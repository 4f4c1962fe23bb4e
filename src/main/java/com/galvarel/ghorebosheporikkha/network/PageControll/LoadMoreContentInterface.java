/*
 * Callback contract an adapter uses to ask its controller for the next page.
 */
package com.galvarel.ghorebosheporikkha.network.PageControll;

public interface LoadMoreContentInterface {
    void loadMoreItemsByCallingNextPage();
}
