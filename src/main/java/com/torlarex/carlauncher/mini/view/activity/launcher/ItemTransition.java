/*
 * Lists the page-change animations the home pager can use, each with a label shown in settings, a
 * saved id and a transformer. fromId turns the stored id back into a value.
 */
package com.torlarex.carlauncher.mini.view.activity.launcher;

import android.support.v4.view.ViewPager;

import com.torlarex.carlauncher.mini.common.util.ObjectUtils;
import com.torlarex.carlauncher.mini.view.activity.set.app.NamedItem;

/**
 * The home pager's page-change animation, saved by id under "SDATA_LAUNCHER_ITEM_TRAN".
 */
public enum ItemTransition implements NamedItem {
    /**
     * A null transformer leaves the pages with no transform at all.
     */
    None("无", 0, null),
    /**
     * position 0 gives alpha 1 and ±0.5 gives 0.5; the min clamps anything past ±1 to fully clear.
     */
    Fade("淡入淡出", 1, (page, position) -> page.setAlpha(1 - Math.min(1f, Math.abs(position)))),
    Zoom("缩放", 2, (page, position) -> {
        // Scale falls from 1 in the centre to 0.8 one page away; at ±0.5 it is 0.9.
        float scale = 1 - Math.min(1f, Math.abs(position)) * 0.2f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    });

    private String label;
    private int id;
    private ViewPager.PageTransformer transformer;

    ItemTransition(String label, int id, ViewPager.PageTransformer transformer) {
        this.label = label;
        this.id = id;
        this.transformer = transformer;
    }

    /**
     * Unknown or null ids fall back to None.
     */
    public static ItemTransition fromId(Integer id) {
        // The first value with a matching id wins, so ids must stay unique.
        for (ItemTransition value : values()) {
            if (ObjectUtils.equal(id, value.id)) {
                return value;
            }
        }
        return None;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return label;
    }

    public ViewPager.PageTransformer getTransformer() {
        return transformer;
    }
}
