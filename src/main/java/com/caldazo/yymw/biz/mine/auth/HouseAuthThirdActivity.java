/*
 * Third step of house authentication: collects room photos, uploads them, and then either submits
 * a new authentication or hands the edited room on. In create mode the step-2 fields arrive as
 * intent extras and the photo grid is restored from the saved draft. In edit mode only a room id
 * arrives, and AuthPresenter loads the room detail into the grid. PicAdapter owns the photo list,
 * asks this activity to open the picker through onPicStateChanged, and reports count changes
 * through onPicCountChanged. Local photos are uploaded with QiniuUploader before the presenter or
 * the edit screen receives the joined paths, and pressing back in create mode saves a draft.
 */
package com.caldazo.yymw.biz.mine.auth;

import com.caldazo.yymw.bean.VillageBean;

import com.google.gson.Gson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.AuthInfoBean;
import com.caldazo.yymw.bean.RoomEditDetailBean;
import com.caldazo.yymw.biz.AuthInfoHelper;
import com.caldazo.yymw.manager.MyGridLayoutManager;
import com.caldazo.yymw.manager.QiniuUploader;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.GsonUtils;
import com.caldazo.yymw.utils.TextStyleUtils;
import com.caldazo.yymw.utils.ToastUtils2;

import java.util.List;

public class HouseAuthThirdActivity extends MvpActivity<AuthPresenter> implements View.OnClickListener,
        AuthContract.AuthView, PicAdapter.PicChangeListener {

    @BindView(R.id.aat_tv_info)
    TextView tvInfo;
    @BindView(R.id.aat_iv_pic)
    ImageView ivPic;
    @BindView(R.id.aat_tv_house_pic_count)
    TextView tvHousePicCount;
    @BindView(R.id.aat_pic_recyclerView)
    RecyclerView picRecyclerView;
    @BindView(R.id.aat_tv_info4)
    TextView tvInfo4;
    @BindView(R.id.aat_btn_done)
    Button btnDone;

    /**
     * Created with this activity as its listener; the adapter casts the listener back to this
     * class to report photo counts.
     */
    private final PicAdapter picAdapter = new PicAdapter(this);
    /**
     * Step-2 values copied from the extras; all stay null in edit mode, where only isEdit and
     * roomId are set.
     */
    private String villageId;
    private String village;
    private String doorNo;
    private String acreage;
    private String roomType;
    private String orientation;
    private String totalFloor;
    private String floor;
    private String buildYear;
    private String elevator;
    private String villageInfo;
    private String unit;
    private boolean isEdit;
    private String roomId;
    /**
     * Server detail in edit mode, set by onDetailLoaded and null until the presenter delivers it.
     */
    private RoomEditDetailBean roomDetail;


    /**
     * roomType must hold three comma-separated parts, because onSaveClick splits it and reads
     * indices 0 to 2 for setRoomPos, setHallPos and setToiletPos; area is stored under the acreage
     * key.
     */
    public static void start(Context context, String villageId, String village, String doorNo,
                             String area, String roomType, String orientation, String totalFloor,
                             String floor, String buildYear, String elevator, String villageInfo, String unit) {
        Intent intent = new Intent(context, HouseAuthThirdActivity.class);
        intent.putExtra("village_id", villageId);
        intent.putExtra("village", village);
        intent.putExtra("door_no", doorNo);
        intent.putExtra("acreage", area);
        intent.putExtra("room_type", roomType);
        intent.putExtra("orientation", orientation);
        intent.putExtra("total_floor", totalFloor);
        intent.putExtra("floor", floor);
        intent.putExtra("build_year", buildYear);
        intent.putExtra("elevator", elevator);
        intent.putExtra("village_info", villageInfo);
        intent.putExtra("unit", unit);
        context.startActivity(intent);
    }

    /**
     * Edit mode passes no step-2 data, which is why onBackPressed skips the draft and initData
     * hides the save button.
     */
    public static void startEdit(Context context, String roomId) {
        Intent intent = new Intent(context, HouseAuthThirdActivity.class);
        intent.putExtra("is_edit", true);
        intent.putExtra("room_id", roomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate so they are already set for any setup the base
        // class runs inside it.
        villageId = getIntent().getStringExtra("village_id");
        village = getIntent().getStringExtra("village");
        doorNo = getIntent().getStringExtra("door_no");
        acreage = getIntent().getStringExtra("acreage");
        roomType = getIntent().getStringExtra("room_type");
        orientation = getIntent().getStringExtra("orientation");
        totalFloor = getIntent().getStringExtra("total_floor");
        floor = getIntent().getStringExtra("floor");
        buildYear = getIntent().getStringExtra("build_year");
        elevator = getIntent().getStringExtra("elevator");
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        roomId = getIntent().getStringExtra("room_id");
        villageInfo = getIntent().getStringExtra("village_info");
        unit = getIntent().getStringExtra("unit");
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    protected AuthPresenter createPresenter() {
        return new AuthPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_third;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setTitleAndSubtitleRes(R.string.publish, 0);
        TextStyleUtils.applyStyle(tvInfo, 5, 15);
        setupAgreementText();
        // Three columns; the last grid cell is the empty add tile that PicAdapter.replaceAll
        // appends.
        picRecyclerView.setLayoutManager(new MyGridLayoutManager(this, 3));
        picRecyclerView.setAdapter(picAdapter);
        if (isEdit) {
            // Hidden in edit mode because onSaveClick needs the step-2 fields this mode lacks.
            findViewById(R.id.toolbar_btn_save).setVisibility(View.INVISIBLE);
            presenter.loadRoomDetail(roomId);
        } else {
            // Restores the photos of a saved draft; replaceAll also accepts null and still adds
            // the add tile.
            picAdapter.replaceAll(AuthInfoHelper.getImgList());
        }

    }


    private void setupAgreementText() {
        String agreement = tvInfo4.getText().toString();
        SpannableString agreeSpan = new SpannableString(agreement);
        // Everything from index 4 to the end of the layout's text becomes the coloured,
        // underlined, tappable link, so the text needs at least 4 characters.
        highlightAgreement(agreeSpan, 4, agreement.length());
        tvInfo4.setText(agreeSpan);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvInfo4.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void highlightAgreement(SpannableString agreeSpan, int start, int end) {
        agreeSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.themeColor)),
                start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agreeSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtils2.showToast("认证条例");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    @OnClick({R.id.aat_iv_pic, R.id.aat_btn_done})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aat_iv_pic:
                pickImage(true, view.getWidth(), view.getHeight());
                break;
            case R.id.aat_btn_done:
                // The count includes the add tile, so 1 means no photos.
                if (picAdapter.getItemCount() <= 1) {
                    ToastUtils2.showToast("房间照片至少上传一张");
                    return;
                }
                // Only existing local files; server images in edit mode are filtered out here and
                // picked up again through getUploadUrls.
                List<String> localPicPaths = picAdapter.getPicPaths(true);

                // Edit with no new local files: nothing is uploaded, and the detail gets the
                // server photo paths joined without a trailing comma and is posted sticky for the
                // edit screen.
                if ((isEdit && roomDetail != null) && (localPicPaths == null || localPicPaths.isEmpty())) {
                    roomDetail.localImg = picAdapter.getUploadUrls(true);
                    EventBusUtils.postStickyObject(roomDetail);
                    ActivityNavigator.startHouseEdit(currentActivity, roomDetail.auth_id);
                    return;
                }
                showLoadingDialog();
                // Only local files are uploaded; onFinish and onError both hide the loading
                // dialog.
                QiniuUploader.upload("Room/auth", localPicPaths, true, new QiniuUploader.UploadListener() {
                    @Override
                    public void onComplete(List<String> picPaths) {
                        if (!isEdit) {
                            // Create mode sends the step-2 fields with the uploaded paths joined
                            // by commas.
                            presenter.submitAuth(
                                    villageId, village, doorNo, acreage, roomType, orientation,
                                    totalFloor, floor, buildYear, elevator,
                                    picAdapter.joinPaths(picPaths), villageInfo, unit
                            );
                        } else if (roomDetail != null) {
                            // getUploadUrls(false) keeps its trailing comma so the uploaded keys
                            // can be appended: one server photo plus one upload gives "<server
                            // path>,<upload key>".
                            roomDetail.localImg = picAdapter.getUploadUrls(false) + picAdapter.joinPaths(picPaths);
                            EventBusUtils.postStickyObject(roomDetail);
                            ActivityNavigator.startHouseEdit(currentActivity, roomDetail.auth_id);
                        }
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(String msg, int statusCode) {
                        hideLoadingDialog();
                        ToastUtils2.showToast(msg);
                    }
                });
                break;
        }

    }

    @Override
    protected void uploadAuthImages(String picPath, boolean appendMode) {
        // addPic appends in append mode; otherwise it replaces the photo remembered by
        // startPicking.
        picAdapter.addPic(picPath);
    }

    @Override
    public void onPicStateChanged(boolean appendMode) {
        // Called by PicAdapter.startPicking after it records the mode and the photo to replace;
        // the picker is sized to the photo view.
        pickImage(appendMode, ivPic.getWidth(), ivPic.getHeight());
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showEntity(String authId) {
        // Tells other screens the auth is done, opens editing for the new auth id, and clears the
        // draft so a later visit starts empty.
        EventBusUtils.postEventName("room_auth_done");
        ActivityNavigator.startHouseEdit(this, authId);
        AuthInfoHelper.saveAuthInfo(null);
        finish();
    }

    public void onPicCountChanged(int picCount) {
        // picCount excludes the add tile; the caption's format string receives it as its argument.
        btnDone.setEnabled(picCount > 0);
        tvHousePicCount.setText(getString(R.string.house_auth_third_info3, picCount));
        TextStyleUtils.applyStyle(tvHousePicCount, 6, 15);
    }

    @Override
    protected void onSaveClick(View view) {
        AuthInfoBean authInfoBean = new AuthInfoBean();
        // The draft keeps the fields of step 2 (this screen's extras) with the photos that still
        // exist locally, so step 2 shows them all again.
        authInfoBean.setVillage_id(villageId);
        authInfoBean.setVillage(village);
        authInfoBean.setAcreage(acreage);
        // Needs at least three comma-separated parts or indexing throws; a null roomType, as in
        // edit mode, would throw too, which is why edit mode never calls this method.
        String[] rooms = roomType.split(",");
        authInfoBean.setRoomPos(rooms[0]);
        authInfoBean.setHallPos(rooms[1]);
        authInfoBean.setToiletPos(rooms[2]);
        authInfoBean.setOrientation(orientation);
        authInfoBean.setTotal_floor(totalFloor);
        authInfoBean.setFloor(floor);
        authInfoBean.setBuild_year(buildYear);
        authInfoBean.setElevator(elevator);
        authInfoBean.setUnit(unit);
        // villageInfo is the JSON string passed to start; Gson returns null for null input.
        authInfoBean.setExtraInfoBean(new Gson().fromJson(villageInfo, VillageBean.ExtraInfoBean.class));
        // Only photos that still exist as local files go into the draft.
        authInfoBean.img = GsonUtils.toJsonList(picAdapter.getPicPaths(true));
        AuthInfoHelper.saveAuthInfo(authInfoBean);
    }

    @Override
    public void onBackPressed() {
        // Only create mode has step-2 fields to save.
        if (!isEdit) {
            onSaveClick(null);
        }
        super.onBackPressed();
    }

    @Override
    public void onDetailLoaded(RoomEditDetailBean roomDetail) {
        this.roomDetail = roomDetail;
        // Server images replace the grid; empty entries are dropped and the add tile is appended.
        picAdapter.replaceAll(roomDetail.img);
    }

    @Override
    public void onMessageEvent(@NonNull EventMessage message) {
        // Any screen posting upMyHouse closes this one too.
        if (message.isNameEqual("upMyHouse")) {
            finish();
        }
    }
}
