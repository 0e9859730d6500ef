/*
 * Shows a dialog for entering a new nickname for the given xiaohao and sending it to the server.
 * The clear icon and the text watcher keep each other in step, so the icon is visible only while
 * the field holds text. Submitting rejects a blank entry and then runs ChangeNick through U2Task.
 * Only a result whose A value is "1" reports the name back through sendMessage, shows a toast and
 * closes the dialog.
 */
package com.u2.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.u2.sdk.domain.ABCResult;
import com.u2.sdk.net.U2HttpApi;
import com.u2.sdk.sideview.WindowTrumpet;
import com.u2.sdk.util.MResource;
import com.u2.sdk.util.U2Task;
import com.u2.sdk.util.U2TaskCore;

import third.toast.U2Toast;

public class ChangeTrumpetName extends AlertDialog{
    private ImageView edit_close;
    private EditText et_nick;
    private TextView btn_in;
    /**
     * Receives the submitted nickname once the server answers with A equal to "1".
     */
    private final WindowTrumpet.sendMessage sendMessage;
    /**
     * Passed to ChangeNick alongside the nickname.
     */
    private final String xiaohao;

    public ChangeTrumpetName(Context context,WindowTrumpet.sendMessage sendMessage,String xiaohao) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.sendMessage = sendMessage;
        this.xiaohao = xiaohao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "trumpet_name_dialog"));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Leaves a 30-pixel gap on the left and right of the window, and the attributes are
        // written back unchanged.
        getWindow().getDecorView().setPadding(30,0,30,0);
        getWindow().setAttributes(attributes);
        edit_close = findViewById(MResource.getIdByName(getContext(), "id", "edit_close"));
        edit_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires afterTextChanged, which hides this same icon.
                et_nick.setText("");
            }
        });
        et_nick = findViewById(MResource.getIdByName(getContext(), "id", "et_nick"));
        et_nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_nick.getText().toString().length()>0){
                    edit_close.setVisibility(View.VISIBLE);
                }else {
                    edit_close.setVisibility(View.GONE);
                }
            }
        });
        btn_in = findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));
        btn_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an all-whitespace entry is rejected here, but submit sends the untrimmed
                // text, so " Bob " reaches the server with its spaces.
                if("".equals(et_nick.getText().toString().trim())){
                    new U2Toast().showShort("请输入昵称");
                    return;
                }
                submit();
            }
        });
        findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void submit() {
        // The name is read once, so the caller gets the name that the server stored.
        String nick = et_nick.getText().toString();
        U2Task<ABCResult> task = new U2Task<>(new U2TaskCore<ABCResult>() {
            @Override
            public ABCResult doInBackground() {
               // Runs off the main thread.
               return U2HttpApi.getInstance(getContext()).ChangeNick(nick,xiaohao);
            }

            @Override
            public void onPostExecute(ABCResult result) {
                // A null result, or any A other than "1", leaves the dialog open with no message,
                // and the button can be pressed again.
                if(result != null) {
                    if ("1".equals(result.getA())) {
                        sendMessage.send(nick);
                        new U2Toast().showShort("修改成功");
                        dismiss();
                    }
                }
            }
        });
        task.execute();
    }


}
