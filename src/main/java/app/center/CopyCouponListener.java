/*
 * Copies the bound item's coupon text (item.copy) to the system clipboard under the label "label"
 * and confirms with a long toast. This happens only while the row's coupon view is visible; taps
 * while it is invisible or gone are ignored.
 */
package app.center;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import zalberen.com.zalberen.R;

public final class CopyCouponListener implements View.OnClickListener{

    public final NotificationCenterAdapter.RowViewHolder viewHolder;
    public final NotificationCenterAdapter adapter;
    public CopyCouponListener(NotificationCenterAdapter adapter, NotificationCenterAdapter.RowViewHolder holder){
        this.adapter = adapter;
        this.viewHolder = holder;
    }

    @Override
    public final void onClick(View v) {

        if(viewHolder.couponView.getVisibility()==View.VISIBLE){
            // The clipboard service and the toast both use the adapter's context, so that context
            // must still be valid when the tap happens.
            ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label",viewHolder.item.copy);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(adapter.context, R.string.coupon_code_copied, Toast.LENGTH_LONG).show();
        }
    }
}
