/*
 * Lists the user's messages and opens one in full on tap. initData loads
 * ConstantValue.PersonalMsgListUrl through ListPresenter. setData places the rows in a
 * MapListAdapter that names title and time as the two fields of each row. Tapping a row starts
 * NewMessageDetailsActivity with the row's msgId, which that screen sends to the server to fetch
 * the whole message.
 */
package com.zenlavo.mvp.Activity.NewMessage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.NewMessage.NewMessageDetails.NewMessageDetailsActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.EduActivity;
import com.zenlavo.mvp.Common.ListDataView;
import com.zenlavo.mvp.Common.ListPresenter;
import com.zenlavo.mvp.Common.MapListAdapter;

import java.util.List;
import java.util.Map;

/**
 * The user's messages, a row per message; a tap opens the message with its msgId.
 */
public class NewMessageActivity extends EduActivity<ListPresenter> implements ListDataView {
    private ListView mLvNewMessage;
    private MapListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        mLvNewMessage = (ListView) findViewById(R.id.lv_list);
        // Unlike the single-field lists, this one also names time as a second key, so each row has
        // a second field besides the title.
        adapter = new MapListAdapter(this, null, "title", "time");
        mLvNewMessage.setAdapter(adapter);
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "消息");
    }

    @Override
    protected void initListener() {
        mLvNewMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The extra key msgId must match what NewMessageDetailsActivity reads. If a row
                // has no msgId, the value passed on is null.
                bundle.putString("msgId", adapter.getItem(position).get("msgId"));
                Token.IntentActivity(NewMessageActivity.this, NewMessageDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getLoad(ConstantValue.PersonalMsgListUrl);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<Map<String, String>> messages) {
        adapter.setData(messages);
    }
}
