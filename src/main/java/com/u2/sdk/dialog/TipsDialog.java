/*
 * Shows a confirm-or-cancel dialog whose layout depends on type: 1 gives tips_dialog and any other
 * value gives tips_dialog_float. Confirming calls sure on the listener and then dismisses, while
 * cancelling only dismisses.
 */
package com.u2.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.u2.sdk.sideview.WindowHomePage;
import com.u2.sdk.util.MResource;

public class TipsDialog extends AlertDialog {
    private TextView cancle;
    private TextView sure;
    private final WindowHomePage.TipsLinener tipsLinener;
    /**
     * The default of 1 is always replaced by the constructor argument.
     */
    private int type = 1;
    public TipsDialog(Context context, WindowHomePage.TipsLinener tipsLinener,int type) {
        super(context,MResource.getIdByName(context,"style","customDialog"));
        this.tipsLinener = tipsLinener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(MResource.getIdByName(getContext(), "layout", 1 == type ? "tips_dialog":"tips_dialog_float"));
        // Clips the lin container's children to its outline, so the corners of its background
        // shape also cut off the content.
        findViewById(MResource.getIdByName(getContext(), "id", "lin")).setClipToOutline(true);
        initview();
    }

    private void initview() {
        cancle = findViewById(MResource.getIdByName(getContext(), "id", "cancle"));
        sure = findViewById(MResource.getIdByName(getContext(), "id", "sure"));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                tipsLinener.sure();
                dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
