package com.quabetra.whatsave.commons;

import android.content.Context;
import android.os.FileObserver;

import com.quabetra.whatsave.R;

/**
 * Watches the status folder and posts a notification when a picture or video arrives in it.
 */
public class DirectoryFileObserver extends FileObserver {

    private static final int NOTIFICATION_ID = 34225;
    private final Context mContext;

    public DirectoryFileObserver(Context context, String path) {
        super(path, FileObserver.CREATE | FileObserver.MOVED_TO);
        mContext = context;
    }

    @Override
    public void onEvent(int event, String path) {
        if (path != null && (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".mp4"))) {
            CustomMethods.showNotification(NOTIFICATION_ID, mContext, "status_listener_channel", R.drawable.ic_notification,
                    mContext.getString(R.string.new_status_title), mContext.getString(R.string.new_status_message), false);
        }
    }
}
