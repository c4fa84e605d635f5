// Stand-in for the Haptik chatbot wrapper SDK (ai.haptik.android.wrapper.sdk, served by no public registry): model.Response, the answer to a load-conversation call.
package ai.haptik.android.wrapper.sdk.model;

public class Response {
    private final String message;

    public Response(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
