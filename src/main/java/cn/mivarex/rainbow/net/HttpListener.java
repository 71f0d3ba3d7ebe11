/*
 * Callback pair for a server request: parsed JSON on success, or a failure signal.
 */
package cn.mivarex.rainbow.net;

import org.json.JSONObject;

/**
 * 通用的服务器响应监听器,可以根据需要用来进一步封装响应请求事件
 */
public interface HttpListener {
    public void onSuccess(JSONObject response);

    /**
     * 请求失败时回调
     */
    public void onFailed();
}
