/*
 * Plain record describing one app shortcut: a Long id, a display name, an app string, an activity
 * string and an Integer show flag. It can be built in one step through the five-argument
 * constructor or field by field with chained setters, since each setter returns this. The
 * no-argument constructor leaves every field null.
 */
package com.torlarex.carlauncher.mini.repertory.db.entiy;

public class QuickApp {

    /**
     * Named values for show; the constructor and setShow accept any Integer, including null, so
     * nothing in this class limits show to these two values.
     */
    public static final int STATE_SHOW = 1;
    public static final int STATE_HIDE = 0;

    private Long id;
    private String name;
    private String app;
    private String activity;
    private Integer show;

    public QuickApp(Long id, String name, String app, String activity, Integer show) {
        this.id = id;
        this.name = name;
        this.app = app;
        this.activity = activity;
        this.show = show;
    }

    public String getActivity() {
        return this.activity;
    }

    public String getApp() {
        return this.app;
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Integer getShow() {
        return this.show;
    }

    public QuickApp setActivity(String activity) {
        this.activity = activity;
        return this;
    }

    public QuickApp setApp(String app) {
        this.app = app;
        return this;
    }

    public QuickApp setId(Long id) {
        this.id = id;
        return this;
    }

    public QuickApp setName(String name) {
        this.name = name;
        return this;
    }

    public QuickApp setShow(Integer show) {
        this.show = show;
        return this;
    }

    public QuickApp() {
    }
}
