/*
 * Runs the settings screen: it shows the cache size and app version, clears the cache, opens other
 * screens, and checks for and downloads an app update. The version check goes through
 * StatisticsApi with an OkHttp callback and parses the JSON reply into VersionEntity. If a newer
 * version with a download link exists, it either starts the download at once or asks first in a
 * dialog. The download needs storage permission through EasyPermissions, whose callbacks resume it
 * with the URL saved in downloadUrl. UI work from the network callback is posted back with
 * runOnUiThread.
 */
package com.bravaro.beida.business.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseActivity;
import app.mvp.presenter.Presenter;
import app.support.StatisticsApi;
import common.lib.app.support.cache.CacheManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaro.beida.R;
import com.bravaro.beida.application.AppApplication;
import com.bravaro.beida.network.entity.VersionEntity;
import com.bravaro.beida.service.UpdateService;
import com.google.gson.Gson;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class SettingsActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_cache)
    public TextView tvCache;
    @BindView(R.id.tv_version)
    public TextView tvVersion;

    /**
     * Set on the UI thread when an update is found and read later by the permission callbacks, so
     * it has to be assigned before checkPermissionAndDownload runs.
     */
    public String downloadUrl;

    /**
     * The only permission requested is write access to external storage, which is used to save the
     * APK.
     */
    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        // CacheManager returns the size as already formatted text.
        tvCache.setText(CacheManager.getInstance().getCacheSize(this));
        tvVersion.setText(AppUtils.getAppVersionName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result from the user-info screen, which is started with this request code, is
        // passed on to whoever started this activity.
        if (requestCode == 10011) {
            setResult(resultCode);
        }
    }

    @OnClick({R.id.rl_clear_cache, R.id.rl_about_us, R.id.rl_user_info, R.id.rl_privacy_policy, R.id.rl_user_protocol,
            R.id.rl_check_version, R.id.iv_left})
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_user_info:
                startActivityForResult(new Intent(this, UserInfoActivity.class), 10011);
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.rl_clear_cache:
                CacheManager.getInstance().clearCache(this);
                // The text is set directly instead of reading the size again after clearing.
                tvCache.setText("0Byte");
                ToastUtils.showLong("缓存已清理");
                break;
            case R.id.rl_check_version:
                checkVersion();
                break;
            case R.id.rl_privacy_policy:
                // The privacy policy row opens the page with 2 and the user protocol row with 1.
                openProtocolPage(2);
                break;
            case R.id.rl_user_protocol:
                openProtocolPage(1);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    public final void checkVersion() {
        showLoadingDialog("版本检查中...");
        // OkHttp runs this callback on a background thread, so every view change below is posted
        // with runOnUiThread.
        StatisticsApi.checkAppVersion("bdd", new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Both callbacks post dismissDialog first, so the loading dialog closes whatever
                // the outcome.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                ToastUtils.showLong("未检测到新的版本");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                // string() reads the whole body once, and an empty body counts as no update.
                String result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showLong("未检测到新的版本");
                    return;
                }
                try {
                    // Bad JSON or a missing body ends in the catch, which reports no new version
                    // instead of letting the exception escape the callback.
                    VersionEntity entity = new Gson().fromJson(result, VersionEntity.class);
                    if (entity.code == 200) {
                        VersionEntity.VersionBean versionBean = entity.body;
                        // An update is offered only if all of these hold: a positive version code,
                        // a version name, a code above the installed one, and a download URL. For
                        // example, installed 5 and server 6 with a URL offers the update, while
                        // server 5 does not.
                        if (versionBean != null && versionBean.getVersionCode() > 0 &&
                                !TextUtils.isEmpty(versionBean.getVersionName()) &&
                                AppUtils.getAppVersionCode() < versionBean.getVersionCode() &&
                                !TextUtils.isEmpty(versionBean.getDownloadUrl())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadUrl = versionBean.getDownloadUrl();
                                    // An updateInstall of 1 downloads without asking, and any
                                    // other value shows the confirmation dialog.
                                    if (versionBean.getUpdateInstall() == 1) {
                                        ToastUtils.showLong(String.format("检查到新的版本%s，开始下载更新", versionBean.getVersionName()));
                                        checkPermissionAndDownload();
                                    } else {
                                        showUpdateDialog(versionBean.getVersionName());
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showLong("未检测到新的版本");
                        }
                    } else {
                        ToastUtils.showLong("未检测到新的版本");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("未检测到新的版本");
                }
            }
        });
    }

    public final String getDownloadDir() {
        // The folder is built under the external storage root and created if it is missing.
        String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/QuickStores/APK";
        File file = new File(downloadDir);
        if (!file.exists()) file.mkdirs();
        // Every file already in the folder is deleted, so each download starts in an empty
        // directory.
        if (file.listFiles() != null && file.listFiles().length > 0) {
            File[] fileList = file.listFiles();
            for (File f : fileList) {
                f.delete();
            }
        }
        return downloadDir;
    }

    /**
     * 申请权限
     */
    public final void checkPermissionAndDownload() {
        // If the permission is already held the download starts at once; otherwise the answer
        // comes back through onRequestPermissionsResult.
        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(AppApplication.getInstance(), storagePermissions)) {
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "需要授权保存安装包！", 10010, storagePermissions);
        } else {
            downloadApk(downloadUrl);
        }
    }

    /**
     * 下载APK
     */
    public final void downloadApk(String url) {
        // Both entry paths pass through this check, since downloadUrl is a plain field that may
        // still be null.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showLong("请检查下载链接是否存在");
            return;
        }
        String downloadDir = getDownloadDir();
        // UpdateService does the download itself, configured here with the folder, icons and
        // colours for its progress display.
        UpdateService.UpdateBuilder builder = UpdateService.UpdateBuilder.from(url);
        builder.setDownloadDir(downloadDir);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setProgressColor(Color.WHITE);
        builder.setTextColor(Color.WHITE);
        builder.start(AppApplication.getInstance());
        ToastUtils.showLong("正在后台下载");
    }

    public final void showUpdateDialog(String versionName) {
        // The dialog cannot be cancelled, so the user has to press one of its two buttons; the
        // negative button only closes it.
        new AlertDialog.Builder(this).setCancelable(false).setTitle("检查更新")
                .setMessage(String.format("检查到新的版本%s，是否立即更新？", versionName))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermissionAndDownload();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any grant, whatever the request code, resumes the download with the saved URL.
        downloadApk(downloadUrl);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The system settings dialog appears only when a permission has been permanently denied,
        // and an ordinary denial does nothing.
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Hands the permission answer to EasyPermissions, which calls onPermissionsGranted/Denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
