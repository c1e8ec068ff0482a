/*
 * Shows the about screen. preInit sets the layout id and initialises ThemeManager. init then sets
 * the title, fills the version label from the installed package's versionName, and loads three
 * images into the bound image views with Glide.
 */
package com.torlarex.carlauncher.mini.view.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torlarex.carlauncher.mini.R;
import com.torlarex.carlauncher.mini.view.base.BaseActivity;
import com.torlarex.carlauncher.mini.common.theme.ThemeManager;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_group1)
    ImageView iv_group1;
    @BindView(R.id.iv_group2)
    ImageView iv_group2;
    @BindView(R.id.iv_group3)
    ImageView iv_group3;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    public void preInit() {
        setContentLayoutId(R.layout.activity_about);
        ThemeManager.init();
    }

    @Override
    public void init() {
        setTitle("关于嘟嘟车机桌面");
        
        // If the package lookup fails, the exception is only printed and the version label is left
        // unchanged.
        try {
            PackageManager pm= getPackageManager();
            PackageInfo pi=pm.getPackageInfo(getPackageName(),0);
            tv_version.setText(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Glide loads each image asynchronously and ties the request to this activity's lifecycle,
        // so these calls return before any image appears.
        Glide.with(this).load("http://files.example/sys/qunqcode.jpg").into(iv_group1);
        Glide.with(this).load("http://files.example/sys/qunqcode2.png").into(iv_group2);
        Glide.with(this).load("http://files.example/sys/qunqcode3.png").into(iv_group3);

    }

}
