/*
 * Collects word pairs from two short fields and uploads them in one batch. The add button checks
 * each pair, appends it as key:value to the comma-separated words string and shows that string. OK
 * starts a WordUploadTask thread that posts words and then closes the dialog; cancel only closes
 * it. All three buttons reach onButtonClick through one WordInputClickListener.
 */
package com.i428.sylefen.view.online;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SpyDatabase;

public class WordInputDialog extends Dialog {
    private Context context;
    private EditText keyInput;
    private EditText valueInput;
    private TextView wordsView;
    /**
     * Null until the first pair is accepted. Package-private so WordUploadTask can read it when it
     * runs.
     */
    String words;

    public WordInputDialog(Context context) {
        super(context, R.style.Theme_Transparent);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_word);
        keyInput = (EditText) findViewById(R.id.share_word_edit1);
        valueInput = (EditText) findViewById(R.id.share_word_edit2);
        wordsView = (TextView) findViewById(R.id.share_word_show);
        WordInputClickListener clickListener = new WordInputClickListener(this);
        ((Button) findViewById(R.id.button_cancel)).setOnClickListener(clickListener);
        ((Button) findViewById(R.id.button_ok)).setOnClickListener(clickListener);
        ((Button) findViewById(R.id.share_word_add)).setOnClickListener(clickListener);
    }

    final void onButtonClick(int id) {
        if (id == R.id.share_word_add) {
            String keyText = keyInput.getText().toString().trim();
            String valueText = valueInput.getText().toString().trim();
            // Both fields are trimmed first, so input made only of spaces counts as empty.
            if (keyText == null || valueText == null || keyText.length() == 0 || valueText.length() == 0) {
                showToast(R.string.share_word_msg1);
            } else if (keyText.length() > 10 || valueText.length() > 10) {
                showToast(R.string.share_word_msg2);
            } else {
                String result = String.format("%s:%s", new Object[]{keyText, valueText});
                // A joined pair such as apple:pear is refused if SpyDatabase already reports it.
                if (SpyDatabase.getInstance().hasWord(result)) {
                    showToast(R.string.share_word_msg3);
                    return;
                }
                if (words == null) {
                    words = result;
                } else {
                    // Adding apple:pear and then cat:dog gives apple:pear,cat:dog.
                    words = words + "," + result;
                }
                keyInput.setText(null);
                valueInput.setText(null);
                wordsView.setText(words);
            }
        } else if (id == R.id.button_ok) {
            // OK with no accepted pair shows the empty-input message and keeps the dialog open.
            if (words == null) {
                showToast(R.string.share_word_msg1);
                return;
            }
            new Thread(new WordUploadTask(this)).start();
            // The toast is shown as soon as the thread starts, without waiting for the upload.
            showToast(R.string.share_word_msg4);
            dismiss();
        } else if (id == R.id.button_cancel) {
            dismiss();
        }
    }

    private void showToast(int message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
