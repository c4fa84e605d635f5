package zalberen.com.zalberen.Main.Listeners;

import zalberen.com.zalberen.Main.Model.Images;

/**
 * <h1>HomeImageClickListener</h1>
 * Listener is used for Image Linking
 */
public interface HomeImageClickListener {

    /**
     * Gives the position of the clicked image together with its Images model.
     */
    void onImageClick(int position, Images image);
}
