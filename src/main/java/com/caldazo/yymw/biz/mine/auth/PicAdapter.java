/*
 * Backs the photo grid with a list of paths that, after replaceAll, ends in an empty add tile that
 * addPic keeps last, so the photo count is getItemCount() - 1. startPicking records whether the
 * next photo is appended or replaces a remembered one and asks the listener to open the picker;
 * addPic then acts on that mode. Count changes go to HouseAuthThirdActivity.onPicCountChanged. The
 * list mixes server URLs and local file paths: getPicPaths returns the local files and
 * getUploadUrls the server ones, as needed for the upload and for the edit detail.
 */
package com.caldazo.yymw.biz.mine.auth;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.yymw.R;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.ToastUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Description:  房屋认证step3 picAdapter
 */
class PicAdapter extends BaseRecyclerAdapter<String, AuthPicViewHolder> {
  /**
   * Cast to HouseAuthThirdActivity for count updates; other listener types only get
   * onPicStateChanged.
   */
  private final PicChangeListener listener;
  private boolean appendMode = false; // 当前添加模式
  /**
   * Path chosen by startPicking for replacement; addPic overwrites the item indexOfItem finds for
   * it.
   */
  private String currentPath;

  PicAdapter(PicChangeListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getItemLayoutRes(int viewType) {
    return R.layout.item_auth_pic;
  }

  @NonNull
  @Override
  public AuthPicViewHolder createViewHolderForView(@NonNull ViewGroup parent, @Nullable View itemView, int viewType) {
    return new AuthPicViewHolder(itemView, this);
  }

  @Override
  public void onBindItem(@NonNull AuthPicViewHolder holder, String item, int position, @NonNull List<Object> payloads) {
    holder.setPic(item);
  }

  /**
   * 添加照片到 桶 中
   */
  void addPic(String picPath) {
    if (TextUtils.isEmpty(picPath)) {
      return;
    }
    // 追加 或 修改
    if (appendMode) {
      // Inserts just before the add tile: with [a, b, ""] a new c lands at index 2, giving [a, b,
      // c, ""].
      int index = items.size() - 1;
      items.add(index, picPath);
      notifyItemInserted(index);
      if (listener instanceof HouseAuthThirdActivity) {
        ((HouseAuthThirdActivity) listener).onPicCountChanged(getItemCount() - 1);
      }
    } else {
      // If the remembered path is no longer in the list, the picked photo is dropped; the count
      // does not change here, so there is no count update.
      final int index = indexOfItem(currentPath);
      if (isValidPosition(index)) {
        items.set(index, picPath);
        notifyItemChanged(index);
      }
    }
  }

  /**
   * 从 桶 中移除指定照片
   */
  void removePic(String removePicPath) {
    // removeItem reports -1 when the path is absent, and then nothing is notified.
    final int index = removeItem(removePicPath);
    if (index != -1) {
      notifyItemRemoved(index);
      if (listener instanceof HouseAuthThirdActivity) {
        ((HouseAuthThirdActivity) listener).onPicCountChanged(getItemCount() - 1);
      }
    }
  }

  /**
   * 设置照片添加处于哪种模式. 是追加还是修改
   */
  void startPicking(String picPath, boolean appendMode) {
    // items includes the add tile, so size 9 (8 photos) still allows one more and size 10 (9
    // photos) is refused, which caps photos at 9.
    if (appendMode && items.size() > 9) {
      ToastUtils2.showToast("最多上传9张图片");
      return;
    }
    this.appendMode = appendMode;
    this.currentPath = picPath;
    if (listener != null) listener.onPicStateChanged(appendMode);
  }

  /**
   * 从 桶 中获取所有 本地照片路径
   *
   * @param onlyExists 是否只返回存在的 file 路径
   */
  List<String> getPicPaths(boolean onlyExists) {
    // Returns null, not an empty list, when only the add tile or nothing is present.
    if (items.size() <= 1) return null;

    List<String> urls = new ArrayList<>();
    urls.addAll(items);
    // Drops the add tile, which is expected to be last.
    urls.remove(urls.size() - 1);

    ListIterator<String> urlIterator = urls.listIterator();
    if (onlyExists) {
      while (urlIterator.hasNext()) {
        final String pic = urlIterator.next();
        // A server URL is not an existing file, so with onlyExists only local photos remain.
        if (!new File(pic).exists()) {
          urlIterator.remove();
        }
      }
    }

    return urls;
  }

  /**
   * 将 List<picPaths> join 成一个字符串. "path1,path2,path3"
   */
  String joinPaths(List<String> picPaths) {
    // Empty entries are skipped: ["a", "", "b"] gives "a,b", and a list holding only empty strings
    // gives null.
    if (picPaths == null || picPaths.isEmpty()) return null;

    StringBuilder picUrlBuilder = new StringBuilder();
    for (int i = 0; i < picPaths.size(); i++) {
      if (!TextUtils.isEmpty(picPaths.get(i))) {
        picUrlBuilder.append(picPaths.get(i)).append(",");
      }
    }
    if (picUrlBuilder.length() > 1) {
      picUrlBuilder.deleteCharAt(picUrlBuilder.length() - 1);
      return picUrlBuilder.toString();
    }
    return null;
  }

  /**
   * 编辑状态 获取已上传图片的路径. 将无效url删除
   *
   * @param removeLast 是否去掉末尾的逗号
   */
  String getUploadUrls(boolean removeLast) {
    // Only items containing NetManager.baseUrl() count as uploaded; each is stripped of its host
    // by ImageLoader.removeHost and followed by a comma.
    if (items == null || items.isEmpty()) return null;

    StringBuilder uploadUrlBuilder = new StringBuilder();
    for (String url : items) {
      if (TextUtils.isEmpty(url) || !url.contains(NetManager.baseUrl())) continue;
      uploadUrlBuilder.append(ImageLoader.removeHost(url)).append(",");
    }

    // With removeLast false the trailing comma stays, or "" is returned when nothing matched, so
    // upload keys can be appended directly.
    if (removeLast) {
      if (uploadUrlBuilder.length() > 1) {
        uploadUrlBuilder.deleteCharAt(uploadUrlBuilder.length() - 1);
        return uploadUrlBuilder.toString();
      }
      return null;
    }

    return uploadUrlBuilder.toString();
  }

  /**
   * 将传入图片list中所有非法元素移除, 并添加一个 add 元素
   */
  @Override
  public void replaceAll(List picPaths) {
    // null becomes an empty grid holding just the add tile.
    if (picPaths == null) {
      picPaths = new ArrayList();
    }
    ListIterator it = picPaths.listIterator();
    while (it.hasNext()) {
      // Removes empty entries from the caller's own list in place; the entries must be Strings for
      // this cast.
      if (TextUtils.isEmpty((String) it.next())) {
        it.remove();
      }
    }
    items.clear();
    items.addAll(picPaths);
    // This empty string is the add tile that getPicPaths, addPic and the count logic all expect to
    // be last.
    items.add("");
    notifyDataSetChanged();
    if (listener instanceof HouseAuthThirdActivity) {
      ((HouseAuthThirdActivity) listener).onPicCountChanged(getItemCount() - 1);
    }
  }

  /**
   * 传递给 HouseAuthThirdActivity监听 图片改变
   */
  public interface PicChangeListener {
    /**
     * 监听图片处于追加模式还是修改模式
     *
     * @param appendMode true: 追加， false：修改
     */
    void onPicStateChanged(boolean appendMode);
  }
}
