/*
 * Sets up two inline YouTube players in a question layout, one for the question's video and one
 * for its explanation video. The constructor runs a fixed sequence: keep the fragment, look up the
 * players and their buttons, size the player from the screen width, then start or hide each
 * player. A player with no video id is hidden along with its button; otherwise it is shown, its
 * button stays hidden until playback begins, and the button then rewinds the video to the start.
 * Both players share one width field that the player library may overwrite.
 */
package com.galvarel.ghorebosheporikkha.YoutubeVideo;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.flipkart.youtubeview.YouTubePlayerView;
import com.flipkart.youtubeview.listener.YouTubeEventListener;
import com.flipkart.youtubeview.models.ImageLoader;
import com.squareup.picasso.Picasso;
import com.galvarel.ghorebosheporikkha.Models.Question;
import com.galvarel.ghorebosheporikkha.R;

/**
 * This class controls the youtube video.
 */
public class YoutubeVideoController {
    /**
     * Player views and their buttons are looked up in the layout passed to the constructor; the
     * fragment is also handed to the player library.
     */
    YouTubePlayerView playerView;
    YouTubePlayerView explanationPlayerView;
    Button button_play_video;
    Button button_play_explanation_video;
    Fragment fragment;
/**
 * 600 is replaced by the screen-based width in the constructor before either player is created.
 */
int youtubePlayerWidth = 600;

    public YoutubeVideoController(Fragment fragment, View layout, Question question) {
        // Stored first because setYoutubePlayerWidth reads the activity through it; the fragment
        // must be attached, or getActivity returns null and the width lookup throws.
        this.fragment = fragment;
        initializeViews(layout);
        setYoutubePlayerWidth();
        playYoutubeVideoForQuestion(question);
        playYoutubeVideoForExplanation(question);
    }

    /**
     * Uses the full display width less 20 pixels; a 1080-pixel-wide screen gives 1060.
     */
    public void setYoutubePlayerWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        youtubePlayerWidth = width - 20;

    }

    private void initializeViews(View layout) {
        playerView = layout.findViewById(R.id.youtube_player_view_for_question);
        explanationPlayerView = layout.findViewById(R.id.youtube_player_view_for_explanation);
        button_play_video = layout.findViewById(R.id.button_play_video);
        button_play_explanation_video = layout.findViewById(R.id.button_play_video_for_explanation);
    }

    /**
     * Only a null id hides the player; an empty string still goes on to initialise it.
     */
    private void playYoutubeVideoForQuestion(Question question) {
        if (question.getYoutube_id() != null) {
            playVideoForViewAndButton(playerView, button_play_video, question.getYoutube_id());
        } else {
            hidePlayerAndButton(playerView, button_play_video);
        }
    }

    private void playYoutubeVideoForExplanation(Question question) {
        if (question.getYoutube_id_for_explanation() != null) {
            playVideoForViewAndButton(explanationPlayerView, button_play_explanation_video, question.getYoutube_id_for_explanation());
        } else {

            hidePlayerAndButton(explanationPlayerView, button_play_explanation_video);
        }
    }

    /**
     * GONE rather than INVISIBLE, so neither view keeps space in the layout.
     */
    private void hidePlayerAndButton(View viewPlayer, View viewButton) {
        viewPlayer.setVisibility(View.GONE);
        viewButton.setVisibility(View.GONE);
        System.out.println("youtube id hide player and play button");
    }

    /**
     * The button starts hidden and reappears on play, so it is only offered once a video has
     * started.
     */
    private void playVideoForViewAndButton(final YouTubePlayerView playerView, final Button button_to_play_video, String youtube_id) {
        playerView.setVisibility(View.VISIBLE);
        button_to_play_video.setVisibility(View.GONE);
        String API_KEY = "YOUR_YOUTUBE_API_KEY";
        // youtubePlayerWidth is read when this call is made, so a width reported back through
        // setWidth only affects players initialised after it.
        playerView.initPlayer(
                API_KEY, youtube_id, "https://cdn.rawgit.com/flipkart-incubator/inline-youtube-view/60bae1a1/youtube-android/youtube_iframe_player.html",

                // player quality
                2, new YouTubeEventListener() {
                    @Override
                    public void onReady() {
                    }

                    @Override
                    public void onStop(int currentTime, int totalDuration) {
                        // Rewinds to zero whenever the player reports a stop.
                        playerView.seekToZero();
                    }

                    @Override
                    public void onPlay(int currentTime) {
                        button_to_play_video.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onPause(int currentTime) {
                    }

                    @Override
                    public void onCued() {
                    }

                    @Override
                    public void onBuffering(int currentTime, boolean isBuffering) {
                    }

                    @Override
                    public void onSeekTo(int currentTime, int newPositionMillis) {
                    }

                    @Override
                    public void onInitializationFailure(String error) {
                    }

                    @Override
                    public void onNativeNotSupported() {

                    }
                }, fragment, new ImageLoader() {
                    @Override
                    public void loadImage(ImageView imgThumbnail, String thumbUrl, int desiredViewHeight, int desiredViewWidth) {
                        // The thumbnail is scaled to the size the library asks for and
                        // center-cropped to fill it.
                        System.out.println("wrong thumbnail url is " + thumbUrl);
                        Picasso.with(imgThumbnail.getContext())
                                .load(thumbUrl)
                                .resize(desiredViewWidth, desiredViewHeight)
                                .centerCrop()

                                .into(imgThumbnail);
                        // The rewind handler is attached here, so the button has no click handler
                        // from this class until the library has asked for its thumbnail.
                        button_to_play_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                System.out.println("seek test: ");
                                playerView.seekToZero();
                            }
                        });
                    }

                    @Override
                    public void setWidth(int width) {
                        // Overwrites the width field that both players share.
                        youtubePlayerWidth=width;
                    }
                }, youtubePlayerWidth);

    }
}
