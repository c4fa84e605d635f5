/*
 * Hosts a HyperFragment in a layout holder, and when the fragment reports back through onResult it
 * sets that result on the activity and finishes. The static preInit inflates a layout into another
 * activity's view tree and starts a fragment ahead of time, keeping the added view, its container
 * and a preInited flag in static fields. preInit runs only once until reset clears that flag and
 * removes the view. On save, the launch extras and the fragment reference go into the bundle so
 * onCreate can rebuild after process death.
 */
package in.dortarix.hypersdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import in.dortarix.android_lib.core.DortarixLogger;
import in.dortarix.android_lib.core.SdkTracker;
import in.dortarix.hypersdk.core.DortarixCallback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class HyperActivity extends AppCompatActivity implements DortarixCallback {
    /**
     * These are static so that reset can remove the view preInit added without holding the
     * activity that received it.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup container = null; @SuppressLint("StaticFieldLeak")
    private static View inflatedView = null;
    /**
     * Set true only after fragment.start returns, so a preInit that throws leaves it false and can
     * be retried.
     */
    private static boolean preInited = false;
    private static String logTag = "HyperActivity";
    private HyperFragment fragment;

    /**
     * replace swaps out any fragment already in the holder; commit only schedules the transaction,
     * it does not run it immediately.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.jp_hyper_fragment_holder, fragment);
        ft.commit();
    }

    public static String getTag() {
        return logTag;
    }

    /**
     * Returns the fragment hosted by this activity; subclasses may override it.
     * @return HyperFragment
     */
    public HyperFragment getHyperFragment() {

        return new HyperFragment();
    }

    /**
     * The callback is attached before the fragment is added, so its results reach this activity's
     * onResult; the bundle (intent extras or saved params) becomes the fragment's arguments.
     */
    private void initFragment(Bundle bundle) {
        fragment = getHyperFragment();
        fragment.setDortarixCallback(this);
        fragment.setArguments(bundle);
        addFragment(fragment);
    }

    public static boolean isPreInited() {

        return preInited;
    }

    /**
     * Whenever a fragment is held, it alone handles back; the activity's default back handling
     * runs only when there is none.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jp_hyper_activity_payments);

        // A fresh start uses the intent extras; after recreation the fragment restored under
        // "CURRENT_FRAGMENT" is reused, and the saved "params" are used only if none was restored.
        if (savedInstanceState == null) {
            initFragment(getIntent().getExtras());
        } else {
            // When getting recreated after getting killed in the background
            FragmentManager fm = getSupportFragmentManager();
            fragment = (HyperFragment) fm.getFragment(savedInstanceState, "CURRENT_FRAGMENT");
            if (fragment == null) {
                initFragment(savedInstanceState.getBundle("params"));
            }
            // The callback is set again so the restored fragment reports to this new activity
            // instance.
            fragment.setDortarixCallback(this);
        }
    }

    /**
     * requestCode is not used; only the result code and data pass through as the activity result.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    /**
     * Inflates the SDK layout into the given container (or the activity's content root)
     * and starts the fragment ahead of time.
     *
     * @param activity the activity instance
     * @param data the params bundle
     */
    @Keep
    public static void preInit(Activity activity, Bundle data, HyperFragment fragment, ViewGroup container) {
        // Any exception, including one from fragment.start, is tracked rather than rethrown, so
        // the calling activity keeps running.
        try {
            if (!isPreInited()) {

                if (container == null) {
                    // Fall back to the first child of the activity's content view.
                    Window window = activity.getWindow();
                    View decorView = window.getDecorView();
                    container = decorView.findViewById(android.R.id.content);
                    // Uses the first child of android.R.id.content, which is the root of the
                    // calling activity's own layout.
                    container = (ViewGroup) container.getChildAt(0);
                }
                HyperActivity.container = container;

                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    // Inflated with attachToRoot false and then added explicitly, so inflatedView
                    // is exactly the view that reset later removes.
                    HyperActivity.inflatedView = inflater.inflate(R.layout.jp_dui_layout, container, false);
                    container.addView(HyperActivity.inflatedView);

                    // During pre-init there is no activity to deliver results to, so results are
                    // only logged with their "payload" extra.
                    fragment.setDortarixCallback(new DortarixCallback() {
                        @Override
                        public void onResult(int requestCode, int resultCode, Intent data) {
                            DortarixLogger.e(HyperActivity.getTag() + " pre-init: ", data.getStringExtra("payload"));
                        }

                    });

                    // This modifies the caller's bundle itself before it becomes the fragment's
                    // arguments.
                    data.putString("pre_init", "true");
                    fragment.setArguments(data);
                    fragment.setActivity(activity);
                    fragment.start(activity);
                    preInited = true;
                } else {
                    DortarixLogger.trackAndLogError(logTag, "Activity inflater is null. Skipping preInit...");
                }
            } else {
                DortarixLogger.trackAndLogError("pre_init", "preinit being called without resetting the previous init");
            }
        } catch (Exception e) {
            SdkTracker.getInstance().trackException(HyperActivity.logTag, e);
        }
    }

    /**
     * Resets the pre-init state and removes the view added by preInit.
     */
    public static void reset(HyperFragment fragment) {
        // The flag is cleared first, so a later preInit can run even if removing the view fails
        // below.
        preInited = false;
        if (fragment.getDortarixServices() != null) {
            fragment.getDortarixServices().reset();
        }
        try {
            // The view is removed only when both were recorded by preInit; any exception from
            // removal is swallowed.
            if (container != null && inflatedView != null) {
                container.removeView(inflatedView);
                container = null;
                inflatedView = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The launch extras are saved as "params" for onCreate's fallback, and putFragment stores
        // a reference that the FragmentManager can resolve on recreation.
        outState.putBundle("params", getIntent().getExtras());
        FragmentManager fm = getSupportFragmentManager();
        fm.putFragment(outState, "CURRENT_FRAGMENT", fragment);
        super.onSaveInstanceState(outState);
    }
}
