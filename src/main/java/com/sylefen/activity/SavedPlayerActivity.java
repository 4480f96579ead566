/*
 * Lists saved player profiles from PlayerRecords and lets the user tick entries, tick all or none,
 * delete ticked profiles after a confirmation, or import the ticked ones into the current records
 * and close. Tick state is a boolean array indexed like profiles, created in onCreate only when
 * saved profiles exist. While that array is null every action does nothing. SavedPlayerAdapter and
 * the click listener get the activity and read these fields, so each change is followed by
 * notifyDataSetChanged.
 */
package com.sylefen.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.PlayerRecords;
import com.i428.sylefen.model.PlayerProfile;

import java.util.ArrayList;
import java.util.List;

// 存档玩家页面
public class SavedPlayerActivity extends MyBaseActivity {

    private ListView listView; // 玩家列表
    List profiles;  // 列表数据
    /**
     * Stays null when no profiles are stored, which turns delete, export and the select actions
     * into no-ops.
     */
    boolean[] checked = null; // 勾选状态
    SavedPlayerAdapter adapter; // 列表数据适配器
    private PlayerRecords playerRecords; // 玩家管理器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saved_player);

        playerRecords = PlayerRecords.getInstance();

        listView = (ListView) findViewById(R.id.list_view);  // 玩家列表
        profiles = playerRecords.getStoredRecords();
        // For an empty or null list checked stays null; for example, three stored profiles give an
        // array of three false values.
        if (profiles != null && profiles.size() > 0) {
            // 初始化勾选状态
            checked = new boolean[profiles.size()];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
            }
        }

        // 列表数据
        adapter = new SavedPlayerAdapter(this, this);
        listView.setAdapter(adapter);

        // 选择动作
        listView.setOnItemClickListener(new SavedPlayerItemClickListener(this));
    }

    // 删除记录
    public void onDelete(View v) {
        if (checked != null) {

            // A real view opens the confirmation dialog; a null view does the delete.
            if (v != null) {
                showConfirm(R.string.msg_delete_player, R.string.msg_confirm_delete_player,
                        R.string.button_ok, R.string.button_cancel, new SavedPlayerDeleteListener(this));
            } else {
                // Walks from the end, so profiles.remove(i) shifts only entries already visited
                // and the lower indices stay valid.
                for (int i = checked.length - 1; i >= 0; i--) {
                    if (checked[i]) {
                        PlayerProfile profile = (PlayerProfile) profiles.get(i);
                        // Removed from storage by pid as well as from the shown list.
                        playerRecords.removeStored(profile.pid);
                        profiles.remove(i);
                        checked[i] = false;
                    }
                }
                // 更新列表
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 导入记录
    public void onExport(View v) {
        if (checked != null) {
            List players = new ArrayList();
            for (int i = 0; i < checked.length; i++) {
                if (checked[i]) {
                    players.add(profiles.get(i));
                }
            }
            // With nothing ticked, a centered toast appears and the page stays open.
            if (players.size() == 0) {
                Toast toast = Toast.makeText(this, R.string.no_player_selected, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Ticked profiles are merged into the current records, then the page closes
                // through onBackToParent.
                playerRecords.mergeRecords(players);
                onBackToParent(null);
            }
        }
    }

    // 全选
    public void onSelect(View v) {
        if (checked != null) {
            // 删除后勾选数组可能长于列表，只勾选仍存在的记录
            for (int i = 0; i < checked.length && i < profiles.size(); i++) {
                checked[i] = true;
            }

            // 更新列表
            adapter.notifyDataSetChanged();
        }
    }

    // 取消全选
    public void onUnSelect(View v) {
        if (checked != null) {
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
            }

            // 更新列表
            adapter.notifyDataSetChanged();
        }
    }
}
