/*
 * Callback handed the File once a download finishes.
 */
package base.listeners;

import java.io.File;

public interface FileDownloadResponse {
    void processFinish(File file);
}
