/*
 * Drives the Mine tab's recommend row to the ShareDialog and checks each target: copying the link
 * puts the server's page/share URL on the clipboard, toasts and closes the sheet, both WeChat
 * targets toast that WeChat is not available, and the QQ targets add no toast. A last test opens
 * ThirdShareActivity directly with a ShareContent extra and checks that its copy action takes that
 * content's URL and finishes the screen.
 */
package com.caldazo.yymw.handlers;

import static com.caldazo.yymw.AppRun.app;
import static com.caldazo.yymw.AppRun.choose;
import static com.caldazo.yymw.AppRun.clipboard;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.texts;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.third.third_share.ShareContent;
import com.caldazo.yymw.third.third_share.ThirdShareActivity;
import com.caldazo.yymw.utils.ShareConstants;
import com.caldazo.yymw.widget.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 推荐好友 on the Mine tab: Index/share, the share sheet and its targets. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Tab 3 is Mine; after rl_rec is clicked, the sheet is read from Robolectric's latest dialog
     * once that is a ShareDialog that is showing.
     */
    private static ShareDialog openShareSheet() {
        MainActivity2 main = Handlers.startApp();
        AppRun.mainTab(main, 3); // the last tab, Mine
        idleFor(100);
        main.findViewById(R.id.rl_rec).performClick();
        waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (ShareDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void recommendingTheAppSharesTheServersLinkThroughTheSheet() {
        ShareDialog sheet = openShareSheet();
        assertTrue(texts(sheet.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("分享到", "微信", "朋友圈", "QQ", "QQ空间", "复制链接", "取消")));
        choose(sheet, "复制链接");
        // The expected link is the test server's base URL plus page/share, so it follows whichever
        // server AppRun started.
        assertEquals(AppRun.server().baseUrl() + "page/share", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void weChatTargetsSayWeChatIsNotInstalledAndQqShowsNoResult() {
        ShareDialog sheet = openShareSheet();
        choose(sheet, "微信");
        assertEquals(app().getString(R.string.wechat_no_avilible), ShadowToast.getTextOfLatestToast());
        // The sheet is shown again before the next target, and the toast count is read first so
        // the check proves exactly one new toast.
        sheet.show();
        int toasts = ShadowToast.shownToastCount();
        choose(sheet, "朋友圈");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(app().getString(R.string.wechat_no_avilible), ShadowToast.getTextOfLatestToast());
        sheet.show();
        toasts = ShadowToast.shownToastCount();
        choose(sheet, "QQ");
        choose(sheet, "QQ空间");
        idleFor(100);
        // Neither QQ target may add a toast; the 100 ms idle gives a late toast time to appear
        // before counting.
        assertEquals("the QQ stand-in reports QQ missing; the app only logs it", toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void theThirdPartyShareScreenSharesTheContentItIsOpenedWith() {
        AppRun.server();
        ShareContent content = new ShareContent();
        content.setTitle("福田两房");
        content.setUrl("http://127.0.0.1/page/room?id=1");
        // The content rides in the intent under ShareConstants.shareContentKey, which is how the
        // screen is given what to share.
        Intent intent = new Intent(app(), ThirdShareActivity.class).putExtra(ShareConstants.shareContentKey, content);
        ThirdShareActivity screen = Robolectric.buildActivity(ThirdShareActivity.class, intent).setup().get();
        // Copy must put exactly the content's URL on the clipboard, and the screen then finishes
        // itself.
        screen.findViewById(R.id.copyTextView).performClick();
        assertEquals("http://127.0.0.1/page/room?id=1", clipboard());
        assertTrue(screen.isFinishing());
    }
}
