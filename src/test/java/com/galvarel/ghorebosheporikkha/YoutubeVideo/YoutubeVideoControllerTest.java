/*
 * Checks, under Robolectric, that in an exam opened from the archive only the question row with a
 * video shows the YouTube player and loads its thumbnail, while rows without one hide both players
 * and both play buttons. It then builds a YoutubeVideoController directly over the row that showed
 * a video, passing an empty Question, and checks that the player is hidden again.
 */
package com.galvarel.ghorebosheporikkha.YoutubeVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.Models.Question;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.ui.login.ExamActivity;
import com.flipkart.youtubeview.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YoutubeVideoControllerTest {

    @Test
    public void questionWithVideoShowsPlayerAndThumbnailOthersHideThem() {
        MainActivity home = TestHost.home("seed-student-3", "Tanvir Hasan");
        ExamActivity exam = TestHost.readFromArchive(home, R.id.bcat_bangladesh_bishoyaboli); // exam 12: question 4 has a video
        // The question list is taken as the first child of the container view, the layout these
        // casts assume.
        RecyclerView questions = (RecyclerView) ((ViewGroup) exam.findViewById(R.id.container)).getChildAt(0);
        // Position 3 is the fourth question, the one with a video; its holder does not exist until
        // the list has been laid out, so the test waits for it.
        TestHost.waitFor(() -> questions.findViewHolderForAdapterPosition(3) != null);
        View withVideo = questions.findViewHolderForAdapterPosition(3).itemView;
        YouTubePlayerView player = withVideo.findViewById(R.id.youtube_player_view_for_question);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, withVideo.findViewById(R.id.button_play_video).getVisibility()); // shown once it plays
        // The thumbnail is the player's first child and its image arrives asynchronously, so the
        // test waits for a drawable before checking the requested URL, which is the image path
        // built from the video id.
        ImageView thumbnail = (ImageView) player.getChildAt(0);
        TestHost.waitFor(() -> thumbnail.getDrawable() != null);
        assertTrue(TestHost.imageRequests.contains("https://img.youtube.com/vi/Sundarban04/0.jpg"));

        // Position 0 has no video, so all four views, the players and play buttons for both the
        // question and its explanation, must be gone.
        View without = questions.findViewHolderForAdapterPosition(0).itemView;
        for (int id : new int[]{R.id.youtube_player_view_for_question, R.id.button_play_video,
                R.id.youtube_player_view_for_explanation, R.id.button_play_video_for_explanation}) {
            assertEquals(View.GONE, without.findViewById(id).getVisibility());
        }
        // The row with a question video still keeps its explanation player hidden.
        assertEquals(View.GONE, withVideo.findViewById(R.id.youtube_player_view_for_explanation).getVisibility());

        // Views showing a video, given a question without one (a reused row; GivenAnswerActivity's next question).
        new YoutubeVideoController(exam.getSupportFragmentManager().getFragments().get(0), withVideo, new Question());
        assertEquals(View.GONE, player.getVisibility());
    }
}
