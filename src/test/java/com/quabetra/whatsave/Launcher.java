package com.quabetra.whatsave;

import android.Manifest;

import com.quabetra.whatsave.commons.Config;
import com.quabetra.whatsave.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its host, not a test: the files of the folder given as
 * -Dstatus.dir become the statuses, the user grants storage access, and what the main screen
 * lists is printed. Run with: mvn test -Dtest=Launcher -Dstatus.dir=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        File folder = new File(Config.WHATSAPP_STATUS_PATH);
        folder.mkdirs();
        for (File file : new File(System.getProperty("status.dir")).listFiles()) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String status : TestSupport.listedStatuses(activity)) {
            System.out.println(status);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
