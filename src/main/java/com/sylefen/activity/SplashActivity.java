/*
 * Shows the splash layout and schedules two timer tasks: SplashTimerTask after 1 second and
 * SplashNavigateTask after 1.5 seconds. checkAndUpdate starts SplashInitRunnable on a new thread
 * when the application is marked initialized and the stored update time is missing or at least a
 * day old; it then touches WordManager. finishSplash opens TopTabControl and closes the splash. On
 * first launch the music and sound preferences are switched on.
 */
package com.sylefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.i428.sylefen.R;
import com.i428.sylefen.core.Prefs;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.core.WordManager;

import java.text.ParseException;
import java.util.Date;
import java.util.Timer;

public class SplashActivity extends Activity {
    /**
     * Holds only the navigation timer; finishSplash sets it to null, which makes any later call do
     * nothing.
     */
    private Timer timer; // 计时器

    // 检查并更新
    final void checkAndUpdate() {
        SpyApplication application = SpyApplication.getInstance();
        if (application.isInitialized()) {
            // 更新状态
            application.setInitialized(false);

            // 检查更新，距上次更新满一天才更新
            boolean needUpdate = true;
            Prefs prefs = Prefs.getInstance();
            String updateTime = prefs.getString("spy_cf_update_time");
            if (updateTime != null) {
                try {
                    Date last = application.getDateFormat().parse(updateTime);
                    Date now = new Date();
                    // 86400000 ms is 24 × 60 × 60 × 1000, one day; for example, a stored time 23
                    // hours ago gives false and no update.
                    needUpdate = now.getTime() - last.getTime() >= 86400000L;
                } catch (ParseException ex) {
                    // An unparsable stored time leaves needUpdate true, so the update runs.
                    Log.e(null, ex.toString());
                }
            }
            if (needUpdate) {
                // 需要更新配置
                startInitThread();
            }
        }

        WordManager.getInstance(); // 初始化单词管理对象
    }

    private void startInitThread() {
        new Thread(new SplashInitRunnable(this)).start();
    }

    // 结束启动欢迎
    final void finishSplash() {
        // 延时跳转
        if (timer != null) {
            timer.cancel();
            timer = null;
            // 跳转到菜单页面
            Intent menuIntent = new Intent(this, TopTabControl.class);
            startActivity(menuIntent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // 延时创建对象减少启动
        new Timer().schedule(new SplashTimerTask(this), 1000);

        // 计时器
        timer = new Timer();
        timer.schedule(new SplashNavigateTask(this), 1500);

        // 初始化音乐、音效控制
        Prefs prefs = Prefs.getInstance();
        // Defaults are written only once; afterwards the user's music and sound choices are left
        // alone.
        if (!prefs.getBoolean("spy_ever_lanunched")) {
            // 首次启动，默认开启音乐、音效
            prefs.putBoolean("spy_cf_music", true);
            prefs.putBoolean("spy_cf_sound", true);
            prefs.putBoolean("spy_ever_lanunched", true);
        }
    }
}
