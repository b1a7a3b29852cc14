package com.quabetra.whatsave.events;

import java.io.File;

/**
 * Posted sticky when a status is tapped, so the viewer can read the file after it starts.
 */
public class StatusClickEvent {
    private final File file;

    public StatusClickEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
