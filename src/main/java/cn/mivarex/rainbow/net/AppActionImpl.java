/*
 * Builds and queues signed JSON requests to a remote API through Volley, one method per remote
 * call, all declared by AppAction. Each method appends query parameters to a StringBuffer, adds a
 * sign from MD5.toMD5 over the call's action name, an identity value and Configure.sign_key,
 * prefixes a base URL, and hands a JsonObjectRequest with the caller's listeners to the shared
 * queue. Consumer calls identify by userConfig.phone plus Configure.agent_id, while merchant and
 * agent calls identify by a login name and choose an Agent or Trader path from userConfig.IsDL.
 * Every method returns at once; results and failures arrive later only through the two callbacks.
 */
package cn.mivarex.rainbow.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.mivarex.rainbow.App;
import cn.mivarex.rainbow.entity.Configure;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.tools.MD5;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONObject;

/**
 * 后台接口
 */
public class AppActionImpl implements AppAction {

    /**
     * One queue, fetched from App when this object is created, serves every method here. Requests
     * are added without a tag and nothing in this class cancels them, so a caller that goes away
     * still receives its callbacks when the response or error arrives.
     */
    RequestQueue requestQueue = App.getRequestQueue();
    /**
     * The reference is bound once, but phone, isJD and IsDL are read from it on each call.
     * Changing those fields later therefore changes the next URL and sign without rebuilding this
     * object.
     */
    private UserConfig userConfig = UserConfig.instance();


    /**
     * Field initializers have already bound the queue and user config when this body runs; the
     * context argument is not kept.
     */
    public AppActionImpl(Context context) {

    }

    /**
     * Signs with the phone argument rather than userConfig.phone, so it does not depend on a
     * stored user. Example: phone 123 makes the sign input userReg, then 123, then
     * Configure.sign_key, then Configure.agent_id, joined with no separator. Password and vcode go
     * into the query exactly as given, so a value holding & or = would split into extra
     * parameters.
     */
    @Override
    public void Register(String phone, String password, String vcode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/userReg?" + "phone=" + phone);
        buffer.append("&pwd=" + password);
        buffer.append("&vcode=" + vcode);
        buffer.append("&agent_id=" + Configure.agent_id);
        // Order of the pieces fixes the digest: action name, phone, key, agent id. Swapping any
        // two yields a different sign that the server would not match. The password and
        // verification code are not part of the sign input.
        buffer.append("&sign=" + MD5.toMD5("userReg" + phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        // POST with a null JSON body: Volley sends no request body, so every parameter travels in
        // the URL built above.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // With DEFAULT_BACKOFF_MULT of 1 the one retry gets 15000 + 15000 × 1 = 30000 ms, so a
        // call that times out twice reaches the error listener after roughly 45 s. Adding to the
        // queue is the only side effect and returns before any network work.
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same shape as Register with action name userLogin. Phone and password come from the
     * arguments and go in raw, and the sign uses the argument phone, so this call works from
     * whatever the caller typed rather than from userConfig.
     */
    @Override
    public void Login(String phone, String paw, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/userLogin?" + "phone=" + phone);
        buffer.append("&pwd=" + paw);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("userLogin" + phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends userConfig.phone twice, as phone and as caller, plus the called number as given; the
     * sign uses action call. If userConfig.phone is null, Java string concatenation writes the
     * text null into both fields and into the sign input.
     */
    @Override
    public void OutGoingCall(String called, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Voip/call?" + "phone=" + userConfig.phone);
        buffer.append("&caller=" + userConfig.phone);
        buffer.append("&called=" + called);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("call" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The phone argument fills phone and to and feeds the sign, so the credited number and the
     * signer are the same value. Card number, card password, id and type follow raw. Volley
     * resends the identical URL after a timeout, so one tap can reach the server twice.
     */
    @Override
    public void AccountRecharge(String phone, String cardNum, String cardPwd, String card_id, String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Pay/recharge?" + "phone=" + phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&to=" + phone);
        buffer.append("&cardnum=" + cardNum);
        buffer.append("&cardpwd=" + cardPwd);
        buffer.append("&id=" + card_id);
        buffer.append("&type=" + type);
        buffer.append("&sign=" + MD5.toMD5("recharge" + phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reads the account through User/getUser signed with action getUser. getUserInfo signs the
     * same string but targets Fx/getUser, so only the path tells the two apart.
     */
    @Override
    public void AccountQuery(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/getUser?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getUser" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Ad/getAd for the stored phone; the sign input is getAd, userConfig.phone, key and
     * agent id in that order.
     */
    @Override
    public void AccountInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Ad/getAd?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getAd" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls More/moreIco for the stored phone with action name moreIco in the sign and no other
     * parameters.
     */
    @Override
    public void AccountMore(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("More/moreIco?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("moreIco" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests a message for the phone argument. The time value from Configure.vcode_time is
     * appended after the sign, which works because the sign is computed from fixed pieces rather
     * than from the query, so parameter order in the URL is free.
     */
    @Override
    public void VerifyCode(String phone, String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Msg/sendMsg" + "?phone=" + phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("sendMsg" + phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&time=" + Configure.vcode_time);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Uses the phone argument, not userConfig.phone, in both the query and the findPwd sign, so it
     * can run for a number other than the stored one. The verification code goes in raw.
     */
    @Override
    public void BackPwd(String phone, String verifyCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/findPwd?" + "phone=" + phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&vcode=" + verifyCode);
        buffer.append("&sign=" + MD5.toMD5("findPwd" + phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Resets the password of the stored user through User/rePwd with the new pwd and the code. The
     * merchant RePwd also signs with rePwd but uses a login name and no agent id, so the two signs
     * differ.
     */
    @Override
    public void ReTakePwd(String code, String pwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/rePwd?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&pwd=" + pwd);
        buffer.append("&vcode=" + code);
        buffer.append("&sign=" + MD5.toMD5("rePwd" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches help content through More/help; only phone, agent id and the help sign are sent.
     */
    @Override
    public void GetHelpInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("More/help?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("help" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Adds the fixed model=android and the caller's version string; version 2.1 becomes v=2.1. The
     * sign covers updateApp, phone, key and agent id only, not the version.
     */
    @Override
    public void UpdateVersion(String version, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("More/updateApp?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&model=android");
        buffer.append("&v=" + version);
        buffer.append("&sign=" + MD5.toMD5("updateApp" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls More/aboutUs for the stored phone, signed with aboutUs.
     */
    @Override
    public void GetAboutInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("More/aboutUs?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("aboutUs" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Ad/getFindUrl for the stored phone, signed with getFindUrl.
     */
    @Override
    public void GetFoundUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Ad/getFindUrl?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getFindUrl" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Appends the path and the phone in two steps; the resulting query is the same as the one-step
     * form used by other methods. Sign input starts with callbackNum.
     */
    @Override
    public void GetBackNum(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Voip/callbackNum?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("callbackNum" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Pages call records: the page string goes in as p without conversion, so page 2 must arrive
     * as the text 2. Sign input starts with callLog.
     */
    @Override
    public void loadCallRecord(String page,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Voip/callLog?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&p=" + page);
        buffer.append("&num=");
        buffer.append("&sign=" + MD5.toMD5("callLog" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads categories from Datk/getCate. Its sign string equals the one in GetJinDMeua and
     * GetSj_MeuaList, since all three sign getCate with the same phone and agent id; only the path
     * differs.
     */
    @Override
    public void GetTBMenu(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getCate?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCate" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages goods from Datk/getGoods. Only search passes through Uri.encode; for search red shoes
     * the query holds red%20shoes. Order is appended raw, and the two ints print in decimal.
     */
    @Override
    public void GetTBCommody(int page, int pageSize, String search, String order, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getGoods?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&search=" + Uri.encode(search));
        buffer.append("&order=" + order);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * stype carries the type int. Paging parameters are added only for type 1, so type 1 with page
     * 3 and size 20 sends page=3&page_size=20, while type 2 sends neither. Search is encoded,
     * order is raw.
     */
    @Override
    public void GetSearchGoods(int type, int page, int pageSize, String search, String order, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getSearchGoods?");
        buffer.append("&stype=" + type);
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getSearchGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        // The branch compares the int exactly; any type other than 1 omits both paging fields even
        // when page and pageSize are set.
        if (type == 1) {
            buffer.append("&page=" + page);
            buffer.append("&page_size=" + pageSize);
        }
        buffer.append("&search=" + Uri.encode(search));
        buffer.append("&order=" + order);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same endpoint and same getGoods sign as GetTBCommody, with the extra type string appended
     * last, so the server sees an identical sign for both calls.
     */
    @Override
    public void GetTopCommody(int page, int pageSize, String search, String order, String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getGoods?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&search=" + Uri.encode(search));
        buffer.append("&order=" + order);
        buffer.append("&type=" + type);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches one item from Datk/getGoodsDetail by gid; gid is outside the sign, so the sign stays
     * the same for every item.
     */
    @Override
    public void GetTBCommodyDital(String gid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getGoodsDetail?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getGoodsDetail" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&gid=" + gid);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Datk/tuijGoods with only identity fields and the tuijGoods sign.
     */
    @Override
    public void GetTBRecomment(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/tuijGoods?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("tuijGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages a category's goods: cate_id, page, page_size and order follow the sign; ints print in
     * decimal and cateId and order go in raw.
     */
    @Override
    public void GetTBListCommody(String cateId, int pindex, int pageSize, String order, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getCateGoods?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCateGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&cate_id=" + cateId);
        buffer.append("&page=" + pindex);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&order=" + order);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Datk/getQuanLink, sending the uri argument as gid without encoding. A value holding ?
     * or & would corrupt the query.
     */
    @Override
    public void GetTBCoupon(String uri, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getQuanLink?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getQuanLink" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&gid=" + uri);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The only call in this group sent as GET; with a null body Volley adds nothing beyond the
     * URL. The getOrderInfo sign string matches the merchant getOrderInfo only if the login name
     * equals the phone, since that one omits agent id.
     */
    @Override
    public void GetTBListMsg(String order_sn, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getOrderInfo?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getOrderInfo" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&order_sn=" + order_sn);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts order_sn to Datk/receiveOrderPrice signed with receiveOrderPrice; a timeout leads to
     * one resend of the same URL.
     */
    @Override
    public void GetTBListReward(String order_sn, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/receiveOrderPrice?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("receiveOrderPrice" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&order_sn=" + order_sn);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages coupons from Datk/getCoupons with page and page_size as decimal ints.
     */
    @Override
    public void GetMyTbQuan(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getCoupons?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCoupons" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts to Fx/uploadUserInfo. The nickname passes through Uri.encode so spaces and non-ASCII
     * characters survive the URL; the img argument is appended through its string form.
     */
    @Override
    public void UploadFile(String nickname, File img, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Fx/uploadUserInfo?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("uploadUserInfo" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&nickname=" + Uri.encode(nickname));
        buffer.append("&usericon=" + img);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages recharge records from Pay/payLog, signed with payLog.
     */
    @Override
    public void GetCZorder(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Pay/payLog?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("payLog" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Feedback text passes through Uri.encode, so a message with spaces or & stays one parameter.
     * Because it travels in the URL, very long text makes a very long URL.
     */
    @Override
    public void postSuggest(String contents, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("More/feedBack?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&contents=" + Uri.encode(contents));
        buffer.append("&sign=" + MD5.toMD5("feedBack" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Ad/getNews for the stored phone, signed with getNews.
     */
    @Override
    public void getNewsFromServer(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Ad/getNews?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getNews" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Fx/getUser; see AccountQuery for the identical getUser sign on a different path.
     */
    @Override
    public void getUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Fx/getUser?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getUser" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Datk/getGoodsNum for the stored phone, signed with getGoodsNum.
     */
    @Override
    public void getGoodsNum(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getGoodsNum?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getGoodsNum" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Binds a token to the stored phone with the constant platform=1. The token goes in raw and is
     * not part of the bindToken sign.
     */
    @Override
    public void postToken(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/bindToken?" + "phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&token=" + token);
        buffer.append("&platform=1");
        buffer.append("&sign=" + MD5.toMD5("bindToken" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls User/getRechargeShara, signed with the same spelling getRechargeShara; the path and
     * sign name must match for the server to accept it.
     */
    @Override
    public void getCZShare(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/getRechargeShara?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getRechargeShara" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Ad/getIndexPic for the stored phone, signed with getIndexPic.
     */
    @Override
    public void getHomepageAd(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Ad/getIndexPic?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getIndexPic" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages Datk/getZyGoods with page and page_size as ints; the order argument is sent under the
     * search key, unencoded.
     */
    @Override
    public void GetMyTBCommody(int pindex, int pageSize, String order, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getZyGoods?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getZyGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&page=" + pindex);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&search=" + order);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Datk/getZyGoodsDetail by id, which stays outside the getZyGoodsDetail sign.
     */
    @Override
    public void GetZYCommodyDital(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getZyGoodsDetail?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getZyGoodsDetail" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&id=" + id);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Datk/getZyQuanLink, sending the uri argument as id without encoding.
     */
    @Override
    public void GetZYCoupon(String uri, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getZyQuanLink?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getZyQuanLink" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        buffer.append("&id=" + uri);
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads categories from Datk/getZyCate, signed with getZyCate.
     */
    @Override
    public void GetZYTBMenu(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getZyCate?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getZyCate" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages Datk/getZyCateGoods with the type argument as cate_id. Here the sign is appended last,
     * which is fine because the sign never depends on parameter order.
     */
    @Override
    public void GetZYTBMenuList(int pindex, int pageSize, String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getZyCateGoods?");
        buffer.append("&phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&cate_id=" + type);
        buffer.append("&page=" + pindex);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&sign=" + MD5.toMD5("getZyCateGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls More/jfSignIn for the stored phone; a timeout resends it once with the same URL.
     */
    @Override
    public void GetSignIn(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("More/jfSignIn?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("jfSignIn" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Searches Datk/getAllGoods with the search text encoded by Uri.encode; the getAllGoods sign
     * ignores the search text.
     */
    @Override
    public void GetAllGoods(String search, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getAllGoods?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&search=" + Uri.encode(search));
        buffer.append("&sign=" + MD5.toMD5("getAllGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The second GET call in this class, reading Union/getUserInfo; with a null body only the URL
     * reaches the server.
     */
    @Override
    public void getUserDeposit(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/getUserInfo?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getUserInfo" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Union/getSystem for the stored phone, signed with getSystem.
     */
    @Override
    public void getDepositSetting(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/getSystem?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getSystem" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends orderSn raw to Union/getOrderUnion, signed with getOrderUnion.
     */
    @Override
    public void getAddDeposit(String orderSn, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/getOrderUnion?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&order_sn=" + orderSn);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getOrderUnion" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Stores a payout account: type, account and the name as user, all raw. A name with spaces or
     * non-ASCII characters is not percent-encoded here.
     */
    @Override
    public void setAccount(String type, String account, String name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/setAccount?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&type=" + type);
        buffer.append("&account=" + account);
        buffer.append("&user=" + name);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("setAccount" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends the price string as given, so 10.50 arrives as price=10.50. The applyTx sign does not
     * cover the price, and a timeout resends the same request once.
     */
    @Override
    public void getApplyTx(String price, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/applyTx?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&price=" + price);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("applyTx" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages Union/getCunKuanLog with page and page_size as decimal ints.
     */
    @Override
    public void getCunKuanLog(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/getCunKuanLog?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCunKuanLog" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages Union/getLiXiLog with page and page_size as decimal ints.
     */
    @Override
    public void getLiXiLog(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/getLiXiLog?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getLiXiLog" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages Union/getShenQinLog with page and page_size as decimal ints.
     */
    @Override
    public void getShenQinLog(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/getShenQinLog?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getShenQinLog" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages Fx/getUserLower for the stored phone, signed with getUserLower.
     */
    @Override
    public void getUserLower(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Fx/getUserLower?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getUserLower" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Union/getLastToUser with only identity fields and its sign.
     */
    @Override
    public void getLastToUser(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/getLastToUser?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getLastToUser" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages Union/getLastCunKuanLog; agent id comes before the paging fields, which has no effect
     * on the sign.
     */
    @Override
    public void getLastCunKuanLog(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Union/getLastCunKuanLog?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&sign=" + MD5.toMD5("getLastCunKuanLog" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Builds the query without a path prefix so one buffer serves both platform paths.
     * userConfig.isJD is read here, at call time, so a toggle between calls redirects the next
     * request.
     */
    @Override
    public void GetJinDMeua(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getCate?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCate" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url;
        // True picks the Jdk/ segment, false the other platform segment; the sign is identical
        // either way.
        if (userConfig.isJD) {
            url = "http://203.0.113.10/api/Jdk/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Pinduoduo/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same isJD routing as GetJinDMeua for getCateGoods, with page, page_size, order and cate_id;
     * ints print in decimal and strings go raw.
     */
    @Override
    public void GetJinDMeuaGoods(int page, int pageSize, String order, String cateId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getCateGoods?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&order=" + order);
        buffer.append("&cate_id=" + cateId);
        buffer.append("&sign=" + MD5.toMD5("getCateGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url;
        // Selects the base from isJD after the query is complete, so the query text is identical
        // on both paths.
        if (userConfig.isJD) {
            url = "http://203.0.113.10/api/Jdk/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Pinduoduo/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches one item by gid on the platform path chosen by isJD; gid is outside the
     * getGoodsDetail sign.
     */
    @Override
    public void GetJinDGoodsDital(String gid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getGoodsDetail?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&gid=" + gid);
        buffer.append("&sign=" + MD5.toMD5("getGoodsDetail" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url;
        // Same platform switch; on either path the URL ends with the same query.
        if (userConfig.isJD) {
            url = "http://203.0.113.10/api/Jdk/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Pinduoduo/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests a coupon link by gid on the platform chosen by isJD, signed with getQuanLink.
     */
    @Override
    public void GetJinDGoodsquan(String gid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getQuanLink?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&gid=" + gid);
        buffer.append("&sign=" + MD5.toMD5("getQuanLink" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url;
        // Same platform switch as the other isJD calls.
        if (userConfig.isJD) {
            url = "http://203.0.113.10/api/Jdk/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Pinduoduo/" + buffer.toString();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages and searches goods on the isJD-chosen platform; only search is encoded, so search a b
     * arrives as a%20b.
     */
    @Override
    public void GetJDGoods(int page, int pageSize, String search, String order, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getGoods?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&page=" + page);
        buffer.append("&page_size=" + pageSize);
        buffer.append("&search=" + Uri.encode(search));
        buffer.append("&order=" + order);
        buffer.append("&sign=" + MD5.toMD5("getGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url;
        // Same platform switch; a false isJD sends the identical query to the other platform
        // segment.
        if (userConfig.isJD) {
            url = "http://203.0.113.10/api/Jdk/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Pinduoduo/" + buffer.toString();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls Datk/getDdqGoods for the stored phone, signed with getDdqGoods.
     */
    @Override
    public void GetDDQGoods(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Datk/getDdqGoods?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getDdqGoods" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls User/lottery for the stored phone, signed with lottery.
     */
    @Override
    public void GetChouJiangLink(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/lottery?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("lottery" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Merchant login: the phone argument is sent as login_name and the sign omits agent id, so the
     * input is traderLogin, phone, key. The path is Trader/ regardless of IsDL.
     */
    @Override
    public void TraderLogin(String phone, String pwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("traderLogin?");
        buffer.append("login_name=" + phone);
        buffer.append("&pwd=" + pwd);
        buffer.append("&sign=" + MD5.toMD5("traderLogin" + phone + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The sign omits agent id: getTrader, login name, key. userConfig.IsDL picks Agent/ or Trader/
     * at call time with the same query.
     */
    @Override
    public void GetTrader(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getTrader?");
        buffer.append("login_name=" + loginName);
        buffer.append("&sign=" + MD5.toMD5("getTrader" + loginName + Configure.sign_key));
        String url;
        // IsDL is read at each call; true sends to Agent/, false to Trader/.
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sets a new password for a login name, raw in the URL, signed with rePwd; the path follows
     * IsDL.
     */
    @Override
    public void RePwd(String loginName, String pwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("rePwd?");
        buffer.append("login_name=" + loginName);
        buffer.append("&pwd=" + pwd);
        buffer.append("&sign=" + MD5.toMD5("rePwd" + loginName + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages cards: p and pageSize are camel-case here, unlike page_size in the consumer calls, and
     * isActived goes as an int. Phone is a filter argument, not userConfig.phone.
     */
    @Override
    public void GetCard(String loginName, int page, int pageSize, int isActived, String phone, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getCard?");
        buffer.append("login_name=" + loginName);
        buffer.append("&p=" + page);
        buffer.append("&pageSize=" + pageSize);
        buffer.append("&is_actived=" + isActived);
        buffer.append("&phone=" + phone);
        buffer.append("&sign=" + MD5.toMD5("getCard" + loginName + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reads commission for a login name; the path follows IsDL.
     */
    @Override
    public void getCommission(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getCommission?");
        buffer.append("login_name=" + loginName);
        buffer.append("&sign=" + MD5.toMD5("getCommission" + loginName + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Uses a different host and the Datk2/ path instead of the shared base, and ignores IsDL.
     * traderId goes in raw beside the login name.
     */
    @Override
    public void getOrderInfo(String loginName, String traderId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getOrderInfo?");
        buffer.append("login_name=" + loginName);
        buffer.append("&trader_id=" + traderId);
        buffer.append("&sign=" + MD5.toMD5("getOrderInfo" + loginName + Configure.sign_key));
        String url = "http://203.0.113.20/api/Datk2/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages users with a registration window regtime1 to regtime2, long_name and id, all raw. A
     * value containing a space would be sent unencoded.
     */
    @Override
    public void getAllUser(String login_name, int p, int pageSize, String regtime1, String regtime2, String long_name, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getUser?");
        buffer.append("login_name=" + login_name);
        buffer.append("&p=" + p);
        buffer.append("&pageSize=" + pageSize);
        buffer.append("&regtime1=" + regtime1);
        buffer.append("&regtime2=" + regtime2);
        buffer.append("&long_name=" + long_name);
        buffer.append("&id=" + id);
        buffer.append("&sign=" + MD5.toMD5("getUser" + login_name + Configure.sign_key));
        String url;
        // Path from IsDL, so getDlUser and this call reach the same Agent/getUser with the same
        // sign when IsDL is true.
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Recharges a user with a card number and password, raw; remark is sent with an empty value. A
     * timeout resends once with the same URL.
     */
    @Override
    public void RechargeToUser(String login_name, String remit_longname, String remit_cardnum, String remit_cardpwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("RechargeToUser?");
        buffer.append("login_name=" + login_name);
        buffer.append("&remit_longname=" + remit_longname);
        buffer.append("&remit_cardnum=" + remit_cardnum);
        buffer.append("&remit_cardpwd=" + remit_cardpwd);
        buffer.append("&remark=");
        buffer.append("&sign=" + MD5.toMD5("RechargeToUser" + login_name + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reads merchant ads for a login name; the path follows IsDL.
     */
    @Override
    public void getTraderAd(String login_name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getTraderAd?");
        buffer.append("login_name=" + login_name);
        buffer.append("&sign=" + MD5.toMD5("getTraderAd" + login_name + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Searches cards with the fixed act=search, a number range from search_num_one to
     * search_num_two, and two int filters printed in decimal.
     */
    @Override
    public void getCardSearch(String login_name, int p, int pageSize, String search_num_one, String search_num_two, int card_type, int search_baoyue, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getCardSearch?");
        buffer.append("login_name=" + login_name);
        buffer.append("&p=" + p);
        buffer.append("&pageSize=" + pageSize);
        buffer.append("&act=search");
        buffer.append("&search_num_one=" + search_num_one);
        buffer.append("&search_num_two=" + search_num_two);
        buffer.append("&card_type=" + card_type);
        buffer.append("&search_baoyue=" + search_baoyue);
        buffer.append("&id=" + id);
        buffer.append("&sign=" + MD5.toMD5("getCardSearch" + login_name + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reads recharge info for a login name; the path follows IsDL.
     */
    @Override
    public void getRecharge(String login_name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getRecharge?");
        buffer.append("login_name=" + login_name);
        buffer.append("&sign=" + MD5.toMD5("getRecharge" + login_name + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Submits a settlement with type and bill, raw; bill is outside the submitSettle sign.
     */
    @Override
    public void submitSettle(String login_name, String type, String bill, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("submitSettle?");
        buffer.append("login_name=" + login_name);
        buffer.append("&type=" + type);
        buffer.append("&bill=" + bill);
        buffer.append("&sign=" + MD5.toMD5("submitSettle" + login_name + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Stores settlement details: type, account, realname and bank, raw and in that order.
     */
    @Override
    public void setSettleInfo(String login_name, String type, String account, String realname, String bank, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("setSettleInfo?");
        buffer.append("login_name=" + login_name);
        buffer.append("&type=" + type);
        buffer.append("&account=" + account);
        buffer.append("&realname=" + realname);
        buffer.append("&bank=" + bank);
        buffer.append("&sign=" + MD5.toMD5("setSettleInfo" + login_name + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reads settlement details for a login name; the path follows IsDL.
     */
    @Override
    public void getSettleInfo(String login_name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getSettleInfo?");
        buffer.append("login_name=" + login_name);
        buffer.append("&sign=" + MD5.toMD5("getSettleInfo" + login_name + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Writes merchant fields: phone, rate as commission, appId, appKey and cat_name, all raw. Only
     * the editTrader action and the login name feed the sign.
     */
    @Override
    public void editTrader(String login_name, String nick_name, String phone, String rate, String appId, String appKey, String cat_name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("editTrader?");
        buffer.append("login_name=" + login_name);
        buffer.append("&id=" + nick_name);
        buffer.append("&phone=" + phone);
        buffer.append("&commission=" + rate);
        buffer.append("&appId=" + appId);
        buffer.append("&appKey=" + appKey);
        buffer.append("&cat_name=" + cat_name);
        buffer.append("&sign=" + MD5.toMD5("editTrader" + login_name + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reaches the same editTrader action and sign as editTrader but sends only id, and always on
     * the Trader/ path regardless of IsDL.
     */
    @Override
    public void geteditTrader(String login_name, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("editTrader?");
        buffer.append("login_name=" + login_name);
        buffer.append("&id=" + id);
        buffer.append("&sign=" + MD5.toMD5("editTrader" + login_name + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * fieldName becomes a parameter name with value 1, so fieldName pic2 appends &pic2=1. The
     * caller must pass a name the server knows; it is not checked here.
     */
    @Override
    public void delPic(String login_name, String id, String fieldName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("delPic?");
        buffer.append("login_name=" + login_name);
        buffer.append("&id=" + id);
        // The key is built at run time, so an empty fieldName yields &=1.
        buffer.append("&" + fieldName + "=1");
        buffer.append("&sign=" + MD5.toMD5("delPic" + login_name + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Updates text fields of a merchant on the Trader/ path. The password is sent only when
     * non-empty, so leaving it blank keeps the server's current password out of the request.
     */
    @Override
    public void uploadTrader(String login_name, String id, String nick_name, String description, String mima, String open_time, String service_phone, String cat_name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("uploadTrader?");
        buffer.append("login_name=" + login_name);
        buffer.append("&id=" + id);
        buffer.append("&nick_name=" + nick_name);
        buffer.append("&description=" + description);
        buffer.append("&cat_name=" + cat_name);
        // TextUtil.isEmpty decides the case; an empty mima adds no password key at all rather than
        // an empty one.
        if (!TextUtil.isEmpty(mima)) {
            buffer.append("&password=" + mima);
        }
        buffer.append("&openingTime=" + open_time);
        buffer.append("&servicePhone=" + service_phone);
        buffer.append("&sign=" + MD5.toMD5("uploadTrader" + login_name + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same uploadTrader endpoint and sign as the text overload; Java picks this one from the float
     * arguments. Floats print through their string form, so 31.5f becomes lat=31.5, and longitude
     * goes under the key lnt.
     */
    @Override
    public void uploadTrader(String login_name, String id, String province, String city, String address, float lat, float lng, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("uploadTrader?");
        buffer.append("login_name=" + login_name);
        buffer.append("&id=" + id);
        buffer.append("&province=" + province);
        buffer.append("&city=" + city);
        buffer.append("&address=" + address);
        buffer.append("&lat=" + lat);
        buffer.append("&lnt=" + lng);
        buffer.append("&sign=" + MD5.toMD5("uploadTrader" + login_name + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Writes two fields whose names come from the caller: type1 title with val1 Sale yields
     * &title=Sale. setTextMsg and setHostLine sign with the same uploadAd action.
     */
    @Override
    public void editAd(String loginName, String adId, String type1, String val1, String type2, String val2, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("uploadAd?");
        buffer.append("login_name=" + loginName);
        buffer.append("&id=" + adId);
        // Keys are caller-supplied, so a repeated name sends the same key twice; which one the
        // server keeps is up to the server.
        buffer.append("&" + type1 + "=" + val1);
        buffer.append("&" + type2 + "=" + val2);
        buffer.append("&sign=" + MD5.toMD5("uploadAd" + loginName + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Deletes an ad by id; the path follows IsDL.
     */
    @Override
    public void delAd(String loginName, String adId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("delAd?");
        buffer.append("login_name=" + loginName);
        buffer.append("&id=" + adId);
        buffer.append("&sign=" + MD5.toMD5("delAd" + loginName + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages withdrawals with p and pageSize.
     */
    @Override
    public void getWithdraw(String loginName, int p, int pagesize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getWithdraw?");
        buffer.append("login_name=" + loginName);
        buffer.append("&p=" + p);
        buffer.append("&pageSize=" + pagesize);
        buffer.append("&sign=" + MD5.toMD5("getWithdraw" + loginName + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages orders filtered by type with p and pageSize; the path follows IsDL.
     */
    @Override
    public void getDtkOrder(String loginName, String type, int p, int pagesize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getDtkOrder?");
        buffer.append("login_name=" + loginName);
        buffer.append("&type=" + type);
        buffer.append("&p=" + p);
        buffer.append("&pageSize=" + pagesize);
        buffer.append("&sign=" + MD5.toMD5("getDtkOrder" + loginName + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages coupons filtered by the consume int, on Trader/ only.
     */
    @Override
    public void couponList(String loginName, int consume, int p, int pagesize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("couponList?");
        buffer.append("login_name=" + loginName);
        buffer.append("&consume=" + consume);
        buffer.append("&p=" + p);
        buffer.append("&pageSize=" + pagesize);
        buffer.append("&sign=" + MD5.toMD5("couponList" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Cancels a coupon, sending the id argument under the key number.
     */
    @Override
    public void couponCancel(String loginName, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("couponCancel?");
        buffer.append("login_name=" + loginName);
        buffer.append("&number=" + id);
        buffer.append("&sign=" + MD5.toMD5("couponCancel" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls couponCancelPrice on Trader/ for a login name.
     */
    @Override
    public void couponCancelPrice(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("couponCancelPrice?");
        buffer.append("login_name=" + loginName);
        buffer.append("&sign=" + MD5.toMD5("couponCancelPrice" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls couponStatus on Trader/ for a login name.
     */
    @Override
    public void couponStatus(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("couponStatus?");
        buffer.append("login_name=" + loginName);
        buffer.append("&sign=" + MD5.toMD5("couponStatus" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Saves a coupon: title, start and end times as starttime and endtime, price, total, the
     * status int and id, all raw, so times with spaces go unencoded.
     */
    @Override
    public void couponSet(String loginName, String title, String start_time, String end_time, String price, String total, int status, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("couponSet?");
        buffer.append("login_name=" + loginName);
        buffer.append("&title=" + title);
        buffer.append("&starttime=" + start_time);
        buffer.append("&endtime=" + end_time);
        buffer.append("&price=" + price);
        buffer.append("&total=" + total);
        buffer.append("&status=" + status);
        buffer.append("&id=" + id);
        buffer.append("&sign=" + MD5.toMD5("couponSet" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls couponInfo on Trader/ for a login name.
     */
    @Override
    public void couponInfo(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("couponInfo?");
        buffer.append("login_name=" + loginName);
        buffer.append("&sign=" + MD5.toMD5("couponInfo" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls getTraderInfo on Trader/ for a login name.
     */
    @Override
    public void getTraderInfo(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getTraderInfo?");
        buffer.append("login_name=" + loginName);
        buffer.append("&sign=" + MD5.toMD5("getTraderInfo" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts straight to the caller's URL with no sign, no added parameters and a null body; only
     * the shared retry policy applies.
     */
    @Override
    public void getPddImagList(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists merchants near a point: lng goes as lnt and lat as lat, both through float formatting,
     * plus region, type and cat_name, raw. Signed with listTrader.
     */
    @Override
    public void nearTrader(int p, int pageSize, float lng, float lat, String province, String city, String district, String type, String cat_name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/listTrader?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&p=" + p);
        buffer.append("&pageSize=" + pageSize);
        buffer.append("&lnt=" + lng);
        buffer.append("&lat=" + lat);
        buffer.append("&province=" + province);
        buffer.append("&city=" + city);
        buffer.append("&district=" + district);
        buffer.append("&type=" + type);
        buffer.append("&cat_name=" + cat_name);
        buffer.append("&sign=" + MD5.toMD5("listTrader" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same User/listTrader request as nearTrader plus search through Uri.encode, so both calls
     * carry the same listTrader sign.
     */
    @Override
    public void SearchTrader(int p, int pageSize, float lng, float lat, String province, String city, String district, String type, String cat_name, String search, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/listTrader?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&p=" + p);
        buffer.append("&pageSize=" + pageSize);
        buffer.append("&lnt=" + lng);
        buffer.append("&lat=" + lat);
        buffer.append("&province=" + province);
        buffer.append("&city=" + city);
        buffer.append("&district=" + district);
        buffer.append("&type=" + type);
        buffer.append("&cat_name=" + cat_name);
        buffer.append("&search=" + Uri.encode(search));
        buffer.append("&sign=" + MD5.toMD5("listTrader" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists popular merchants with location and region fields, signed with hotTrader.
     */
    @Override
    public void hotTrader(int p, int pageSize, float lng, float lat, String province, String city, String district, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/hotTrader?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&p=" + p);
        buffer.append("&pageSize=" + pageSize);
        buffer.append("&lnt=" + lng);
        buffer.append("&lat=" + lat);
        buffer.append("&province=" + province);
        buffer.append("&city=" + city);
        buffer.append("&district=" + district);
        buffer.append("&sign=" + MD5.toMD5("hotTrader" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Consumer view of one merchant: trader_id is sent as id with the caller's location; this
     * overload reaches User/getTrader and signs with the phone and agent id.
     */
    @Override
    public void getTrader(String trader_id, float lng, float lat, String province, String city, String district, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/getTrader?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&id=" + trader_id);
        buffer.append("&lnt=" + lng);
        buffer.append("&lat=" + lat);
        buffer.append("&province=" + province);
        buffer.append("&city=" + city);
        buffer.append("&district=" + district);
        buffer.append("&sign=" + MD5.toMD5("getTrader" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests a merchant coupon for the stored phone, signed with getCoupon.
     */
    @Override
    public void getCoupon(String trader_id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/getCoupon?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&trader_id=" + trader_id);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCoupon" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists the stored user's coupons, signed with getCouponList.
     */
    @Override
    public void getCouponList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("User/getCouponList?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCouponList" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Agent login: the phone argument becomes login_name, and the agentLogin sign omits agent id.
     * Always on Agent/.
     */
    @Override
    public void AgentLogin(String phone, String pwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("agentLogin?");
        buffer.append("login_name=" + phone);
        buffer.append("&pwd=" + pwd);
        buffer.append("&sign=" + MD5.toMD5("agentLogin" + phone + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reads agent data for a login name on Agent/.
     */
    @Override
    public void getAgent(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getAgent?");
        buffer.append("login_name=" + loginName);
        buffer.append("&sign=" + MD5.toMD5("getAgent" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Agent search over merchants by name, phone and date; this overload always uses Agent/,
     * unlike GetTrader, which follows IsDL.
     */
    @Override
    public void getTrader(String loginName, String trader_name, String phone, String date, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getTrader?");
        buffer.append("login_name=" + loginName);
        buffer.append("&trader_name=" + trader_name);
        buffer.append("&phone=" + phone);
        buffer.append("&date=" + date);
        buffer.append("&sign=" + MD5.toMD5("getTrader" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages users on Agent/getUser; see getAllUser for the matching sign.
     */
    @Override
    public void getDlUser(String login_name, int p, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getUser?");
        buffer.append("login_name=" + login_name);
        buffer.append("&p=" + p);
        buffer.append("&pageSize=" + pageSize);
        buffer.append("&sign=" + MD5.toMD5("getUser" + login_name + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Applies a freeze to the cards matched by the same filter fields as getCardSearch, on Agent/
     * only.
     */
    @Override
    public void frozenAll(String login_name, String search_num_one, String search_num_two, int card_type, int search_baoyue, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("frozenAll?");
        buffer.append("login_name=" + login_name);
        buffer.append("&act=search");
        buffer.append("&search_num_one=" + search_num_one);
        buffer.append("&search_num_two=" + search_num_two);
        buffer.append("&card_type=" + card_type);
        buffer.append("&search_baoyue=" + search_baoyue);
        buffer.append("&id=" + id);
        buffer.append("&sign=" + MD5.toMD5("frozenAll" + login_name + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reverses frozenAll with identical filter fields; only the path and action name differ.
     */
    @Override
    public void unfrozenAll(String login_name, String search_num_one, String search_num_two, int card_type, int search_baoyue, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("unfrozenAll?");
        buffer.append("login_name=" + login_name);
        buffer.append("&act=search");
        buffer.append("&search_num_one=" + search_num_one);
        buffer.append("&search_num_two=" + search_num_two);
        buffer.append("&card_type=" + card_type);
        buffer.append("&search_baoyue=" + search_baoyue);
        buffer.append("&id=" + id);
        buffer.append("&sign=" + MD5.toMD5("unfrozenAll" + login_name + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Uses the card filter fields plus tdId, signed with autoHb, on Agent/.
     */
    @Override
    public void autoHb(String login_name, String search_num_one, String search_num_two, int card_type, int search_baoyue, String tdId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("autoHb?");
        buffer.append("login_name=" + login_name);
        buffer.append("&act=search");
        buffer.append("&search_num_one=" + search_num_one);
        buffer.append("&search_num_two=" + search_num_two);
        buffer.append("&card_type=" + card_type);
        buffer.append("&search_baoyue=" + search_baoyue);
        buffer.append("&tdId=" + tdId);
        buffer.append("&sign=" + MD5.toMD5("autoHb" + login_name + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends a card number and password with the login name; neither is part of the getAgentAd
     * sign.
     */
    @Override
    public void getAgentAd(String login_name, String remit_cardnum, String remit_cardpwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getAgentAd?");
        buffer.append("login_name=" + login_name);
        buffer.append("&remit_cardnum=" + remit_cardnum);
        buffer.append("&remit_cardpwd=" + remit_cardpwd);
        buffer.append("&sign=" + MD5.toMD5("getAgentAd" + login_name + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The agent id here comes from the caller, not from Configure.agent_id, so an agent can
     * register a merchant under any id it passes. ratio is sent as commission.
     */
    @Override
    public void addTrader(String loginName, String traderName, String phone, String openId, String ratio, String agentId, String appId, String appKey, String catName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("addTrader?");
        buffer.append("login_name=" + loginName);
        buffer.append("&trader_name=" + traderName);
        buffer.append("&phone=" + phone);
        buffer.append("&commission=" + ratio);
        buffer.append("&agent_id=" + agentId);
        buffer.append("&appId=" + appId);
        buffer.append("&appKey=" + appKey);
        buffer.append("&cat_name=" + catName);
        buffer.append("&sign=" + MD5.toMD5("addTrader" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Reads agent profile data for a login name on Agent/.
     */
    @Override
    public void getAgentInfo(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getAgentInfo?");
        buffer.append("login_name=" + loginName);
        buffer.append("&sign=" + MD5.toMD5("getAgentInfo" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists merchant settlement records for an agent.
     */
    @Override
    public void getTraderSettleInfo(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getTraderSettleInfo?");
        buffer.append("login_name=" + loginName);
        buffer.append("&sign=" + MD5.toMD5("getTraderSettleInfo" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends the rec_id, the status int and the remark as audit_remark, raw. A remark with spaces
     * stays unencoded.
     */
    @Override
    public void auditTraderSettle(String loginName, String recId, int status, String message, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("auditTraderSettle?");
        buffer.append("login_name=" + loginName);
        buffer.append("&rec_id=" + recId);
        buffer.append("&status=" + status);
        buffer.append("&audit_remark=" + message);
        buffer.append("&sign=" + MD5.toMD5("auditTraderSettle" + loginName + Configure.sign_key));
        String url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends the text as txt1; id is added only when non-empty, so a blank id lets the server treat
     * the call as new.
     */
    @Override
    public void setTextMsg(String login_name, String txt, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("uploadAd?");
        buffer.append("login_name=" + login_name);
        buffer.append("&txt1=" + txt);
        // TextUtils.isEmpty is true for null and for the empty string, so both skip the id key.
        if (!TextUtils.isEmpty(id)) {
            buffer.append("&id=" + id);
        }
        buffer.append("&sign=" + MD5.toMD5("uploadAd" + login_name + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same pattern as setTextMsg for hotline: the shared uploadAd sign, id only when non-empty,
     * path from IsDL.
     */
    @Override
    public void setHostLine(String login_name, String hotline, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("uploadAd?");
        buffer.append("login_name=" + login_name);
        buffer.append("&hotline=" + hotline);
        // A null or empty id leaves the id key out entirely.
        if (!TextUtils.isEmpty(id)) {
            buffer.append("&id=" + id);
        }
        buffer.append("&sign=" + MD5.toMD5("uploadAd" + login_name + Configure.sign_key));
        String url;
        if (userConfig.IsDL) {
            url = "http://203.0.113.10/api/Agent/" + buffer.toString();
        } else {
            url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls an outside news endpoint with the type and Configure.news_app_key, with no sign, since
     * this server does not check it. An empty type still sends type=.
     */
    @Override
    public void GetNews(String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = "http://v.juhe.cn/toutiao/index?type=" + type + "&key=" + Configure.news_app_key;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls App/navlist for the stored phone, signed with navlist.
     */
    @Override
    public void GetNavList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("App/navlist?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("navlist" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Shares the getCate sign with GetTBMenu but sends it on the Trader/ path with phone and agent
     * id, ignoring IsDL.
     */
    @Override
    public void GetSj_MeuaList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("getCate?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("getCate" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/Trader/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls App/hottagList for the stored phone, signed with hottagList.
     */
    @Override
    public void hottagList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("App/hottagList?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("hottagList" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls App/welcome, signed with welcome; this works with an empty or null phone too, since
     * concatenation then writes the text null.
     */
    @Override
    public void getLocalHost(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("App/welcome?");
        buffer.append("phone=" + userConfig.phone);
        buffer.append("&agent_id=" + Configure.agent_id);
        buffer.append("&sign=" + MD5.toMD5("welcome" + userConfig.phone + Configure.sign_key + Configure.agent_id));
        String url = "http://203.0.113.10/api/" + buffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, null, listener, errorListener);
        //请求超时为15秒，失败重试1次
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }


}
