/*
 * Shared base for screens that take a phone number and an SMS code. A subclass passes in its
 * layout, the code type sent to the server and the id of its submit view, and implements commit.
 * initViews sets the layout and binds the two inputs, and initListener wires the back, get-code
 * and submit clicks. Get-code requests go through AppActionImpl.VerifyCode, the server's "msg" is
 * shown as a toast, and network failures all go to the shared failed listener.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.net.AppActionImpl;
import cn.mivarex.rainbow.tools.IcallUtils;
import cn.mivarex.rainbow.tools.TUtils;
import cn.mivarex.rainbow.tools.ViewUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号 + 短信验证码的页面（注册、忘记密码）：返回、获取验证码、提交前的检查
 */
public abstract class VerifyCodeActivity extends BaseActivity {
    protected EditText edit_phone, edit_code;
    protected AppActionImpl appAction;
    /**
     * These values are fixed at construction: layout is applied in initViews, and commitId
     * receives the click that calls commit.
     */
    private final int layout, commitId;
    private final String codeType;

    /** 请求失败的提示 */
    protected final Response.ErrorListener failed = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            TUtils.showShort(VerifyCodeActivity.this, "请求失败，请稍后再试");
        }
    };

    /**
     * @param codeType 验证码的类型："reg" 注册，"pwd" 找回密码
     * @param commitId 提交按钮
     */
    protected VerifyCodeActivity(int layout, String codeType, int commitId) {
        this.layout = layout;
        this.codeType = codeType;
        this.commitId = commitId;
    }

    /** 提交 */
    protected abstract void commit();

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(layout);
        edit_phone = (EditText) getView(R.id.edit_phone);
        edit_code = (EditText) getView(R.id.edit_code);
        appAction = new AppActionImpl(this);
    }

    @Override
    public void initListener() {
        // The base class's listener setup runs first, then this screen's three clicks are added.
        super.initListener();
        ViewUtils.getViewUtils(this).setOnclick(R.id.img_back, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewUtils.getViewUtils(this).setOnclick(R.id.btn_code, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        // The submit view's id comes from the subclass, so each layout can use a different submit
        // control.
        ViewUtils.getViewUtils(this).setOnclick(commitId, new ViewUtils.OnViewUtilsClick() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void getCode() {
        String phone = edit_phone.getText().toString();
        // Only the length is checked, so any 11 characters pass. For example, a 10-digit number is
        // rejected here and no request is sent.
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The response message is shown whatever the server's result, so both success and refusal
        // appear as a toast.
        appAction.VerifyCode(phone, codeType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                showMsg(response);
            }
        }, failed);
    }

    /** 收起键盘，检查手机号和验证码，不对就提示 */
    protected boolean checkInput() {
        // The keyboard is hidden even when a check below then fails.
        IcallUtils.hideSoftInput(this);
        if (edit_phone.getText().toString().length() != 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Any non-empty code passes this check; its length and content are not checked here.
        if (TextUtil.isEmpty(edit_code.getText().toString())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** 提示服务器返回的 msg */
    protected void showMsg(JSONObject response) {
        // A response without a string "msg" throws JSONException, which is only logged, so nothing
        // is shown to the user.
        try {
            showMsg(response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void showMsg(String msg) {
        TUtils.showShort(this, msg);
    }
}
