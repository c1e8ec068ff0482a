/*
 * Persists PlanEntity rows in PLAN_ENTITY through greenDAO. The table has seven columns, the id
 * plus six fields, all INTEGER except the TEXT actionValue. createTable and dropTable handle the
 * schema, bindValues writes an entity into a statement, readEntity fills one from a cursor row,
 * and updateKeyAfterInsert stores the generated id. The Properties ordinal, column position,
 * cursor offset and bind index minus one agree for every field, so a new field must be added at
 * the same place in all of them.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PLAN_ENTITY".
 */
public class PlanEntityDao extends AbstractDao<PlanEntity, Long> {

    /**
     * Must equal the table name in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "PLAN_ENTITY";

    /**
     * Properties of entity PlanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Trigger = new Property(1, Integer.class, "trigger", false, "TRIGGER");
        public final static Property TriggerMethod = new Property(2, Integer.class, "triggerMethod", false, "TRIGGER_METHOD");
        public final static Property TriggerValue = new Property(3, Integer.class, "triggerValue", false, "TRIGGER_VALUE");
        /**
         * Delay is stored as a plain integer; this class fixes no unit for it.
         */
        public final static Property Delay = new Property(4, Integer.class, "delay", false, "DELAY");
        public final static Property Action = new Property(5, Integer.class, "action", false, "ACTION");
        public final static Property ActionValue = new Property(6, String.class, "actionValue", false, "ACTION_VALUE");
    }


    public PlanEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PlanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, a repeated create leaves the existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRIGGER\" INTEGER," + // 1: trigger
                "\"TRIGGER_METHOD\" INTEGER," + // 2: triggerMethod
                "\"TRIGGER_VALUE\" INTEGER," + // 3: triggerValue
                "\"DELAY\" INTEGER," + // 4: delay
                "\"ACTION\" INTEGER," + // 5: action
                "\"ACTION_VALUE\" TEXT);"); // 6: actionValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanEntity entity) {
        // Statements are reused, so old bindings are cleared and every null field ends up as SQL
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so the AUTOINCREMENT key is generated on insert.
            stmt.bindLong(1, id);
        }

        Integer trigger = entity.getTrigger();
        if (trigger != null) {
            stmt.bindLong(2, trigger);
        }

        Integer triggerMethod = entity.getTriggerMethod();
        if (triggerMethod != null) {
            stmt.bindLong(3, triggerMethod);
        }

        Integer triggerValue = entity.getTriggerValue();
        if (triggerValue != null) {
            stmt.bindLong(4, triggerValue);
        }

        Integer delay = entity.getDelay();
        if (delay != null) {
            stmt.bindLong(5, delay);
        }

        Integer action = entity.getAction();
        if (action != null) {
            stmt.bindLong(6, action);
        }

        String actionValue = entity.getActionValue();
        if (actionValue != null) {
            // actionValue is the only TEXT column, hence bindString. Its index 7 is ordinal 6 plus
            // one.
            stmt.bindString(7, actionValue);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a plain SQLiteStatement; the two must be kept
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer trigger = entity.getTrigger();
        if (trigger != null) {
            stmt.bindLong(2, trigger);
        }

        Integer triggerMethod = entity.getTriggerMethod();
        if (triggerMethod != null) {
            stmt.bindLong(3, triggerMethod);
        }

        Integer triggerValue = entity.getTriggerValue();
        if (triggerValue != null) {
            stmt.bindLong(4, triggerValue);
        }

        Integer delay = entity.getDelay();
        if (delay != null) {
            stmt.bindLong(5, delay);
        }

        Integer action = entity.getAction();
        if (action != null) {
            stmt.bindLong(6, action);
        }

        String actionValue = entity.getActionValue();
        if (actionValue != null) {
            stmt.bindString(7, actionValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first column of the row; a NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlanEntity readEntity(Cursor cursor, int offset) {
        // Delegates to the three-argument readEntity, so there is a single column mapping.
        PlanEntity entity = new PlanEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlanEntity entity, int offset) {
        // Reads columns offset through offset+6 in Properties order. Each NULL becomes null, so an
        // unset delay stays distinguishable from 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrigger(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTriggerMethod(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTriggerValue(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDelay(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAction(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setActionValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlanEntity entity, long rowId) {
        // Writes the row id assigned by SQLite back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlanEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlanEntity entity) {
        // Only an entity with an id counts as keyed.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update stored rows in place.
        return true;
    }
    
}
