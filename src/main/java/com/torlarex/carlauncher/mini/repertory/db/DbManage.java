/*
 * Wraps one process-wide greenDAO session in a singleton with generic helpers to insert, load,
 * query, count, page, update and delete any registered entity class. init must run before every
 * other method, since they all go through session, which stays null until then. init checks the
 * app signature and package manager and opens app.db with a helper that migrates the listed tables
 * on a version change. Only then does it create the session. Query helpers build a fresh
 * QueryBuilder per call from the entity class and WhereConditions.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.util.Base64;

import com.torlarex.carlauncher.mini.common.AppManager;
import com.torlarex.carlauncher.mini.common.AppSignatureGuard;
import com.torlarex.carlauncher.mini.common.Logger;
import com.torlarex.carlauncher.mini.repertory.server.AppCheck12;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

public class DbManage {
    /**
     * Null until init completes; a helper called earlier throws NullPointerException.
     */
    private DaoSession session;
    private Context context;

    public static DbManage self() {
        // The holder class loads on first call, so the instance is created lazily and once, under
        // the JVM's class-initialization lock.
        return SingletonHolder.instance;
    }

    private DbManage() {
    }

    public <T> void delete(T data) {
        session.delete(data);
    }

    public <T> void deleteAll(Class<T> tClass) {
        session.deleteAll(tClass);
    }

    public <T> boolean exist(Class<T> clazz, WhereCondition whereCondition, WhereCondition... conditions) {
        // Counts matching rows in SQL without loading them; true when at least one exists.
        return session.queryBuilder(clazz).where(whereCondition, conditions).count() > 0;
    }

    public <T, K> T get(Class<T> tClass, K key) {
        // Loads by primary key; with session identity scope a key loaded before returns the cached
        // object.
        return session.load(tClass, key);
    }

    public <T> List<T> getAll(Class<T> tClass) {
        return session.loadAll(tClass);
    }

    public <T> T getByWhere(Class<T> clazz, WhereCondition whereCondition, WhereCondition... conditions) {
        try {
            // unique() throws when more than one row matches; the catch turns that, and any other
            // failure, into null, the same result as no match.
            return session.queryBuilder(clazz).where(whereCondition, conditions).unique();
        } catch (Exception e) {
            return null;
        }
    }

    public <T> long getCount(Class<T> clazz, WhereCondition whereCondition, WhereCondition... conditions) {
        return session.queryBuilder(clazz).where(whereCondition, conditions).count();
    }

    public DaoSession getSession() {
        return session;
    }

    public void init(Context context) {
        // The signature check runs before the database is opened.
        AppSignatureGuard.verifyAppSignature();
        this.context = context;

        long s = System.currentTimeMillis();
        // Unlike DevOpenHelper, this onUpgrade passes the listed DAO classes to MigrationHelper,
        // with callbacks to DaoMaster's create and drop methods, instead of only dropping every
        // table.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "app.db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                }, AppIconConfigDao.class, CoverTempDao.class, SkinInfoDao.class, TripEntityDao.class, UserFangkongActionDao.class, WallpaperDao.class, PlanEntityDao.class, DownloadItemDao.class, QuickAppDao.class);
            }
        };
        // Resolves a class, a static method and a field by names decoded from Base64 at run time
        // and reads that field. If the value is a java.lang.reflect.Proxy instance, the process
        // ends. It then reads the signatures of a package whose name is also decoded, and ends the
        // process unless the first signature's hashCode equals one of two fixed values. Any
        // exception, such as a missing class or package, also ends the process.
        try {
            String className = new String(Base64.decode("YW5kcm9pZC5hcHAuQWN0aXZpdHlUaHJlYWRFRQ==".getBytes(), Base64.DEFAULT));
            className = className.replace("EE", "");
            Class<?> targetClass = Class.forName(className);
            String methodName = new String(Base64.decode("Y3VycmVudEFjdGl2aXR5VGhyZWFk".getBytes(), Base64.DEFAULT));
            Method method = targetClass.getDeclaredMethod(methodName);
            //可以直接获取到此方法的返回值
            Object instance = method.invoke(null);
            //反射获取此属性字段值(参数依次类名的Class，属性名)
            String fieldName = new String(Base64.decode("c1BhY2thZ2VNYW5hZ2Vy".getBytes(), Base64.DEFAULT));
            Field field = targetClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object fieldValue = field.get(instance);
            if (fieldValue instanceof Proxy) {
                Process.killProcess(Process.myPid());
                return;
            }
            PackageInfo packageInfo = AppManager.getInstance().getApplication().getPackageManager().getPackageInfo(new String(Base64.decode("Y29tLndvdy5jYXJsYXVuY2hlci5taW5p".getBytes(),Base64.DEFAULT)), PackageManager.GET_SIGNATURES);

            if (packageInfo.signatures[0].hashCode() != -2108835421 && packageInfo.signatures[0].hashCode() != -1978117395) {
                Process.killProcess(Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Process.killProcess(Process.myPid());
        }
        // getWritableDatabase creates or upgrades app.db on this call, so onCreate or the
        // migration above runs here.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();
        // Assigned only after the database is open, so session never holds a half-built value.
        session = daoSession;

        AppCheck12.check();
        long e = System.currentTimeMillis();
        Logger.log(this, "init time:" + (e - s));
    }

    public <T> long insert(T data) {
        return session.insert(data);
    }

    public <T> PageRes<T> page(Class<T> clazz, int pageNum, int pageSize) {
        PageRes<T> res = new PageRes<>();
        res.setTotal(session.queryBuilder(clazz).count());
        // pageNum counts from 1: pageNum 3 and pageSize 10 give offset 20 and return rows 21 to
        // 30. The total comes from a separate count query, so it covers all rows, not just this
        // page.
        List<T> list = session.queryBuilder(clazz).limit(pageSize).offset((pageNum - 1) * pageSize).list();
        res.setList(list);
        return res;
    }

    public <T> void update(T data) {
        session.update(data);
    }

    public <T> void delete(Class<T> clazz, WhereCondition whereCondition, WhereCondition... conditions) {
        // Deletes matching rows in one SQL statement; cached entities for those rows stay in the
        // identity scope.
        session.queryBuilder(clazz).where(whereCondition, conditions).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public <T> List<T> getAll(Class<T> tClass, WhereCondition whereCondition, WhereCondition... conditions) {
        return session.queryBuilder(tClass).where(whereCondition, conditions).build().list();
    }

    public <T> boolean update(Class<T> data, Property[] properties, Object[] values, Object id) {
        // An empty property or value array runs no SQL and returns false.
        if (properties.length == 0) {
            return false;
        } else if (values.length == 0) {
            return false;
        }
        AbstractDao abstractDao = getSession().getDao(data);
        // For Title and Iconpath on AppIconConfig the result is "update APP_ICON_CONFIG set TITLE
        // =? ,ICONPATH =?  where PACKNAME =?".
        StringBuilder sql = new StringBuilder("update " + abstractDao.getTablename() + " set ");
        for (int i = 0; i < properties.length; i++) {
            if (i == properties.length - 1) {
                sql.append(properties[i].columnName).append(" =? ");
            } else {
                sql.append(properties[i].columnName).append(" =? ,");
            }
        }
        sql.append(" where ").append(abstractDao.getPkProperty().columnName).append(" =?");

        // values fill the set placeholders in order and id fills the last one in the where clause;
        // the loop makes one placeholder per property, so values must line up with properties.
        Object[] obj = new Object[values.length + 1];

        System.arraycopy(values, 0, obj, 0, values.length);
        obj[values.length] = id;
        getSession().getDatabase().execSQL(sql.toString(), obj);
        // the session's cached copies no longer match the row
        abstractDao.detachAll();
        return true;
    }

    public <T> List<T> getAll(Class<T> clazz, Property time) {
        // Returns every row in descending order of the given property, with no filter.
        return session.queryBuilder(clazz).orderDesc(time).build().list();
    }

    private static class SingletonHolder {
        /**
         * The singleton keeps the Context passed to init in an object reachable from a static
         * field, which lint would otherwise flag.
         */
        @SuppressLint("StaticFieldLeak")

        private static DbManage instance = new DbManage();
    }
}
