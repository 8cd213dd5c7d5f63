/*
 * A plain data holder with public fields. lat and lon are kept as strings, and its id is the value
 * ReleaseMediaModel.releaseId points to.
 */
package com.elravo.base.db;

/** A release (post) kept in the local database; ReleaseModel_Table reads and writes its fields. */
public class ReleaseModel {
    /** Primary key, assigned by SQLite on the first save when 0. */
    public long id;
    public String funType;
    public String cityCode;
    public String content;
    public String geoAddress;
    public boolean isRelease;
    public boolean shareAble;
    public boolean commentForbidden;
    public boolean hideToSameSex;
    public String lat;
    public String lon;
}
