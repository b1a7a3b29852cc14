package com.quabetra.whatsave;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quabetra.whatsave.commons.Config;
import com.quabetra.whatsave.events.StatusClickEvent;
import com.quabetra.whatsave.main.view.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the launcher: the status folder, waiting for background work, and what
 * the main screen lists.
 */
public final class TestSupport {

    /**
     * Makes the status folder and empties it.
     */
    public static File statusFolder() {
        File folder = new File(Config.WHATSAPP_STATUS_PATH);
        folder.mkdirs();
        for (File file : folder.listFiles()) {
            file.delete();
        }
        return folder;
    }

    public static File statusFile(String name, long lastModified) throws IOException {
        File file = new File(Config.WHATSAPP_STATUS_PATH, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(lastModified);
        return file;
    }

    /**
     * Runs the main looper, with its clock moving, until the condition holds or five seconds pass.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * The item at the position, once the list is laid out after a change.
     */
    public static View item(MainActivity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each listed status as its file name and badge, in list order. The name is read from the
     * event that tapping the item posts.
     */
    public static List<String> listedStatuses(MainActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitFor(() -> recyclerView.getAdapter() != null);
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            View item = item(activity, i);
            ImageView badge = item.findViewById(R.id.imageView_statusType);
            boolean isVideo = badge.getDrawable().getConstantState()
                    .equals(activity.getDrawable(R.drawable.youtube_play).getConstantState());
            item.performClick();
            File file = EventBus.getDefault().getStickyEvent(StatusClickEvent.class).getFile();
            statuses.add(file.getName() + (isVideo ? " video" : " image"));
        }
        return statuses;
    }
}
