// Stand-in for the Haptik chatbot wrapper SDK (ai.haptik.android.wrapper.sdk, served by no public registry): HaptikSDK.
// Keeps the init and sign-up data and opens the chat screen (HaptikWebView); no chat server is contacted.
package ai.haptik.android.wrapper.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import ai.haptik.android.wrapper.sdk.model.InitData;
import ai.haptik.android.wrapper.sdk.model.Response;
import ai.haptik.android.wrapper.sdk.model.SignupData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HaptikSDK {
    private static Application application;
    private static InitData initData;
    private static SignupData signupData;
    private static String launchMessage;
    private static boolean launchMessageHidden;

    private HaptikSDK() {
    }

    public static synchronized void init(Application app, InitData data) {
        application = app;
        initData = data;
    }

    public static synchronized void loadConversation(SignupData data, Function1<Response, Unit> callback) {
        if (application == null) {
            callback.invoke(new Response("HaptikSDK is not initialised"));
            return;
        }
        signupData = data;
        openChat(callback);
    }

    public static synchronized void loadGuestConversation(Function1<Response, Unit> callback) {
        if (application == null) {
            callback.invoke(new Response("HaptikSDK is not initialised"));
            return;
        }
        signupData = null;
        openChat(callback);
    }

    private static void openChat(Function1<Response, Unit> callback) {
        Intent intent = new Intent(application, HaptikWebView.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (launchMessage != null) {
            intent.putExtra(HaptikWebView.EXTRA_LAUNCH_MESSAGE, launchMessage);
            intent.putExtra(HaptikWebView.EXTRA_LAUNCH_MESSAGE_HIDDEN, launchMessageHidden);
        }
        application.startActivity(intent);
        callback.invoke(new Response("Conversation opened"));
    }

    public static synchronized void setLaunchMessage(String message, boolean hidden) {
        launchMessage = message;
        launchMessageHidden = hidden;
    }

    public static synchronized void logout(Context context) {
        signupData = null;
    }

    public static synchronized void destroy() {
        application = null;
        initData = null;
        signupData = null;
        launchMessage = null;
    }
}
