/*
 * Appends one timestamped log line to a per-day text file under the app's folder in external
 * storage, inside a subfolder named from the config's bid value. It runs on its own thread,
 * started by the log dispatcher, and depends on the dispatcher's static config having been
 * assigned first. Threads are serialized on the dispatcher class lock, so concurrent entries never
 * interleave within a file.
 */
package app.log;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class LogFileWriter implements Runnable{

    public final Context context;
    public final String tag;
    public final String message;

    public LogFileWriter(Context context,String tag,String message){
        this.context = context;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final void run() {
        // Read before taking the lock, so a dispatch that replaces the config in the meantime does
        // not change this entry's folder.
        int bid = LogDispatcher.config.bid;

        synchronized(LogDispatcher.class) {
            String m1 = "";
            String timestamp;

            try{

                // One Calendar instant feeds both the day string and the line timestamp, so an
                // entry written near midnight lands in the file whose date matches its own
                // timestamp.
                Calendar c = Calendar.getInstance();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                m1 = f.format(c.getTime());
                f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
                timestamp = f.format(c.getTime());
                File file = null;
                File folder = new File(Environment.getExternalStorageDirectory().toString(), "/Android/data/" + context.getPackageName());
                if (!folder.exists()) {
                    // Failure to create the folder is not an error here; the exists check below
                    // simply skips writing.
                    folder.mkdir();
                }

                if (folder.exists()) {
                    // Each bid value gets its own subfolder, such as nv_logs_7 for a bid of 7.
                    file = new File(folder, "nv_logs_" + bid);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                }

                if (file != null) {
                    // The file name follows the pattern nv_ plus the yyyy-MM-dd day plus .txt,
                    // giving one file per day.
                    String s2 = "nv_" + m1 + ".txt";
                    file = new File(file + "/" + s2);
                    if (file.exists()) {
                        if (file.exists()) {
                            try {
                                m1 = timestamp +"]  "+tag+"  :  "+message;
                                // Entries appended to an existing file start with a newline, so
                                // each entry sits on its own line.
                                s2 = "\n[" + m1;
                                FileWriter fw = new FileWriter(file, true);
                                BufferedWriter writer = new BufferedWriter(fw);
                                try {
                                    writer.write(s2);
                                    writer.flush();
                                } finally {
                                    writer.close();
                                }
                            } catch (Exception e) {
                                // Write failures are reported back through the dispatcher with
                                // flag 0.
                                LogDispatcher.log(1, "NV-L", "Unable to read the nv_logsDebug.txt file.", 0);
                            }
                        }
                    } else {
                        try {
                            file.createNewFile();
                            FileWriter fw = new FileWriter(file, true);
                            BufferedWriter bw = new BufferedWriter(fw);
                            try {
                                // The first entry of a new file has no leading newline, so the
                                // file does not open with a blank line.
                                bw.write("["+timestamp +"]  "+tag+"  :  "+message);
                            } finally {
                                bw.close();
                            }
                        } catch (IOException e1) {
                            LogDispatcher.log(1, "NV-L", "Error1 = " + e1, 0);
                        }
                    }
                }


            }catch (Exception e){
                // Any failure outside the inner handlers, such as a null config, is reported
                // through the dispatcher instead of ending the thread with an exception.
                LogDispatcher.log(1,"NV-L","Error2 = " + e,0);
            }
        }


    }
}
