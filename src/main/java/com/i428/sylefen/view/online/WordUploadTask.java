/*
 * Posts the user id and the dialog's words string to share_words.php under AppConfig.baseUrl.
 * WordInputDialog runs this task on its own thread, and the response is not used.
 */
package com.i428.sylefen.view.online;

import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.net.HttpClient;

class WordUploadTask implements Runnable {
    final WordInputDialog dialog;

    WordUploadTask(WordInputDialog parent) {
        this.dialog = parent;
    }

    @Override
    public void run() {
        HttpClient.getInstance().post(AppConfig.baseUrl + "share_words.php", "uid=" + LocalUserData.getInstance().userId + "&words=" + this.dialog.words);
    }
}
