/*
 * Lets the user search by typing a keyword, tapping a history tag or tapping a hot tag, and every
 * route ends in search. search moves the word to the front of the stored history, redraws the
 * history tags and starts SearchResultActivity with the word. The history lives as a JSON array of
 * strings in a private preferences file and is read fresh on each getHistory call. So showHistory
 * right after saveHistory shows the list just written, because apply updates the in-memory
 * preferences at once. Hot words are fetched once in onCreate, and their section stays hidden
 * unless a successful, non-empty reply arrives.
 */
package com.welnodex.yigou.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.main.bean.HotSearchBean;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: a typed keyword, a history tag or a hot tag opens SearchResultActivity. The history is kept
 * on the device, the latest first; the hot words come from the server.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Name of the preferences file and the key under which the history JSON array is stored;
     * getHistory, saveHistory and the clear button all go through these two.
     */
    private static final String PREFS = "search";
    private static final String HISTORY = "history";

    @BindView(R.id.cancel_rl)
    RelativeLayout cancelRl;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.clear_history_tv)
    TextView clearHistoryTv;
    @BindView(R.id.history_tag_group)
    TagView historyTagGroup;
    @BindView(R.id.history_rl)
    RelativeLayout historyRl;
    @BindView(R.id.hot_tag_group)
    TagView hotTagGroup;
    @BindView(R.id.hot_rl)
    RelativeLayout hotRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initViews, which uses the bound fields; calling initViews first
        // would meet null views.
        ButterKnife.bind(this);
        initViews();
        // initViews has already hidden the hot section; the request's callback is the only place
        // that shows it again.
        getHotWords();
    }

    private void initViews() {
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed, and returning false
                // leaves other actions to the default behaviour. The text is trimmed, so "  shoes
                // " is searched and stored as "shoes", and blank input only shows a tip.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        tip(R.string.search_empty);
                    } else {
                        search(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        // One listener serves both tag groups, so a history tag and a hot tag search the same way,
        // and a tapped hot word also enters the history.
        TagView.OnTagClickListener onTagClickListener = new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                search(tag.text);
            }
        };
        historyTagGroup.setOnTagClickListener(onTagClickListener);
        hotTagGroup.setOnTagClickListener(onTagClickListener);
        // Hidden until getHotWords gets words; showHistory then hides or shows the history section
        // by whether any words are stored.
        hotRl.setVisibility(View.GONE);
        showHistory();
    }

    /**
     * remove then add(0) means a repeated word moves to the front instead of appearing twice. For
     * example, history [a, b, c] becomes [b, a, c] when b is searched, and [d, a, b, c] when d is
     * searched. The list is saved and redrawn before the result screen opens.
     */
    private void search(String keyword) {
        List<String> history = getHistory();
        history.remove(keyword);
        history.add(0, keyword);
        saveHistory(history);
        showHistory();
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra(SearchResultActivity.KEY_NAME, keyword);
        startActivity(intent);
    }

    /**
     * Defaults to an empty JSON array when nothing is stored, so the first call returns an empty
     * list; wrapping the parsed result in a new ArrayList gives callers a list they can add to and
     * remove from.
     */
    private List<String> getHistory() {
        String json = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(HISTORY, "[]");
        return new ArrayList<>(JSON.parseArray(json, String.class));
    }

    /**
     * Overwrites the whole stored array; apply writes to disk in the background without blocking
     * the UI thread.
     */
    private void saveHistory(List<String> history) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(HISTORY, JSON.toJSONString(history)).apply();
    }

    /**
     * Rebuilds the tags from storage each time; removeAll comes first, else tags from earlier
     * calls would stay and repeat.
     */
    private void showHistory() {
        List<String> history = getHistory();
        historyTagGroup.removeAll();
        for (String word : history) {
            historyTagGroup.addTag(new Tag(word));
        }
        historyRl.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void getHotWords() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<HotSearchBean>() {
            @Override
            public void onComplete(HotSearchBean response, NetUtils.NetRequestStatus status) {
                // The words replace the hot tags only when the request succeeded, the code is "0"
                // and the list is non-empty; any other reply leaves the section as it was.
                if (NetUtils.NetRequestStatus.SUCCESS == status && "0".equals(response.getCode())
                        && response.getData() != null && !response.getData().isEmpty()) {
                    hotTagGroup.removeAll();
                    for (String word : response.getData()) {
                        hotTagGroup.addTag(new Tag(word));
                    }
                    hotRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            // Sends an empty body; the hot words need no parameters.
            @Override
            public Object submitNetParams() {
                return "";
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/search/hot";
            }
        });
    }

    /**
     * Cancel closes the screen. Clear saves an empty list and redraws, which also hides the
     * history section because showHistory then finds no words.
     */
    @OnClick({R.id.cancel_rl, R.id.clear_history_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_rl:
                finish();
                break;
            case R.id.clear_history_tv:
                saveHistory(new ArrayList<String>());
                showHistory();
                break;
        }
    }
}
