// Stand-in for the verify SDK's LoginState (not in the first commit): the state of one login,
// pre-login or verify request. Here the kinds of request that Stage reports on.
package cn.jiguang.verifysdk.config;

public class LoginState {

    public enum StageType {
        PREFETCH(1), VERIFY(2), PHONE(3);

        public final int code;

        StageType(int code) {
            this.code = code;
        }
    }
}
