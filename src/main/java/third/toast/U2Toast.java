package third.toast;

import android.widget.Toast;

import com.u2.sdk.core.U2SDKCore;

/**
 * Messages to the player, shown through the core's activity.
 */
public class U2Toast {

    public void showShort(String msg) {
        // Call on the main thread; U2Task posts results there.
        Toast.makeText(U2SDKCore.getInstance(null).activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLong(String msg) {
        Toast.makeText(U2SDKCore.getInstance(null).activity, msg, Toast.LENGTH_LONG).show();
    }
}
