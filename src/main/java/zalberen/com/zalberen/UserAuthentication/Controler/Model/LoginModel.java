package zalberen.com.zalberen.UserAuthentication.Controler.Model;

/** Reply of "/minerva/api/login": the session token. */
public class LoginModel {
    private String token;

    public String getToken() {
        return token;
    }
}
