/*
 * Shows the user's fans in a LoadListView and reports the running total to a parent through
 * CallBackZSNum. loadData wires up the list and adapter, then getData posts a signed request for
 * page p. Reaching the end of the list calls onLoad, which advances p and fetches again. Each
 * response appends to the adapter and ends the list's loading state.
 */
package cn.mivarex.rainbow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.adapter.UserFansAdapter;
import cn.mivarex.rainbow.entity.Configure;
import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.entity.User_fans_Bean;
import cn.mivarex.rainbow.net.Api;
import cn.mivarex.rainbow.tools.MD5;
import cn.mivarex.rainbow.ui.LoadListView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ZSFxFansFrag extends BaseFragment implements LoadListView.ILoadListener {

    private UserConfig config;
    private UserFansAdapter adapter;
    private CallBackZSNum callBackZSNum;
    private LoadListView loadView_zs;
    private int pageSize = 9999;
    /**
     * Page number sent with the request; onLoad advances it and a failed request steps it back.
     */
    private int p = 1;
    /**
     * Running row total, added to only while a callback is set, so pages that arrive before
     * setCallBackZSNum are not counted.
     */
    private int list_num = 0;

    public interface CallBackZSNum {
        /*
        给父界面传递数据
         */
        public void setZSnum(int num);
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_frag_zs, null);
        config = UserConfig.instance();
        return view;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initVariables() {

    }

    @Override
    public void loadData(View v) {
        loadView_zs = (LoadListView) v.findViewById(R.id.loadView_zs);
        loadView_zs.setInterface(this);
        adapter = new UserFansAdapter(getActivity());
        loadView_zs.setAdapter(adapter);
        // Runs last because the response callbacks use loadView_zs and the adapter set above.
        getData();
    }

    private void getData() {
        // MD5 of the endpoint name, phone, sign key and agent id, joined in that order; config is
        // set only in initViews, so that must run first.
        String sign = MD5.toMD5("UserFxFans" + config.phone + Configure.sign_key + Configure.agent_id);
        OkHttpUtils.post().url(Api.BIZ + "Fenxiao/UserFxFans")
                .addParams("phone", config.phone)
                .addParams("agent_id", Configure.agent_id)
                .addParams("rankType", "1")
                .addParams("pageSize", pageSize + "")
                .addParams("p", p + "")
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // From page 1 this gives 0, so the next onLoad requests page 1 again.
                        p = p - 1;// 这一页没加载成功，下次再加载
                        loadView_zs.loadComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A parse error or a null data list falls to the empty catch, skipping
                            // the update but still reaching loadComplete.
                            User_fans_Bean user_fans_bean = new Gson().fromJson(response, User_fans_Bean.class);
                            List<User_fans_Bean.DataBean> list = user_fans_bean.getData();
                            // An empty page changes nothing, and p keeps its advanced value.
                            if (list.size() > 0) {
                                if (callBackZSNum != null) {
                                    // Example: pages of 20 and 5 rows report 20, then 25.
                                    list_num = list_num + list.size();
                                    callBackZSNum.setZSnum(list_num);
                                }
                                // Page 1 goes through addList, and later pages go through
                                // addMoreList.
                                if (p == 1) {
                                    if (adapter != null) {
                                        adapter.addList(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (adapter != null) {
                                        adapter.addMoreList(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        loadView_zs.loadComplete();
                    }
                });
    }


    @Override
    public void onLoad() {
        p = p + 1;
        getData();
    }

    public void setCallBackZSNum(CallBackZSNum callBackZSNum) {
        this.callBackZSNum = callBackZSNum;
    }
}
