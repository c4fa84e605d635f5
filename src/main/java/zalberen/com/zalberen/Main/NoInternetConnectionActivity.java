/*
 * Shows the no-internet-connection layout and sets up no listeners, checks or navigation of its
 * own.
 */
package zalberen.com.zalberen.Main;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import zalberen.com.zalberen.R;

public class NoInternetConnectionActivity extends AppCompatActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_connection);
    }
}
