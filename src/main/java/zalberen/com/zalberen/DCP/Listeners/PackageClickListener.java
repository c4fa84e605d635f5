/*
 * Callback that reports a clicked item by its int list position.
 */
package zalberen.com.zalberen.DCP.Listeners;

public interface PackageClickListener
{
    public void onClick(int position);
}
