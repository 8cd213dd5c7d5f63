/*
 * Regex checks on text.
 */
package com.elravo.base.utils;

/** Text checks. */
public class StringUtil {

    /** true when the text holds a punctuation mark, Chinese or Western (Unicode class P). */
    public static boolean checkPunctuationSymbol(String text) {
        // matches takes the whole text, hence .* on both sides; "a,b" gives true.
        return text.matches(".*\\p{P}.*");
    }
}
