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
        if(((NotificationItem2) adapter.items.get(index)).animation.isRunning()){
            ((NotificationItem2) adapter.items.get(index)).animation.stop();
            ((NotificationItem2) adapter.items.get(index)).iconView.setVisibility(View.VISIBLE);
        }else{
            ((NotificationItem2) adapter.items.get(index)).animation.start();
            ((NotificationItem2) adapter.items.get(index)).iconView.setVisibility(View.INVISIBLE);
        }
    }
}
