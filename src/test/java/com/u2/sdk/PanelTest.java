/*
 * Robolectric tests that drive the SDK's side panels inside the base class's game activity while
 * U2Server answers their network calls on loopback. Panels are added to the activity's content
 * frame through WindowHomePage, and the helpers read the newest one as the last child of that
 * frame. Clicks are made directly on views. Network replies land on the main looper, so each step
 * that waits on the server goes through await, and settle is used when a reply changes nothing a
 * test can poll. The charge tests check both what reaches the server's order list and where the
 * client sends the answer.
 */
package com.u2.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.domain.HamePageMessage;
import com.u2.sdk.domain.MainfragmentResult;
import com.u2.sdk.floatwindow.FloatWebActivity;
import com.u2.sdk.sideview.WindowActivity;
import com.u2.sdk.sideview.WindowChargePtb;
import com.u2.sdk.sideview.WindowHomePage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PanelTest extends U2TestBase {

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private View top() {
        // The newest panel is the last child added. When the frame is empty, getChildAt(-1) gives
        // null, so top() returns null rather than throwing.
        return content().getChildAt(content().getChildCount() - 1);
    }

    private String loadedUrl(View panel) {
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so pages are
        // checked without loading anything.
        return shadowOf((WebView) panel.findViewById(R.id.web)).getLastLoadedUrl();
    }

    /**
     * Builds a news item with only its title, link and date set.
     */
    private static MainfragmentResult.CBean.NewsBean news(String title, String url, String date) {
        MainfragmentResult.CBean.NewsBean bean = new MainfragmentResult.CBean.NewsBean();
        bean.post_title = title;
        bean.openurl = url;
        bean.post_date = date;
        return bean;
    }

    @Test
    public void newsPanelListsOpensAndCloses() {
        LinearLayout panel = WindowActivity.getInstance(activity, Arrays.asList(
                news("开服活动", "http://127.0.0.1/a", "2026-12-01"), news("新版本", "http://127.0.0.1/b", "2026-12-02")));
        WindowHomePage.addView(panel);
        ListView list = panel.findViewById(R.id.activity_list);
        // Asks the adapter for the row at position 1 directly, so the row's texts can be checked
        // without laying out the list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("新版本", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-12-02", ((TextView) row.findViewById(R.id.time)).getText().toString());

        // Clicking row 1 should push a web page for "新版本" above the list. Its back button must pop
        // only that page, leaving the list panel on top.
        list.performItemClick(row, 1, 1);
        View web = top();
        assertEquals("新版本", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals("http://127.0.0.1/b", loadedUrl(web));
        web.findViewById(R.id.back).performClick();
        assertSame(panel, top());

        // Opens the first item's page, then closes from the list panel. The frame ends empty, so
        // close also removes the page that sits above the panel.
        list.performItemClick(row, 0, 0);
        panel.findViewById(R.id.close).performClick();
        assertEquals(0, content().getChildCount());

        // Re-adding the same panel checks that its back button, with nothing above it, also
        // removes it.
        WindowHomePage.addView(panel);
        panel.findViewById(R.id.back).performClick();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void floatWebActivityShowsItsPage() {
        // The activity reads its title and URL from these two intent extras.
        Intent intent = new Intent().putExtra("title", "U2game隐私政策").putExtra("url", "http://127.0.0.1/p");
        FloatWebActivity page = Robolectric.buildActivity(FloatWebActivity.class, intent).setup().get();
        assertEquals("U2game隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // An activity has no panel view, so the WebView is looked up from the window's decor view.
        assertEquals("http://127.0.0.1/p", loadedUrl(page.getWindow().getDecorView()));
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    private LinearLayout openCharge() throws Exception {
        // Sets a user name because the server refuses orders sent without one; see
        // refusedOrderShowsServerMessage.
        U2SDKService.userinfo.username = "player1";
        LinearLayout panel = WindowChargePtb.getInstance(activity, new HamePageMessage());
        WindowHomePage.addView(panel);
        // Waits for the panel's pay-channel request, then settles so the channel answer is applied
        // before any click.
        await(() -> server.paths.contains("ptbpayway"));
        settle();
        return panel;
    }

    @Test
    public void chargeWithoutChannelsSaysSoAndFetchesThemOnSubmit() throws Exception {
        // With an app id the server does not know, the channel request is answered with z = "0"
        // and the panel shows a toast.
        U2SDKService.appId = "other";
        U2SDKService.userinfo.username = "player1";
        LinearLayout panel = WindowChargePtb.getInstance(activity, new HamePageMessage());
        WindowHomePage.addView(panel);
        await(() -> "获取支付渠道失败".equals(ShadowToast.getTextOfLatestToast()));

        // A known id is restored before submit. The first submit is expected to fetch channels
        // again, the second request the server logs, and only the next submit places an order.
        U2SDKService.appId = "app1";
        panel.findViewById(R.id.sumbit).performClick();
        await(() -> 2 == server.paths.size());
        settle();
        panel.findViewById(R.id.sumbit).performClick();
        await(() -> 1 == server.orders.size());
    }

    @Test
    public void chargePresetByWechatOpensPayPage() throws Exception {
        LinearLayout panel = openCharge();
        ((GridLayout) panel.findViewById(R.id.grid)).getChildAt(2).performClick();
        panel.findViewById(R.id.sumbit).performClick();
        // The WeChat path is done only when the order is logged and the charge panel has left the
        // frame, replaced by the pay page.
        await(() -> 1 == server.orders.size() && panel.getParent() == null);
        JSONObject order = server.orders.get(0);
        assertEquals("50.0", order.get("c"));
        assertEquals("ptbwxpay", order.get("path"));
        // 3 is the server's default WeChat channel number (U2Server.wx), so the order carries the
        // channel it was given.
        assertEquals(3, order.get("a"));
        assertEquals(server.url() + "pay?order=" + order.get("h"), loadedUrl(top()));
    }

    @Test
    public void chargeTypedAmountByAlipayHandsOrderToPayTask() throws Exception {
        // lastOrderInfo is static and outlives each test. Clearing it keeps an earlier test's
        // order from ending the wait at once.
        PayTask.lastOrderInfo = null;
        LinearLayout panel = openCharge();
        ((TextView) panel.findViewById(R.id.edit_ptb)).setText("66");
        panel.findViewById(R.id.lin_zfb).performClick();
        panel.findViewById(R.id.sumbit).performClick();
        await(() -> null != PayTask.lastOrderInfo);
        JSONObject order = server.orders.get(0);
        // Typing 66 is expected to send 6.6, and the Alipay answer is passed unchanged to PayTask,
        // which the stub records.
        assertEquals("6.6", order.get("c"));
        assertEquals("out_trade_no=" + order.get("h") + "&total_amount=6.6", PayTask.lastOrderInfo);
        // Once PayTask has answered, no panel is left in the frame.
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void refusedOrderShowsServerMessage() throws Exception {
        LinearLayout panel = openCharge();
        // Clearing the name after the panel is open makes the order reach the server with an empty
        // user, which it refuses with this message.
        U2SDKService.userinfo.username = "";
        panel.findViewById(R.id.sumbit).performClick();
        await(() -> "订单无效: 缺少用户或金额".equals(ShadowToast.getTextOfLatestToast()));
        // A refused order leaves the charge panel in place.
        assertSame(panel, top());
    }
}
