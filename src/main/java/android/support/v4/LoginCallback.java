/*
 * LoginHelper.logout also answers through loginFail, with message "logout".
 */
package android.support.v4;

/** Answer of a sign-in or sign-out. */
public interface LoginCallback {
    void loginSuccess(String authToken, String codeUrl, String openId);

    void loginFail(String msg);
}
