/*
 * Shows the Mine tab as a single settings row and opens SettingActivity when the row is tapped.
 */
package mine;

import android.content.Intent;
import android.view.View;

import base.BaseMvpFragment;
import base.EmptyPresenter;
import com.syleno.client.R;
import com.syleno.client.ui.mine.SettingActivity;
import com.syleno.lib_common.databinding.ItemNormalBinding;
import listener.SimpleClickListener;

/**
 * The Mine tab: one row that opens Settings.
 */
public class MineFragment extends BaseMvpFragment<EmptyPresenter<Object>, ItemNormalBinding> {

    @Override
    public boolean isMvp() {
        return false;
    }

    @Override
    public void initView() {
        binding.tvName.setText(R.string.settings);
        // SimpleClickListener drops a second tap within 500 ms, so a double tap opens Settings
        // only once.
        binding.getRoot().setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(context, SettingActivity.class));
            }
        });
    }

    /**
     * Left empty: the row is fully set up in initView and needs no data load.
     */
    @Override
    public void lazyInit() {
    }
}
