/*
 * Drives the image grid of the selector, with an optional camera cell at adapter position 0 and
 * every image shifted one slot after it. Cell height is computed once in the constructor from the
 * screen width and column count, and each holder applies it. Selection lives in selectedImages:
 * toggleSelection, restoreSelection and setImages change it, and bind reads it to draw the
 * checkmark and mask. A checkmark tap is passed to the fragment, while other taps on an image cell
 * go to the registered OnItemClickListener.
 */
package me.nereo.multi_image_selector.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorFragment;
import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.bean.ImageItem;

public class ImageGridAdapter2 extends RecyclerView.Adapter<ImageGridAdapter2.ImageViewHolder> {

    private Context context;

    private boolean showCamera = true;
    private boolean showCheckmark = true;


    private List<ImageItem> images = new ArrayList<>();
    private List<ImageItem> selectedImages = new ArrayList<>();

    private MultiImageSelectorFragment fragment;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    /**
     * Square-ish cell size shared by camera and image cells, so all rows line up.
     */
    final int itemHeight;

    public ImageGridAdapter2(MultiImageSelectorFragment fragment, boolean showCamera, int columnNumber) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.inflater = fragment.getLayoutInflater();
        this.showCamera = showCamera;
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // Subtracts the gaps between columns and splits the rest evenly with integer division; for
        // example, a 1080px screen, a 4px gap and 3 columns give (1080 - 8) / 3 = 357.
        itemHeight = (screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.mis_space_size2) * (columnNumber - 1)) / columnNumber;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageViewHolder holder = null;
        switch (viewType) {
            // Any type other than 1 gets the camera layout; getItemViewType only returns 0 for the
            // camera cell.
            default:
                holder = new ImageViewHolder(inflater.inflate(R.layout.mis_list_item_camera, parent, false), viewType);
                break;
            case 1:
                holder = new ImageViewHolder(inflater.inflate(R.layout.mis_list_item_image, parent, false), viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Position 0 is the camera cell, which has no image views, so it is never bound. Image
        // positions are shifted down by one to index the list.
        if (showCamera) {
            if (position > 0) {
                holder.bind(images.get(position - 1), position);
            }
        } else {
            holder.bind(images.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the camera cell when it is shown.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? 0 : 1;
    }

    /**
     * Does not notify the adapter, so the change only shows on cells bound afterwards.
     */
    public void setShowCheckmark(boolean showCheckmark) {
        this.showCheckmark = showCheckmark;
    }

    /**
     * Rebinds everything only when the flag really changes, because every image position shifts by
     * one.
     */
    public void setShowCamera(boolean show) {
        if (showCamera != show) {
            showCamera = show;
            notifyDataSetChanged();
        }
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void toggleSelection(ImageItem imageItem) {
        if (selectedImages.contains(imageItem)) {
            selectedImages.remove(imageItem);
        } else {
            selectedImages.add(imageItem);
        }
        // the camera item occupies adapter position 0
        int index = images.indexOf(imageItem);
        // For example, list index 2 becomes adapter position 3 while the camera cell is shown.
        notifyItemChanged(showCamera && index >= 0 ? index + 1 : index);
    }

    /**
     * Paths are matched case-insensitively against the current list, and paths with no loaded
     * image are skipped. Because matching uses the current list, this should run after setImages,
     * which clears the selection.
     */
    public void restoreSelection(ArrayList<String> result) {
        for (String imagePath : result) {
            ImageItem image = findImageByPath(imagePath);
            if (image != null) {
                selectedImages.add(image);
            }
        }
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the first image whose path matches ignoring case, or null when the list is empty or
     * nothing matches.
     */
    private ImageItem findImageByPath(String path) {
        if (images != null && images.size() > 0) {
            for (ImageItem image : images) {
                if (image.path.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * Always clears the selection. A non-empty list is kept by reference, not copied. Otherwise
     * the list currently held is emptied in place.
     */
    public void setImages(List<ImageItem> images) {
        selectedImages.clear();
        if (images != null && images.size() > 0) {
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns a new list, so callers cannot change the adapter's contents through it.
     */
    public List<ImageItem> getImages() {
        return new ArrayList<>(images);
    }

    public List<ImageItem> getSelectedImages() {
        return new ArrayList<>(selectedImages);
    }

    /**
     * Serves both cell types. For the camera type, image, checkmark and mask stay null, so bind is
     * only called for image cells.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        ImageView checkmark;
        View mask;

        ImageItem item;
        int position;

        ImageViewHolder(View itemView, int type) {
            super(itemView);

            itemView.setOnClickListener(this);
            // Forces the inflated cell to the precomputed height.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = itemHeight;
            itemView.setLayoutParams(lp);

            switch (type) {
                default:
                    break;
                case 1:
                    image = (ImageView) itemView.findViewById(R.id.image);
                    checkmark = (ImageView) itemView.findViewById(R.id.checkmark);
                    checkmark.setOnClickListener(this);
                    mask = itemView.findViewById(R.id.mask);
                    break;
            }
        }

        /**
         * A null item leaves the cell as it was. Otherwise the item and its adapter position are
         * stored for onClick. The selected state then decides both the checkmark drawable and
         * whether the dimming mask shows.
         */
        public void bind(ImageItem img, int position) {
            if (img != null) {
                item = img;
                this.position = position;
                if (showCheckmark) {
                    checkmark.setVisibility(View.VISIBLE);
                    if (selectedImages.contains(img)) {
                        checkmark.setImageResource(R.drawable.mis_btn_selected);
                        mask.setVisibility(View.VISIBLE);
                    } else {
                        checkmark.setImageResource(R.drawable.mis_btn_unselected);
                        mask.setVisibility(View.GONE);
                    }
                } else {
                    checkmark.setVisibility(View.GONE);
                    mask.setVisibility(View.GONE);
                }
                File imageFile = new File(img.path);
                // A missing file drops any pending Glide load into this recycled view before
                // showing the error drawable, so an earlier request cannot overwrite it.
                if (imageFile.exists()) {
                    // 显示图片
                    Glide.with(context)
                            .load(imageFile)
                            .centerCrop()
                            .into(image);
                } else {
                    Glide.clear(image);
                    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    image.setImageResource(R.drawable.mis_default_error);
                }

            }
        }

        @Override
        public void onClick(View v) {
            // The holder listens on both the whole cell and the checkmark, so the clicked view's
            // id tells them apart. The fragment decides whether a selection toggle is allowed. A
            // view with the camera id never reaches the item listener.
            int id = v.getId();
            if (id == R.id.checkmark) {
                if (fragment != null) {
                    fragment.toggleSelection(item);
                }
            } else if (id != R.id.camera && listener != null) {
                listener.onItemClick(item, position);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the adapter position, so it includes the camera offset when the camera cell
         * is shown.
         */
        void onItemClick(ImageItem item, int position);
    }

}
