package com.galvarel.ghorebosheporikkha.Models;

import com.galvarel.ghorebosheporikkha.network.PageData;

/**
 * One page of a folder's bookmarks.
 */
public class BookmarksResponseData extends PageData<BookmarkData> {
}
