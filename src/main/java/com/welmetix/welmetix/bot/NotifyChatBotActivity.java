/*
 * An activity that only runs the default creation and sets no content.
 */
package com.welmetix.welmetix.bot;

import android.app.Activity;
import android.os.Bundle;

public class NotifyChatBotActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
