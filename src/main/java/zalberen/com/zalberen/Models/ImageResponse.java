/*
 * Wraps the list of Image entries held under a single field. The getter returns the stored list
 * reference itself.
 */
package zalberen.com.zalberen.Models;

import java.util.List;

public class ImageResponse {
    private List<Image> Images;

    public List<Image> getImages() {
        return Images;
    }

    public void setImages(List<Image> images) {
        Images = images;
    }
}
