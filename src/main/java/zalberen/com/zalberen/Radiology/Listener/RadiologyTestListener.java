/*
 * Test-entry callbacks: add to cart by list position, remove by model, or open with the model and
 * an ImageView.
 */
package zalberen.com.zalberen.Radiology.Listener;

import android.widget.ImageView;

import zalberen.com.zalberen.Radiology.Models.RadiologyTestModel;

public interface RadiologyTestListener {
    void addtocart(int position, ImageView imageView);

    void removeFromCart(RadiologyTestModel radiologyTestdata);

    void onClick(RadiologyTestModel radiologyTestdata, ImageView imageView);
}
