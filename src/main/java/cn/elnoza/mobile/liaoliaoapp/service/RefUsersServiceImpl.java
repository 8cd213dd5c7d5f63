/*
 * Stores the reference users as one JSON string under the "refUsers" key of SU, and parses that
 * string again on every ban check. Saving null stores the empty string, which isBanedUser treats
 * as no data.
 */
package cn.elnoza.mobile.liaoliaoapp.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.elravo.base.app.manager.SU;
import com.elravo.base.entity.RefUsers;
import com.elravo.base.router.provider.RefUsersService;

/** Keeps the reference users as JSON through SU; a user is banned when their id is on the blacklist. */
@Route(path = "/app/refuser")
public class RefUsersServiceImpl implements RefUsersService {
    private static final String REF_USERS = "refUsers";

    @Override
    public void init(Context context) {
    }

    @Override
    public void saveRefUsers(RefUsers refUsers) {
        SU.instance().set(REF_USERS, refUsers == null ? "" : GsonUtils.toJson(refUsers));
    }

    @Override
    public boolean isBanedUser(int userId) {
        String json = SU.instance().get(REF_USERS);
        // SU also returns the empty string for a missing key, so before the first non-null save no
        // user counts as banned.
        RefUsers refUsers = TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, RefUsers.class);
        // Each null along the chain means not banned.
        return refUsers != null && refUsers.getBanned() != null && refUsers.getBanned().contains(userId);
    }
}
