/*
 * Shows the privacy consent dialog, whose body text carries four blue, tappable links that each
 * open FloatWebActivity with a title and an agreement URL. The close button stores isprivacy as
 * false in the user_setting store, reports code 1 to U2SDKCore.onRequestPermissionsResult and
 * dismisses. It does none of this while jump still shows the guard text, and tapping jump ends the
 * process. From API 23 on, requestRunPermission asks the activity only for the permissions not yet
 * granted, or reports code 1 at once when all are held.
 */
package com.u2.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.u2.sdk.core.U2SDKCore;
import com.u2.sdk.floatwindow.FloatWebActivity;
import com.u2.sdk.net.U2Constants;
import com.u2.sdk.util.Logger;
import com.u2.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

import third.fastkv.FastKV;
import third.toast.U2Toast;

public class PrivacyDialog extends AlertDialog{
    /**
     * Request code passed to requestPermissions, so the answer comes back through the activity's
     * own onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUESTCODE= 100 ;
    /**
     * Kept as an Activity because ActivityCompat.requestPermissions needs one, not just a Context.
     */
    private final Activity activity;
    private TextView jump;
    private TextView detailes;

    public PrivacyDialog(Activity context) {
        super(context, MResource.getIdByName(context, "style", "MyDialogPriva"));
        this.activity = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(MResource.getIdByName(getContext(), "layout", "privacy_dialog"));
        findViewById(MResource.getIdByName(getContext(), "id", "close")).setOnClickListener(v -> {
            // jump is assigned later in onCreate, but this handler only runs on a click, after it
            // is set. While jump shows the guard text, this button cannot close the dialog.
            if(jump.getText().equals("隐私协议")){
                new U2Toast().showShort("请先阅读协议与用户隐私协议。");
                return;
            }
            // Stored under the key isprivacy in the FastKV file user_setting.
            new FastKV.Builder(getContext(),"user_setting").build().putBoolean("isprivacy",false).apply();
            U2SDKCore.onRequestPermissionsResult(1, null, null);
            dismiss();
        });
        initview();
        jump = findViewById(MResource.getIdByName(getContext(), "id", "jump"));
        jump.setOnClickListener(v -> {
            // Ends the whole process, not only this dialog.
            System.exit(0);
        });
    }

    private void initview() {
        detailes = findViewById(MResource.getIdByName(getContext(), "id", "detailes"));
        // The spans are laid over the layout's own text, so that text must be at least 144
        // characters long, or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(detailes.getText().toString());
        // The offsets index the layout's fixed text, so changing that text means updating all
        // eight setSpan ranges together. Each range gets its own colour span, since setting an
        // existing span again only moves it.
        builder.setSpan(new ForegroundColorSpan(Color.BLUE),76,93, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLUE),94,106, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLUE),107,132, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.BLUE),133,144, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The four handlers differ only in the page title and the URL constant they pass.
        ClickableSpan clickSpan1 = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), FloatWebActivity.class);
                intent.putExtra("title","U2game服务协议");
                intent.putExtra("url", U2Constants.URL_USER_AGREMENT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        };
        ClickableSpan clickSpan2 = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), FloatWebActivity.class);
                intent.putExtra("title","U2game隐私政策");
                intent.putExtra("url", U2Constants.URL_USER_AGREMENT1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        };
        ClickableSpan clickSpan3 = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), FloatWebActivity.class);
                intent.putExtra("title","儿童信息保护规则");
                intent.putExtra("url", U2Constants.URL_USER_AGREMENT2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        };
        ClickableSpan clickSpan4 = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), FloatWebActivity.class);
                intent.putExtra("title","第三方服务共享清单");
                intent.putExtra("url", U2Constants.URL_USER_AGREMENT3);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        };
        // Each click span covers the same range as its colour span, ends exclusive: 76 to 93 is 17
        // characters, 94 to 106 is 12, 107 to 132 is 25 and 133 to 144 is 11.
        builder.setSpan(clickSpan1,76,93, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickSpan2,94,106, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickSpan3,107,132, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickSpan4,133,144, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpans.
        detailes.setMovementMethod(LinkMovementMethod.getInstance());
        detailes.setText(builder);
        // The size is in sp, the unit setTextSize(float) uses.
        detailes.setTextSize(12);
    }

    public void requestRunPermission(String[] permissions) {
        List<String> mPermissionList = new ArrayList<>();
        // Below API 23 (M), nothing is requested and no result is reported.
        if (Build.VERSION_CODES.M <=Build.VERSION.SDK_INT ) {
            // 收集尚未授予的权限
            for (String permission : permissions){
                // Each permission not yet granted is collected and logged, and granted ones are
                // left out of the request.
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                    Logger.msg(permission);
                }
            }
            if (!mPermissionList.isEmpty()) {
                ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[]{}), PERMISSION_REQUESTCODE);
            } else {// 全部已授予
                // With nothing to ask for, the same code 1 callback that the close button uses is
                // sent right away.
                U2SDKCore.onRequestPermissionsResult(1, null, null);
            }
        }
    }



}
