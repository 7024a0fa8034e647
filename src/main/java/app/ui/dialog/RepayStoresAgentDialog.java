/*
 * Collects the details for repaying through a store agent: an agent code typed in, an agent id
 * chosen through the listener, and a card-or-cash payment type. Changes to any of the three call
 * refreshNextButton, which enables next only when all three are filled. Next reports them to the
 * listener as a type string and dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.dialog.BaseDialog;
import com.syleno.lib_common.widget.MaterialEditText;
import com.syleno.lib_common.widget.MaterialSelectText;

import listener.SimpleClickListener;
import listener.SimpleTextWatcher;
import tools.DialogTheme;

public class RepayStoresAgentDialog extends BaseDialog {
    private MaterialEditText agentCodeInput;
    private MaterialSelectText agentIdSelect;
    private RadioGroup payTypeGroup;
    private TextView cancelButton;
    private TextView nextButton;

    public RepayStoresAgentDialog(Activity activity) {
        super(activity, DialogTheme.resolve(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_repay_stores_agent;
    }

    @Override
    public int[] getInputIds() {
        return new int[]{R.id.agent_code_input};
    }

    @Override
    public void initView() {
        agentCodeInput = findViewById(R.id.agent_code_input);
        agentIdSelect = findViewById(R.id.agent_id_select);
        payTypeGroup = findViewById(R.id.radioGroup);
        cancelButton = findViewById(R.id.tv_cancel);
        nextButton = findViewById(R.id.tv_next);
    }

    @Override
    public void initListener() {
        agentCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshNextButton();
            }
        });

        // The dialog does not choose the agent itself; the listener is asked to, and setAgentId
        // fills the field afterwards.
        agentIdSelect.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onSelectAgent();
                }
            }
        });

        agentIdSelect.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshNextButton();
            }
        });

        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                refreshNextButton();
            }
        });

        cancelButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        nextButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each known radio button maps to a type string: radioButton1 sends
                // "LpayAgentCard" and radioButton2 sends "LpayAgentCash". Any other checked id
                // sends nothing, but the dialog still closes.
                if (payTypeGroup.getCheckedRadioButtonId() == R.id.radioButton1) {
                    if (listener != null) {
                        listener.onSubmit(agentCodeInput.getText(), agentIdSelect.getSelectedText(), "LpayAgentCard");
                    }
                } else if (payTypeGroup.getCheckedRadioButtonId() == R.id.radioButton2) {
                    if (listener != null) {
                        listener.onSubmit(agentCodeInput.getText(), agentIdSelect.getSelectedText(), "LpayAgentCash");
                    }
                }
                dismiss();
            }
        });
    }

    private void refreshNextButton() {
        // Example: code "A1", agent id filled and no payment type chosen leaves the button
        // disabled.
        nextButton.setEnabled(!TextUtils.isEmpty(agentCodeInput.getText()) && !TextUtils.isEmpty(agentIdSelect.getSelectedText()) && isChecked());
    }

    /**
     * Checks only direct children of the group, so radio buttons nested inside other layouts are
     * not counted.
     */
    private boolean isChecked() {
        for (int i = 0; i < payTypeGroup.getChildCount(); i++) {
            View view = payTypeGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                if (((RadioButton) view).isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called before initView, when agentIdSelect is still null, the id is dropped rather than
     * stored for later.
     */
    public void setAgentId(String agentId){
        if(agentIdSelect!=null){
            agentIdSelect.setSelectedText(agentId);
            refreshNextButton();
        }
    }

    /**
     * Receives the agent-select request and the final submission; optional.
     */
    private AgentListener listener;

    public void setListener(AgentListener listener) {
        this.listener = listener;
    }

    public interface AgentListener {
        void onSelectAgent();

        void onSubmit(String code, String agentId, String type);
    }

}
