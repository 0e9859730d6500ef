/*
 * Builds a top-up panel with six preset amounts in a two-row grid, a field for a typed amount, a
 * choice between the wx and zfb channels, and a submit button. While it is built, init starts
 * fetching the available channels into ptbPayWay. On submit, onClick fills the order fields from
 * the chosen amount and from U2SDKService, then asks U2HttpApi for an order on the chosen channel.
 * A zfb order string goes to the Alipay PayTask on a pool thread, while a wx result opens
 * WindowWeb. Either path first pops this panel by clicking back.
 */
package com.u2.sdk.sideview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.u2.sdk.core.U2SDKCore;
import com.u2.sdk.core.U2SDKService;
import com.u2.sdk.domain.HamePageMessage;
import com.u2.sdk.domain.PtbPayWay;
import com.u2.sdk.net.U2HttpApi;
import com.u2.sdk.util.MResource;
import com.u2.sdk.util.ThreadPoolManager;
import com.u2.sdk.util.U2Task;
import com.u2.sdk.util.U2TaskCore;
import com.u2.sdk.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import third.toast.U2Toast;

public class WindowChargePtb implements View.OnClickListener {
    private final Context mContext;
    private final HamePageMessage hamePageMessage;
    private static WindowChargePtb windowChargePtb;
    /**
     * This view is shared by the constructor and init; getInstance replaces it on every call.
     */
    private static LinearLayout containerView;
    private final LayoutInflater inflater;
    private final TextView close;
    private final ImageView back;
    private EditText edit_ptb;
    private LinearLayout lin_wx;
    private GridLayout grid;
    private TextView sumbit;
    private LinearLayout lin_zfb;
    private ImageView select_wx;
    private ImageView select_zfb;
    /**
     * Holds the six preset tiles in creation order, so tile i shows data[i]. There is no tile for
     * index 6.
     */
    private final List<TextView> viewdatas = new ArrayList<>();
    /**
     * Indexes 0 to 5 hold the presets and index 6 holds the typed amount. Submit sends a tenth of
     * the chosen value as money, so 500 is sent as "50.0".
     */
    private final int[] data = new int[7];
    /**
     * The index into data that is currently chosen. It starts at 0, the first preset, which
     * createText highlights.
     */
    private int Select;
    /**
     * True selects the wx channel and false selects zfb. Only the lin_wx and lin_zfb taps change
     * it.
     */
    private boolean iswx = true;
    private PtbPayWay ptbPayWay;
    /**
     * 参数
     **/
    private String payType;
    /**
     * These order fields are all set together in onClick, just before wxpay or Alipay reads them
     * to build the request.
     */
    private String money;
    private String userName;
    private String osType;
    private String outTradeNo;
    private String imei;
    private String appId;
    private String agentId;
    private String serverId;
    private String goodsTitle;

    WindowChargePtb(Context context, HamePageMessage hamePageMessage) {
        mContext = context;
        this.hamePageMessage = hamePageMessage;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        containerView = (LinearLayout) inflater.inflate(MResource.getIdByName(context, "layout", "window_charge_ptb"), null);

        close = containerView.findViewById(MResource.getIdByName(context, "id", "close"));
        close.setOnClickListener(this);
        back = containerView.findViewById(MResource.getIdByName(context, "id", "back"));
        back.setOnClickListener(this);

        init();
    }


    /**
     * This works the same way as the other panels' getInstance: the statics are cleared and a new
     * instance and view are always built.
     */
    public static LinearLayout getInstance(Context context, HamePageMessage hamePageMessage) {
        if (containerView == null) {
            windowChargePtb = new WindowChargePtb(context, hamePageMessage);
        } else {
            windowChargePtb = null;
            containerView = null;
            windowChargePtb = new WindowChargePtb(context, hamePageMessage);
        }
        return containerView;
    }


    private void init() {
        edit_ptb = containerView.findViewById(MResource.getIdByName(mContext, "id", "edit_ptb"));
        lin_wx = containerView.findViewById(MResource.getIdByName(mContext, "id", "lin_wx"));
        lin_zfb = containerView.findViewById(MResource.getIdByName(mContext, "id", "lin_zfb"));
        grid = containerView.findViewById(MResource.getIdByName(mContext, "id", "grid"));
        sumbit = containerView.findViewById(MResource.getIdByName(mContext, "id", "sumbit"));
        select_wx = containerView.findViewById(MResource.getIdByName(mContext, "id", "select_wx"));
        select_zfb = containerView.findViewById(MResource.getIdByName(mContext, "id", "select_zfb"));
        lin_wx.setOnClickListener(this);
        lin_zfb.setOnClickListener(this);
        sumbit.setOnClickListener(this);

        edit_ptb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field falls back to preset 0, not to the tile that was chosen before
                // typing. Non-empty text goes through parseInt, which throws NumberFormatException
                // for text that is not a decimal int, such as a number too big for an int. Nothing
                // here catches it.
                if (edit_ptb.getText().toString().isEmpty()) {
                    select(0);
                } else {
                    data[6] = Integer.parseInt(edit_ptb.getText().toString());
                    select(6);
                }
            }
        });
        // The presets are stored before createText runs, because createText reads data[0] to
        // data[5] for the tile labels.
        data[0] = 100;
        data[1] = 200;
        data[2] = 500;
        data[3] = 1000;
        data[4] = 2000;
        data[5] = 5000;

        createText();
        // Must run before a submit. Alipay and wxpay dereference ptbPayWay, so a submit while it
        // is still null fetches the channels again instead of paying.
        getpayway();


    }

    private void createText() {
        float density = mContext.getResources().getDisplayMetrics().density;
        for (int i = 0; 6 > i; i++) {
            TextView textView = new TextView(mContext);
            grid.addView(textView);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) textView.getLayoutParams();

            // Each tile's column is i % 3, and the first three tiles go in row 0 with the rest in
            // row 1. For example, i = 4 gives column 1, row 1. Weight 1 shares the grid width
            // evenly, and only the middle column gets 10dp side margins.
            params.columnSpec = GridLayout.spec(i % 3, 1, 1);
            if (3 > i) {
                params.rowSpec = GridLayout.spec(0, 1, 1);
            } else {
                params.rowSpec = GridLayout.spec(1, 1, 1);
            }
            if (1 == i % 3) {
                params.leftMargin = (int) (10 * density);
                params.rightMargin = (int) (10 * density);
            }
            params.topMargin = (int) (5 * density);
            params.bottomMargin = (int) (5 * density);
            params.height = (int) (30 * density);

            textView.setText(data[i] + "");
            textView.setGravity(Gravity.CENTER);
            params.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.FILL);

            textView.setLayoutParams(params);
            textView.setTextColor(Color.parseColor("#2598ff"));
            textView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "u2_white3"));
            viewdatas.add(textView);
            int finalI = i;
            // The lambda can only capture an effectively final variable, so the loop index is
            // copied into finalI first.
            textView.setOnClickListener(v -> WindowChargePtb.this.select(finalI));
        }
        // Tile 0 starts highlighted so the grid matches Select's initial value of 0.
        viewdatas.get(0).setTextColor(Color.parseColor("#ffffff"));
        // The background tint needs API 21 or higher. On older devices only the text color shows
        // which tile is chosen.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            viewdatas.get(0).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2598ff")));
        }
    }

    /**
     * Restores the current tile to its normal colors, then highlights the tile at index. Index 6
     * has no tile, so it only un-highlights and records 6. The checks against 6 keep viewdatas.get
     * from ever being called with 6 on this six-entry list. For example, with Select at 2, typing
     * restores tile 2 and sets Select to 6, and clearing the field then highlights tile 0.
     */
    public void select(int index) {
        if (6 == index) {
            if (6 != Select) {
                viewdatas.get(Select).setTextColor(Color.parseColor("#2598ff"));
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                    viewdatas.get(Select).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                }
            }
            Select = 6;
            return;
        }
        if (6 != Select) {
            viewdatas.get(Select).setTextColor(Color.parseColor("#2598ff"));
            if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                viewdatas.get(Select).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            }
        }

        Select = index;
        viewdatas.get(Select).setTextColor(Color.parseColor("#ffffff"));
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            viewdatas.get(Select).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2598ff")));
        }
    }


    /**
     * Asks PtbChargeWay for the channel setup through U2Task. ptbPayWay is assigned only when the
     * reply is non-null and its z field is "1". Otherwise the field keeps its previous value and a
     * toast is shown.
     */
    public void getpayway() {

        U2Task<PtbPayWay> task = new U2Task<>(new U2TaskCore<PtbPayWay>() {
            @Override
            public PtbPayWay doInBackground() {
                return U2HttpApi.getInstance(mContext).PtbChargeWay();
            }

            @Override
            public void onPostExecute(PtbPayWay result) {


                if (null != result && "1".equals(result.getZ())) {
                    ptbPayWay = result;
                } else {
                    new U2Toast().showLong("获取支付渠道失败");
                }
            }
        });
        task.execute();

    }

    private void Alipay() {
        U2Task<String> task = new U2Task<>(new U2TaskCore<String>() {
            @Override
            public String doInBackground() {
                // The zfb channel code from ptbPayWay is sent along with the order fields that
                // onClick set.
                return U2HttpApi.getInstance(mContext).PtbAlipay(ptbPayWay.getC().getZfb(), payType, money, userName, serverId, imei, osType, agentId, goodsTitle, appId, outTradeNo);
            }

            @Override
            public void onPostExecute(String result) {
                if (null != result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A z value of "1" means success, with the order string in c. Any other
                        // value shows the b text as a toast. A missing key throws a JSONException,
                        // which is ignored, and a null reply does nothing.
                        if ("1".equals(jsonObject.getString("z"))) {
                            // Running the back branch of onClick pops this panel before the
                            // payment starts.
                            back.performClick();
                            payTask(jsonObject.getString("c"));
                        } else {
                            new U2Toast().showShort(jsonObject.getString("b"));
                        }
                    } catch (JSONException ignored) {
                    }
                }
            }
        });
        task.execute();

    }


    private void payTask(String orderInfo) {
        try {
            // payV2 runs inside a task handed to ThreadPoolManager, and its result is not used
            // here. The catch covers exceptions thrown by addTask itself.
            ThreadPoolManager.getInstance().addTask(() -> {
                PayTask alipay = new PayTask(U2SDKCore.getInstance(null).activity);
                alipay.payV2(orderInfo, true);
            });
        } catch (Exception e) {
            e.printStackTrace();
            new U2Toast().showLong("支付失败" + e);
        }
    }

    private void wxpay() {
        U2Task<String> task = new U2Task<>(new U2TaskCore<String>() {
            @Override
            public String doInBackground() {
                return U2HttpApi.getInstance(mContext).PtbWxpay(ptbPayWay.getC().getWx(), payType, money, userName, serverId, imei, osType, agentId, goodsTitle, appId, outTradeNo);
            }

            @Override
            public void onPostExecute(String result) {
                if (null != result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if ("1".equals(jsonObject.getString("z"))) {
                            back.performClick();
                            // A wx channel code of 3 opens WindowWeb in mode 3, and any other code
                            // uses mode 1. The reply's c field is passed as the page address.
                            if (3 == ptbPayWay.getC().getWx()) {
                                WindowHomePage.addView(WindowWeb.getInstance(mContext, "微信支付", jsonObject.getString("c"), true, 3));
                            } else {
                                WindowHomePage.addView(WindowWeb.getInstance(mContext, "微信支付", jsonObject.getString("c"), true, 1));
                            }
                        } else {
                            new U2Toast().showLong(jsonObject.getString("b"));
                        }
                    } catch (JSONException ignored) {
                    }
                }
            }
        });
        task.execute();

    }


    @Override
    public void onClick(View v) {
        if (back.getId() == v.getId()) {
            WindowHomePage.remove();
        }

        if (close.getId() == v.getId()) {
            WindowHomePage.GoneViewshowFloat();
        }

        if (sumbit.getId() == v.getId()) {
            Util.Viewsetclickab(v);
            // Without channels there is nothing to pay with, so this tap only retries the fetch
            // and the user must submit again.
            if (null == ptbPayWay) {
                getpayway();
                return;
            }
            payType = iswx ? "wx" : "zfb";
            // Select 6 uses the typed amount in data[6]. For example, preset 1000 gives "100.0"
            // and a typed 15 gives "1.5".
            money = data[Select] / 10.0 + "";
            userName = U2SDKService.userinfo.username;
            osType = "an";
            // A new trade number is made on every submit, so retrying an order does not reuse the
            // earlier one.
            outTradeNo = getOutTradeNo();
            imei = U2SDKService.dm.imeil;
            appId = U2SDKService.appId;
            agentId = U2SDKService.agentId;
            serverId = U2SDKService.serverId;

            goodsTitle = "金币:" + data[Select];

            if (iswx) {
                wxpay();
            } else {
                Alipay();
            }
        }

        if (lin_wx.getId() == v.getId()) {
            // If wx is already chosen, the early return skips redrawing the icons. It also ends
            // onClick, but the lin_zfb check below could not match this view anyway.
            if (iswx) {
                return;
            } else {
                iswx = true;
            }
            select_wx.setImageResource(MResource.getIdByName(mContext, "drawable", "recharge_selection"));
            select_zfb.setImageResource(MResource.getIdByName(mContext, "drawable", "recharge_unchecked"));
        }

        if (lin_zfb.getId() == v.getId()) {
            // Tapping zfb while zfb is already chosen changes nothing.
            if (iswx) {
                iswx = false;
                select_wx.setImageResource(MResource.getIdByName(mContext, "drawable", "recharge_unchecked"));
                select_zfb.setImageResource(MResource.getIdByName(mContext, "drawable", "recharge_selection"));
            }
        }
    }

    private String getOutTradeNo() {
        Random rand = new Random();
        // nextInt(9999) gives 0 to 9998, % 9000 turns that into 0 to 8999, and adding 1000 gives
        // 1000 to 9999, which is always four digits. For example, 9500 becomes 500 and then 1500.
        // The trade number is the current millisecond clock with these four digits appended.
        int pass = rand.nextInt(9999) % 9000 + 1000;

        return "" + System.currentTimeMillis() + pass;
    }

}
