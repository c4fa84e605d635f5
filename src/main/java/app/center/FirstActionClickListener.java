/*
 * Handles a tap on a row's first action button. It builds an intent for NVClickHandler carrying
 * the first button's URL and target, the item's type, action parameters, coupon text and extra
 * data, and fixed source markers, then starts it. The clickType and callToAction extras are "1";
 * that and the button-one URL and target fields are what set it apart from the second-button
 * listener. After the launch, the hosting activity is finished when the item's target is "0" and
 * closeOnClick is 1.
 */
package app.center;

import android.content.Intent;
import android.view.View;

import app.log.LogDispatcher;
import app.model.ErrorLogger;

import com.welmetix.welmetix.internal.NVClickHandler;

public final class FirstActionClickListener implements View.OnClickListener{

    public final NotificationCenterAdapter.RowViewHolder viewHolder;
    public final NotificationCenterAdapter adapter;
    public FirstActionClickListener(NotificationCenterAdapter adapter,
                             NotificationCenterAdapter.RowViewHolder holder){
        this.adapter = adapter;
        this.viewHolder = holder;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent launcherIntent = new Intent(adapter.context, NVClickHandler.class);
            // NEW_TASK lets the activity start from a non-activity context; SINGLE_TOP with
            // CLEAR_TOP reuses an existing NVClickHandler rather than stacking another.
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            launcherIntent.putExtra("activityToLaunch", viewHolder.item.buttonUrlOne);
            // A null actionParams throws here; the outer catch logs it and nothing is launched.
            launcherIntent.putExtra("actionParamsArray", viewHolder.item.actionParams.toString());
            launcherIntent.putExtra("type", viewHolder.item.type);
            launcherIntent.putExtra("actionExtra", viewHolder.item.copy);
            launcherIntent.putExtra("",viewHolder.item.notificationId);
            launcherIntent.putExtra("",viewHolder.item.notificationId);
            launcherIntent.putExtra("", true);
            launcherIntent.putExtra("sourceOfClick", "source-center");
            launcherIntent.putExtra("clickType", "1");
            launcherIntent.putExtra("callToAction", "1");
            launcherIntent.putExtra("tag", viewHolder.item.extraData);
            launcherIntent.putExtra("target",viewHolder.item.buttonTargetOne);
            launcherIntent.putExtra("url",viewHolder.item.buttonUrlOne);
            launcherIntent.putExtra("statsType", "inbox_click");


            // A failed launch is logged on its own, so the close-on-click check below still runs.
            try {
                adapter.context.startActivity(launcherIntent);
            } catch (Exception e) {
                LogDispatcher.log(1, "", "Error01 = " + e, 1);
            }

            // The item's own target, not buttonTargetOne, decides whether to close; a null target
            // throws and is logged by the outer catch.
            if((viewHolder.item.target).equals("0")) {
                if(adapter.mainView.closeOnClick == 1) {
                    adapter.mainView.finish();
                }
            }
        } catch (Exception e) {
            String message="Error1 = ";
            ErrorLogger.logError(message, e, 1, "",1);
        }
    }
}
