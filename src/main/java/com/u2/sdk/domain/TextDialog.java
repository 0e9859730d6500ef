/*
 * Shows a given text in a custom-styled dialog with a close button, and can also copy that text to
 * the clipboard. The style, layout and view ids are looked up by name through MResource at
 * runtime, so those names must resolve in the app's resources.
 */
package com.u2.sdk.domain;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.u2.sdk.util.MResource;

import third.toast.U2Toast;

public class TextDialog extends AlertDialog{

    private ImageView close;
    private TextView text;


    /**
     * When true, onCreate copies title to the clipboard and shows a toast.
     */
    private final boolean iscli;
    private final String title;
    public TextDialog(Context context,String string,boolean iscli) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.title = string;
        this.iscli = iscli;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout",
                "text_dialog"));
        close = findViewById(MResource.getIdByName(getContext(), "id", "close"));
        text = findViewById(MResource.getIdByName(getContext(), "id", "text"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // title is the body text shown in the text view.
        text.setText(title);
        // The copy is made in onCreate, so it happens when the dialog is first shown, not when it
        // is constructed.
        if (iscli){
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("simple text",title);
            cmb.setPrimaryClip(clip);
            new U2Toast().showShort("已复制文本");
        }
    }
}
