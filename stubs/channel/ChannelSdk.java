// Stand-in for the channel's sign-in and billing SDK, which can't be had here: init answers ready,
// login a guest account, every payment unpaid; role data, set data and events are logged.
package channel;

import android.app.Activity;
import android.util.Log;

import java.util.UUID;

public class ChannelSdk {
    public interface Callback {
        void onResult(boolean ok, String data);
    }

    private String user;

    public void init(Activity activity, Callback callback) {
        callback.onResult(true, "ready");
    }

    public void login(Callback callback) {
        user = "guest-" + UUID.randomUUID();
        callback.onResult(true, user);
    }

    public void logout(Callback callback) {
        callback.onResult(user != null, user);
        user = null;
    }

    public void pay(String order, Callback callback) {
        callback.onResult(false, order);
    }

    public void report(String event, String data) {
        Log.i("ChannelSdk", event + " " + data);
    }

    public void exit(Callback callback) {
        callback.onResult(true, null);
    }
}
