/*
 * Callback reporting which position's card view was clicked.
 */
package base.listeners;

public interface CenterListClickListener {
    void onClickCardView(int position);
}
