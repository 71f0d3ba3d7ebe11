/*
 * Shows the list of interest records handed over by the previous screen. loadData looks up the
 * views, attaches a DepositListAdapter and fills it from the "allBean" entry of the intent's
 * "bundle" extra, or shows the empty-state text when there are no records. initListener uses
 * img_back, which is assigned in loadData, so loadData has to run first.
 */
package cn.mivarex.rainbow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.adapter.DepositListAdapter;
import cn.mivarex.rainbow.entity.AllLiXiLog;

/**
 * 我的收益（利息记录）
 */
public class Today_Money_DetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This activity itself, passed to the adapter as its Context.
     */
    private Today_Money_DetailActivity instance;
    private ImageView img_back;
    private TextView tv_title, tx_empty;
    private ListView list_view;
    private DepositListAdapter adapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        setContentView(R.layout.vault_list);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的收益");
        tx_empty = (TextView) findViewById(R.id.tx_empty);
        list_view = (ListView) findViewById(R.id.list_view);
        adapter = new DepositListAdapter(instance);
        list_view.setAdapter(adapter);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle and a missing "allBean" entry both give null, which falls through to
        // the empty branch below.
        AllLiXiLog allBean = bundle == null ? null : (AllLiXiLog) bundle.getSerializable("allBean");
        // Null data and an empty list both count as no records.
        if (allBean != null && allBean.getData() != null && allBean.getData().size() > 0) {
            // addList only appends, so notifyDataSetChanged is needed for the ListView to redraw.
            adapter.addList(allBean.getData());
            adapter.notifyDataSetChanged();
        } else {
            tx_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
