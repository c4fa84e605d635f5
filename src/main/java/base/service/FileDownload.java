/*
 * Runs a one-shot download off the main thread: doInBackground streams the URL's body into a fixed
 * file and returns it, or null on any I/O failure. onPostExecute then runs on the main thread and
 * either shows a failure toast or opens a chooser for a PDF viewer through a FileProvider content
 * URI.
 */
package base.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a report PDF into the app's lpl_files folder and offers it to a PDF viewer; started from
 * a service, so the viewer opens in a new task.
 */
public class FileDownload extends AsyncTask<Void, Void, File> {

    private final String pdfUrl;
    private final Context context;

    public FileDownload(String pdfUrl, Context context) {
        this.pdfUrl = pdfUrl;
        this.context = context.getApplicationContext();
    }

    @Override
    protected File doInBackground(Void... params) {
        File dir = new File(context.getExternalFilesDir(null), "lpl_files");
        dir.mkdirs();
        // Every download writes to the same report.pdf, so each one replaces the file from the one
        // before.
        File file = new File(dir, "report.pdf");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(pdfUrl).openConnection();
            // try-with-resources closes both streams even when a read or write fails, and the
            // finally then releases the connection.
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at the end of the stream, and only the bytes actually read are
                // written from the 8192-byte buffer.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // The null result is how onPostExecute learns that the download failed.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null || !file.exists()) {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "zalberen.com.zalberen.provider", file), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The viewer opens the file through the content URI, so it needs this read grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "Open File");
        // The context held here is the application's, not an activity's, so starting an activity
        // from it needs a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
