/*
 * Prepares a game in one of two modes: a count panel where a seek bar sets the number of players,
 * or a seat grid of recorded players with photos. countMode tracks which panel is shown.
 * showCountMode and showGridMode each act only when leaving the other mode, so callers set
 * countMode first to force a switch. Player counts come from PlayerRecords and role counts from
 * GameState.setRoleCounts; dialogs report changes through onPlayersUpdated with a code saying what
 * to refresh. onStartGame checks players, custom words and role counts before opening
 * GameActivity.
 */
package com.sylefen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.GameState;
import com.i428.sylefen.core.PlayerRecords;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.core.WordManager;
import com.i428.sylefen.listener.PlayerAddListener;
import com.i428.sylefen.model.PlayerProfile;
import com.i428.sylefen.view.ChoiceDialog;
import com.i428.sylefen.view.PlayerAddDialog;
import com.i428.sylefen.view.RangeSeekDialog;
import com.i428.sylefen.view.WordLibDialog;
import com.i428.sylefen.view.WordInputDialog;
import com.i428.sylefen.view.online.ChoiceMenuDialog;
import com.i428.sylefen.view.online.OptionListener;

import java.io.FileNotFoundException;
import java.io.IOException;

// 齐备页面及座位/参数设定功能页面
public class SpySetActivity extends MyBaseActivity implements PlayerAddListener, OptionListener {

    private LinearLayout countPanel; // 数量显示面板
    private LinearLayout gridPanel; // 座位图面板
    private LinearLayout extraPanel; // 扩展面板
    private GridView playerGrid; // 玩家座位图
    private TextView countView; // 已放置玩家数视图
    private TextView roleSummary; // 角色数目统计视图
    private TextView categoryView; // 词类别视图
    private TextView wordView; // 产生的词
    private TextView assignModeView; // 词分配方式文字
    private ImageView captureIcon; // 拍摄显示状态图标
    SpyGridAdapter gridAdapter; // 玩家座位图适配器
    private GameState gameState; // 游戏状态保持器
    PlayerRecords records; // 玩家记录
    private SeekBar countSeekBar; // 游戏人数调整条
    private int columnWidth; // 每格宽度
    private int rowHeight; // 每行高度
    private int minGridHeight; // 最小高度
    private int columnCount; // 列数

    // 游戏人数、各角色人数
    private int totalPlayers;
    private int civilianCount;
    private int roleOneCount;
    private int roleTwoCount;

    /**
     * True while the count panel is shown; the two show methods use it as a guard against
     * repeating a switch.
     */
    boolean countMode; // 模式标识
    private String pendingName; // 待添加的用户名
    ChoiceMenuDialog choiceMenu; // 选项菜单
    ChoiceMenuDialog extraMenu; // 扩展菜单
    /**
     * Seat index read by onOptionSelected; onCreate starts it at -1, meaning no seat.
     */
    int selectedIndex; // 选定的座位

    // 设定人数
    void applyPlayerCount(int count) {
        // Counts of 3 or less become 3, so a seek bar at 0 or an empty record list still yields a
        // 3-player role split.
        if (count <= 3) {
            count = 3;
        }

        // 计算各阵营人数
        gameState.setRoleCounts(count);

        totalPlayers = count;
        roleOneCount = gameState.roleOneCount;
        roleTwoCount = gameState.roleTwoCount;
        civilianCount = totalPlayers - roleOneCount - roleTwoCount;

        // 缓存玩家人数
        if (gameState.quickStart) {
            gameState.quickStartCount = count;
            countView.setText(String.valueOf(count));
        }

        // 显示角色配置状态
        roleSummary.setText(String.format(getString(R.string.st_role_template), civilianCount, roleOneCount, roleTwoCount));
    }

    // 显示人数调节面板
    private void showCountMode() {
        if (!countMode) {
            // 切换视图
            playerGrid.setVisibility(View.GONE);
            countPanel.setVisibility(View.VISIBLE);
            gridPanel.setVisibility(View.GONE);
            extraPanel.setVisibility(View.VISIBLE);

            // 初始化调整条
            countSeekBar = (SeekBar) findViewById(R.id.qs_player_bar);
            // The seek bar runs from 0 to 30 and starts at 6; applyPlayerCount raises any value of
            // 3 or less to 3.
            countSeekBar.setMax(30);
            countSeekBar.setProgress(6);
            countView.setText("6");
            // Entering this panel turns quickStart on with 6 players, and onStartGame then skips
            // the seat and word checks.
            gameState.quickStart = true;
            gameState.quickStartCount = 6;

            // 初始化动作
            countSeekBar.setOnSeekBarChangeListener(new SpySetSeekBarListener(this));
            applyPlayerCount(6);
            captureIcon.setImageResource(gameState.capturePhotos ?
                    R.drawable.switch_on : R.drawable.switch_off);
            countMode = true;
        }
    }

    // 显示座位图面板
    private void showGridMode() {
        if (countMode) {
            // 记录标记，以便页面相互切换
            gameState.quickStart = false;
            countMode = false;
            // 切换视图
            playerGrid.setVisibility(View.VISIBLE);
            countPanel.setVisibility(View.GONE);
            gridPanel.setVisibility(View.VISIBLE);
            extraPanel.setVisibility(View.GONE);


            // The adapter, click listener and cell sizes are set up only on the first switch to
            // the grid; later switches just refresh.
            if (gridAdapter == null) {
                // 初始化
                gridAdapter = new SpyGridAdapter(this);
                playerGrid.setAdapter(gridAdapter);
                // 点击动作
                playerGrid.setOnItemClickListener(new SpySetItemClickListener(this));
                // 计算每块位置
                columnWidth = SpyApplication.getInstance().dpToPx(100);
                rowHeight = SpyApplication.getInstance().dpToPx(100);
                // Cells are 100 dp square and the grid is at least 240 dp tall, each converted to
                // pixels for the current screen.
                minGridHeight = SpyApplication.getInstance().dpToPx(240);

                onShowUserManageButton(null); //显示管理按钮
            }

            // 刷新
            refreshGrid();
            // 总玩家数
            applyPlayerCount(records.activeCount);
        }
    }

    // 刷新人数
    private void refreshPlayerCount() {
        applyPlayerCount(records.activeCount);
    }

    // 刷新角色个数
    private void refreshRoleCounts() {
        roleOneCount = gameState.roleOneCount;
        roleTwoCount = gameState.roleTwoCount;
        civilianCount = totalPlayers - roleOneCount - roleTwoCount;
        roleSummary.setText(String.format(getString(R.string.st_role_template), civilianCount, roleOneCount, roleTwoCount));
    }

    // 刷新座位图
    private void refreshGrid() {
        // 更新玩家栅格高度
        updateGridHeight();

        // 刷新栅格
        gridAdapter.notifyDataSetChanged();
        // Clearing needsSave marks the grid as current, so onResume refreshes again only after the
        // records change.
        records.needsSave = false;
    }

    // 更新玩家栅格高度
    private void updateGridHeight() {
        // 计算每行可放的位置数
        int countPlayers = records.totalCount;
        if (countPlayers == 0) {
            // 未显示座位时的最小高度
            playerGrid.getLayoutParams().height = minGridHeight;
        } else {
            // Columns are computed once from the grid width. Before layout the width can be 0,
            // which leaves columnCount at 0 and the height unchanged until a later call.
            if (columnCount < 1) {
                columnCount = playerGrid.getWidth() / columnWidth;
            }
            if (columnCount >= 1) {
                // 计算高度
                int lineCount = countPlayers / columnCount;
                if (countPlayers % columnCount != 0) {
                    lineCount += 1;
                }
                int newHeight = rowHeight * lineCount + 15; // 增加边距
                if (newHeight < minGridHeight) {
                    newHeight = minGridHeight;
                }
                // 调整高度
                playerGrid.getLayoutParams().height = newHeight;
            }
        }
    }

    // 刷新词
    private void refreshWordPair() {
        if (gameState.showWords == 1) {
            wordView.setText(R.string.msg_random_word_pair);
        } else {
            // 自定义单词
            if (gameState.pendingFirstWord == null && gameState.pendingSecondWord == null) {
                // 未输入
                gameState.showWords = 1;
                wordView.setText(R.string.msg_random_word_pair);
            } else {
                // 显示用户输入的单词
                String first = (gameState.pendingFirstWord == null) ? "" : gameState.pendingFirstWord;
                String second = (gameState.pendingSecondWord == null) ? "" : gameState.pendingSecondWord;
                wordView.setText(String.format("%s/%s", first, second));
            }
        }
    }

    // 刷新类别
    private void refreshCategories() {
        categoryView.setText(WordManager.getInstance().getCategoryNames());
    }

    // 刷新词分配方式
    private void refreshAssignModeText() {
        // Mode 2 shows system, 0 shows order and 1 shows random; any other value leaves the text
        // as it was.
        if (gameState.getWordAssignMode() == 2) {
            assignModeView.setText(R.string.assign_mode_system);
        } else if (gameState.getWordAssignMode() == 0) {
            assignModeView.setText(R.string.assign_mode_order);
        } else if (gameState.getWordAssignMode() == 1) {
            assignModeView.setText(R.string.assign_mode_random);
        }
    }

    // 选定座位的选项菜单选择
    @Override
    public void onOptionSelected(int option) {
        PlayerProfile player = records.getRecord(selectedIndex);
        if (player != null) {
            // For players with a nonzero mode, every option above 0 moves up by one, so option 1
            // becomes 2 (no action) and option 2 becomes 3 (delete). For mode 0, option 1 sets
            // type 2.
            if (option > 0 && player.mode != 0) {
                option++;
            }
            // Option 0 toggles the record type between 0 and 1.
            if (option == 0) {
                // 状态切换
                if (player.mode != 0) {
                    records.setRecordType(selectedIndex, 0);
                } else {
                    records.setRecordType(selectedIndex, 1);
                }
            } else if (option == 1) {
                records.setRecordType(selectedIndex, 2);
            } else if (option == 2) {
                // 不做处理
            } else if (option == 3) {
                // 删除
                records.removeRecord(selectedIndex);
                // 刷新座位图
                refreshGrid();
            }
            // Recounted after any option, since a type change or a removal can change the active
            // count.
            applyPlayerCount(records.activeCount); // 重新计数
        }
    }


    // 更新玩家数据监听器
    @Override
    public void onPlayersUpdated(int info) {
        // Codes are 0 for players changed, 1 for role counts, 2 for the word pair, 3 for
        // categories and 4 for the assign mode; other values are ignored.
        if (info == 0) {
            // 玩家有变动
            if (records.activeCount > 0) {
                // 调整配置应该显示
                if (countMode) {
                    // 显示玩家配置
                    showGridMode();
                }
            }
            refreshPlayerCount();
            // 刷新玩家
            refreshGrid();
        } else if (info == 1) {
            // 刷新玩家角色配置
            refreshRoleCounts();
        } else if (info == 2) {
            // 刷新词
            refreshWordPair();
        } else if (info == 3) {
            // 刷新词类别
            refreshCategories();
        } else if (info == 4) {
            // 刷新词分配方式
            refreshAssignModeText();
        }
    }

    // 拍照添加玩家
    @Override
    public void onTakePhoto(String name) {
        // The name is kept until the picture returns in onActivityResult, where it is stored with
        // the bitmap.
        pendingName = name;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 1 marks the camera result; request code 2 marks the gallery pick.
        startActivityForResult(intent, 1);
    }

    // 从图库选择照片添加玩家
    @Override
    public void onPickPhoto(String name) {
        pendingName = name;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    // 处理返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // 拍照返回
            if (resultCode == MyBaseActivity.RESULT_OK && data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                // The camera returns a bitmap in the data extra; a missing one shows the capture
                // failure toast.
                Bitmap bitmap = (Bitmap) bundle.get("data"); // 获取拍照画面
                if (bitmap == null) {
                    Toast.makeText(this, R.string.msg_capture_fail, Toast.LENGTH_SHORT).show();
                } else {
                    PlayerRecords.getInstance().addRecord(pendingName, bitmap);
                    // When the count panel is shown, the page switches to the grid first, so the
                    // grid adapter exists before refreshGrid uses it.
                    if (countMode) {
                        showGridMode(); // 显示座位图
                    }
                    refreshGrid();
                    refreshPlayerCount();
                }
            } else {
                Toast.makeText(this, R.string.msg_capture_fail, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {
            // 获取图库照片返回
            try {
                if (resultCode == MyBaseActivity.RESULT_OK && data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    // Loads the full image from the content URI; a missing file or a read error
                    // shows the album failure toast.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    if (bitmap == null) {
                        Toast.makeText(this, R.string.msg_album_fail, Toast.LENGTH_SHORT).show();
                    } else {
                        PlayerRecords.getInstance().addRecord(pendingName, bitmap);
                        if (countMode) {
                            showGridMode(); // 显示座位图
                        }
                        refreshGrid();
                        refreshPlayerCount();
                    }
                } else {
                    Toast.makeText(this, R.string.msg_album_fail, Toast.LENGTH_SHORT).show();
                }
            } catch (FileNotFoundException e) {
                Log.e("galbefen", e.toString());
                Toast.makeText(this, R.string.msg_album_fail, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Log.e("galbefen", e.toString());
                Toast.makeText(this, R.string.msg_album_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through onGoHome so it uses the same slide-out animation.
        onGoHome(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spy_set);

        // 初始化
        gameState = GameState.getInstance();
        records = PlayerRecords.getInstance();
        // Set every time this page is created, before any count is calculated.
        gameState.combineRoles = true;
        totalPlayers = 0;
        civilianCount = 0;
        roleOneCount = 0;
        roleTwoCount = 0;
        selectedIndex = -1;

        // 变量初始化
        playerGrid = (GridView) findViewById(R.id.setting_gridView); // 座位图表
        countPanel = (LinearLayout) findViewById(R.id.quick_start_view); // 玩家个数配置面板
        gridPanel = (LinearLayout) findViewById(R.id.layout_spy_set_part1); // 座位图面板
        extraPanel = (LinearLayout) findViewById(R.id.layout_spy_set_part3); // 扩展功能面板
        captureIcon = (ImageView) findViewById(R.id.spy_cf_capture); // 拍摄状态图标
        countView = (TextView) findViewById(R.id.spy_cf_player_count); // 玩家数
        roleSummary = (TextView) findViewById(R.id.spy_cf_role); // 角色数目统计视图
        wordView = (TextView) findViewById(R.id.spy_cf_word); // 当前词对文字
        assignModeView = (TextView) findViewById(R.id.spy_cf_assign_mode); // 词分配方式设定文字
        categoryView = (TextView) findViewById(R.id.spy_cf_word_lib); // 词类别显示文字
        // The word, category and assign mode texts are filled in before either panel is chosen.
        refreshAssignModeText(); // 刷新词分配方式显示文字

        // 刷新词类别显示
        refreshCategories();

        // 刷新词显示
        refreshWordPair();

        // 默认显示人数设定或座位表
        if (records.activeCount <= 0) {
            countMode = false;
            showCountMode();
        } else if (records.totalCount > 0) {
            countMode = true; // 已配置的
            showGridMode();
        }
    }

    // 删除所有玩家
    public void onDelAllPlayer(View v) {
        // A click asks first; the branch with a null view clears all records and returns to the
        // count panel.
        if (v != null) {
            // 询问
            showConfirm(R.string.msg_delete_player, R.string.msg_confirm_delete_player,
                    R.string.button_ok, R.string.button_cancel, new SpySetDeleteAllListener(this));
        } else {
            // 已确认，清空玩家
            records.clearRecords();
            showCountMode();
        }
    }

    // 进入存档玩家页面
    public void onImportPlayer(View v) {
        startActivity(new Intent(this, SavedPlayerActivity.class));
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    // 词库设定
    @SuppressWarnings("UnusedParameters")
    public void onWordLibConfig(View v) {
        WordLibDialog dialog = new WordLibDialog(this);
        dialog.setCallback(this);
        dialog.show();
    }

    // 改变拍照选项
    public void onChangeCaptureOption(View v) {
        // Toggles the capture flag in GameState and updates the icon to match.
        gameState.capturePhotos = !gameState.capturePhotos;
        captureIcon.setImageResource(gameState.capturePhotos ?
                R.drawable.switch_on : R.drawable.switch_off);
    }

    // 添加玩家
    @SuppressWarnings("UnusedParameters")
    public void onAddPlayer(View v) {
        PlayerAddDialog dialog = new PlayerAddDialog(this);
        dialog.setCallback(this);
        dialog.show();
    }

    // 回退到上个页面
    public void onGoHome(View v) {
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    // 恢复时按缓存数据刷新
    @Override
    protected void onResume() {
        super.onResume();

        // 根据缓存数据显示
        if (records.activeCount <= 0 && !countMode) {
            showCountMode();
        } else if (records.totalCount > 0 && countMode) {
            showGridMode();
        }

        // 刷新座位图
        if (records.totalCount > 0 && records.needsSave) {
            refreshGrid();
            refreshPlayerCount();
        }
    }

    // 角色配置
    public void onRoleConfig(View v) {
        RangeSeekDialog configDialog = new RangeSeekDialog(this);
        configDialog.setCallback(this);
        configDialog.show();

    }

    // 词设定
    @SuppressWarnings("UnusedParameters")
    public void onWordConfig(View v) {
        WordInputDialog dialog = new WordInputDialog(this);
        dialog.setListener(this);
        dialog.show();
    }

    // 词分配方式配置
    public void onAssignModeConfig(View v) {
        ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.setCallback(this);
        dialog.show();
    }

    // 开始游戏
    public void onStartGame(View v) {
        // Quick start skips the player-count and custom-word checks; the role checks below apply
        // in both modes.
        if (!gameState.quickStart) {
            // 玩家不足3人、显示对话框
            if (records.activeCount < 3) {
                showConfirm(R.string.msg_lack_players, R.string.msg_lack_players_hint,
                        R.string.button_ok, 0, null);
                return;
            }
            // 检查自定义词对
            if (gameState.showWords == 0) {
                // Custom mode with no words switches to random instead of blocking, while two
                // identical words (compareTo returns 0) block the start.
                if (gameState.pendingFirstWord == null && gameState.pendingSecondWord == null) {
                    // 单词对不存在
                    gameState.showWords = 1;
                } else {
                    if (gameState.pendingFirstWord != null && gameState.pendingSecondWord != null) {
                        if (gameState.pendingFirstWord.compareTo(gameState.pendingSecondWord) == 0) {
                            // 单词对相同
                            showShortToast(R.string.warn_word_pair_the_same);
                            return;
                        }
                    }
                }
            }
        }

        // 玩家配置过于极端
        if (civilianCount < 1) {
            // 没有平民
            showShortToast(R.string.err_spy_set_no_civilian);
            return;
        }
        if (roleOneCount < 1) {
            // 没有卧底
            showShortToast(R.string.err_spy_set_no_spy);
            return;
        }
        // The game phase is reset to 0 before GameActivity starts.
        gameState.phase = 0;

        startActivity(new Intent(this, GameActivity.class));
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    // 显示玩家管理按钮
    public void onShowUserManageButton(View v) {
        // Hides the manual manage button and shows add, delete and import; showGridMode calls this
        // once, when it first builds the grid.
        findViewById(R.id.spy_cf_manual_manage).setVisibility(View.GONE);
        findViewById(R.id.spy_cf_button_add).setVisibility(View.VISIBLE);
        findViewById(R.id.spy_cf_button_delete).setVisibility(View.VISIBLE);
        findViewById(R.id.spy_cf_button_import).setVisibility(View.VISIBLE);
    }
}
