package com.zenlavo.mvp.Activity.IntelligentCustomerService.GroupChat;

import android.view.View;
import android.widget.ListView;

import com.zenlavo.R;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Common.ListDataView;
import com.zenlavo.mvp.Common.ListPresenter;
import com.zenlavo.mvp.Common.MapListAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat of one group, titled with the extra GroupName: the history from the server (extra GroupId;
 * none means all of the user's chats), followed by the IM messages handed in as the extra List.
 */
public class GroupChatActivity extends EduActivity<ListPresenter> implements ListDataView {
    private MapListAdapter adapter;
    /**
     * The contents of the IM messages handed in, kept below the history.
     */
    private List<Map<String, String>> imRows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        List<IMMessage> messages = (List<IMMessage>) getIntent().getSerializableExtra("List");
        if (messages != null) {
            for (IMMessage message : messages) {
                Map<String, String> row = new HashMap<>();
                row.put("content", message.getContent());
                imRows.add(row);
            }
        }
        ListView listView = (ListView) findViewById(R.id.lv_list);
        adapter = new MapListAdapter(this, imRows, "content", "time");
        listView.setAdapter(adapter);
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, getIntent().getStringExtra("GroupName"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        String tid = getIntent().getStringExtra("GroupId");
        mPresenter.getLoad(ConstantValue.toolChatList, "tid", tid == null ? "" : tid);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<Map<String, String>> chats) {
        List<Map<String, String>> rows = new ArrayList<>();
        if (chats != null) {
            rows.addAll(chats);
        }
        rows.addAll(imRows);
        adapter.setData(rows);
    }
}
