/*
 * Empty outer type whose only member is an empty nested ItemBean.
 */
package com.elravo.liaoliao.login.entity;

public class TagBean {
    public static class ItemBean {
    }
}
