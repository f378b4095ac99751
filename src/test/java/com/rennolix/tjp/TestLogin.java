package com.rennolix.tjp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rennolix.tjp.yunzhong.model.user.YzUserModel;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import backend.BackendServer;

/** Test set-up: the state the app keeps after a Yunzhong login, for a member of the backend's store. */
public final class TestLogin {

    private TestLogin() {
    }

    /** Stores a token the backend issued for member 1 and that member's user model; returns the token. */
    public static String asMember(Context context) {
        BackendServer backend = BackendServer.start();
        JsonObject member = backend.store.getAsJsonArray("members").get(0).getAsJsonObject();
        // The backend member's fields are copied under the names YzUserModel reads (id, name,
        // phone, recommend_code), so Gson can build the model from them.
        JsonObject user = new JsonObject();
        user.add("id", member.get("uid"));
        user.add("name", member.get("nickname"));
        user.add("phone", member.get("mobile"));
        user.add("recommend_code", member.get("invite_code"));
        // The token comes from the backend itself, so the routes that later check yz_token accept
        // it as this member's.
        String token = backend.issueToken(member);
        YzSpImp yzSpImp = YzSpImp.getInstance(context);
        yzSpImp.setToken(token);
        yzSpImp.setUserModel(new Gson().fromJson(user, YzUserModel.class));
        return token;
    }
}
