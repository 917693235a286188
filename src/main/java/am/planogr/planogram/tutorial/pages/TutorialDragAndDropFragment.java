/*
 * Tutorial page that plays a bundled drag-and-drop clip in a loop. The video source is set once
 * when the view is created. Playback is re-armed on each resume and whenever TutorialActivity
 * reports the page as selected.
 */
package am.planogr.planogram.tutorial.pages;

import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.BaseFragment;
import am.planogr.planogram.R;
import am.planogr.planogram.databinding.FragmentTutorialDragAndDropBinding;
import am.planogr.planogram.tutorial.TutorialActivity;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import kotlin.jvm.functions.Function3;

public class TutorialDragAndDropFragment extends BaseFragment<FragmentTutorialDragAndDropBinding>
        implements TutorialActivity.OnTutorialPageSelectedListener {

    VideoView videoView;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentTutorialDragAndDropBinding> getBindingInflater() {
        return FragmentTutorialDragAndDropBinding::inflate;
    }

    public static TutorialDragAndDropFragment newInstance() {
        return new TutorialDragAndDropFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // root is the inflated layout provided by BaseFragment's onCreateView, so super must be
        // called first.
        videoView = root.findViewById(R.id.video_drag_and_drop);

        // Switches the host window's pixel format to translucent before the video surface is used;
        // this affects the whole activity window, not just this page.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Uri videoUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.tutorial_drag_and_drop);
        videoView.setVideoURI(videoUri);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        playVideo();
    }

    @Override
    public void onPageSelected() {
        playVideo();
    }

    /**
     * Installs a prepared listener rather than starting directly. Each time the player is
     * prepared, it rewinds to the start, enables looping and starts. Playback in a wrong player
     * state throws IllegalStateException, which is logged so the tutorial keeps running.
     */
    private void playVideo() {
        videoView.setOnPreparedListener(player -> {
            try {
                player.seekTo(0);
                player.setLooping(true);
                player.start();
            } catch (IllegalStateException e) {
                Logger.e("Tutorial:DnD", "Unable to play video", e);
            }
        });
    }

}
