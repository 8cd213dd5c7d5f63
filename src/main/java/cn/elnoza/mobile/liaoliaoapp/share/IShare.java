/*
 * Both methods take their arguments as an untyped map, so each sharer reads and casts the keys it
 * needs.
 */
package cn.elnoza.mobile.liaoliaoapp.share;

import java.util.Map;

/** One platform's sharer: a link card from {title, content, url, image}, or an image from {url}. */
public interface IShare {
    void shareImage(Map<String, Object> map);

    void shareUrl(Map<String, Object> map);
}
