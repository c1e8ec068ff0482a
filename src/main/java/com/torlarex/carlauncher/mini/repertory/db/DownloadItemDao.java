/*
 * Maps DownloadItem entities to the DOWNLOAD_ITEM table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads write an entity into an insert or update
 * statement, and readKey and readEntity read one row back from a cursor. All of them address
 * columns by position: the Properties ordinal, the place in CREATE TABLE, the cursor offset and
 * the bind index minus one must stay equal. After an insert, updateKeyAfterInsert copies the row
 * id into the entity, and hasKey then reports it as having a key.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlarex.carlauncher.mini.repertory.db.entiy.DownloadItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWNLOAD_ITEM".
 */
public class DownloadItemDao extends AbstractDao<DownloadItem, Long> {

    /**
     * Table name; it must match the quoted name in the SQL statements below.
     */
    public static final String TABLENAME = "DOWNLOAD_ITEM";

    /**
     * Properties of entity DownloadItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is also the cursor offset and, plus one, the bind index. The id is the primary
         * key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TotalSize = new Property(1, Long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property LoadedSize = new Property(2, Long.class, "loadedSize", false, "LOADED_SIZE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        /**
         * Integer properties are read back with getInt and Long ones with getLong, matching their
         * bind calls.
         */
        public final static Property State = new Property(6, Integer.class, "state", false, "STATE");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property FilePath = new Property(8, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(9, String.class, "fileName", false, "FILE_NAME");
    }


    public DownloadItemDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is kept exactly as it is, including its columns, so
        // added columns need a migration.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign a fresh _id when the id is left unbound, and it never
        // reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOTAL_SIZE\" INTEGER," + // 1: totalSize
                "\"LOADED_SIZE\" INTEGER," + // 2: loadedSize
                "\"NAME\" TEXT," + // 3: name
                "\"ICON\" TEXT," + // 4: icon
                "\"URL\" TEXT," + // 5: url
                "\"STATE\" INTEGER," + // 6: state
                "\"TYPE\" INTEGER," + // 7: type
                "\"FILE_PATH\" TEXT," + // 8: filePath
                "\"FILE_NAME\" TEXT);"); // 9: fileName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadItem entity) {
        // Statements are reused, so bindings are cleared first. A null field must not keep the
        // previous entity's value, and an unbound parameter is NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }

        Long totalSize = entity.getTotalSize();
        if (totalSize != null) {
            // Bind indexes are 1-based, one more than the Properties ordinal: totalSize has
            // ordinal 1 and index 2.
            stmt.bindLong(2, totalSize);
        }

        Long loadedSize = entity.getLoadedSize();
        if (loadedSize != null) {
            stmt.bindLong(3, loadedSize);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(7, state);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(9, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(10, fileName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement. The two must
     * be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindLong(2, totalSize);
        }

        Long loadedSize = entity.getLoadedSize();
        if (loadedSize != null) {
            stmt.bindLong(3, loadedSize);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(7, state);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(9, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(10, fileName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; it is null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadItem readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument readEntity, so both
        // readers share one column mapping.
        DownloadItem entity = new DownloadItem();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadItem entity, int offset) {
        // offset lets the entity's columns start later in the cursor. With offset 3, for example,
        // totalSize is read from column 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTotalSize(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLoadedSize(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Each NULL column becomes null, so a missing state stays distinguishable from a stored 0.
        entity.setState(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFilePath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadItem entity, long rowId) {
        // Copies the SQLite row id into the entity after insert, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadItem entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadItem entity) {
        // An entity counts as keyed only once its id is set, by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update stored rows of this entity in place.
        return true;
    }
    
}
