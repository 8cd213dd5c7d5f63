/*
 * A plain data holder with public fields and no logic. Its rows link to a ReleaseModel through
 * releaseId, so one release can own many media.
 */
package com.elravo.base.db;

/** A photo or video of a release kept in the local database; ReleaseMediaModel_Table reads and writes its fields. */
public class ReleaseMediaModel {
    /** Primary key, assigned by SQLite on the first save when 0. */
    public long id;
    public String cate;
    public int h;
    public double sizeMB;
    public String url;
    public String aliRelativePath;
    public String urlThumbnail;
    public boolean isUpload;
    public String funType;
    public String localPath;
    public int w;
    /** The id of the ReleaseModel this media belongs to. */
    public long releaseId;
}
