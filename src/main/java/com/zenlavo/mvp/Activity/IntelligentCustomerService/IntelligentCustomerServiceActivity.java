/*
 * Runs a customer-service chat screen in which typed text becomes a right-side row, is sent to the
 * server through the presenter, and each reply the presenter passes to setData becomes left-side
 * rows under a banner header in a ListView. A reply flagged as a hand-off to a human agent starts
 * an IM login in the presenter. LoginWYYSuccess then opens GroupChatActivity with the group id
 * saved from that reply and the buffered IM messages. A services hand-off reply, or a call into
 * setDataToAndroid, opens the services list or details screens instead. All chat rows live in one
 * list, data, which the adapter holds by reference.
 */
package com.zenlavo.mvp.Activity.IntelligentCustomerService;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zenlavo.R;
import com.zenlavo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatActivity;
import com.zenlavo.mvp.Activity.MyServices.MyServicesDetailsActivity;
import com.zenlavo.mvp.Activity.MyServices.MyServicesList.MyServicesListActivity;
import com.zenlavo.mvp.Bean.Token;
import com.zenlavo.mvp.Common.ConstantValue;
import com.zenlavo.mvp.Common.EduActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nx.commonlibrary.Utils.ABAppUtil;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.commonlibrary.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class IntelligentCustomerServiceActivity extends EduActivity<IntelligentCustomerServicePresenter> implements IntelligentCustomerServiceView {
    private EditText mEvContent = null;
    private ImageView mButSend = null;
    private ListView listView;
    /**
     * Every chat row shown so far; it is created in initData and handed to the adapter by
     * reference, so rows appended here appear once setData calls adapter.setData again.
     */
    private List<ICSBean> data;
    private View headerView;
    private ImageView mIvCustomsHead;
    private Button mBtnMessageHistory;
    private IntelligentCustomerServiceAdapter adapter;
    /**
     * Group id for the human-agent chat, taken from the hand-off reply's tid in setData and read
     * by LoginWYYSuccess; the history button resets it to null.
     */
    private String GroupId;
    private View mView;
    /**
     * Sent as msgType with each typed question and reset to "2" on every send; setDataToAndroid
     * sends its own type "1" straight to the presenter instead.
     */
    private String jumpType = "2";

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent_customerservice;
    }

    @Override
    public void initView() {
        mEvContent = (EditText) findViewById(R.id.ev_content);
        mButSend = (ImageView) findViewById(R.id.but_send);

        // The banner and history button sit in a header row, so the ListView counts it as position
        // 0 ahead of the adapter rows.
        headerView = View.inflate(this, R.layout.head_customer_service, null);
        mIvCustomsHead = headerView.findViewById(R.id.iv_customs_head);
        mBtnMessageHistory = headerView.findViewById(R.id.btn_message_history);
        Glide.with(this)
                .load("http://static.appcdn.example/uploads/static/img/custom_banner.png")
                .placeholder(R.drawable.pic_customer_service)
                .into(mIvCustomsHead);
        mIvCustomsHead.setVisibility(View.VISIBLE);


        listView = (ListView) findViewById(R.id.lv_ics_list);
        listView.addHeaderView(headerView);
        adapter = new IntelligentCustomerServiceAdapter(IntelligentCustomerServiceActivity.this);
        listView.setAdapter(adapter);

        getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//不自动弹出键盘

    }

    @Override
    protected void initHeadData() {

    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        // Asks for the opening message with an empty keyword; the reply arrives in setData and is
        // shown on the left.
        mPresenter.getLoadData("", jumpType, ICSBean.LEFTTEXT);
    }

    @Override
    protected void initListener() {
        mButSend.setOnClickListener(this);
        mBtnMessageHistory.setOnClickListener(this);
        mEvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than s. When filtering changes it, setText fires
                // this watcher again, but the filtered text then passes through unchanged, so the
                // second pass ends without another setText. Example: typing "ok 1" leaves "ok1"
                // with the cursor at the end, since the space is dropped.
                String editable = mEvContent.getText().toString();
                String str = stringFilter(editable);//过滤出emoji表情
                if (!editable.equals(str)) {
                    mEvContent.setText(str);
                    mEvContent.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_message_history:
                Intent intent = new Intent(this, GroupChatActivity.class);
                // The history button opens the chat with a null group id, discarding any id saved
                // from a hand-off reply.
                GroupId = null;
                intent.putExtra("GroupId", GroupId);
                intent.putExtra("GroupName", "人工客服");
                startActivity(intent);
                break;
            case R.id.but_send:
                String text = mEvContent.getText().toString();
                if (!StringUtil.isEmpty(text)) {
                    // Wraps the typed text as a one-item reply with jumpType, isJump and tid all
                    // "0", so setData takes neither hand-off branch, adds one single-text row and
                    // shows it on the right with the user's avatar.
                    IntelligentCustomerServiceBean.DataBean dataBeanList = new IntelligentCustomerServiceBean.DataBean();
                    List<IntelligentCustomerServiceBean.DataBean.ListBean> listitem = new ArrayList<>();
                    IntelligentCustomerServiceBean.DataBean.ListBean item = new IntelligentCustomerServiceBean.DataBean.ListBean();
                    item.setContent(text);
                    item.setHeaderImg(Token.getHeader_img());
                    listitem.add(item);
                    dataBeanList.setList(listitem);
                    dataBeanList.setJumpType("0");
                    dataBeanList.setIsJump("0");
                    dataBeanList.setTid("0");
                    setData(dataBeanList, ICSBean.RIGHTTEXT);
                    ABAppUtil.hideSoftInput(this, mEvContent);
                    // Resets the type to "2" before asking the server to answer the typed text as
                    // the keyword.
                    jumpType = "2";

                    mPresenter.getLoadData(text, jumpType, ICSBean.LEFTTEXT);
                } else {
                    MyToast.DefaultmakeText(this, "发送内容不能为空", Toast.LENGTH_SHORT);
                }
                // Clears the field both after a send and after the empty-input toast.
                mEvContent.setText("");
                break;
        }
    }

    /**
     * 过滤出emoji表情
     */
    public static String stringFilter(String str)
            throws PatternSyntaxException {
        // Keeps only ASCII letters and digits, CJK characters in U+4E00 to U+9FA5 and Unicode
        // punctuation; everything else, spaces and emoji included, is removed before trim runs.
        // Example: "hi, you😀" becomes "hi,you".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5\\p{P}]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }

    @JavascriptInterface
    public void setDataToAndroid(String type) {
        // Null or empty input does nothing, and unparsable JSON only prints the stack trace. A
        // missing jumpType reads as an empty string and so falls to the details branch, and a
        // missing url is passed on as an empty string.
        if (type != null && type.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(type);
                String mtype = jsonObject.optString("jumpType");
                if (mtype.equals("1")) {
                    mPresenter.getLoadData("", mtype, ICSBean.LEFTTEXT);
                } else if (mtype.equals("3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "");
                    bundle.putString("keyword", "");
                    Token.IntentActivity(this, MyServicesListActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", jsonObject.optString("url"));
                    Token.IntentActivity(this, MyServicesDetailsActivity.class, bundle);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops buffering incoming IM messages while paused; the presenter's onActivityResume
        // registers the same observer again.
        if (mPresenter.incomingMessageObserver != null) {
            mPresenter.stopReceiverChatMessage();
        }
    }


    /**
     * A textType of ICSBean.RIGHTTEXT puts rows on the right; any other value puts them on the
     * left. getJumpType() and getIsJump() are compared by calling equals on them, so both must be
     * non-null.
     */
    @Override
    public void setData(IntelligentCustomerServiceBean.DataBean dataBeanList, int textType) {
        if (dataBeanList != null) {  //非空判断

            // A hand-off to a human agent (jumpType "1", isJump "1") starts the IM login and saves
            // the reply's tid so LoginWYYSuccess can pass it on.
            if (dataBeanList.getJumpType().equals("1") && dataBeanList.getIsJump().equals("1")) {
                mPresenter.loginWYY(Token.getAccId(), Token.getAccPwd());
                GroupId = dataBeanList.getTid();
                ConstantValue.ischat = 0;
            } else if (dataBeanList.getJumpType().equals("3") && dataBeanList.getIsJump().equals("1")) {
                // A services hand-off (jumpType "3", isJump "1") opens the services list filtered
                // by the reply's keyword.
                Bundle bundle = new Bundle();
                bundle.putString("id", "");
                bundle.putString("keyword", dataBeanList.getKeyWord());
                Token.IntentActivity(this, MyServicesListActivity.class, bundle);
            }

            if (dataBeanList.getList() != null) { //列表非空判断
                for (int i = 0; i < dataBeanList.getList().size(); i++) {
                    ICSBean icsBean = new ICSBean();

                    if (textType == ICSBean.RIGHTTEXT) {
                        icsBean.setType("" + textType);
                    } else {
                        icsBean.setType("" + ICSBean.LEFTTEXT);
                    }
                    icsBean.setBannerImg(dataBeanList.getBannerImg());
                    // A reply with more than one item marks every row as a list row (xmlType "1");
                    // a single item gives a single-text row (xmlType "0"). Example: a three-item
                    // reply adds three rows of xmlType "1".
                    if (dataBeanList.getList().size() > 1) {  //列表长度防范判断  0:单个文本 1：文本列表
                        icsBean.setXmlType("1");
                        icsBean.setHeaderImg(dataBeanList.getList().get(i).getHeaderImg());
                        icsBean.setContent(dataBeanList.getList().get(i).getContent());
                        icsBean.setJumpType(dataBeanList.getJumpType());  // 根据jumptype 0:单文本; 1:人工客服; 2:机器人; 3:我的服务
                        data.add(icsBean);
                    } else {
                        icsBean.setXmlType("0");
                        icsBean.setHeaderImg(dataBeanList.getList().get(i).getHeaderImg());
                        icsBean.setContent(dataBeanList.getList().get(i).getContent());
                        icsBean.setJumpType(dataBeanList.getJumpType());  // 同上
                        // A single-item human hand-off reply adds no row, since the chat screen
                        // opens instead; a multi-item hand-off reply is still shown.
                        if (dataBeanList.getJumpType().equals("1") && dataBeanList.getIsJump().equals("1")) {
                        } else {
                            data.add(icsBean);
                        }
                    }
                }
                // Passes the same list again so the adapter redraws with the new rows.
                adapter.setData(data);
                // Posted so the scroll runs after the ListView has taken the new rows. With the
                // header at position 0 the rows sit at 1..getCount(), so setSelection(getCount())
                // lands on the last row; for example, 3 rows select position 3.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(adapter.getCount());
                    }
                });
            }
        }


    }

    @Override
    public void LoginWYYSuccess(ArrayList<IMMessage> messages) {
        // Opens the group chat with the id saved in setData and the messages the presenter
        // buffered since its last getLoadData call.
        Intent intent = new Intent(this, GroupChatActivity.class);
        Log.i("devlog", "onClick:GroupId=== " + GroupId + "GroupName" + GroupId);
        intent.putExtra("GroupId", GroupId);
        intent.putExtra("GroupName", "人工客服");
        intent.putExtra("List", messages);

        startActivity(intent);
    }

    @Override
    public void LoginWYYFailed() {
        MyToast.DefaultmakeText(this, "连线人工客服失败！请重新尝试", Toast.LENGTH_SHORT);
    }
}
