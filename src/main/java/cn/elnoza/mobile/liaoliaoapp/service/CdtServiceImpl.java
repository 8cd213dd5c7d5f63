/*
 * Holds three in-memory collections of media ids, found through ARouter at "/app/cdt", which
 * clear() empties together. setAuthentication replaces the authentication list wholesale, while
 * liked and unLocked change one id at a time. Nothing is persisted, so all three start empty in
 * each process.
 */
package cn.elnoza.mobile.liaoliaoapp.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elravo.base.router.provider.CdtService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Keeps the media states in memory for the album screens to read. */
@Route(path = "/app/cdt")
public class CdtServiceImpl implements CdtService {
    public final List<Integer> authentication = new ArrayList<>();
    /**
     * These sets keep insertion order, and an id added twice keeps one entry at its first
     * position.
     */
    public final Set<Integer> liked = new LinkedHashSet<>();
    public final Set<Integer> unLocked = new LinkedHashSet<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void clear() {
        authentication.clear();
        liked.clear();
        unLocked.clear();
    }

    @Override
    public void setAuthentication(List<Integer> mediaIds) {
        authentication.clear();
        authentication.addAll(mediaIds);
    }

    @Override
    public void addLiked(int mediaId) {
        liked.add(mediaId);
    }

    @Override
    public void removeLiked(int mediaId) {
        liked.remove(mediaId);
    }

    @Override
    public void addUnLocked(int mediaId) {
        unLocked.add(mediaId);
    }
}
