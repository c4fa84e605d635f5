/*
 * Declares a screen whose onCreate only calls the superclass and sets no layout, leaving both
 * base-class hooks empty.
 */
package zalberen.com.zalberen.TestBooking.Ui.Activity;

import android.os.Bundle;

import base.BaseActivity;

public class PayUMoneyPaymentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {

    }

    @Override
    public void setDateToView() {

    }
}
