/*
 * Collects a feedback message and posts it with AppActionImpl.postSuggest. loadData finds the
 * views and initListener attaches the back and submit clicks. submit trims the text, refuses an
 * empty message with a prompt and otherwise sends it. The server's msg is shown, the screen closes
 * when code is 1, and a network error shows net_error.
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
import cn.mivarex.rainbow.net.AppActionImpl;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class YiJianActivity extends BaseActivity implements View.OnClickListener {
    private YiJianActivity instance;
    private AppActionImpl app;
    private ImageView img_back;
    private TextView tv_title;
    private EditText et_suggest;
    private Button btn_submit;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.yijian_lay);
        // Built once after setContentView and reused for each submission.
        app = new AppActionImpl(instance);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("意见反馈");
        et_suggest = (EditText) findViewById(R.id.et_suggest);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    private void submit() {
        String contents = et_suggest.getText().toString().trim();
        // Text made only of spaces trims to empty and is rejected before any request is made.
        if (TextUtils.isEmpty(contents)) {
            Toast.makeText(instance, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
            return;
        }
        app.postSuggest(contents, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If code or msg is missing, the JSONException is only logged, so the user
                    // sees nothing and stays on the screen.
                    int code = response.getInt("code");
                    Toast.makeText(instance, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    // Only code 1 closes the screen; any other code keeps the typed text on
                    // screen.
                    if (code == 1) {
                        finish();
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
            case R.id.btn_submit:
                submit();
                break;
        }
    }
}
