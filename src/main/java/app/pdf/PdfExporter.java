/*
 * Renders a list of views into a PDF with one page per view. It either saves the PDF under the
 * app's Documents folder and opens it in the viewer, or hands the open document to the callback.
 * Callers set context, the page size, folderName, reportName and views (often through findViews)
 * before calling exportPdf. exportPdf stores the callback and fills directory and filePath, which
 * openReport then reads. Progress and errors go only to ExportCallback; nothing is thrown to the
 * caller.
 */
package app.pdf;

import app.measurement.ExportCallback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;
import zalberen.com.zalberen.ui.activities.PdfViewerActivity;

/** Writes a generated PDF report to storage and can open the viewer. */
public final class PdfExporter {

    /**
     * Page width handed to PdfDocument.PageInfo, which counts in PostScript points (1/72 inch).
     */
    public int pageWidth;

    public int pageHeight;

    /**
     * Needed by exportPdf for the permission check and the storage folder, and by openReport to
     * start the viewer; when null, exportPdf reports finished and then failed.
     */
    public Context context;

    public ExportCallback callback;

    public String reportName;

    /**
     * Set by exportPdf to directory + reportName + ".pdf"; openReport opens whatever file is at
     * this path.
     */
    public String filePath;

    /**
     * Subfolder under the Documents folder; for example "reports" gives ".../Documents/reports/".
     */
    public String folderName;

    /**
     * Rebuilt from getExternalFilesDir on each export, so the folder is not appended twice.
     */
    public String directory;

    /**
     * Pages in order: view i becomes page number i + 1.
     */
    public ArrayList<android.view.View> views = new ArrayList<>();

    /**
     * When false, nothing is written to disk and the document is passed to onPdfGenerated still
     * open.
     */
    public boolean saveToFile = true;

    /** Renders the configured views into a PDF document, then saves it or hands it to the callback. */
    public final void exportPdf(ExportCallback callback) {
        // Stored in the field so openReport, called later, reports to the same callback.
        this.callback = callback;
        // From API 29 (Q) the permission is not checked; below that, without
        // WRITE_EXTERNAL_STORAGE the method returns and no callback fires at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            try {
                Context context = this.context;
                if (context != null) {
                    PdfDocument pdfDocument = new PdfDocument();
                    ArrayList<android.view.View> arrayList = this.views;
                    // No views reports only onGenerationFinished, not a failure, and closes the
                    // empty document.
                    if (arrayList == null || arrayList.size() == 0) {
                        ExportCallback listener = this.callback;
                        if (listener != null) {
                            listener.onGenerationFinished();
                        }
                        pdfDocument.close();
                        return;
                    }
                    int i = 0;
                    PdfDocument.Page startPage = null;
                    try {
                        while (i < this.views.size()) {
                            startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(this.pageWidth, this.pageHeight, i + 1).create());
                            android.view.View view = this.views.get(i);
                            view.measure(this.pageWidth, this.pageHeight);
                            // The view is measured to exactly the canvas width and height before it is
                            // drawn.
                            view.measure(View.MeasureSpec.makeMeasureSpec(startPage.getCanvas().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(startPage.getCanvas().getHeight(), View.MeasureSpec.EXACTLY));
                            view.draw(startPage.getCanvas());
                            pdfDocument.finishPage(startPage);
                            // Cleared after each finished page so the catch block below never
                            // finishes the same page twice.
                            startPage = null;
                            i++;
                        }
                    } catch (RuntimeException e) {
                        // A page still open must be finished before the document can close.
                        if (startPage != null) {
                            pdfDocument.finishPage(startPage);
                        }
                        pdfDocument.close();
                        // The rethrown exception reaches the outer catch, which reports
                        // onGenerationFailed.
                        throw e;
                    }
                    // Installs an empty VM policy, which turns off StrictMode VM checks for the
                    // whole process, not just this export.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    // If getExternalFilesDir returns null, getPath throws, and the outer catch
                    // reports onGenerationFailed.
                    this.directory = this.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath();
                    // An empty path reports onGenerationFinished and then onGenerationFailed.
                    if (TextUtils.isEmpty(this.directory)) {
                        ExportCallback listener = this.callback;
                        if (listener != null) {
                            listener.onGenerationFinished();
                        }
                        ExportCallback errorListener = this.callback;
                        if (errorListener != null) {
                            errorListener.onGenerationFailed();
                        }
                    } else {
                        // For example, "/x/Documents" with folderName "reports" becomes
                        // "/x/Documents/reports/"; the trailing slash lets reportName be appended
                        // directly.
                        this.directory += "/" + this.folderName + "/";
                        File file = new File(this.directory);
                        // If the folder is missing and can't be created, onGenerationFinished
                        // fires; when saving, the export stops here, but otherwise it goes on,
                        // because no file is needed.
                        if (!(file.exists() || file.mkdirs())) {
                            ExportCallback listener = this.callback;
                            if (listener != null) {
                                listener.onGenerationFinished();
                            }
                            if (this.saveToFile) {
                                pdfDocument.close();
                                return;
                            }
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(this.directory);
                        sb.append(this.reportName);
                        sb.append(".pdf");
                        // For example, "/x/Documents/reports/" and reportName "lab" give
                        // "/x/Documents/reports/lab.pdf".
                        this.filePath = sb.toString();
                        File file2 = new File(this.filePath);
                        if (this.saveToFile) {
                            try {
                                // try-with-resources closes the stream even if writeTo throws; an
                                // IOException then goes to the catch below.
                                try (FileOutputStream outputStream = new FileOutputStream(file2)) {
                                    pdfDocument.writeTo(outputStream);
                                }
                                ExportCallback listener = this.callback;
                                if (listener != null) {
                                    if (!TextUtils.isEmpty(file2.getAbsolutePath())) {
                                        file2.getAbsolutePath();
                                    }
                                    listener.onGenerationFinished();
                                }
                            } catch (IOException e) {
                                // A write error reports only onGenerationFailed and closes the
                                // document before returning.
                                e.getLocalizedMessage();
                                ExportCallback listener = this.callback;
                                if (listener != null) {
                                    listener.onGenerationFailed();
                                }
                                pdfDocument.close();
                                return;
                            }
                            // The document is closed once its bytes are on disk; openReport works
                            // from the file, not the document.
                            pdfDocument.close();
                        }
                        // If no file exists at filePath, openReport reports
                        // onGenerationFinished and then onGenerationFailed.
                        if (this.saveToFile) {
                            openReport();
                        } else {
                            // The callback receives the open document and must close it when done.
                            this.callback.onPdfGenerated(pdfDocument);
                        }
                    }
                } else {
                    // A null context reports onGenerationFinished and then onGenerationFailed.
                    ExportCallback listener = this.callback;
                    if (listener != null) {
                        listener.onGenerationFinished();
                    }
                    ExportCallback errorListener = this.callback;
                    if (errorListener != null) {
                        errorListener.onGenerationFailed();
                    }
                }
            } catch (Exception e) {
                // Any other exception, including a page that fails to render, reports only
                // onGenerationFailed.
                e.getLocalizedMessage();
                ExportCallback listener = this.callback;
                if (listener != null) {
                    listener.onGenerationFailed();
                }
            }
        }
    }

    /** Collects the views with the given ids from the activity as the pages to export. */
    public final PdfExporter findViews(Activity activity, Integer... viewIds) {
        // Each call replaces the views list; a null activity leaves it empty, so exportPdf reports
        // only onGenerationFinished.
        List<Integer> ids = Arrays.asList(viewIds);
        ArrayList<android.view.View> found = new ArrayList<>();
        if (activity != null) {
            for (Integer id : ids) {
                // An id that is not found adds null, and exportPdf then fails into onGenerationFailed when it
                // measures that page.
                found.add(activity.findViewById(id.intValue()));
            }
        }
        this.views = found;
        return this;
    }

    /** Opens a generated report in the in-app viewer. */
    public final void openReport() {
        // Uses the filePath set by the last exportPdf.
        File file = new File(this.filePath);
        if (file.exists()) {
            Uri fromFile = Uri.fromFile(file);
            Intent intent = new Intent(this.context, PdfViewerActivity.class);
            intent.putExtra("labReportName", this.reportName);
            intent.putExtra("labReportUri", fromFile);
            intent.putExtra("share", true);
            try {
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A missing viewer activity reports onGenerationFailed only.
                e.getLocalizedMessage();
                ExportCallback listener = this.callback;
                if (listener != null) {
                    listener.onGenerationFailed();
                }
            }
        } else {
            TextUtils.isEmpty(this.directory);
            // When the file does not exist, onGenerationFinished fires and is followed by
            // onGenerationFailed.
            ExportCallback listener = this.callback;
            if (listener != null) {
                listener.onGenerationFinished();
            }
            ExportCallback errorListener = this.callback;
            if (errorListener != null) {
                errorListener.onGenerationFailed();
            }
        }
    }
}
