/*
 * Shortens nicks for display.
 */
package com.elravo.base.utils;

/** Text helpers. */
public class Tools {
    /** A nick cut to 8 characters. */
    public static String getNickName(String nick) {
        return getNickName(nick, 8);
    }

    /** A nick cut to max characters, with "…" when cut; "" for none. */
    public static String getNickName(String nick, int max) {
        if (nick == null) {
            return "";
        }
        // Counts UTF-16 chars: with max 8, "abcdefghij" gives "abcdefgh…", and exactly 8 stays
        // unchanged.
        return nick.length() > max ? nick.substring(0, max) + "…" : nick;
    }
}
