/*
 * Drives the SDK dialogs on the test activity from U2TestBase and checks their views, toasts,
 * started activities and preferences. It also checks the requests the test server records. Tests
 * that reach the network hand await a condition on the background result, and settle is called
 * before asserting that something did not happen.
 */
package com.u2.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.dialog.ChangeTrumpetName;
import com.u2.sdk.dialog.PrivacyDialog;
import com.u2.sdk.dialog.TipsDialog;
import com.u2.sdk.domain.TextDialog;
import com.u2.sdk.floatwindow.FloatWebActivity;
import com.u2.sdk.net.U2Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Comparator;

public class DialogTest extends U2TestBase {
    /**
     * A one-slot array, so the rename callback lambda can store the name it is handed.
     */
    private final String[] sent = new String[1];

    private ChangeTrumpetName renameDialog(String xiaohao) {
        ChangeTrumpetName dialog = new ChangeTrumpetName(activity, name -> sent[0] = name, xiaohao);
        dialog.show();
        return dialog;
    }

    @Test
    public void renameRefusesBlankClearsAndCancels() throws Exception {
        ChangeTrumpetName dialog = renameDialog("x1");
        TextView nick = dialog.findViewById(R.id.et_nick);
        View clear = dialog.findViewById(R.id.edit_close);
        nick.setText("  ");
        assertEquals(View.VISIBLE, clear.getVisibility());
        dialog.findViewById(R.id.btn_in).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        clear.performClick();
        assertEquals("", nick.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        settle();
        assertTrue(server.paths.isEmpty());
    }

    @Test
    public void renameSendsGoodNameAndKeepsDialogOnRefusal() throws Exception {
        // Seeds the test server with the sub-account "x1", so the rename has something to change.
        server.trumpets.put("x1", "old");
        ChangeTrumpetName dialog = renameDialog("x1");
        ((TextView) dialog.findViewById(R.id.et_nick)).setText("新名字");
        dialog.findViewById(R.id.btn_in).performClick();
        // The callback runs only after the server answers, so the test waits for sent[0] before
        // checking the toast, the dismissal and the server's stored name.
        await(() -> null != sent[0]);
        assertEquals("新名字", sent[0]);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("新名字", server.trumpets.get("x1"));

        // "unknown" is not among the server's sub-accounts, so this rename is refused; the dialog
        // must stay open.
        ChangeTrumpetName refused = renameDialog("unknown");
        ((TextView) refused.findViewById(R.id.et_nick)).setText("n2");
        refused.findViewById(R.id.btn_in).performClick();
        // Two recorded paths means the refused request was answered; settle then lets any
        // main-thread result run before isShowing is checked.
        await(() -> 2 == server.paths.size());
        settle();
        assertTrue(refused.isShowing());
    }

    @Test
    public void privacyLinksOpenTheirPages() {
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.show();
        TextView detailes = dialog.findViewById(R.id.detailes);
        Spanned text = (Spanned) detailes.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans does not promise any order, so the spans are sorted by start to line up link i
        // with names[i], titles[i] and urls[i].
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        String[] names = {"《U2game用户注册与服务协议》", "《U2game隐私政策》", "《U2game儿童个人信息保护规则与家长监护须知》", "《第三方信息共享清单》"};
        String[] titles = {"U2game服务协议", "U2game隐私政策", "儿童信息保护规则", "第三方服务共享清单"};
        String[] urls = {U2Constants.URL_USER_AGREMENT, U2Constants.URL_USER_AGREMENT1, U2Constants.URL_USER_AGREMENT2, U2Constants.URL_USER_AGREMENT3};
        assertEquals(4, links.length);
        for (int i = 0; 4 > i; i++) {
            assertEquals(names[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Clicking a link starts FloatWebActivity with the "title" and "url" extras that it
            // reads in onCreate.
            links[i].onClick(detailes);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(FloatWebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
            assertEquals(urls[i], intent.getStringExtra("url"));
        }
    }

    @Test
    public void privacyAgreeStoresChoiceAndInitsCore() throws Exception {
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.jump)).setText("隐私协议");
        dialog.findViewById(R.id.close).performClick();
        assertEquals("请先阅读协议与用户隐私协议。", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.jump)).setText("不同意并退出");
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        // The default passed to getBoolean is true, so reading false proves that refusing wrote
        // false under "isprivacy".
        assertFalse(activity.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getBoolean("isprivacy", true));
        // Refusing still ends the permission step, so init runs and fills initData from the
        // server's answer, with a pay page at the server's "pay" path.
        await(() -> null != U2SDKService.initData);
        assertEquals(server.url() + "pay", U2SDKService.initData.getPay_page_url());
    }

    @Test
    public void initRefusalShowsMessageAndUnreachableServerIsQuiet() throws Exception {
        // The server refuses an unknown app id; U2SDKCore.onPostExecute then shows the server's
        // message and leaves initData null.
        U2SDKService.appId = "other";
        new PrivacyDialog(activity).requestRunPermission(new String[0]);
        await(() -> "未知的应用: other".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(U2SDKService.initData);

        // With the server stopped, post returns null and onPostExecute returns at once, so no
        // toast and no initData appear.
        server.stop();
        U2SDKService.appId = "app1";
        new PrivacyDialog(activity).requestRunPermission(new String[0]);
        settle();
        assertNull(U2SDKService.initData);
    }

    @Test
    public void requestRunPermissionAsksOnlyForUngranted() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Every permission asked for is already granted, so no system request is made, and init
        // starts at once.
        new PrivacyDialog(activity).requestRunPermission(new String[]{Manifest.permission.CAMERA});
        assertNull(shadowOf(activity).getLastRequestedPermission());
        await(() -> null != U2SDKService.initData);

        // Only RECORD_AUDIO is missing, so only it is requested, with request code 100. Init waits
        // for the system's answer, which leaves server.paths at the single earlier init.
        new PrivacyDialog(activity).requestRunPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        settle();
        assertEquals(1, server.paths.size());
    }

    private static String question(TipsDialog dialog) {
        // The question text is the first child view of the "lin" container.
        return ((TextView) ((ViewGroup) dialog.findViewById(R.id.lin)).getChildAt(0)).getText().toString();
    }

    @Test
    public void tipsDialogTypesSureAndCancel() {
        TipsDialog[] tips = new TipsDialog[1];
        boolean[] showingAtSure = new boolean[1];
        // The sure callback records isShowing, which proves sure runs before the dialog is
        // dismissed; type 1 is the logout question.
        tips[0] = new TipsDialog(activity, () -> showingAtSure[0] = tips[0].isShowing(), 1);
        tips[0].show();
        assertEquals("确定要退出登录吗？", question(tips[0]));
        tips[0].findViewById(R.id.sure).performClick();
        assertTrue(showingAtSure[0]);
        assertFalse(tips[0].isShowing());

        // Type 2 asks about hiding the float ball; cancel must dismiss without running sure, or
        // fail ends the test.
        TipsDialog floatTips = new TipsDialog(activity, () -> fail("cancel ran sure"), 2);
        floatTips.show();
        assertEquals("确定要隐藏悬浮球吗？", question(floatTips));
        floatTips.findViewById(R.id.cancle).performClick();
        assertFalse(floatTips.isShowing());
    }

    @Test
    public void textDialogCopiesOnlyWithIscli() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        TextDialog plain = new TextDialog(activity, "code-1", false);
        plain.show();
        assertEquals("code-1", ((TextView) plain.findViewById(R.id.text)).getText().toString());
        assertFalse(clipboard.hasPrimaryClip());
        plain.findViewById(R.id.close).performClick();
        assertFalse(plain.isShowing());

        // With iscli true, showing the dialog alone copies its text to the clipboard and toasts.
        new TextDialog(activity, "code-2", true).show();
        assertEquals("code-2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制文本", ShadowToast.getTextOfLatestToast());
    }
}
