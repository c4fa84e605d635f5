/*
 * Callback that receives the list position of the item whose play action fired.
 */
package zalberen.com.zalberen.DCP.Listeners;

public interface VideoClickListener {
    public void onPlay(int position);
}
