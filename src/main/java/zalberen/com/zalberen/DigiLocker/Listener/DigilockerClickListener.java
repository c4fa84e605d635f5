/*
 * Callbacks a list owner implements to edit, download or remove a locker item by id.
 */
package zalberen.com.zalberen.DigiLocker.Listener;

public interface DigilockerClickListener {
    void edit(String fileId, String name);

    void download(String id, String imagename);

    void remove(String id);
}
