package com.elravo.base.entity;

/** A user's album (loadUserAlbum, viewAlbum); no member is read. */
public class AlbumBean {
}
