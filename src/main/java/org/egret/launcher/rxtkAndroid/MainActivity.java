/*
 * Hosts the Egret native launcher and ties it to the singleton SdkMgr. onCreate builds the layout,
 * gives the launcher its root view, hands the activity to SdkMgr, registers the JS-callable
 * interfaces and sets launcher options. It then installs a progress callback and starts loading
 * the runtime with the token. The callback retries loading after a second when asked and starts
 * the runtime once the game begins loading. Every lifecycle callback runs the framework's super
 * method first and then forwards to SdkMgr, and callJS/callJSNative send messages back to the
 * game's script side.
 */
package org.egret.launcher.rxtkAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.byh.quick.R;

import org.egret.launcher.egret_android_launcher.NativeActivity;
import org.egret.launcher.egret_android_launcher.NativeCallback;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends NativeActivity {
  
    //  您应该将token设置成服务器的对应地址。
    private final String token = "YOUR_EGRET_RUNTIME_TOKEN";
    private final boolean showFPS = false;
    private FrameLayout rootLayout = null;
    /**
     * Created at construction with no Looper argument, so it posts to the thread that built the
     * activity; here it only delays runtime reload retries.
     */
    private Handler handler = new Handler();
   

    @Override
    protected void onCreate(Bundle savedInstanceState) {

       
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rootLayout = findViewById(R.id.rootLayout);
        // The launcher gets its container before any interface is registered or the runtime is
        // requested below.
        launcher.initViews(rootLayout);

        // SdkMgr receives the activity before its own onCreate runs, and its init is deferred
        // until after loadRuntime has been called.
        SdkMgr.getInstance().setRootView(this);
        SdkMgr.getInstance().onCreate();
        //===========================本项目JS接口集合====================================

        setListeningJs();

        //===========================监听JS接口集合====================================

        //这里设置了我们试验用的外部接口，可以根据需要替换为你们游戏内的外部接口
        setExternalInterfaces();

        launcher.closeLoadingViewAutomatically = 1; //是否自动关闭加载页面
        launcher.clearGameCache = 0; //是否清理游戏缓存
        launcher.logLevel = 2;
        // Only the data string is inspected and status is ignored; just two progress states act,
        // and the other recognised ones are deliberately empty.
        progressCallback = new NativeCallback() {
            @Override
            public void onCallback(String data, int status) {
                if (data.equals("requestingRuntime")) {
                } else if (data.equals("loadingRuntime")) {
                } else if (data.equals("retryRequestingRuntime")) {
                    // Each retry notice schedules one more loadRuntime call with the same token
                    // after 1000 ms, running on the handler's thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            launcher.loadRuntime(token);
                        }
                    }, 1000);
                } else if (data.equals("loadRuntimeFailed")) {
                } else if (data.equals("loadingGame")) {
                    // The runtime is started once game loading begins, with the showFPS flag,
                    // which is fixed at false.
                    launcher.startRuntime(showFPS);
                } else if (data.equals("gameStarted")) {
                }
            }
        };
        // Called after progressCallback is assigned, so progress events from this load can reach
        // the callback above.
        launcher.loadRuntime(token);
        //将游戏SDK初始化写在会先调用到的页面，一般直接写在MainActivity中
        SdkMgr.getInstance().init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkMgr.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkMgr.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkMgr.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkMgr.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkMgr.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkMgr.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkMgr.getInstance().onNewIntent(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkMgr.getInstance().onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity by default; whether the app
        // exits is left to SdkMgr.exit.
        SdkMgr.getInstance().exit();
    }
    //---------------------------------与JS连接区域：本地接口（提供给JS调用）------------------------

    private void setExternalInterfaces() {
        // Sample round trip: a JS call to "callNative" logs its message and answers by calling the
        // script-side "callJS" interface with a fixed string.
        launcher.setExternalInterface("callNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("Egret Launcher", message);
                launcher.callExternalInterface("callJS", "message from native");
            }
        });
    }

    public void setListeningJs(){
        // Each registration maps one script-side name to the SdkMgr method of the same name,
        // passing the message string through unchanged.
        launcher.setExternalInterface("SDKInitNative", new INativePlayer.INativeInterface() {  
            @Override  
            public void callback(String message) {   
                SdkMgr.getInstance().SDKInitNative(message);
            }
        });
        launcher.setExternalInterface("SDKLoginNative", new INativePlayer.INativeInterface() {  
            @Override  
            public void callback(String message) {   
                SdkMgr.getInstance().SDKLoginNative(message);
            }
        });
        launcher.setExternalInterface("SDKLogoutNative", new INativePlayer.INativeInterface() {  
            @Override  
            public void callback(String message) {  
                SdkMgr.getInstance().SDKLogoutNative(message);
            }
        });
        launcher.setExternalInterface("SDKPayNative", new INativePlayer.INativeInterface() {  
            @Override  
            public void callback(String message) {  
                SdkMgr.getInstance().SDKPayNative(message);
            }
        });
        launcher.setExternalInterface("SDKRoleDataNative", new INativePlayer.INativeInterface() {  
            @Override  
            public void callback(String message) {  
                SdkMgr.getInstance().SDKRoleDataNative(message);
            }
        });
        launcher.setExternalInterface("SDKsetDataNative", new INativePlayer.INativeInterface() {  
            @Override  
            public void callback(String message) {  
                SdkMgr.getInstance().SDKsetDataNative(message);
            }
        });
        launcher.setExternalInterface("SDKExitNative", new INativePlayer.INativeInterface() {  
            @Override  
            public void callback(String message) {   
                SdkMgr.getInstance().SDKExitNative(message);
            }
        });

    }
    //-----------------------------------------------------------------------------

    //---------------------------------与JS连接区域：调用JS接口----------------
    public void callJS(String functionName, String message) {
        // Dispatches by name to a function the game registered on its side; the message travels as
        // a plain string.
        launcher.callExternalInterface(functionName, message);

    }
    public void callJSNative(String message) {
        // A fixed target name, so callers only supply the message.
        callJS("callJSNativeFunc", message);  //callJSNativeFunc为游戏中注册的外部接口
    }
    //-----------------------------------------------------------------------------
}
