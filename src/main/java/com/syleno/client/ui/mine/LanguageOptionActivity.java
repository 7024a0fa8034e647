/*
 * Lets the user pick the app language from LanguageManager's list. initView creates the adapter
 * with no data and wires taps so that they only mark a row. initData then fills the adapter and
 * marks the row whose code equals the current language. Save passes the marked code to
 * LanguageManager.setLanguage and closes the screen.
 */
package com.syleno.client.ui.mine;

import android.view.View;
import android.view.WindowManager;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityLanguageOptionBinding;
import com.syleno.lib_common.widget.TopView;
import com.syleno.lib_common.widget.layout_manager.WrapContentLinearLayoutManager;

import java.util.List;

import base.BaseViewHolder;
import app.adapter.LanguageAdapter;
import base.EmptyPresenter;
import base.BaseMvpActivity;
import language.LanguageManager;
import listener.ItemClickListener;
import util.WindowUtils;

public class LanguageOptionActivity extends BaseMvpActivity<EmptyPresenter, ActivityLanguageOptionBinding> {

    public LanguageAdapter languageAdapter;

    @Override
    public boolean isMvp() {
        return false;
    }

    @Override
    public void initData() {
        // Uses languageAdapter, which initView creates, so this must run after initView.
        List<LanguageManager.LanguageItem> languages = LanguageManager.getLanguageList();
        // If no item's code matches the current language, the first row, index 0, is marked.
        int index = 0;
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).code.equals(LanguageManager.getCurrentLanguage().code)) {
                index = i;
                break;
            }
        }
        languageAdapter.setNewData(languages);
        languageAdapter.check(index);
    }

    @Override
    public void initView() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.setBackgroundResource(R.color.color_F9F9F9);
        binding.topView.setTitle(getString(R.string.select_app_language));
        binding.topView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.rvLanguageList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        languageAdapter = new LanguageAdapter(context, null, false);
        languageAdapter.setOnClickListener(new ItemClickListener<LanguageManager.LanguageItem>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, LanguageManager.LanguageItem data, int pos) {
                // A tap only moves the mark; nothing is applied until Save is pressed.
                languageAdapter.check(pos);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, LanguageManager.LanguageItem data, int pos) {
                // ignore
            }
        });
        binding.rvLanguageList.setAdapter(languageAdapter);

        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = languageAdapter.getCurSelectLanguage();
                // A null code means nothing is marked, and the screen closes without changing the
                // language.
                if (code != null) {
                    LanguageManager.setLanguage(code);
                }
                finish();
            }
        });
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

}
