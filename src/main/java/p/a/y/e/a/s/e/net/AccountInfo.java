/*
 * Plain data holder for a stored login. The tokens have no getters and are read and written
 * straight through the public fields.
 */
package p.a.y.e.a.s.e.net;

/** One stored login (SessionManager's account list): account, shown name and avatar, tokens. */
public class AccountInfo {
    public String account;
    public String nickname;
    public String avatar;
    public String imToken;
    public String token;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
