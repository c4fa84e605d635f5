package app.measurement;

import android.graphics.pdf.PdfDocument;

/**
 * Progress of a PDF export (app.pdf.PdfExporter): the document when it is handed back unsaved, the
 * end of an export, and its failure.
 */
public interface ExportCallback {
    void onPdfGenerated(PdfDocument document);

    void onGenerationStarted();

    void onGenerationFinished();

    void onGenerationFailed();
}
