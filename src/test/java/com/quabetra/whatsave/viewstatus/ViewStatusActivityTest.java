/*
 * Exercises the status viewer, which receives its file as a sticky StatusClickEvent posted before
 * the activity is built. Each test creates one status file, opens the viewer and checks what it
 * shows or does. The cases cover image or video display, the video's full-screen switch, saving to
 * the saved-status folder, sharing, and closing when storage is denied. setUp prepares the folder
 * and grants both storage permissions, so only the last test has to take one away.
 */
package com.quabetra.whatsave.viewstatus;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.commons.Config;
import com.quabetra.whatsave.events.StatusClickEvent;
import com.quabetra.whatsave.viewstatus.view.ViewStatusActivity;
import com.universalvideoview.UniversalVideoView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static com.quabetra.whatsave.TestSupport.statusFile;
import static com.quabetra.whatsave.TestSupport.statusFolder;
import static com.quabetra.whatsave.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewStatusActivityTest {

    @Before
    public void setUp() {
        statusFolder();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens the viewer as the main screen does: the sticky event first, then the activity.
     */
    private static ViewStatusActivity open(File file) {
        EventBus.getDefault().postSticky(new StatusClickEvent(file));
        ViewStatusActivity activity = Robolectric.buildActivity(ViewStatusActivity.class).setup().get();
        // The wait ends once the image view and the video layout differ in visibility, that is
        // once the viewer has chosen how to show the file.
        waitFor(() -> activity.findViewById(R.id.imageView).getVisibility() != activity.findViewById(R.id.video_layout).getVisibility());
        return activity;
    }

    @Test
    public void aPictureIsShownInTheImageView() throws Exception {
        // A .jpg goes to the image view and hides the video layout.
        ViewStatusActivity activity = open(statusFile("a.jpg", 1_000L));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.video_layout).getVisibility());
    }

    @Test
    public void aVideoPlaysAndItsContainerFillsTheScreenInFullScreen() throws Exception {
        File video = statusFile("b.mp4", 1_000L);
        ViewStatusActivity activity = open(video);
        View videoLayout = activity.findViewById(R.id.video_layout);
        UniversalVideoView videoView = activity.findViewById(R.id.videoView);

        assertEquals(View.GONE, activity.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, videoLayout.getVisibility());
        // The shadow video view records the path it was handed and that start() was called, so
        // both are checked without a real player.
        assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());

        ((ViewGroup) activity.findViewById(R.id.media_controller)).getChildAt(0).performClick();

        // Child 0 of media_controller is the controller's full-screen switch. Clicking it reaches
        // onScaleChange(true), after which the video layout must fill its parent in both
        // directions.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, videoLayout.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, videoLayout.getLayoutParams().height);
    }

    @Test
    public void saveCopiesTheStatusAndTellsWhenTheCopyFails() throws Exception {
        File picture = statusFile("c.jpg", 1_000L);
        ViewStatusActivity activity = open(picture);

        // The first save copies c.jpg into SAVED_STATUS_PATH and reports success.
        activity.findViewById(R.id.fab).performClick();
        String saved = activity.getString(R.string.status_saved_successfully);
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Config.SAVED_STATUS_PATH, "c.jpg").exists());

        // Deleting the source makes the second save fail, which must be reported with
        // error_saving_file.
        picture.delete();
        activity.findViewById(R.id.fab).performClick();
        String error = activity.getString(R.string.error_saving_file);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void saveStillWorksAfterARotation() throws Exception {
        // Posted only once. After recreate() the save must still work, so the rebuilt activity has
        // to reach its file without a second post.
        EventBus.getDefault().postSticky(new StatusClickEvent(statusFile("f.jpg", 1_000L)));
        ActivityController<ViewStatusActivity> controller = Robolectric.buildActivity(ViewStatusActivity.class).setup();

        controller.recreate();
        controller.get().findViewById(R.id.fab).performClick();

        String saved = controller.get().getString(R.string.status_saved_successfully);
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareSendsTheFileWithTheAppName() throws Exception {
        File picture = statusFile("d.jpg", 1_000L);
        ViewStatusActivity activity = open(picture);

        // clickMenuItem fires the share item through the shadow activity.
        shadowOf(activity).clickMenuItem(R.id.action_share);

        // The share goes out as a chooser whose EXTRA_INTENT is the actual SEND intent. That
        // intent carries a file Uri of the picture and the app name as text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutPermissionTheViewerCloses() throws Exception {
        // Only the write permission is taken back, and setUp's read grant remains. That alone is
        // enough to make the viewer finish with the denial toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventBus.getDefault().postSticky(new StatusClickEvent(statusFile("e.jpg", 1_000L)));
        ViewStatusActivity activity = Robolectric.buildActivity(ViewStatusActivity.class).setup().get();

        waitFor(activity::isFinishing);
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
    }
}
