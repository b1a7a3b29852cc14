/*
 * Drives the main screen under Robolectric against a prepared status folder. setUp creates four
 * files, and each test then starts the activity, usually after granting storage. The tests check
 * the listed rows, the selection overlays, the action-mode bar and the toasts. Rows are reached by
 * position through the shared test helpers, so positions 0, 1 and 2 mean b.mp4, c.png and a.jpg,
 * the order the first test asserts. Selection starts with a long press that opens the action mode
 * and continues with plain taps, and saving goes through the bar's menu rather than a view click.
 */
package com.quabetra.whatsave.main;

import android.Manifest;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quabetra.whatsave.R;
import com.quabetra.whatsave.commons.Config;
import com.quabetra.whatsave.events.StatusClickEvent;
import com.quabetra.whatsave.main.view.MainActivity;
import com.quabetra.whatsave.viewstatus.view.ViewStatusActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import static com.quabetra.whatsave.TestSupport.item;
import static com.quabetra.whatsave.TestSupport.listedStatuses;
import static com.quabetra.whatsave.TestSupport.statusFile;
import static com.quabetra.whatsave.TestSupport.statusFolder;
import static com.quabetra.whatsave.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The a.jpg status file, kept so a test can compare it with the file carried by the click
     * event.
     */
    private File picture;

    @Before
    public void setUp() throws Exception {
        statusFolder();
        // The second arguments set the list order, largest first. The first test expects b
        // (3,000,000), then c (2,000,000), then a (1,000,000). d.txt (4,000,000) is absent, so
        // only pictures and videos are listed.
        picture = statusFile("a.jpg", 1_000_000L);
        statusFile("b.mp4", 3_000_000L);
        statusFile("c.png", 2_000_000L);
        statusFile("d.txt", 4_000_000L);
    }

    /**
     * Grants both storage permissions on the shadow application. It has to run before the activity
     * is built: the permission test shows that without the grants no list is made.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private MainActivity startGranted() {
        grantStorage();
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // get() hands it back.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        listedStatuses(activity);
        return activity;
    }

    /**
     * Reads the visibility of a row's layout_selected view. The tests treat VISIBLE as selected
     * and GONE as not selected.
     */
    private static int overlay(MainActivity activity, int position) {
        return item(activity, position).findViewById(R.id.layout_selected).getVisibility();
    }

    private static void clickSave(ActionBarContextView bar) {
        // Searches the action-mode bar's children for its menu view and fires action_save through
        // that menu, as a tap on the save item would. If the bar has no ActionMenuView child,
        // nothing is fired.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ActionMenuView) {
                ((ActionMenuView) bar.getChildAt(i)).getMenu().performIdentifierAction(R.id.action_save, 0);
            }
        }
    }

    /**
     * Starts the action mode with a long press on the first item, then adds the last one.
     */
    private static ActionBarContextView selectFirstAndLast(MainActivity activity) {
        // Position 0 is b.mp4 and position 2 is a.jpg, so the selection holds these two files. The
        // long press must come first, because outside action mode a tap opens the viewer instead
        // (see tappingAStatusOpensItInTheViewer).
        item(activity, 0).performLongClick();
        item(activity, 2).performClick();
        // Waits until the tapped row shows its overlay, so callers see the second selection
        // applied.
        waitFor(() -> overlay(activity, 2) == View.VISIBLE);
        // The bar is found by appcompat's action_mode_bar id, not by an app id.
        return activity.findViewById(android.support.v7.appcompat.R.id.action_mode_bar);
    }

    @Test
    public void listsPicturesAndVideosNewestFirstWithTheirBadges() {
        MainActivity activity = startGranted();

        // Each entry pairs a file name with its badge word, and d.txt is filtered out.
        assertEquals(Arrays.asList("b.mp4 video", "c.png image", "a.jpg image"), listedStatuses(activity));
    }

    @Test
    public void theListIsShownAgainAfterARotation() {
        grantStorage();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lists once before recreating. After recreate(), get() returns the new activity, whose
        // list must again hold the three media files.
        listedStatuses(controller.get());

        controller.recreate();

        assertEquals(3, listedStatuses(controller.get()).size());
    }

    @Test
    public void withoutPermissionThereIsNoListAndATellingToast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No permissions are granted here, so the activity reports the denial by toast and leaves
        // the RecyclerView without an adapter.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void pullToRefreshListsANewFile() throws Exception {
        MainActivity activity = startGranted();
        // e.jpg gets the largest second argument (5,000,000), so after the refresh it is expected
        // at position 0 and the count grows from 3 to 4.
        statusFile("e.jpg", 5_000_000L);

        SwipeRefreshLayout swipeRefreshLayout = activity.findViewById(R.id.swipeRefreshLayout);
        // The listener is read from SwipeRefreshLayout's private mListener field by reflection and
        // called directly, in place of a pull gesture. getDeclaredField throws
        // NoSuchFieldException if that field is absent.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefreshLayout)).onRefresh();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // Waits on the adapter count because the refreshed list may arrive after onRefresh
        // returns.
        waitFor(() -> recyclerView.getAdapter().getItemCount() == 4);

        assertEquals("e.jpg image", listedStatuses(activity).get(0));
    }

    @Test
    public void tappingAStatusOpensItInTheViewer() {
        MainActivity activity = startGranted();
        // Clears the activity starts made so far, so the next started activity is the one the tap
        // launches.
        shadowOf(activity).clearNextStartedActivities();

        // Position 2 is a.jpg, which is why the event must carry picture.
        item(activity, 2).performClick();

        assertEquals(ViewStatusActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the viewer, the tap posts a sticky StatusClickEvent holding the tapped
        // file.
        assertEquals(picture, EventBus.getDefault().getStickyEvent(StatusClickEvent.class).getFile());
    }

    @Test
    public void selectedStatusesAreSavedAndTheActionModeCloses() {
        MainActivity activity = startGranted();

        ActionBarContextView bar = selectFirstAndLast(activity);
        assertEquals(View.VISIBLE, overlay(activity, 0));
        // Row 1 (c.png) was never touched, so its overlay stays hidden.
        assertEquals(View.GONE, overlay(activity, 1));
        // The action-mode title is the count of selected rows, here 2.
        assertEquals("2", bar.getTitle().toString());

        clickSave(bar);
        // The result toast is awaited before the copied files are checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast is the number of files saved followed by the saved message.
        assertEquals("2 " + activity.getString(R.string.statuses_saved_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Config.SAVED_STATUS_PATH, "b.mp4").exists());
        assertTrue(new File(Config.SAVED_STATUS_PATH, "a.jpg").exists());
        // After a save, the selection is cleared on every row and the action-mode bar is hidden.
        waitFor(() -> overlay(activity, 0) == View.GONE && overlay(activity, 2) == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aStatusThatCannotBeSavedDoesNotStopTheOthers() {
        MainActivity activity = startGranted();

        ActionBarContextView bar = selectFirstAndLast(activity);
        // b.mp4 is deleted after it was selected, so only a.jpg can be copied. The count in the
        // toast drops to 1, yet the action mode still closes.
        new File(Config.WHATSAPP_STATUS_PATH, "b.mp4").delete();
        clickSave(bar);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("1 " + activity.getString(R.string.statuses_saved_successfully), ShadowToast.getTextOfLatestToast());
        waitFor(() -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void tappingASelectedStatusUnselectsItAndSavingNothingAsksForASelection() {
        MainActivity activity = startGranted();

        // The long press selects c.png and opens action mode, and the following tap on the same
        // row toggles it off.
        item(activity, 1).performLongClick();
        item(activity, 1).performClick();
        ActionBarContextView bar = activity.findViewById(android.support.v7.appcompat.R.id.action_mode_bar);
        waitFor(() -> overlay(activity, 1) == View.GONE);
        // With nothing selected the title is empty, not "0".
        assertEquals("", bar.getTitle().toString());

        // Saving with an empty selection gives the select_statuses_first toast rather than a
        // count.
        clickSave(bar);

        assertEquals(activity.getString(R.string.select_statuses_first), ShadowToast.getTextOfLatestToast());
    }
}
