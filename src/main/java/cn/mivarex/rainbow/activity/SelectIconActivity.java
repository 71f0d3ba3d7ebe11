/*
 * Edits the user's nickname. The stored nickname is prefilled, and the trimmed new value is sent
 * through an upload request with no file. On code 1 the new name is saved to the local config
 * before the screen closes with its result. Other codes show the server message and keep the
 * screen open.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称，结果码2告知个人中心刷新
 */
public class SelectIconActivity extends BaseActivity implements View.OnClickListener {
    private SelectIconActivity instance;
    private UserConfig config;
    private AppActionImpl app;
    private ImageView img_back;
    private TextView tv_title;
    private EditText edit_nickname;
    private Button btn_save;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        config = UserConfig.instance();
        app = new AppActionImpl(instance);
        setContentView(R.layout.centre_select_icon);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("修改昵称");
        edit_nickname = (EditText) findViewById(R.id.edit_nickname);
        // Skips the prefill when the stored value is empty or is the literal text "null", so that
        // word never appears in the field.
        if (!TextUtils.isEmpty(config.nickname_l) && !config.nickname_l.equals("null")) {
            edit_nickname.setText(config.nickname_l);
        }
        btn_save = (Button) findViewById(R.id.btn_save);
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    private void postNickName(final String nickname) {
        // The nickname is final so the callback can write the same value into the config after the
        // server accepts it.
        app.UploadFile(nickname, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 1) {
                        // The local config is updated only after the server reports success, so a
                        // rejected name never overwrites the saved one.
                        config.nickname_l = nickname;
                        config.saveUserConfig(instance);
                        // setResult must come before finish for the caller to receive the result
                        // code.
                        setResult(2);
                        finish();
                    } else {
                        Toast.makeText(instance, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(instance, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_save:
                String nickname = edit_nickname.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected without a request.
                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(instance, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                postNickName(nickname);
                break;
        }
    }
}
