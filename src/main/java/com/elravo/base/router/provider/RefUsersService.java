/*
 * An ARouter provider contract that pairs saving a RefUsers answer with a blocked check for one
 * user id.
 */
package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elravo.base.entity.RefUsers;

/** The logged-in user's reference users, at "/app/refuser". */
public interface RefUsersService extends IProvider {
    void saveRefUsers(RefUsers refUsers);

    boolean isBanedUser(int userId);
}
