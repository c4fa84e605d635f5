package zalberen.com.zalberen.TestBooking.Ui.Listeners;

import android.widget.ImageView;

public interface TestListListener {
    /**
     * The image view comes with the test id or position so the handler can act on it.
     */
    public void onClickTestDetail(final String testId, final ImageView testImage);
    public void onClickAdToCart(final int pos,final ImageView cartImg);
}
