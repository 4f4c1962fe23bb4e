// Stand-in for Flipkart inline-youtube-view's YouTubeEventListener: told about the player's
// readiness and playback events (times in milliseconds). The stand-in player only reports ready.
package com.flipkart.youtubeview.listener;

public interface YouTubeEventListener {
    void onReady();

    void onStop(int currentTime, int totalDuration);

    void onPlay(int currentTime);

    void onPause(int currentTime);

    void onCued();

    void onBuffering(int currentTime, boolean isBuffering);

    void onSeekTo(int currentTime, int newPositionMillis);

    void onInitializationFailure(String error);

    void onNativeNotSupported();
}
