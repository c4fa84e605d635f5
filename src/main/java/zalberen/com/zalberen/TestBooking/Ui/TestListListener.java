/*
 * Test list callbacks: add by list position, or open details by test id.
 */
package zalberen.com.zalberen.TestBooking.Ui;

public interface TestListListener {
        public void onClickAdToCart(int position);
        public void onClickTestDetail(String testId);
}
