/*
 * Collects a username and a password typed twice, checks them locally, then disables the register
 * button and runs RegisterCheckTask on a new thread. Results come back as Messages through
 * RegisterHandler into handleResponse. A what of 1 is a failed request, and a what of 2 carries
 * the server's JSON text. On ret 0 the token, key and expire values are stored with LocalUserData
 * and registered is set, which onBackToParent turns into RESULT_OK for the caller.
 */
package com.sylefen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.i428.sylefen.R;
import com.i428.sylefen.model.LocalUserData;

import org.json.JSONObject;

// 用户注册页面
public class RegisterActivity extends MyBaseActivity {

    private EditText usernameField; // 用户名输入框
    private EditText passwordField; // 密码输入框
    private EditText confirmField; // 确认密码输入框
    private Button registerButton; // 注册按钮
    private boolean passwordShown; // 明文显示状态
    private boolean registered; // 是否注册成功
    String username; // 用户名
    String password; // 登录密码
    Handler handler; // 事件队列

    // 处理响应
    void handleResponse(Message msg) {
        try {
            // 启用当前按钮
            registerButton.setEnabled(true);

            if (msg.what == 1) {
                // 请求失败
                showShortToast(msg.obj == null ? getString(R.string.reg_error_msg2) : (String) msg.obj);
            } else if (msg.what == 2) {
                // 服务器响应
                String response = (String) msg.obj;
                if (response == null) {
                    showShortToast(R.string.error_text_server_error);
                } else {
                    // 分析注册响应
                    JSONObject json = new JSONObject(response);
                    // A reply without ret counts as a server error; a nonzero ret shows the
                    // server's msg text.
                    if (json.has("ret")) {
                        int ret = json.getInt("ret");
                        if (ret == 0) {
                            // 注册成功
                            String token = json.getString("token");
                            String key = json.getString("key");
                            int expire = json.getInt("expire");
                            LocalUserData.getInstance().saveAuth(1,
                                    token, key, expire); // 保存注册用户凭证
                            registered = true; // 标识注册成功

                            // 提示注册成功
                            showConfirm(R.string.reg_succ_title,
                                    R.string.reg_succ_msg,
                                    R.string.button_back,
                                    0,
                                    new RegisterFinishListener(this));
                        } else {
                            // 注册失败
                            showShortToast(json.getString("msg"));
                        }
                    } else {
                        showShortToast(R.string.error_text_server_error);
                    }
                }
            }
        } catch (Exception e) {
            // Any JSON error, such as a missing token, key or expire field after ret 0, ends here
            // and only prints the trace: registered stays false and no toast appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackToParent(View v) {
        // registered decides the result code, so the caller sees RESULT_OK only after a successful
        // registration in this session.
        setResult(registered ? RESULT_OK : RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    // 改变密码显示类型
    public void onChangePassWordShowType(View v) {
        if (passwordShown) {
            passwordShown = false;
            ((ImageButton) v).setImageResource(R.drawable.eyegray);
            // Both password fields switch together, so the password and its confirmation are
            // always masked or shown alike, matching the icon.
            passwordField.setInputType(129);
            confirmField.setInputType(129);
        } else {
            passwordShown = true;
            ((ImageButton) v).setImageResource(R.drawable.eyegreen);
            passwordField.setInputType(128);
            confirmField.setInputType(128);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        // 初始化界面变量
        usernameField = (EditText) findViewById(R.id.reg_input_userid);
        passwordField = (EditText) findViewById(R.id.reg_input_pass1);
        confirmField = (EditText) findViewById(R.id.reg_input_pass2);
        registerButton = (Button) findViewById(R.id.reg_button);
        passwordShown = false;
        registered = false;
        // The handler is bound to this activity and passes the background task's messages to
        // handleResponse.
        handler = new RegisterHandler(this);
    }

    // 免费注册
    public void onFreeRegister(View v) {
        // 检验输入合法性
        username = usernameField.getText().toString().trim();
        // Both passwords are trimmed, so leading or trailing spaces never count toward the length
        // check or the stored field.
        password = passwordField.getText().toString().trim();
        String confirm = confirmField.getText().toString().trim();
        // The username must be non-empty after trimming, and both passwords must be 8 to 20
        // characters and equal. For example, a 7-character password or a mismatch shows
        // reg_msg_password1.
        if (username == null || username.isEmpty()) {
            showShortToast(R.string.reg_error_msg1);
            return;
        } else if (password == null || password.isEmpty() || password.length() < 8
                || password.length() > 20) {
            showShortToast(R.string.reg_msg_password1);
            return;
        } else if (confirm == null || confirm.isEmpty() || confirm.length() < 8
                || confirm.length() > 20) {
            showShortToast(R.string.reg_msg_password1);
            return;
        } else if (!password.equals(confirm)) {
            showShortToast(R.string.reg_msg_password1);
            return;
        }
        // 禁用当前按钮
        v.setEnabled(false);
        // 执行注册
        new Thread(new RegisterCheckTask(this)).start();
    }
}
