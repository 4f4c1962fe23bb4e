package com.galvarel.ghorebosheporikkha.Models.Bookmark;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/*
* managing 3 cases -- > bookmark folders loaded and yes folder found
*                                 bookmark folders loaded and no folders
*                                 bookmarks not loaded
* */

public class BookmarksStatus {
    private boolean is_bookmark_folders_loaded = false;
    private boolean is_folders_found = false;
    // is_folders_found is dependent on is_bookmark_folders_loaded, if is_bookmark_folders_loaded == false, you can't use is_folders_found

    AppCompatActivity activity = null;

    /**
     * The activity is used only as the context for the waiting toast.
     */
    public BookmarksStatus(AppCompatActivity mContext){
        activity = mContext;
    }

    public void bookmarksFoldersLoadedAndFoldersNotFound(){
        setBookmarksStatusLoaded();
        setBookmarkFoldersFoundStatus(false);
    }

    public void bookmarksFoldersLoadedAndBookmarksFound(){
        setBookmarksStatusLoaded();
        setBookmarkFoldersFoundStatus(true);
    }

    /**
     * Shows a long toast on every call while the folders are not loaded, so calling this from a
     * repeated path repeats the toast.
     */
    public boolean isBookmarksFolderLoaded(){
        if(!is_bookmark_folders_loaded) Toast.makeText(activity, "বুকমার্কের জন্য ফোল্ডার লোড হচ্ছে, একটু অপেক্ষা করুন প্লিজ", Toast.LENGTH_LONG).show();
        // true  --->   loaded
        return is_bookmark_folders_loaded;
    }

    public boolean isFoldersFound(){  // only meaningful when isBookmarksFolderLoaded is true
        return is_folders_found;
    }

    /**
     * Both combined checks stay false until one of the two public setters has run, so they need no
     * separate loaded check.
     */
    public boolean isFoldersLoadedFromTheWebAndFoldersFound(){
        return is_bookmark_folders_loaded && is_folders_found;
    }

    public boolean isFoldersLoadedFromTheWebAndFoldersNotFound(){
        return is_bookmark_folders_loaded && ! is_folders_found;
    }


    /**
     * Nothing in this class sets the loaded flag back to false.
     */
    private void setBookmarksStatusLoaded(){
        is_bookmark_folders_loaded = true;
    }

    private void setBookmarkFoldersFoundStatus(boolean value){
        is_folders_found = value;
    }
}
