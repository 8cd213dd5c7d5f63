/*
 * Maps ReleaseModel objects to and from the `ReleaseModel` SQLite table through DBFlow's
 * ModelAdapter. It follows the same pattern as the media adapter: static Property fields for query
 * building, SQL strings whose `?` placeholders the bind methods fill by position, a cursor loader
 * and an id write-back after insert. The model has four boolean flags, each stored as INTEGER 1 or
 * 0 and read back as false when absent or NULL. The id column is the only key, and an id of 0
 * marks a model that has not been stored.
 */
package com.elravo.base.db;

import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.SQLite;

public final class ReleaseModel_Table extends com.dbflow5.adapter.ModelAdapter<com.elravo.base.db.ReleaseModel> {
  /**
   * Primary key with AUTOINCREMENT; 0 on the model means not yet stored, see the nullif in the
   * insert and save SQL and the id > 0 test in exists.
   */
  public static final com.dbflow5.query.property.Property<java.lang.Long> id = new com.dbflow5.query.property.Property<java.lang.Long>(ReleaseModel.class, "id");

  public static final com.dbflow5.query.property.Property<java.lang.String> funType = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseModel.class, "funType");

  public static final com.dbflow5.query.property.Property<java.lang.String> cityCode = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseModel.class, "cityCode");

  public static final com.dbflow5.query.property.Property<java.lang.String> content = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseModel.class, "content");

  public static final com.dbflow5.query.property.Property<java.lang.String> geoAddress = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseModel.class, "geoAddress");

  public static final com.dbflow5.query.property.Property<java.lang.Boolean> isRelease = new com.dbflow5.query.property.Property<java.lang.Boolean>(ReleaseModel.class, "isRelease");

  public static final com.dbflow5.query.property.Property<java.lang.Boolean> shareAble = new com.dbflow5.query.property.Property<java.lang.Boolean>(ReleaseModel.class, "shareAble");

  public static final com.dbflow5.query.property.Property<java.lang.Boolean> commentForbidden = new com.dbflow5.query.property.Property<java.lang.Boolean>(ReleaseModel.class, "commentForbidden");

  public static final com.dbflow5.query.property.Property<java.lang.Boolean> hideToSameSex = new com.dbflow5.query.property.Property<java.lang.Boolean>(ReleaseModel.class, "hideToSameSex");

  public static final com.dbflow5.query.property.Property<java.lang.String> lat = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseModel.class, "lat");

  public static final com.dbflow5.query.property.Property<java.lang.String> lon = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseModel.class, "lon");

  /**
   * Same column order as the insert and save SQL; keep this array, those strings and the bind
   * positions in step.
   */
  public static final com.dbflow5.query.property.IProperty[] ALL_COLUMN_PROPERTIES = new com.dbflow5.query.property.IProperty[]{id,funType,cityCode,content,geoAddress,isRelease,shareAble,commentForbidden,hideToSameSex,lat,lon};

  @java.lang.Override
  public final java.lang.Class<com.elravo.base.db.ReleaseModel> getTable() {
    return com.elravo.base.db.ReleaseModel.class;
  }

  @java.lang.SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  @java.lang.Override
  public final com.dbflow5.query.property.Property getProperty(java.lang.String columnName) {
    // quoteIfNeeded adds backticks when missing, so "lat" and "`lat`" return the same property.
    // Names are matched exactly, and anything unlisted throws.
    switch(com.dbflow5.StringUtils.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`funType`": {
        return funType;
      }
      case "`cityCode`": {
        return cityCode;
      }
      case "`content`": {
        return content;
      }
      case "`geoAddress`": {
        return geoAddress;
      }
      case "`isRelease`": {
        return isRelease;
      }
      case "`shareAble`": {
        return shareAble;
      }
      case "`commentForbidden`": {
        return commentForbidden;
      }
      case "`hideToSameSex`": {
        return hideToSameSex;
      }
      case "`lat`": {
        return lat;
      }
      case "`lon`": {
        return lon;
      }
      default: {
        throw new java.lang.IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @java.lang.Override
  public final void updateAutoIncrement(com.elravo.base.db.ReleaseModel model,
      java.lang.Number id) {
    // Stores the row id SQLite produced for the insert, so a following update or delete on this
    // model hits that row rather than id 0.
    model.id = id.longValue();
  }

  @java.lang.Override
  public final com.dbflow5.query.property.IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @java.lang.Override
  public final void bindToInsertStatement(com.dbflow5.database.DatabaseStatement statement,
      com.elravo.base.db.ReleaseModel model) {
    // Fills positions 1 to 11 in the column order of the insert and save SQL; an id of 0 here
    // becomes NULL through nullif, letting SQLite choose the id.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.funType);
    statement.bindStringOrNull(3, model.cityCode);
    statement.bindStringOrNull(4, model.content);
    statement.bindStringOrNull(5, model.geoAddress);
    // Each boolean flag is converted to 1 or 0 before binding, because the columns are declared
    // INTEGER and SQLite has no boolean type.
    int tempisRelease;
    tempisRelease = model.isRelease ? 1 : 0;
    statement.bindLong(6, tempisRelease);
    int tempshareAble;
    tempshareAble = model.shareAble ? 1 : 0;
    statement.bindLong(7, tempshareAble);
    int tempcommentForbidden;
    tempcommentForbidden = model.commentForbidden ? 1 : 0;
    statement.bindLong(8, tempcommentForbidden);
    int temphideToSameSex;
    temphideToSameSex = model.hideToSameSex ? 1 : 0;
    statement.bindLong(9, temphideToSameSex);
    statement.bindStringOrNull(10, model.lat);
    statement.bindStringOrNull(11, model.lon);
  }

  @java.lang.Override
  public final void bindToUpdateStatement(com.dbflow5.database.DatabaseStatement statement,
      com.elravo.base.db.ReleaseModel model) {
    // Positions 1 to 11 match the SET list of getUpdateStatementQuery one for one.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.funType);
    statement.bindStringOrNull(3, model.cityCode);
    statement.bindStringOrNull(4, model.content);
    statement.bindStringOrNull(5, model.geoAddress);
    int tempisRelease;
    tempisRelease = model.isRelease ? 1 : 0;
    statement.bindLong(6, tempisRelease);
    int tempshareAble;
    tempshareAble = model.shareAble ? 1 : 0;
    statement.bindLong(7, tempshareAble);
    int tempcommentForbidden;
    tempcommentForbidden = model.commentForbidden ? 1 : 0;
    statement.bindLong(8, tempcommentForbidden);
    int temphideToSameSex;
    temphideToSameSex = model.hideToSameSex ? 1 : 0;
    statement.bindLong(9, temphideToSameSex);
    statement.bindStringOrNull(10, model.lat);
    statement.bindStringOrNull(11, model.lon);
    // Position 12 is the WHERE `id`=? placeholder, so the update rewrites only the row whose key
    // equals the model's id and leaves that key unchanged.
    statement.bindLong(12, model.id);
  }

  @java.lang.Override
  public final void bindToDeleteStatement(com.dbflow5.database.DatabaseStatement statement,
      com.elravo.base.db.ReleaseModel model) {
    // The delete SQL has a single placeholder, the id.
    statement.bindLong(1, model.id);
  }

  @java.lang.Override
  public final com.elravo.base.db.ReleaseModel loadFromCursor(com.dbflow5.database.FlowCursor cursor,
      com.dbflow5.database.DatabaseWrapper wrapper) {
    // Every column is looked up by name, so missing or NULL text columns fall back to the cursor
    // default and the integer id falls back to its numeric default.
    com.elravo.base.db.ReleaseModel model = new com.elravo.base.db.ReleaseModel();
    model.id = cursor.getLongOrDefault ( "id" );
    model.funType = cursor.getStringOrDefault ( "funType" );
    model.cityCode = cursor.getStringOrDefault ( "cityCode" );
    model.content = cursor.getStringOrDefault ( "content" );
    model.geoAddress = cursor.getStringOrDefault ( "geoAddress" );
    // The column index is checked for -1 and the value for NULL before reading. Either case sets
    // the flag to false; the same pattern repeats for shareAble, commentForbidden and
    // hideToSameSex.
    int index_isRelease = cursor.getColumnIndex("isRelease");
    if(index_isRelease != -1 && !cursor.isNull(index_isRelease)) {
      model.isRelease = cursor.getBoolean(index_isRelease);
    } else {
      model.isRelease = false;
    }
    int index_shareAble = cursor.getColumnIndex("shareAble");
    if(index_shareAble != -1 && !cursor.isNull(index_shareAble)) {
      model.shareAble = cursor.getBoolean(index_shareAble);
    } else {
      model.shareAble = false;
    }
    int index_commentForbidden = cursor.getColumnIndex("commentForbidden");
    if(index_commentForbidden != -1 && !cursor.isNull(index_commentForbidden)) {
      model.commentForbidden = cursor.getBoolean(index_commentForbidden);
    } else {
      model.commentForbidden = false;
    }
    int index_hideToSameSex = cursor.getColumnIndex("hideToSameSex");
    if(index_hideToSameSex != -1 && !cursor.isNull(index_hideToSameSex)) {
      model.hideToSameSex = cursor.getBoolean(index_hideToSameSex);
    } else {
      model.hideToSameSex = false;
    }
    model.lat = cursor.getStringOrDefault ( "lat" );
    model.lon = cursor.getStringOrDefault ( "lon" );
    return model;
  }

  @java.lang.Override
  public final boolean exists(com.elravo.base.db.ReleaseModel model,
      com.dbflow5.database.DatabaseWrapper wrapper) {
    // Returns false at once for an id of 0 or below; otherwise it counts rows matching the primary
    // key clause and reports whether any exist.
    return model.id > 0 && SQLite.selectCountOf()
    .from(com.elravo.base.db.ReleaseModel.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @java.lang.Override
  public final com.dbflow5.query.OperatorGroup getPrimaryConditionClause(
      com.elravo.base.db.ReleaseModel model) {
    // The clause holds the single condition `id` = model.id, so one row at most can match.
    com.dbflow5.query.OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @java.lang.Override
  public final java.lang.String getCreationQuery() {
    // The flags are created as INTEGER and the coordinates as TEXT. IF NOT EXISTS keeps the
    // statement from failing when the table is already there.
    return "CREATE TABLE IF NOT EXISTS `ReleaseModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `funType` TEXT, `cityCode` TEXT, `content` TEXT, `geoAddress` TEXT, `isRelease` INTEGER, `shareAble` INTEGER, `commentForbidden` INTEGER, `hideToSameSex` INTEGER, `lat` TEXT, `lon` TEXT)";
  }

  @java.lang.Override
  public final java.lang.String getDeleteStatementQuery() {
    return "DELETE FROM `ReleaseModel` WHERE `id`=?";
  }

  @java.lang.Override
  public final java.lang.String getInsertStatementQuery() {
    // nullif(?, 0) makes an id of 0 insert as NULL so AUTOINCREMENT assigns one. A nonzero id is
    // used as given and fails on a duplicate key.
    return "INSERT INTO `ReleaseModel`(`id`,`funType`,`cityCode`,`content`,`geoAddress`,`isRelease`,`shareAble`,`commentForbidden`,`hideToSameSex`,`lat`,`lon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
  }

  @java.lang.Override
  public final java.lang.String getSaveStatementQuery() {
    // OR REPLACE turns a key clash into an overwrite of the existing row; with id 0 it still
    // inserts a new row because nullif yields NULL.
    return "INSERT OR REPLACE INTO `ReleaseModel`(`id`,`funType`,`cityCode`,`content`,`geoAddress`,`isRelease`,`shareAble`,`commentForbidden`,`hideToSameSex`,`lat`,`lon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
  }

  @java.lang.Override
  public final java.lang.String getTableName() {
    return "`ReleaseModel`";
  }

  @java.lang.Override
  public final java.lang.String getUpdateStatementQuery() {
    // Eleven SET placeholders plus one in WHERE give the 12 positions bindToUpdateStatement fills.
    return "UPDATE `ReleaseModel` SET `id`=?,`funType`=?,`cityCode`=?,`content`=?,`geoAddress`=?,`isRelease`=?,`shareAble`=?,`commentForbidden`=?,`hideToSameSex`=?,`lat`=?,`lon`=? WHERE `id`=?";
  }

  /**
   * The database passed in is handed to ModelAdapter, which ties this adapter to that database.
   */
  public ReleaseModel_Table(com.dbflow5.config.DBFlowDatabase databaseDefinition) {
    super(databaseDefinition);
  }
}
