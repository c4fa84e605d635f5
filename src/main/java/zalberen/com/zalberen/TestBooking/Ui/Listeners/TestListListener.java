package zalberen.com.zalberen.TestBooking.Ui.Listeners;

import android.widget.ImageView;

public interface TestListListener {
    /**
     * The image view comes with the URL or position so the handler can act on it.
     */
    public void onClickTestDetail(final String testURL, final ImageView testImage);
    public void onClickAdToCart(final int pos,final ImageView cartImg);
}
