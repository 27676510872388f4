/*
 * The cached user JSON under "USER_INFO" is the shared state here: loadUserFromCache reads it into
 * user and the views, and each successful change writes user back and then reloads. initView
 * builds the address picker and finishes the activity if no cached user exists. A name edit goes
 * to EditTextActivity (request 10013) and then presenter.updateUserName. The avatar flow goes
 * requestPermissions, then openAvatarPicker (10001), then uploadAvatar. A picked address updates
 * user and the label right away and is sent through presenter.updateAddress.
 */
package com.bravaro.beida.business.view;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bravaro.beida.R;
import com.bravaro.beida.business.bean.AreaDataManager;
import com.bravaro.beida.network.entity.AddressBean;
import com.bravaro.beida.network.entity.UploadEntity;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import app.base.BaseActivity;
import app.shop.core.business.presenter.UserInfoPresenter;
import app.config.ServerUrls;
import app.support.HttpClient;
import app.support.PrefsHelper;
import app.support.StatisticsApi;
import app.shop.core.util.event.UserInfoUpdatedEvent;
import app.support.image.ImageLoader;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.signature.ObjectKey;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Shows the cached user profile and lets the user edit the name, pick an address and replace the
 * avatar. onPermissionsGranted and onPermissionsDenied below are the permission result callbacks.
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_address)
    public TextView tvUserAddress;
    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;

    /**
     * Null until loadUserFromCache parses the cache. The click, result and picker handlers
     * dereference it.
     */
    public UserEntity.UserBean user;
    /**
     * Given to the picker as its initial selection and replaced by each picker result.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Shared singleton. Its three lists can be empty until they are filled, and the address row
     * checks for that.
     */
    public AreaDataManager areaManager = AreaDataManager.getInscanse();
    public com.bigkoo.pickerview.view.OptionsPickerView<AddressBean> addressPicker;

    /**
     * With request code 1, which matches the requestPermissions call below, EasyPermissions runs
     * this method again once all three permissions are granted.
     */
    @AfterPermissionGranted(1)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // The gallery opens only when storage and camera permissions are all held. Otherwise
            // the system prompt is shown with a message asking the user to grant the permissions
            // the app needs.
            EasyPermissions.requestPermissions(this, "请打开权限使应用能正常运行",
                    1, perms);
        } else {
            openAvatarPicker();
        }
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("USER_INFO_ACTIVITY_UPDATE_INFO");
        tags.add("USER_INFO_ACTIVITY_UPDATE_USER_NAME");
        return tags;
    }

    /**
     * Returns true only when the stored string is non-empty and parses to a non-null user. The
     * avatar URL is resourceUrl followed by the stored suffix.
     */
    private boolean loadUserFromCache() {
        String userJson = PrefsHelper.getString2("USER_INFO", "");
        if (!TextUtils.isEmpty(userJson)) {
            user = new Gson().fromJson(userJson, UserEntity.UserBean.class);
            if (user != null) {
                ImageLoader.with(this)
                        .load(ServerUrls.getInstance().resourceUrl + user.getAvatar())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .dontAnimate()
                        .into(rivAvatar);
                tvUserName.setText(user.getUserName());
                tvUserAddress.setText(user.getRegiAddre());
                String phone = user.getTelephone();
                // An empty phone number is shown as a row of asterisks.
                if (TextUtils.isEmpty(phone)) {
                    phone = "***********";
                }
                tvUserPhone.setText(phone);
                return true;
            }
        }
        return false;
    }

    private void openAvatarPicker() {
        // Picks one image, which may come from the camera, with free-style crop and compression.
        // The result comes back to onActivityResult under 10001.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_primary_style)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/AvatarImages")
                .enableCrop(true)
                .compress(true)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(10001);
    }

    @Override
    public void initView() {
        tvTitle.setText("个人资料");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        initAddressPicker();
        // With no cached user the screen closes, because everything else reads user.
        if (!loadUserFromCache()) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10013) {
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra("EXTRA_KEY_RESULT_VALUE");
                // Only a non-null name that differs from the current one is sent, so confirming an
                // unchanged name makes no request.
                if (result != null && !result.equals(user.getUserName())) {
                    presenter.updateUserName(result);
                }
            }
        } else if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                // Only the first item is used. Its compressed path is preferred when compression
                // ran, and the upload starts only if that file exists.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if (selectedMedia.size() > 0) {
                    LocalMedia localMedia = selectedMedia.get(0);
                    String path;
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    File file = new File(path);
                    if (file.exists()) {
                        uploadAvatar(file);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @OnClick({R.id.iv_left, R.id.rl_username, R.id.rl_address, R.id.rl_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The back icon reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rl_username:
                Intent msgIntent = new Intent(this, EditTextActivity.class);
                msgIntent.putExtra("EXTRA_KEY_TITLE", "姓名");
                // The current name is passed so the editor opens pre-filled.
                msgIntent.putExtra("EXTRA_KEY_VALUE", user.getUserName());
                startActivityForResult(msgIntent, 10013);
                break;
            case R.id.rl_address:
                // Opens the address picker only when addressPicker.isShowing() is false and all three area
                // levels have data. Otherwise a toast is shown.
                if (!addressPicker.isShowing()
                        && areaManager.options1Items.size() > 0
                        && areaManager.options2Items.size() > 0
                        && areaManager.options3Items.size() > 0) {
                    addressPicker.show(true);
                } else {
                    ToastUtils.showLong("没有加载到地址信息");
                }
                break;
            case R.id.rl_avatar:
                // The avatar row goes through the permission check, which opens the picker at once
                // if permissions are already held.
                requestPermissions();
                break;
        }
    }


    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    private void uploadAvatar(File file) {
        // The loading dialog, which says the avatar is uploading, is dismissed first in both
        // callbacks, whatever the outcome.
        showLoadingDialog("头像上传中");
        StatisticsApi.uploadAvatar(user.getId(), file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                dismissDialog();
                ToastUtils.showLong("头像上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissDialog();
                // The body can be read only once, so it is kept in result for parsing.
                String result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    final Gson gson = new Gson();
                    final UploadEntity upload = HttpClient.parseReply(result, UploadEntity.class);
                    // Success needs reply code 200 and also uploadResult true in the body. Every
                    // other path shows the same upload-failed toast.
                    if (upload != null && upload.code == 200) {
                        // user and the views are changed only inside runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (upload.getBody().isUploadResult()) {
                                    ToastUtils.showLong("头像上传成功");
                                    // The new suffix is stored, the cache is rewritten, and
                                    // loadUserFromCache then reloads the views from it.
                                    user.setAvatar(upload.getBody().getAvatarUrlSuffix());
                                    PrefsHelper.putString2("USER_INFO", gson.toJson(user));

                                    // Publishes a UserInfoUpdatedEvent through EventBus.getDefault() after the
                                    // cache has been updated.
                                    EventBus.getDefault().post(new UserInfoUpdatedEvent());
                                    loadUserFromCache();
                                } else {
                                    ToastUtils.showLong("头像上传失败");
                                }
                            }
                        });
                    } else {
                        ToastUtils.showLong("头像上传失败");
                    }
                } else {
                    ToastUtils.showLong("头像上传失败");
                }
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Opens the gallery after permissions are granted.
        openAvatarPicker();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The app settings dialog is shown only when EasyPermissions.somePermissionPermanentlyDenied returns true for the denied
        // permissions.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // If a permission was only denied once, nothing happens here, and tapping the row
            // again asks again.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    public void updateUser(UserEntity.UserBean user) {
        // Only the returned name is copied into this.user. The rewrite also saves the address the
        // picker put into user earlier.
        if (user != null && this.user != null) {
            this.user.setUserName(user.getUserName());
            PrefsHelper.putString2("USER_INFO", new Gson().toJson(this.user));
            loadUserFromCache();
        }
    }

    /**
     * The picker over AreaDataManager's lists, which MainPresenter.loadAreaList fills. A pick
     * shows "province city district" and saves it through the presenter; the reply's
     * updateUser then stores the user with it.
     */
    public void initAddressPicker() {
        addressPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The address is built from the chosen indexes. Example: options 2, 0, 5 gives
                // "province city district" from options1Items[2], options2Items[2][0] and
                // options3Items[2][0][5]. The size checks shorten it when a level has fewer
                // entries, so a province with no cities gives just its name.
                StringBuilder address = new StringBuilder(areaManager.options1Items.get(options1).AreaName);
                List<AddressBean> cities = areaManager.options2Items.get(options1);
                if (options2 < cities.size()) {
                    address.append(' ').append(cities.get(options2).AreaName);
                    List<AddressBean> districts = areaManager.options3Items.get(options1).get(options2);
                    if (options3 < districts.size()) {
                        address.append(' ').append(districts.get(options3).AreaName);
                    }
                }
                // user and the label change before the server replies, and the cache is written
                // only later, when updateUser runs.
                user.setRegiAddre(address.toString());
                tvUserAddress.setText(address);
                presenter.updateAddress(address.toString());
            }
        }).setTitleText("选择地址").build();
        // The picker gets the manager's current lists. The address row refuses to open it while
        // any of them is empty.
        addressPicker.setPicker(areaManager.options1Items, areaManager.options2Items, areaManager.options3Items);
    }

    /**
     * Hands the permission answer to EasyPermissions, which calls onPermissionsGranted/Denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the EasyPermissions callbacks and the @AfterPermissionGranted
        // method would never run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
