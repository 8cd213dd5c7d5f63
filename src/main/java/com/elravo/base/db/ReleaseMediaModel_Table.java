/*
 * Maps ReleaseMediaModel objects to and from the `ReleaseMediaModel` SQLite table through DBFlow's
 * ModelAdapter. Each static Property field names one column for building queries.
 * ALL_COLUMN_PROPERTIES lists those columns in the same order as the insert, save and update SQL
 * strings. The bind methods fill the `?` placeholders of those strings by position, so the SQL
 * text and the bind order must always change together. loadFromCursor rebuilds a model from a row,
 * and updateAutoIncrement copies the id the database assigned back into the model after an insert.
 */
package com.elravo.base.db;

import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.SQLite;

public final class ReleaseMediaModel_Table extends com.dbflow5.adapter.ModelAdapter<com.elravo.base.db.ReleaseMediaModel> {
  /**
   * Primary key with AUTOINCREMENT; a model id of 0 means the row is not stored yet, which the
   * nullif in the insert and save SQL and the check in exists both rely on.
   */
  public static final com.dbflow5.query.property.Property<java.lang.Long> id = new com.dbflow5.query.property.Property<java.lang.Long>(ReleaseMediaModel.class, "id");

  public static final com.dbflow5.query.property.Property<java.lang.String> cate = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseMediaModel.class, "cate");

  public static final com.dbflow5.query.property.Property<java.lang.Integer> h = new com.dbflow5.query.property.Property<java.lang.Integer>(ReleaseMediaModel.class, "h");

  public static final com.dbflow5.query.property.Property<java.lang.Double> sizeMB = new com.dbflow5.query.property.Property<java.lang.Double>(ReleaseMediaModel.class, "sizeMB");

  public static final com.dbflow5.query.property.Property<java.lang.String> url = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseMediaModel.class, "url");

  public static final com.dbflow5.query.property.Property<java.lang.String> aliRelativePath = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseMediaModel.class, "aliRelativePath");

  public static final com.dbflow5.query.property.Property<java.lang.String> urlThumbnail = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseMediaModel.class, "urlThumbnail");

  public static final com.dbflow5.query.property.Property<java.lang.Boolean> isUpload = new com.dbflow5.query.property.Property<java.lang.Boolean>(ReleaseMediaModel.class, "isUpload");

  public static final com.dbflow5.query.property.Property<java.lang.String> funType = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseMediaModel.class, "funType");

  public static final com.dbflow5.query.property.Property<java.lang.String> localPath = new com.dbflow5.query.property.Property<java.lang.String>(ReleaseMediaModel.class, "localPath");

  public static final com.dbflow5.query.property.Property<java.lang.Integer> w = new com.dbflow5.query.property.Property<java.lang.Integer>(ReleaseMediaModel.class, "w");

  public static final com.dbflow5.query.property.Property<java.lang.Long> releaseId = new com.dbflow5.query.property.Property<java.lang.Long>(ReleaseMediaModel.class, "releaseId");

  /**
   * Order matches the column list in getInsertStatementQuery and getSaveStatementQuery; a new
   * column has to be added here, in those strings and in every bind method at the same position.
   */
  public static final com.dbflow5.query.property.IProperty[] ALL_COLUMN_PROPERTIES = new com.dbflow5.query.property.IProperty[]{id,cate,h,sizeMB,url,aliRelativePath,urlThumbnail,isUpload,funType,localPath,w,releaseId};

  @java.lang.Override
  public final java.lang.Class<com.elravo.base.db.ReleaseMediaModel> getTable() {
    return com.elravo.base.db.ReleaseMediaModel.class;
  }

  @java.lang.SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  @java.lang.Override
  public final com.dbflow5.query.property.Property getProperty(java.lang.String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "url" and "`url`" reach the same case.
    // Matching is case-sensitive, and any name not listed, such as another table's column, throws
    // IllegalArgumentException.
    switch(com.dbflow5.StringUtils.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`cate`": {
        return cate;
      }
      case "`h`": {
        return h;
      }
      case "`sizeMB`": {
        return sizeMB;
      }
      case "`url`": {
        return url;
      }
      case "`aliRelativePath`": {
        return aliRelativePath;
      }
      case "`urlThumbnail`": {
        return urlThumbnail;
      }
      case "`isUpload`": {
        return isUpload;
      }
      case "`funType`": {
        return funType;
      }
      case "`localPath`": {
        return localPath;
      }
      case "`w`": {
        return w;
      }
      case "`releaseId`": {
        return releaseId;
      }
      default: {
        throw new java.lang.IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @java.lang.Override
  public final void updateAutoIncrement(com.elravo.base.db.ReleaseMediaModel model,
      java.lang.Number id) {
    // Receives the row id SQLite generated for an insert, so later update, delete and exists calls
    // on this same model target the new row instead of id 0.
    model.id = id.longValue();
  }

  @java.lang.Override
  public final com.dbflow5.query.property.IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @java.lang.Override
  public final void bindToInsertStatement(com.dbflow5.database.DatabaseStatement statement,
      com.elravo.base.db.ReleaseMediaModel model) {
    // Positions 1 to 12 follow the column list of the insert and save SQL. An id of 0 bound here
    // becomes NULL through nullif(?, 0), and SQLite then picks the next id.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.cate);
    statement.bindLong(3, model.h);
    statement.bindDouble(4, model.sizeMB);
    statement.bindStringOrNull(5, model.url);
    statement.bindStringOrNull(6, model.aliRelativePath);
    statement.bindStringOrNull(7, model.urlThumbnail);
    // SQLite has no boolean type, so the flag is stored in the INTEGER column as 1 or 0.
    int tempisUpload;
    tempisUpload = model.isUpload ? 1 : 0;
    statement.bindLong(8, tempisUpload);
    statement.bindStringOrNull(9, model.funType);
    statement.bindStringOrNull(10, model.localPath);
    statement.bindLong(11, model.w);
    statement.bindLong(12, model.releaseId);
  }

  @java.lang.Override
  public final void bindToUpdateStatement(com.dbflow5.database.DatabaseStatement statement,
      com.elravo.base.db.ReleaseMediaModel model) {
    // Positions 1 to 12 fill the SET list of getUpdateStatementQuery in column order.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.cate);
    statement.bindLong(3, model.h);
    statement.bindDouble(4, model.sizeMB);
    statement.bindStringOrNull(5, model.url);
    statement.bindStringOrNull(6, model.aliRelativePath);
    statement.bindStringOrNull(7, model.urlThumbnail);
    int tempisUpload;
    tempisUpload = model.isUpload ? 1 : 0;
    statement.bindLong(8, tempisUpload);
    statement.bindStringOrNull(9, model.funType);
    statement.bindStringOrNull(10, model.localPath);
    statement.bindLong(11, model.w);
    statement.bindLong(12, model.releaseId);
    // Position 13 is the WHERE `id`=? placeholder. Binding the same id as in SET keeps the key
    // unchanged, so a model with id 7 rewrites only row 7.
    statement.bindLong(13, model.id);
  }

  @java.lang.Override
  public final void bindToDeleteStatement(com.dbflow5.database.DatabaseStatement statement,
      com.elravo.base.db.ReleaseMediaModel model) {
    // Fills the single placeholder of getDeleteStatementQuery, so the delete matches on id alone.
    statement.bindLong(1, model.id);
  }

  @java.lang.Override
  public final com.elravo.base.db.ReleaseMediaModel loadFromCursor(com.dbflow5.database.FlowCursor cursor,
      com.dbflow5.database.DatabaseWrapper wrapper) {
    // Columns are looked up by name, not position, so a cursor carrying only some of the columns
    // still loads. The *OrDefault reads fall back to a default when a column is absent or NULL.
    com.elravo.base.db.ReleaseMediaModel model = new com.elravo.base.db.ReleaseMediaModel();
    model.id = cursor.getLongOrDefault ( "id" );
    model.cate = cursor.getStringOrDefault ( "cate" );
    model.h = cursor.getIntOrDefault ( "h" );
    model.sizeMB = cursor.getDoubleOrDefault ( "sizeMB" );
    model.url = cursor.getStringOrDefault ( "url" );
    model.aliRelativePath = cursor.getStringOrDefault ( "aliRelativePath" );
    model.urlThumbnail = cursor.getStringOrDefault ( "urlThumbnail" );
    // getColumnIndex returns -1 when the cursor lacks the column. Both that case and a NULL value
    // leave isUpload false, and only a present, non-null value is read as a boolean.
    int index_isUpload = cursor.getColumnIndex("isUpload");
    if(index_isUpload != -1 && !cursor.isNull(index_isUpload)) {
      model.isUpload = cursor.getBoolean(index_isUpload);
    } else {
      model.isUpload = false;
    }
    model.funType = cursor.getStringOrDefault ( "funType" );
    model.localPath = cursor.getStringOrDefault ( "localPath" );
    model.w = cursor.getIntOrDefault ( "w" );
    model.releaseId = cursor.getLongOrDefault ( "releaseId" );
    return model;
  }

  @java.lang.Override
  public final boolean exists(com.elravo.base.db.ReleaseMediaModel model,
      com.dbflow5.database.DatabaseWrapper wrapper) {
    // An id of 0 or less cannot name a stored row, so the && short-circuits to false without
    // running the count query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(com.elravo.base.db.ReleaseMediaModel.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @java.lang.Override
  public final com.dbflow5.query.OperatorGroup getPrimaryConditionClause(
      com.elravo.base.db.ReleaseMediaModel model) {
    // The id column alone forms the key, so the clause is just `id` = model.id, which exists also
    // uses.
    com.dbflow5.query.OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @java.lang.Override
  public final java.lang.String getCreationQuery() {
    // IF NOT EXISTS lets this statement run against a database that already has the table without
    // failing.
    return "CREATE TABLE IF NOT EXISTS `ReleaseMediaModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cate` TEXT, `h` INTEGER, `sizeMB` REAL, `url` TEXT, `aliRelativePath` TEXT, `urlThumbnail` TEXT, `isUpload` INTEGER, `funType` TEXT, `localPath` TEXT, `w` INTEGER, `releaseId` INTEGER)";
  }

  @java.lang.Override
  public final java.lang.String getDeleteStatementQuery() {
    return "DELETE FROM `ReleaseMediaModel` WHERE `id`=?";
  }

  @java.lang.Override
  public final java.lang.String getInsertStatementQuery() {
    // nullif(?, 0) turns a bound id of 0 into NULL so the AUTOINCREMENT column assigns a fresh id.
    // Any other id is inserted as given and fails if that key already exists.
    return "INSERT INTO `ReleaseMediaModel`(`id`,`cate`,`h`,`sizeMB`,`url`,`aliRelativePath`,`urlThumbnail`,`isUpload`,`funType`,`localPath`,`w`,`releaseId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }

  @java.lang.Override
  public final java.lang.String getSaveStatementQuery() {
    // Works like the insert, but OR REPLACE overwrites an existing row with the same id instead of
    // failing. An id of 0 still becomes NULL, so it always adds a new row.
    return "INSERT OR REPLACE INTO `ReleaseMediaModel`(`id`,`cate`,`h`,`sizeMB`,`url`,`aliRelativePath`,`urlThumbnail`,`isUpload`,`funType`,`localPath`,`w`,`releaseId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }

  @java.lang.Override
  public final java.lang.String getTableName() {
    return "`ReleaseMediaModel`";
  }

  @java.lang.Override
  public final java.lang.String getUpdateStatementQuery() {
    // The id appears once in SET and once in WHERE, which is why bindToUpdateStatement binds 13
    // values for 12 columns.
    return "UPDATE `ReleaseMediaModel` SET `id`=?,`cate`=?,`h`=?,`sizeMB`=?,`url`=?,`aliRelativePath`=?,`urlThumbnail`=?,`isUpload`=?,`funType`=?,`localPath`=?,`w`=?,`releaseId`=? WHERE `id`=?";
  }

  public ReleaseMediaModel_Table(com.dbflow5.config.DBFlowDatabase databaseDefinition) {
    super(databaseDefinition);
  }
}
