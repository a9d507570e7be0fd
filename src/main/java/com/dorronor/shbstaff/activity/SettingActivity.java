/*
 * Runs the staff settings screen: work/rest status, vibration and speech toggles, a music-volume
 * slider, update check, logout and links to the protocol pages. On start it asks the server for
 * the account's work status and sets the work toggle from the reply. Toggling work stores the new
 * state, posts it on the event bus tag request_new_order and sends it to the server, rolling back
 * if the call fails. Several settings are held in three places kept in step by hand: the toggle,
 * Hawk storage and a static Global flag. Turning speech on is a chain: create a TextToSpeech
 * engine, wait for onInit, launch the data check, then decide in onActivityResult.
 */
package com.dorronor.shbstaff.activity;

import android.app.ProgressDialog;
import android.app.Service;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.ActivityCollector;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.model.MyProtocolViewModel;
import com.dorronor.shbstaff.model.ProtocolModel;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.DownloadTTSDialog;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用于设置的页面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request code for the TTS data check started in checkTts; onActivityResult acts only on
     * results carrying it.
     */
    private static final int CHECK_CODE = 1;
    private static final String TAG = "SettingActivity";

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.remind)
    ToggleButton remind;
    @BindView(R.id.vibrator)
    ToggleButton vibrator;
    @BindView(R.id.warning_layout)
    RelativeLayout warningLayout;
    @BindView(R.id.check_update)
    RelativeLayout checkUpdate;
    @BindView(R.id.exit_login)
    TextView exitLogin;
    @BindView(R.id.setting_seekbar)
    SeekBar settingSeekbar;
    @BindView(R.id.volume_num)
    TextView volumeNum;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.work_status)
    TextView workStatus;
    /**
     * One LayoutParams object is reused for every move of volumeNum; only its leftMargin changes,
     * and it is reapplied after each change so the label is laid out again.
     */
    RelativeLayout.LayoutParams paramsStrength;
    int width;
    DisplayMetrics displayMetrics;
    /**
     * Maximum index of the music stream, read once in initData; it sets the seek bar's range and
     * is the divisor of both stepWidth and percentPerStep.
     */
    int streamMaxVolume;
    Data data;
    ProgressDialog downloadDialog;
    /**
     * Created only when the speech toggle is turned on and replaced on each such click; onDestroy
     * shuts down whichever instance is current.
     */
    TextToSpeech tts;
    @BindView(R.id.speech)
    ToggleButton speech;

    @BindView(R.id.what_speech)
    TextView whatSpeech;
    @BindView(R.id.r_protocol)
    RelativeLayout rProtocol;

    @BindView(R.id.r_yinsi)
    RelativeLayout rYinsi;

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up every annotated id
     * in the content view and throws on any that is missing.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);


        // The view model is scoped to this activity, and observing with this ties the callback to
        // the activity's lifecycle, so it stops when the screen is destroyed.
        MyProtocolViewModel viewModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        viewModel.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(@Nullable ProtocolModel protocolModel) {
                Log.d(TAG, "initData: 数据发生变化了... " + protocolModel.getPrivacy_protocol());
                // The three page addresses are copied into static Api fields, which the protocol
                // and privacy cases in onClick read when tapped; until the first change arrives
                // those fields keep whatever they held before.
                Api.privacy_protocol =  protocolModel.getPrivacy_protocol();
                Api.privacy_policy = protocolModel.getPrivacy_policy();
                Api.protocol = protocolModel.getProtocol();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        titleName.setText(R.string.设置);
        // Starts the asynchronous status request; its reply sets the work toggle and status label
        // later, after the rest of this method has already run.
        requestAccount();
        version.setText("V" + Utils.getVersion());
        // The download progress dialog is built once here: horizontal, and it cannot be dismissed
        // by back or by touching outside.
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setTitle(R.string.正在下载);
        whatSpeech.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The vibration toggle mirrors Global.vibrator, and is then shown off whenever the work
        // toggle is currently unchecked, without changing the flag.
        if (Global.vibrator) {          //对震动开关进行初始化
            vibrator.setChecked(true);
        } else {
            vibrator.setChecked(false);
        }
        if (!remind.isChecked()) {
            vibrator.setChecked(false);
        }

        // The speech toggle mirrors Global.speech; no engine is started here.
        if (Global.speech) {            //对语音开关进行初始化
            speech.setChecked(true);
        } else {
            speech.setChecked(false);
        }
        paramsStrength = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        displayMetrics = getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        final AudioManager am = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
        streamMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: with a maximum of 15, a screen width of 1080 px and 51 dp converting to 153 px,
        // stepWidth is (1080 - 153) / 15 = 61 px in integer division, so the label moves 61 px per
        // volume step.
        stepWidth = (width - Utils.dipToPx(this, 51)) / streamMaxVolume;
        settingSeekbar.setMax(streamMaxVolume);
        // The stored volume defaults to half the maximum, 15 / 2 = 7, and is applied to both the
        // bar and the system music stream, so opening this screen resets the stream to the saved
        // value; flag 0 changes it without showing the system volume UI.
        settingSeekbar.setProgress(Hawk.get("volume", streamMaxVolume / 2));
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Hawk.get("volume", streamMaxVolume / 2), 0);
        //控制音量条上数字的位置
        paramsStrength.leftMargin = settingSeekbar.getProgress() * stepWidth;
        // The label starts at progress times stepWidth, for example 7 × 61 = 427 px from the left.
        volumeNum.setLayoutParams(paramsStrength);
        // Integer division: a maximum of 15 gives 6 per step, so progress 7 reads 42% and progress
        // 14 reads 84%.
        percentPerStep = 100 / streamMaxVolume;     //每一格代表多少百分比
        //音量条上的数字要做特殊处理
        if (settingSeekbar.getProgress() == settingSeekbar.getMax()) {
            // At the maximum the product would read 15 × 6 = 90%, so the top step is written as
            // 100% directly.
            volumeNum.setText("100%");
        } else {
            volumeNum.setText(settingSeekbar.getProgress() * percentPerStep + "%");
        }
        volumeNum.setLayoutParams(paramsStrength);
        // The listener is attached only after the initial setProgress, so restoring the saved
        // value does not store it again or reapply it.
        settingSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, whether from a drag or from code, is saved and pushed to the music
                // stream at once; nothing waits for the drag to end.
                Hawk.put("volume", progress);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                paramsStrength.leftMargin = progress * stepWidth;
                percentPerStep = 100 / streamMaxVolume;
                volumeNum.setLayoutParams(paramsStrength);
                if (progress == seekBar.getMax()) {
                    volumeNum.setText("100%");
                } else {
                    volumeNum.setText(progress * percentPerStep + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * 请求工作状态
     */
    private void requestAccount() {
        // Shows the shared loading dialog; both the response path and the failure path dismiss it.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<StaffResponse> call = HttpUtils.requestData("staff/account/index", "");
        call.enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                try {
                    StaffResponse staffResponse = response.body();
                    // Error "0" means success; any other code leaves the toggle and label as they
                    // were.
                    if (staffResponse.error.equals("0")) {
                        data = staffResponse.data;
                        // Status "1" means working; every other value is treated as resting.
                        if (data.status.equals("1")) {
                            remind.setChecked(true);
                            workStatus.setText(R.string.工作);
                        } else {
                            remind.setChecked(false);
                            workStatus.setText(R.string.休息);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a null body on an error
                    // status, is reported with a toast and written to the crash file.
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                } finally {
                    CustomeroadingIndicatorDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // A network failure only closes the dialog; the toggle keeps its layout state.
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }

    /**
     * Receives the outcome of the data check launched by checkTts; tts is the engine created by
     * the speech click, whose init has already succeeded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // Chinese is set on the current engine; missing data or no support leaves speech
                // off, and any other result turns it on and persists it in both Global and Hawk.
                int result = tts.setLanguage(Locale.CHINA);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {   //缺少语音数据或不支持中文
                    // When one of the two known engine packages is installed, the user is sent to
                    // accessibility settings with a hint about text-to-speech; otherwise the app's
                    // own download dialog is shown.
                    if (isTTSApp()) {
                        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                        startActivity(intent);
                        Toast.makeText(this, R.string.文字转语音, Toast.LENGTH_LONG).show();
                    } else {
                        new DownloadTTSDialog(this).show();
                    }
                    speech.setChecked(false);
                } else {
                    speech.setChecked(true);
                    Global.speech = true;
                    Hawk.put("speech",true);
                }
            } else { //检查失败,例如没有TTS引擎
                // The check did not pass: the toggle goes back off and the system's TTS data
                // installer is opened, while Global.speech is left unchanged.
                speech.setChecked(false);
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

    /**
     * A single handler for all ten click-bound views, dispatched by view id. For a ToggleButton
     * the checked state has already flipped when this runs, so isChecked gives the new state.
     */
    @Override
    public void onClick(View v) {
        // Only the protocol and privacy cases use this intent.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.title_back:
                finish();
                break;

            case R.id.remind:           //工作/休息状态
                // Turning work on stores the flag and label first, then notifies subscribers, then
                // calls the server.
                if (remind.isChecked()) {
                    Hawk.put("remind", true);
                    workStatus.setText(R.string.工作);
                    // Subscribers tagged "request_new_order" receive the new working state. The
                    // toggle and the stored flag change before the server answers. A reply shows a
                    // snackbar; a failed call puts them back.
                    EventBus.getDefault().post(true, "request_new_order");
                    requestWorkStatus("staff/account/set_status", 1);
                } else {
                    Hawk.put("remind", false);
                    workStatus.setText(R.string.休息);
                    // Going to rest also forces vibration off in all three places it is kept.
                    if(vibrator.isChecked()){       //停止接单后，振动也会被关闭
                        vibrator.setChecked(false);
                        Hawk.put("vibrator", false);
                        Global.vibrator = false;
                    }
                    EventBus.getDefault().post(false, "request_new_order");
                    requestWorkStatus("staff/account/set_status", 0);
                }
                break;

            case R.id.vibrator:         //振动状态
                // Vibration can only be on while working; otherwise the toggle is pushed back off
                // and a snackbar explains why.
                if (remind.isChecked()) {
                    if (vibrator.isChecked()) {
                        Hawk.put("vibrator", true);
                        Global.vibrator = true;
                    } else {
                        Hawk.put("vibrator", false);
                        Global.vibrator = false;
                    }
                } else {
                    vibrator.setChecked(false);
                    Global.vibrator = false;
                    SnackUtils.show(remind, getString(R.string.都不提醒了为什么还要振动呢), null);
                }
                break;

            case R.id.speech:           //开启语音播报
                // Speech is not marked on here: the flag is set only after init succeeds and the
                // data check passes in onActivityResult.
                if (speech.isChecked()) {
                    if (tts != null) {
                        // Any previous engine is shut down first so only one instance is held.
                        tts.shutdown();
                    }
                    tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS) {
                                checkTts();
                            } else {
                                // An init failure only unticks the toggle; Global.speech stays as
                                // it was.
                                speech.setChecked(false);
                            }
                        }
                    });
                } else {
                    // Turning speech off takes effect at once, without touching the engine.
                    Global.speech = false;
                    Hawk.put("speech",false);
                }
                break;
            case R.id.what_speech:
                Intent intentWhat = new Intent(this,WhatSpeechActivity.class);
                intentWhat.putExtra("url", "http://www.vendor.example/wap/news/help-596.html");
                startActivity(intentWhat);
                break;

            case R.id.check_update:     //检查更新
                // Delegates to the main screen's static instance, passing this activity and true.
                MainActivity.instance.upData(this, true);
                break;

            case R.id.exit_login:       //退出登录
                requestLoginOut();
                break;
            case R.id.r_protocol:       //用户协议
                intent.setClass(this, WhatSpeechActivity.class);
                // Opens the page held in Api.protocol, which the observer in initView fills.
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
            case R.id.r_yinsi:         //隐私政策
                intent.setClass(this, WhatSpeechActivity.class);
                intent.putExtra("url", Api.privacy_policy);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    int stepWidth;//音量条每一格的宽度

    int percentPerStep;//每一格代表多少百分比

    /**
     * Logs out on the server, but the local loginOut runs on both the success path and the failure
     * path, so the device session is cleared either way.
     */
    private void requestLoginOut() {
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest("staff/entry/logout", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                try {
                    loginOut();
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                } finally {
                    CustomeroadingIndicatorDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                CustomeroadingIndicatorDialog.dismiss();
                loginOut();
                SnackUtils.show(exitLogin, getString(R.string.网络出了点小问题), null);
            }
        });
    }

    /**
     * Builds the login intent, calls ActivityCollector.finishAll, clears the stored user, token,
     * upload_token and register_id, stops push, tells request_new_order subscribers false and
     * empties Api.TOKEN; the empty token is what makes SplashActivity route to login on the next
     * launch.
     */
    private void loginOut() {
        Intent intent = new Intent(this, NewLoginActivity.class);
        ActivityCollector.finishAll();
        Hawk.put("user", null);
        Hawk.put("token", null);
        Hawk.put("upload_token", null);
        Hawk.put("register_id", null);
        JPushInterface.stopPush(getApplicationContext());
        EventBus.getDefault().post(false, "request_new_order");
        Api.TOKEN = "";
        // startActivity comes last, after the stored session is gone, so the login screen starts
        // with no user or token.
        startActivity(intent);
    }

    /**
     * @param URL 工作状态切换的接口
     */
    private void requestWorkStatus(String URL, final int status) {
        // The body is {"status": 1} for work or {"status": 0} for rest.
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No loading dialog is shown here, so the screen stays usable while the request is in
        // flight.
        Call<StaffResponse> call = HttpUtils.requestData(URL, object.toString());
        call.enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                try {
                    StaffResponse staffResponse = response.body();
                    // A non-zero error code shows nothing and keeps the already-changed toggle;
                    // only a failed call reverts it.
                    if (staffResponse.error.equals("0")) {
                        if (status == 1) {
                            SnackUtils.show(exitLogin, getString(R.string.开始工作), null);
                        } else {
                            SnackUtils.show(exitLogin, getString(R.string.休息中), null);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplicationContext(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                // The server still holds the old status: the toggle, the stored flag and the
                // subscribers go back to it.
                boolean working = status == 0;
                remind.setChecked(working);
                Hawk.put("remind", working);
                workStatus.setText(working ? R.string.工作 : R.string.休息);
                EventBus.getDefault().post(working, "request_new_order");
                SnackUtils.show(exitLogin, getString(R.string.网络出了点小问题), null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine if the speech toggle ever created one.
        if (tts != null) {
            tts.shutdown();
        }
    }

    /**
     * 检查TTS数据是否下载完成
     */
    public void checkTts() {
        // The result comes back to onActivityResult under CHECK_CODE.
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, CHECK_CODE);
    }

    /**
     * 检查是否安装了讯飞语音(com.iflytek.speechcloud)或Google(com.google.android.tts)的TTS引擎
     *
     * @return 是否有TTS引擎
     */
    public boolean isTTSApp() {
        // Scans every installed package and returns true at the first whose name matches either
        // engine package, ignoring case; an empty list returns false.
        PackageManager pm = getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            if (packageInfo.packageName.equalsIgnoreCase("com.iflytek.speechcloud")) {
                return true;
            }
            if (packageInfo.packageName.equalsIgnoreCase("com.google.android.tts")) {
                return true;
            }
        }
        return false;
    }

}
