/*
 * Starts, one at a time, each service start request Robolectric recorded for the application,
 * building FileDownloader's main-process service for it.
 */
package app.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

/** Android's part for FileDownloader: starts the download service it asks for. */
public final class FileDownloads {
    private FileDownloads() {
    }

    public static void startRequestedServices(Application app) {
        Intent service;
        // getNextStartedService removes each recorded request as it returns it, so every request
        // is handled once, and the loop stops at null.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            // Every request is run as SharedMainProcessService whatever component it names, with
            // create followed by startCommand using flags 0 and start id 1.
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
        }
    }
}
