/*
 * Shows a JPush notification's alert text in a sized content area. When the notification's extra
 * JSON names a plan, it lets the user open that repayment plan. onCreate reads the alert and the
 * extra JSON from the intent extras and stores type and extrasId. It shows the check-out button
 * only when extrasId is non-empty. onOkClick just closes the screen, while onCheckoutPlanClick
 * forwards the stored planId to the plan detail screen and then closes.
 */
package com.lorsario.repay.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.repay.RepayPlanDetailActivity;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.databinding.NotificationBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends BaseActivity {
    private NotificationBinding binding;
    private String planId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        LinearLayout.LayoutParams cLp = (LinearLayout.LayoutParams) this.binding.content.getLayoutParams();
        // Height is a quarter and width four-fifths of ScreenSize.height. For example, 1080 gives
        // 270 and 864.
        cLp.height = ScreenSize.height / 4;
        cLp.width = ScreenSize.height * 4 / 5;
        this.binding.content.setLayoutParams(cLp);
        Bundle bundle = null;
        Intent data = getIntent();
        String extra = null;
        String title = null;
        String content = null;
        if (data != null) {
            // Missing extras fall back to an empty Bundle, so every lookup below yields null
            // instead of failing.
            bundle = data.getExtras() != null ? data.getExtras() : new Bundle();
            title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            content = bundle.getString("cn.jpush.android.ALERT");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            extra = bundle.getString("cn.jpush.android.EXTRA");
            // An empty or absent extra hides the button. When JSON is present, the button keeps
            // its layout visibility unless extrasId is non-empty.
            if (TextUtils.isEmpty(extra)) {
                this.binding.checkOut.setVisibility(View.GONE);
            } else {
                JSONObject object;
                try {
                    object = new JSONObject(extra);
                    if (object.has("type")) {
                        this.type = object.getString("type");
                    }
                    if (object.has("extrasId")) {
                        this.planId = object.getString("extrasId");
                        if (!TextUtils.isEmpty(planId)) {
                            this.binding.checkOut.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(content))
                this.binding.content.setText(content);
        }
    }

    public void onOkClick(View v) {
        this.finish();
    }

    public void onCheckoutPlanClick(View v) {
        Intent intent = new Intent();
        // planId reaches RepayPlanDetailActivity under the key planID.
        intent.putExtra("planID", planId);
        intent.setClass(NotificationActivity.this, RepayPlanDetailActivity.class);
        startActivity(intent);
        finish();
    }
}
