/*
 * Shows the private word list in a ListView and lets the user add entries through a dialog, select
 * all or none, and delete the selected entries after a confirmation. The words list comes from the
 * WordManager singleton, and selected holds the chosen WordEntry objects. WordsAdapter reads both,
 * so every change to either is followed by notifyDataSetChanged. The activity is also the
 * PlayersListener given to WordAddDialog, and its onPlayersUpdated reloads the words and drops the
 * selection.
 */
package com.sylefen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.WordManager;
import com.i428.sylefen.listener.PlayersListener;
import com.i428.sylefen.model.WordEntry;
import com.i428.sylefen.view.WordAddDialog;

import java.util.ArrayList;
import java.util.List;

// 私有词库页面
public class PriWordsActivity extends MyBaseActivity implements PlayersListener {

    private ListView wordList; // 词表
    List words; // 列表数据
    List selected; // 选中数据
    WordsAdapter adapter; // 词表数据适配器
    private WordManager wordManager; // 词库管理器

    @Override
    public void onPlayersUpdated(int info) {
        // Reloads the list from the manager and empties the selection, since entries chosen before
        // the update may not be in the new list.
        words = wordManager.getWords();
        selected.clear();
        adapter.notifyDataSetChanged(); // 更新词表
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_priv_words);

        wordManager = WordManager.getInstance();

        wordList = (ListView) findViewById(R.id.priv_words_list); // 词表
        words = wordManager.getWords();
        selected = new ArrayList<WordEntry>();

        // 列表数据
        adapter = new WordsAdapter(this, this);
        wordList.setAdapter(adapter);

        // 选择动作
        wordList.setOnItemClickListener(new PriWordsItemClickListener(this));
    }

    // 添加词
    public void onAdd(View v) {
        WordAddDialog dialog = new WordAddDialog(this);
        dialog.setListener(this);
        dialog.show();
    }

    // 删除词
    public void onDelete(View v) {
        // With nothing selected only a warning toast appears: no dialog and no manager call.
        if (selected.size() < 1) {
            showShortToast(R.string.warn_no_selected_word);
            return;
        }
        // A real view means a button click, which only opens the confirmation dialog; the branch
        // with a null view does the removal.
        if (v != null) {
            // 删除单词对
            showConfirm(R.string.priv_word_del, R.string.priv_word_del_msg,
                    R.string.button_ok, R.string.button_cancel, new DeleteConfirmListener(this));
        } else {
            // 已确认删除
            for (Object setting : selected) {
                // Each selected entry is removed from the manager by its wid and from the
                // in-memory list, so the shown list matches without reloading.
                wordManager.discardWord(((WordEntry) setting).wid); // 删除词
                words.remove(setting);
            }
            selected.clear();
            // 更新词表
            adapter.notifyDataSetChanged();
        }
    }

    // 全选
    public void onSelect(View v) {
        if (words != null) {
            // Clearing first keeps selected free of duplicates when select-all is pressed twice.
            selected.clear();
            selected.addAll(words);

            // 更新词表
            adapter.notifyDataSetChanged();
        }
    }

    // 取消全选
    public void onUnSelect(View v) {
        // 全部清空
        selected.clear();

        // 更新词表
        adapter.notifyDataSetChanged();
    }
}
