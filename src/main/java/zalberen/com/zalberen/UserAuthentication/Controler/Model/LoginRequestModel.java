/*
 * Carries a username and password from the constructor, which overwrites the empty-string field
 * defaults, so a null argument stays null.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Model;

public class LoginRequestModel {

    public LoginRequestModel(String username,String pass){
        this.username = username;
        password = pass;
    }

    String username = "";
    String password = "";
}
