/*
 * Runs insert, query, update and delete through the DbManage singleton that the app's start
 * opened. It works on PlanEntity rows keyed by a generated id and on Wallpaper rows keyed by a
 * string id.
 */
package com.torlarex.carlauncher.mini.repertory.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlarex.carlauncher.mini.ex.core.event.PlanAction;
import com.torlarex.carlauncher.mini.ex.core.event.PlanTrigger;
import com.torlarex.carlauncher.mini.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.mini.repertory.db.entiy.Wallpaper;

import org.greenrobot.greendao.Property;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DbManage as the started app opened it (init2).
 */
@RunWith(RobolectricTestRunner.class)
public class DbManageTest {

    @Test
    public void insertQueryUpdateDelete() {
        DbManage db = DbManage.self();
        // The database is shared with the started app, so plan rows are emptied first and the
        // counts below see only this test's plan.
        db.deleteAll(PlanEntity.class);
        PlanEntity plan = new PlanEntity().setTrigger(PlanTrigger.SPEED.getId()).setAction(PlanAction.OPEN_APP.getActionId()).setDelay(0);
        long id = db.insert(plan);
        assertEquals(1, db.getAll(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.SPEED.getId())).size());

        // The update names columns and values as parallel arrays and picks the row by the id that
        // insert returned; here Action becomes BACK_DUDU's id.
        db.update(PlanEntity.class, new Property[]{PlanEntityDao.Properties.Action}, new Object[]{PlanAction.BACK_DUDU.getActionId()}, id);
        assertEquals(1, db.getCount(PlanEntity.class, PlanEntityDao.Properties.Action.eq(PlanAction.BACK_DUDU.getActionId())));

        db.insert(new Wallpaper().setId("w1").setPath("/sdcard/a.jpg").setType(Wallpaper.NIGHT));
        db.update(db.get(Wallpaper.class, "w1").setPath("/sdcard/b.jpg"));
        // Without clearing, getByWhere could return the session's cached entity rather than the
        // row the update wrote.
        db.getSession().clear();
        assertEquals("/sdcard/b.jpg", db.getByWhere(Wallpaper.class, WallpaperDao.Properties.Type.eq(Wallpaper.NIGHT)).getPath());

        db.delete(plan);
        assertFalse(db.exist(PlanEntity.class, PlanEntityDao.Properties.Trigger.eq(PlanTrigger.SPEED.getId())));
        db.delete(Wallpaper.class, WallpaperDao.Properties.Id.eq("w1"));
        assertTrue(db.getAll(Wallpaper.class, WallpaperDao.Properties.Type.eq(Wallpaper.NIGHT)).isEmpty());
    }
}
