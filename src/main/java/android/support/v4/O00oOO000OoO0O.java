package android.support.v4;

/** Answer of a sign-in or sign-out. */
public interface O00oOO000OoO0O {
    void loginSuccess(String authToken, String codeUrl, String openId);

    void loginFail(String msg);
}
