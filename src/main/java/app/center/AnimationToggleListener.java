/*
 * Each tap flips the item's animation: a running animation is stopped and the static icon is made
 * visible again, while a stopped one is started and the icon hidden, so the icon stands in for the
 * animation whenever it is not playing.
 */
package app.center;

import android.view.View;

public final class AnimationToggleListener implements View.OnClickListener{

    public final int index;
    public final NotificationCenterAdapter adapter;
    public AnimationToggleListener(NotificationCenterAdapter adapter,int index){
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if(adapter.items.get(index).animation.isRunning()){
            adapter.items.get(index).animation.stop();
            adapter.items.get(index).iconView.setVisibility(View.VISIBLE);
        }else{
            adapter.items.get(index).animation.start();
            adapter.items.get(index).iconView.setVisibility(View.INVISIBLE);
        }
    }
}
