package app.net.request.account.model;

import org.json.JSONObject;

/**
 * The account details the account server answers with (app.net.params.JsonResultParser): the
 * answer's account object as it came.
 */
public class AccountInfo {

    public final JSONObject json;

    private AccountInfo(JSONObject json) {
        this.json = json;
    }

    public static AccountInfo fromJson(JSONObject node) {
        return node == null ? null : new AccountInfo(node);
    }
}
