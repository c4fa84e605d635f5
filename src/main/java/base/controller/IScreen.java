/*
 * Receives a response string with its type tag, or an error.
 */
package base.controller;

public interface IScreen {
    public void handleResponse(String data, String type);
    public void handleErrorMessage(Object object);
}
