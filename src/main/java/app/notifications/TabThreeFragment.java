/*
 * Shows one notification tab. When the ArrayList stored under "tabThree" has entries, it shows a
 * RecyclerView backed by NotificationCenterAdapter; otherwise buildEmptyView supplies a centered
 * empty-state view configured from optional app resources. The Bundle constructor reads items and
 * keeps the bundle as arguments, and onCreate rereads them from there when the fragment is
 * recreated through the no-arg constructor. With items present, onCreateView stores a listener in
 * the shared static field that replaces the list with the empty view, and onDestroyView withdraws
 * it.
 */
package app.notifications;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.device.ResourceHelper;

import app.model.WelmeTixSdk;

import app.center.NotificationCenterAdapter;

import zalberen.com.zalberen.R;

public class TabThreeFragment extends Fragment {

    /**
     * One static slot for every TabThreeFragment. The newest onCreateView that found items wins,
     * and the listener it holds keeps that view's parent and RecyclerView alive until
     * onDestroyView releases it.
     */
    public static TabThreeListener listener;
    /**
     * The listener this instance put in the static slot, kept so onDestroyView can compare against
     * it.
     */
    private TabThreeListener ownListener;
        /**
         * Stays null unless the Bundle constructor (or onCreate, from the arguments it kept)
         * finds a non-empty bundle or a caller assigns it.
         */
        public ArrayList items;


    public interface TabThreeListener
        {
            void onListEmpty();
        }

    /**
     * Leaves items null; onCreate takes them from the arguments, if any, else onCreateView shows
     * the empty-state view.
     */
    public TabThreeFragment()
        {
        }

        @Override
    public final void onCreate(Bundle b)
        {
        super.onCreate(b);
        // A recreated fragment comes back through the no-arg constructor, with the arguments the
        // Bundle constructor kept.
        if(items==null && getArguments()!=null)
            {
            items=(ArrayList)getArguments().getSerializable("tabThree");
            }
        }

        @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
        {
        // Views are created in code on the SDK's application context; the inflater and container
        // are not used.
        LinearLayout parent=new LinearLayout(WelmeTixSdk.appContext);
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        parent.setOrientation(LinearLayout.VERTICAL);
        // Both a null list and an empty one lead to the empty-state branch, for example when the
        // bundle had no "tabThree" entry.
        if(items!=null && items.size()>0)
            {
            RecyclerView recyclerView=new RecyclerView(WelmeTixSdk.appContext,null);
            RecyclerView.LayoutParams params=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(params);
            recyclerView.setId(R.id.nv_recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            parent.addView(recyclerView);
            RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(WelmeTixSdk.appContext);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            RecyclerView.Adapter adapter=new NotificationCenterAdapter(WelmeTixSdk.appContext,items,recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            int resId=getResources().getIdentifier("nv_center_removeIconName","string",WelmeTixSdk.appContext.getPackageName());
            if(resId!=0)
                {
                String iconName=getResources().getString(resId);
                if(iconName!=null && !iconName.isEmpty())
                    {
                    resId=getResources().getIdentifier(iconName,"drawable",WelmeTixSdk.appContext.getPackageName());
                    }
                }
            resId=getResources().getIdentifier("nv_center_removeIconBg","color",WelmeTixSdk.appContext.getPackageName());
                   if (resId != 0) {
                    int color = getResources().getColor(resId);

                    }
                 // The anonymous listener swaps this RecyclerView out of parent for a new empty
                 // view. Since that touches views, it has to be called on the main thread.
                 listener=ownListener=new TabThreeListener()
                {
                    @Override
                    public void onListEmpty()
                        {
                        parent.removeView(recyclerView);
                        parent.addView(buildEmptyView());
                        }
                };
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView,null,0);
            }
        else
            {
            // This path publishes no listener, so the static slot keeps any value an earlier
            // instance left.
            LinearLayout emptyView=buildEmptyView();
            parent.addView(emptyView);
            }
        return parent;
        }

        @Override
    public void onDestroyView()
        {
        // Only clears the slot when it still holds this instance's listener, so a newer
        // TabThreeFragment's listener is not removed.
        if(listener==ownListener)
            {
            listener=null;
            }
        // Releasing the reference lets the captured parent and RecyclerView be collected with the
        // destroyed view.
        ownListener=null;
        super.onDestroyView();
        }


    /**
     * Keeps the bundle as arguments and reads items at once under "tabThree". A null or empty
     * bundle leaves items null, and a non-ArrayList value throws ClassCastException at the cast.
     */
    public TabThreeFragment(Bundle bundle)
        {
        setArguments(bundle);
        if(bundle!=null && !bundle.isEmpty())
            {
            items=(ArrayList)bundle.getSerializable("tabThree");
            }
        }
    /**
     * Returns a new empty-state tree on each call: a full-size vertical layout around a centered
     * column of spacer, optional image, message and spacer. Every look setting comes from a named
     * app resource when one exists, else from a default, so onListEmpty can build it after the
     * fact.
     */
    public final LinearLayout buildEmptyView()
        {
        ResourceHelper resourceHelper=new ResourceHelper(WelmeTixSdk.appContext);
        LinearLayout parent=new LinearLayout(WelmeTixSdk.appContext);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout parentChild1=new LinearLayout(WelmeTixSdk.appContext);
        parentChild1.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        parentChild1.setGravity(Gravity.CENTER);
        parentChild1.setLayoutParams(params);
        parentChild1.setWeightSum(1);

        View topSpaceholder=new View(WelmeTixSdk.appContext);
        // Zero width and weight .5 against the weight sum of 1 give each spacer half of the
        // column's spare height.
        topSpaceholder.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,.5f));
        parentChild1.addView(topSpaceholder);

        // A missing resource makes getIdentifier return 0 and keeps the image. A present value of
        // 0 hides it and any other value shows it; with 0, only the spacers and the text remain.
        int resId=getResources().getIdentifier("nv_show_NC_emptyImage","integer",WelmeTixSdk.appContext.getPackageName());
        boolean isShow=true;
        if(resId!=0)
            {
            isShow=getResources().getInteger(resId)!=0;
            }
        if(isShow)
            {
            ImageView imageView=new ImageView(WelmeTixSdk.appContext);
            int imageHeight=resourceHelper.getIntegerRes(300,"nv_emptyImageHeight");
            int imageWidth=resourceHelper.getIntegerRes(200,"nv_emptyImageWidth");

            // LayoutParams sizes are pixels, so the resource integers are used as pixel sizes
            // without density scaling.
            LinearLayout.LayoutParams imageParams=new LinearLayout.LayoutParams(imageWidth,imageHeight);
            imageParams.gravity=Gravity.CENTER;
            imageView.setLayoutParams(imageParams);
            // The string resource holds a drawable name. If no drawable has that name,
            // R.drawable.empty is used; if the string resource is absent, no image resource is
            // set.
            resId=getResources().getIdentifier("nv_emptyImage","string",WelmeTixSdk.appContext.getPackageName());
            if(resId!=0)
                {
                String name=getString(resId);
                resId=getResources().getIdentifier(name,"drawable",WelmeTixSdk.appContext.getPackageName());
                if(resId==0)
                    {
                    imageView.setImageResource(R.drawable.empty);
                    }
                else
                    {
                    imageView.setImageResource(resId);
                    }
                }
            else
                {
                imageView.setColorFilter(Color.parseColor("#9C9C9C"));
                }
            imageView.setColorFilter(resourceHelper.getColorRes("nv_emptyImageTintColor","#9C9C9C"));
            parentChild1.addView(imageView);
            }
        TextView noNotificationView=new TextView(WelmeTixSdk.appContext);
        LinearLayout.LayoutParams noNotitifActionPa=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        noNotitifActionPa.gravity=Gravity.CENTER;
        noNotificationView.setLayoutParams(noNotitifActionPa);
        String msg=resourceHelper.getStringRes("no_notifications","No New Notifications!");
        noNotificationView.setText(msg);

        // setTextSize with one number treats it as scaled pixels (sp).
        noNotificationView.setTextSize(resourceHelper.getIntegerRes(20,"nv_noNotificationMsgFontSize"));
        noNotificationView.setTextColor(resourceHelper.getColorRes("nv_noNotificatioMsgColor","#9C9C9C"));

        noNotificationView.setPadding(10,10,10,10);
        // Passing null with a style picks the default family in that style; getFontStyle's int is
        // treated as a Typeface style.
        noNotificationView.setTypeface(null, resourceHelper.getFontStyle(0,"nv_noNotificationTextStyle"));
        parentChild1.addView(noNotificationView);


        View scrollSpaceHolder=new View(WelmeTixSdk.appContext);
        LinearLayout.LayoutParams scrollParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,.5f);
        scrollSpaceHolder.setLayoutParams(scrollParams);
        parentChild1.addView(scrollSpaceHolder);
        parent.addView(parentChild1);
        return parent;
        }
    }
