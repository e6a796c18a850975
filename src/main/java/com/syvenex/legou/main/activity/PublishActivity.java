/*
 * Composes a post of text plus picked images and uploads it as a multipart form. images holds the
 * picked files and always ends with a tile whose positive iconId marks it as the add button. New
 * picks are inserted before that tile, and the upload skips it. Tapping the add tile opens the
 * image picker, whose result returns through onActivityResult; tapping a picture toggles delete
 * mode in the adapter. On success the screen closes.
 */
package com.syvenex.legou.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.bean.ImageBean;
import com.syvenex.apilibrary.bean.PublishBean;
import com.syvenex.apilibrary.http.HttpClient;
import com.syvenex.apilibrary.http.HttpInterface;
import com.syvenex.legou.R;
import com.syvenex.legou.adapter.PublishImageAdapter;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** 发布动态：文字 + 图片（最后一格为添加按钮） */
public class PublishActivity extends UI implements HttpInterface, PublishImageAdapter.ItemClickListener {

    /**
     * Shared with the adapter. An entry with iconId > 0 is the add tile; every other entry carries
     * a file path in image.
     */
    public final ArrayList<ImageBean> images = new ArrayList<>();
    public PublishImageAdapter adapter;
    public EditText contentEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_publish);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "发布动态";
        setToolBar(R.id.toolbar, options);
        contentEdit = findView(R.id.edit_content);
        ImageBean addTile = new ImageBean();
        addTile.iconId = R.drawable.app_ic_add_image;
        // The add tile is added first, so it remains the last element while pictures are inserted
        // ahead of it.
        images.add(addTile);
        adapter = new PublishImageAdapter(this);
        adapter.setImages(images);
        adapter.setItemClickListener(this);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        findView(R.id.btn_submit).setOnClickListener(v -> publish());
    }

    public void publish() {
        String content = contentEdit.getText().toString().trim();
        // A size of 1 means only the add tile is present, so with empty text there is nothing to
        // post.
        if (content.isEmpty() && images.size() == 1) {
            ToastHelper.showToast(this, "请输入内容或添加图片");
            return;
        }
        // The content part is sent even when the text is empty, as long as at least one picture
        // exists.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("content", content);
        for (ImageBean bean : images) {
            if (bean.getIconId() <= 0) {
                File file = new File(bean.getImage());
                builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        HttpClient.publishNews(builder.build(), this, 1);
    }

    // 添加格选图片；点图片切换删除模式
    @Override
    public void onItemClick(int position, ArrayList<ImageBean> images, ImageBean itemBean, PublishBean publishBean) {
        if (itemBean.getIconId() > 0) {
            // The picker uses request code 1, and its result comes back in onActivityResult.
            ImagePickerLauncher.pickImage(this, 1, R.string.app_pick_image);
        } else {
            // Delete mode is switched for all pictures at once, and notify redraws the grid so the
            // delete buttons appear or disappear.
            adapter.setShowDelete(!adapter.showDelete);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteClick(ImageBean bean) {
        // The bean is removed by object, so only the tapped entry goes.
        images.remove(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no file, leaves the list unchanged.
        File file = resultCode == RESULT_OK ? ImagePickerLauncher.getPickedFile(this, data) : null;
        if (file != null) {
            ImageBean bean = new ImageBean();
            bean.image = file.getAbsolutePath();
            // Inserting at size() - 1 keeps the add tile last. For example, [pic1, add] becomes
            // [pic1, new, add], with the new picture at index 1.
            images.add(images.size() - 1, bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(int requestType, BaseResponseData data) {
        ToastHelper.showToast(this, "发布成功");
        finish();
    }

    @Override
    public void onFailure(int requestType, String message) {
        ToastHelper.showToast(this, message);
    }

    @Override
    public void onComplete() {
    }
}
