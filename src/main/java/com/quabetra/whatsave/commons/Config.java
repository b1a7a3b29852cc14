package com.quabetra.whatsave.commons;

import android.os.Environment;

/**
 * Folders the app reads statuses from and saves them to, both under external storage.
 */
public final class Config {

    /**
     * Where the messenger leaves the status pictures and videos it has downloaded.
     */
    public static final String WHATSAPP_STATUS_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/WhatsApp/Media/.Statuses";

    /**
     * Where saved statuses are copied to.
     */
    public static final String SAVED_STATUS_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/SavedStatuses";

    private Config() {
    }
}
