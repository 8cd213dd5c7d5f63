/*
 * Read-only; UserService.saveUserInfo takes this type and getUserInfo returns it.
 */
package com.elravo.base.entity;

/** The login token: the user, the session key (ukn) and an optional push token. */
public class UserToken {
    private String ukn;
    private String token;
    private UserBean user;

    public String getUkn() {
        return ukn;
    }

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Keeps only the user's id and sex; the id reads 0 and the sex null when the answer omits
     * them.
     */
    public static class UserBean {
        private int id;
        private String sex;

        public int getId() {
            return id;
        }

        public String getSex() {
            return sex;
        }
    }
}
