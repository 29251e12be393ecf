/*
 * Shows a share sheet for the ShareContent passed in the intent, binding each option view to one
 * ShareDispatcher channel. Tapping an option dispatches the share. The sheet then closes, except
 * for QQ and Qzone, where it stays open so onActivityResult can pass the SDK's reply to
 * Tencent.onActivityResultData before finishing. The cancel button and the background view close
 * the sheet without sharing.
 */
package com.caldazo.yymw.third.third_share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.tauth.Tencent;
import com.caldazo.yymw.R;
import com.caldazo.yymw.utils.ShareConstants;

public class ThirdShareActivity extends Activity {

    private ShareContent shareContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareContent = (ShareContent) getIntent().getSerializableExtra(ShareConstants.shareContentKey);
        init();
    }

    private void init() {
        setContentView(R.layout.activity_third_share);
        bindCloseButtons();
        // Without content only the close controls respond; the share options get no click
        // handlers.
        if (shareContent != null) {
            bindShareOption(findViewById(R.id.weChatTextView), ShareDispatcher.ShareChannel.SHARE_2_WECHAT);
            bindShareOption(findViewById(R.id.pengYouQuanTextView), ShareDispatcher.ShareChannel.SHARE_2_FRIENDS);
            bindShareOption(findViewById(R.id.qqTextView), ShareDispatcher.ShareChannel.SHARE_2_QQ);
            bindShareOption(findViewById(R.id.qqZoneTextView), ShareDispatcher.ShareChannel.SHARE_2_QQ_ZONE);
            bindShareOption(findViewById(R.id.copyTextView), ShareDispatcher.ShareChannel.SHARE_COPY);
        }
    }

    private void bindCloseButtons() {
        findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.allView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void bindShareOption(View view, final ShareDispatcher.ShareChannel channel) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDispatcher.dispatchShare(ThirdShareActivity.this, shareContent, channel);
                // QQ and Qzone leave the sheet open even when ShareDispatcher stops at the storage
                // check, so the user can still pick another option.
                if (channel != ShareDispatcher.ShareChannel.SHARE_2_QQ && channel != ShareDispatcher.ShareChannel.SHARE_2_QQ_ZONE) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the QQ SDK whatever the request code, and the sheet closes
        // afterwards.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqShareHelper.ShareUiListener(false));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
