package com.torlarex.carlauncher.mini.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlarex.carlauncher.mini.repertory.db.entiy.UserFangkongAction;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_FANGKONG_ACTION".
 */
public class UserFangkongActionDao extends AbstractDao<UserFangkongAction, Long> {

    public static final String TABLENAME = "USER_FANGKONG_ACTION";

    /**
     * Properties of entity UserFangkongAction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * User is a Long column while FangkongType, KeyCode and Action are Integer ones; each
         * ordinal equals that field's read offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User = new Property(1, Long.class, "user", false, "USER");
        public final static Property FangkongType = new Property(2, Integer.class, "fangkongType", false, "FANGKONG_TYPE");
        public final static Property KeyCode = new Property(3, Integer.class, "keyCode", false, "KEY_CODE");
        public final static Property Action = new Property(4, Integer.class, "action", false, "ACTION");
    }


    public UserFangkongActionDao(DaoConfig config) {
        super(config);
    }
    
    public UserFangkongActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from _id no column is NOT NULL, so a record with any other field null is stored
        // with NULL in that column.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_FANGKONG_ACTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER\" INTEGER," + // 1: user
                "\"FANGKONG_TYPE\" INTEGER," + // 2: fangkongType
                "\"KEY_CODE\" INTEGER," + // 3: keyCode
                "\"ACTION\" INTEGER);"); // 4: action
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_FANGKONG_ACTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserFangkongAction entity) {
        // Bindings stay on a reused statement between executions, so they are cleared first;
        // otherwise a null field here would keep the previous record's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long user = entity.getUser();
        if (user != null) {
            // The Long user is bound as is; the three Integer fields after it are widened to long.
            stmt.bindLong(2, user);
        }

        Integer fangkongType = entity.getFangkongType();
        if (fangkongType != null) {
            stmt.bindLong(3, fangkongType);
        }

        Integer keyCode = entity.getKeyCode();
        if (keyCode != null) {
            stmt.bindLong(4, keyCode);
        }

        Integer action = entity.getAction();
        if (action != null) {
            stmt.bindLong(5, action);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserFangkongAction entity) {
        // Mirror of the DatabaseStatement overload for SQLiteStatement; index i holds the field
        // with ordinal i - 1.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long user = entity.getUser();
        if (user != null) {
            stmt.bindLong(2, user);
        }

        Integer fangkongType = entity.getFangkongType();
        if (fangkongType != null) {
            stmt.bindLong(3, fangkongType);
        }

        Integer keyCode = entity.getKeyCode();
        if (keyCode != null) {
            stmt.bindLong(4, keyCode);
        }

        Integer action = entity.getAction();
        if (action != null) {
            stmt.bindLong(5, action);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key is _id at offset; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserFangkongAction readEntity(Cursor cursor, int offset) {
        UserFangkongAction entity = new UserFangkongAction();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserFangkongAction entity, int offset) {
        // A NULL column becomes a null field, e.g. a row whose KEY_CODE is NULL gives getKeyCode()
        // == null instead of a number.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFangkongType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setKeyCode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAction(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserFangkongAction entity, long rowId) {
        // rowId is the _id SQLite just assigned; writing it back gives the object the key that
        // getKey returns for later updates or deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserFangkongAction entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserFangkongAction entity) {
        // Needs a non-null entity; false until the record has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
