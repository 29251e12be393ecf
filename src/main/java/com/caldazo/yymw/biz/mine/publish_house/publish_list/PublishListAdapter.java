/*
 * Drives a RecyclerView form for publishing or editing a house listing. Position 0 picks the house
 * type, and later rows hold the title, rent or price, device and requirement pickers or estate
 * details, landlord contact, a message and the save buttons. dealType decides the row count (8
 * when "1", 7 otherwise) and the map from position to view type. Bound holders are kept in fields
 * so the bottom buttons can gather every row's input into one OnPublishActionListener.onPublish
 * call. After setEditDetail, rows load their values from the RoomEditDetailBean, and their
 * watchers and listeners write edits back into it.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.RoomEditDetailBean;
import com.caldazo.yymw.bean.SelectBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.ClearEditText;
import com.caldazo.yymw.widget.CustomLinearLayoutManager;
import com.caldazo.yymw.widget.DrawableTextView;

import java.util.ArrayList;

public class PublishListAdapter extends RecyclerView.Adapter {

    /**
     * Set to either "1" or "2" here. "1" gives 8 rows with the device and requirement pickers,
     * shows rent labels and sends an empty estateType in onPublish. Any other value gives 7 rows
     * with the estate row and total-price labels.
     */
    String dealType = "1";
    /**
     * Room count shown by the number row. Its plus and minus listeners keep it between 1 and 99,
     * and onPublish sends it as a string.
     */
    int roomCount = 1;
    /**
     * Both pickers are replaced by a fresh PublishSelectAdapter each time their row binds.
     * onPublish reads the selected ids from whichever adapter was created last, or sends "" if
     * that row never bound.
     */
    PublishSelectAdapter deviceAdapter;
    PublishSelectAdapter requireAdapter;
    /**
     * Option lists for the two pickers. setSelectLists replaces them, and each new
     * PublishSelectAdapter receives them on bind.
     */
    private ArrayList<SelectBean2> deviceList = new ArrayList<>();
    private ArrayList<SelectBean2> requireList = new ArrayList<>();
    /**
     * Length of the message text, held here so the counter shows the right value when the message
     * row is rebound.
     */
    private int msgLength = 0;

    /**
     * Holder references assigned when their rows bind. The bottom buttons read them when building
     * the onPublish call.
     */
    MsgViewHolder msgHolder;
    LandlordViewHolder landlordHolder;
    /**
     * Set whenever a type-0 holder is created. getSelectedType returns null until then.
     */
    private TopTypeViewHolder topTypeHolder;
    /**
     * Assigned only when a type-8 row binds. refreshTopType, setLeaseSelection and
     * setTransactionSelection all write through it.
     */
    private TopTypeViewHolder2 topType2Holder;
    /**
     * Toggled between "0" and "1" by the estate row's tick, loaded from editDetail.pat, and passed
     * as the last onPublish argument.
     */
    String patState = "0";
    /**
     * Both rows use TopViewHolder. Position 1 becomes titleHolder, and the other type-1 position,
     * 2, becomes rentHolder.
     */
    TopViewHolder titleHolder;
    TopViewHolder rentHolder;
    /**
     * Estate property, "1" or "2", set from the estate radio group. onPublish sends it only when
     * dealType is not "1".
     */
    String estateType = "1";
    /**
     * Type codes used here are "5", "1", "2", "6", "7", "8" and "9". refreshTopType maps them to
     * labels.
     */
    private String houseType = "5"; //公寓

    private Context context;
    OnPublishActionListener listener;
    /**
     * Listing being edited, set by setEditDetail. While it is null, rows show only defaults and no
     * edits are written back to a bean.
     */
    private RoomEditDetailBean editDetail;

    /**
     * houseType seeds the selection that bindTopType and refreshTopType display. dealType stays
     * "1" until a click or setEditDetail changes it.
     */
    public PublishListAdapter(Context context, String houseType) {
        this.context = context;
        this.houseType = houseType;
    }

    /**
     * 设置标签及选择
     */
    public void setSelectLists(ArrayList<SelectBean2> deviceList, ArrayList<SelectBean2> requestList) {
        // The lists are kept by reference and read only when the picker rows bind.
        // notifyDataSetChanged is what makes the new PublishSelectAdapters pick them up.
        this.deviceList = deviceList;
        this.requireList = requestList;
        notifyDataSetChanged();
    }

    /**
     * View types 0 to 8 each inflate their own layout and holder, and any other value falls back
     * to the type-0 picker. Type 0 and the default case also store the holder in topTypeHolder,
     * which is the one getSelectedType reads.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = topTypeHolder = new TopTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_top_type, parent, false));
                break;

            case 8:
                holder = new TopTypeViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_publish_top_type2, parent, false));
                break;


            case 1:
                holder = new TopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_top, parent, false));
                break;

            case 2:
                holder = new NumViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_num, parent, false));
                break;

            case 3:
                holder = new SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_select, parent, false));
                break;

            case 4:
                holder = new MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_msg, parent, false));
                break;

            case 5:
                holder = new BottomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_bottom, parent, false));
                break;

            case 6:
                holder = new LandlordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_landlord, parent, false));
                break;

            case 7:
                holder = new EstateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_estates, parent, false));
                break;
            default:
                holder = topTypeHolder = new TopTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_top_type, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Shows the house-type choice flag by checking the matching boxes, and records it in
     * houseType. The boxes behave as a radio set: every box is set on each call, so earlier checks
     * are cleared. For flag "2", mLl2 becomes visible and only cb2 and cb4 end up checked.
     */
    private void bindTopType(TopTypeViewHolder holder, String flag) {
        houseType = flag;

        // This only ever makes a row visible. The cb1, cb2 and cb3 click listeners hide the other
        // row themselves after calling here.
        if (TextUtils.equals("1", flag) || TextUtils.equals("2", flag) || TextUtils.equals("8", flag) || TextUtils.equals("9", flag)) {
            holder.mLl2.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("6", flag) || TextUtils.equals("7", flag)) {
            holder.mLl3.setVisibility(View.VISIBLE);
        }

        holder.cb1.setChecked(TextUtils.equals("5", flag));

        holder.cb2.setChecked(TextUtils.equals("1", flag) || TextUtils.equals("2", flag) || TextUtils.equals("8", flag) || TextUtils.equals("9", flag));
        holder.cb3.setChecked(TextUtils.equals("7", flag) || TextUtils.equals("6", flag));

        holder.cb4.setChecked(TextUtils.equals("2", flag));
        holder.cb5.setChecked(TextUtils.equals("1", flag));

        holder.cb6.setChecked(TextUtils.equals("6", flag));
        holder.cb7.setChecked(TextUtils.equals("7", flag));


        holder.cb8.setChecked(TextUtils.equals("8", flag));
        holder.cb9.setChecked(TextUtils.equals("9", flag));

    }

    //获取选择的选项
    final String getSelectedType() {
        // Reads the type back from the check boxes in a fixed order, so the first checked box
        // wins. With cb4 checked it returns "2".
        if (topTypeHolder != null) {
            if (topTypeHolder.cb1.isChecked()) return "5";
            if (topTypeHolder.cb4.isChecked()) return "2";
            if (topTypeHolder.cb5.isChecked()) return "1";
            if (topTypeHolder.cb8.isChecked()) return "8";
            if (topTypeHolder.cb9.isChecked()) return "9";

            if (topTypeHolder.cb6.isChecked()) return "6";
            // Reached when none of cb1, cb4, cb5, cb8, cb9 or cb6 is checked, including when no
            // box is checked at all.
            return "7";
        }

        // null means no type-0 holder has been created yet.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Uses the same position map as getItemViewType, so the cast in each case matches the
        // holder that onCreateViewHolder built for that type.
        int realType = getItemViewType(position);
        switch (realType) {
            case 0:
                final TopTypeViewHolder typeHolder = (TopTypeViewHolder) holder;

                // Choosing cb1 resets the list to the 8-row layout: dealType "1", type "5", both
                // sub-rows hidden, then a full rebind. bindTopType re-checks the box, so a click
                // that toggled cb1 off still leaves it checked.
                typeHolder.cb1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealType = "1";
                        bindTopType(typeHolder, "5");
                        typeHolder.mLl2.setVisibility(View.GONE);
                        typeHolder.mLl3.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                });

                // cb2 starts the rent group at type "2" with mLl2 shown. A rebind follows because
                // dealType may have been "2".
                typeHolder.cb2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealType = "1";
                        bindTopType(typeHolder, "2");
                        typeHolder.mLl2.setVisibility(View.VISIBLE);
                        typeHolder.mLl3.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                });

                // cb3 switches to dealType "2", type "6" and mLl3. The rebind matters here because
                // getItemCount drops from 8 to 7 and the rows after position 2 change type.
                typeHolder.cb3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealType = "2";
                        bindTopType(typeHolder, "6");
                        typeHolder.mLl2.setVisibility(View.GONE);
                        typeHolder.mLl3.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                    }
                });

                // 整租
                typeHolder.cb4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cb4 to cb7 change only houseType and the check marks. dealType stays as
                        // cb2 or cb3 set it, so no rebind is needed.
                        bindTopType(typeHolder, "2");
                    }
                });

                // 合租
                typeHolder.cb5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindTopType(typeHolder, "1");
                    }
                });

                // 新房
                typeHolder.cb6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindTopType(typeHolder, "6");
                    }
                });

                // 二手房
                typeHolder.cb7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindTopType(typeHolder, "7");
                    }
                });

                typeHolder.cb8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A CheckBox toggles itself before onClick runs, so this unchecks the box
                        // again and only the toast remains. houseType is left unchanged.
                        typeHolder.cb8.setChecked(false);
                        ToastUtils2.showToastString(ResourceUtils.getString(R.string.no_open));
                    }
                });

                typeHolder.cb9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        typeHolder.cb9.setChecked(false);
                        ToastUtils2.showToastString(ResourceUtils.getString(R.string.no_open));
                    }
                });

                // Restores the check marks from houseType on every bind, for example after
                // notifyDataSetChanged, so a recycled holder shows the current choice.
                bindTopType(typeHolder, houseType);

                break;

            case 8:
                topType2Holder = (TopTypeViewHolder2) holder;
                // Must run after topType2Holder is assigned, because refreshTopType writes through
                // that field.
                refreshTopType();


                //公寓
                topType2Holder.mTvApartment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Apartment resets to type "5" and dealType "1", ticks mTvApartment and
                        // clears both labels before rebinding the list.
                        houseType = "5";
                        dealType = "1";
                        topType2Holder.mTvApartment.setDrawableRight(ResourceUtils.getDrawable(R.drawable.ic_chb_selected2));

                        topType2Holder.mTvLease.setText("");
                        topType2Holder.mTvTransaction.setText("");

                        notifyDataSetChanged();

                    }
                });
                // 租赁
                topType2Holder.mLlLease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The lease and transaction rows only report the click along with the
                            // current houseType. The label and type change when setLeaseSelection
                            // or setTransactionSelection is called.
                            listener.onLeaseClick(v, ResourceUtils.getString(R.string.lease), houseType);
                        }
                    }
                });

                //买卖
                topType2Holder.mLlTransaction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTransactionClick(v, "房产买卖", houseType);
                        }
                    }
                });
                break;

            case 1:
                // Position 1 is the title row in both layouts. The other type-1 position, 2, is
                // the rent or price row below it.
                if (position == 1) {
                    titleHolder = (TopViewHolder) holder;
                    titleHolder.mTvTitle.setText("房屋标题");
                    titleHolder.mTvSubtitle.setText("请输入15字内的房屋标题");
                    titleHolder.mEtContent.setInputType(InputType.TYPE_CLASS_TEXT);
                    // The old watcher is removed before any setText, and the replacement is added
                    // after it, so each bind leaves exactly one watcher on the field.
                    titleHolder.mEtContent.removeTextChangedListener(titleHolder.mWatcher);

                    if (editDetail != null) {
                        titleHolder.mEtContent.setText(editDetail.title);
                        // Every edit copies the whole title into editDetail.title. onPublish still
                        // reads the field text directly.
                        titleHolder.mEtContent.addTextChangedListener(titleHolder.mWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String num = s.toString();
                                editDetail.title = num;
                            }
                        });
                    }

                } else {
                    rentHolder = (TopViewHolder) holder;
                    // Labels follow dealType: "1" shows monthly rent in yuan, and any other value
                    // shows the total price in ten-thousand yuan.
                    if ("1".equals(dealType)) {
                        rentHolder.mTvTitle.setText("租金/月");
                        rentHolder.mTvSubtitle.setText("请定义您的房屋月租金（元）");
                    } else {
                        rentHolder.mTvTitle.setText("总价/套/万元");
                        rentHolder.mTvSubtitle.setText("请定义您的房屋总价(万元)");
                    }
                    // TYPE_CLASS_NUMBER asks for a numeric keyboard for the rent or price value.
                    rentHolder.mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                    rentHolder.mEtContent.removeTextChangedListener(rentHolder.mWatcher);
                    if (editDetail != null) {
                        rentHolder.mEtContent.setText(editDetail.rent);
                        rentHolder.mEtContent.addTextChangedListener(rentHolder.mWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String num = s.toString();
                                editDetail.rent = num;
                            }
                        });
                    }
                }

                break;

            case 2:
                final NumViewHolder numHolder = (NumViewHolder) holder;
                // Plus is capped at 99. From 98 a press gives 99 and disables mIvAdd. At 99 the
                // guard ignores further presses, because the click lands on mFlAdd, whose enabled
                // state is never changed.
                numHolder.mFlAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (roomCount != 99) {
                            roomCount++;
                            if (roomCount > 1) {
                                numHolder.mIvMinus.setEnabled(true);
                            }

                            if (roomCount == 99) {
                                numHolder.mIvAdd.setEnabled(false);
                            }
                            numHolder.mTvNum.setText(String.valueOf(roomCount));
                        }
                    }
                });

                // Minus mirrors plus with a floor of 1. From 2 a press gives 1 and disables
                // mIvMinus, and later presses at 1 change nothing.
                numHolder.mFlMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (roomCount != 1) {
                            roomCount--;

                            if (roomCount < 99) {
                                numHolder.mIvAdd.setEnabled(true);
                            }

                            if (roomCount == 1) {
                                numHolder.mIvMinus.setEnabled(false);
                            }

                            numHolder.mTvNum.setText(String.valueOf(roomCount));
                        }
                    }
                });
                // no break: falls through into case 3

            case 3:

                // Position 3 is the device picker and position 4 the requirement picker. In the
                // "1" layout both carry view type 3.
                if ("1".equals(dealType)) {
                    if (position == 3) {
                        final SelectViewHolder selectHolder = (SelectViewHolder) holder;
                        selectHolder.mTvTitle.setText("房屋设备");
                        selectHolder.mTvSubtitle.setText("选择您已有设备");

                        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
                        layoutManager.setScrollEnabled(false);
                        selectHolder.mRv.setLayoutManager(layoutManager);
                        // A new PublishSelectAdapter is built on every bind and stored in
                        // deviceAdapter, replacing the one that onPublish would read.
                        deviceAdapter = new PublishSelectAdapter(context);
                        selectHolder.mRv.setAdapter(deviceAdapter);
                        deviceAdapter.addItems(deviceList);

                        // The select-all box drives the nested adapter: checked selects every
                        // option, and unchecked clears them.
                        selectHolder.mCbAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectHolder.mCbAll.isChecked()) {
                                    deviceAdapter.selectAll();
                                } else {
                                    deviceAdapter.deselectAll();
                                }
                            }
                        });

                        // The select-all box copies whatever state the nested adapter reports on
                        // each change.
                        deviceAdapter.setOnItemClickListener(new PublishSelectAdapter.OnCheckChangedListener() {
                            @Override
                            public void onCheckChanged(View view, boolean isChecked) {
                                if (isChecked) {
                                    selectHolder.mCbAll.setChecked(true);
                                } else {
                                    selectHolder.mCbAll.setChecked(false);
                                }
                            }
                        });

                        if (editDetail != null) {
                            // Restores the device selection from editDetail with index 0 and sets
                            // the select-all box from the returned value. The requirement picker
                            // uses index 1.
                            selectHolder.mCbAll.setChecked(deviceAdapter.restoreChecked(editDetail, 0));
                        }

                    } else if (position == 4) {
                        final SelectViewHolder selectHolder = (SelectViewHolder) holder;
                        selectHolder.mTvTitle.setText("租客要求");
                        selectHolder.mTvSubtitle.setText("定制您的要求");

                        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
                        layoutManager.setScrollEnabled(false);
                        selectHolder.mRv.setLayoutManager(layoutManager);
                        requireAdapter = new PublishSelectAdapter(context);
                        selectHolder.mRv.setAdapter(requireAdapter);
                        requireAdapter.addItems(requireList);

                        selectHolder.mCbAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectHolder.mCbAll.isChecked()) {
                                    requireAdapter.selectAll();
                                } else {
                                    requireAdapter.deselectAll();
                                }
                            }
                        });

                        requireAdapter.setOnItemClickListener(new PublishSelectAdapter.OnCheckChangedListener() {
                            @Override
                            public void onCheckChanged(View view, boolean isChecked) {
                                if (isChecked) {
                                    selectHolder.mCbAll.setChecked(true);
                                } else {
                                    selectHolder.mCbAll.setChecked(false);
                                }
                            }
                        });

                        if (editDetail != null) {
                            selectHolder.mCbAll.setChecked(requireAdapter.restoreChecked(editDetail, 1));
                        }
                    }

                } else {
                    // For any dealType other than "1", the pickers are set up the same way, but
                    // nothing is restored from editDetail.
                    if (position == 3) {
                        final SelectViewHolder selectHolder = (SelectViewHolder) holder;
                        selectHolder.mTvTitle.setText("房屋设备");
                        selectHolder.mTvSubtitle.setText("选择您已有设备");

                        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
                        layoutManager.setScrollEnabled(false);
                        selectHolder.mRv.setLayoutManager(layoutManager);
                        deviceAdapter = new PublishSelectAdapter(context);
                        selectHolder.mRv.setAdapter(deviceAdapter);
                        deviceAdapter.addItems(deviceList);

                        selectHolder.mCbAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectHolder.mCbAll.isChecked()) {
                                    deviceAdapter.selectAll();
                                } else {
                                    deviceAdapter.deselectAll();
                                }
                            }
                        });

                        deviceAdapter.setOnItemClickListener(new PublishSelectAdapter.OnCheckChangedListener() {
                            @Override
                            public void onCheckChanged(View view, boolean isChecked) {
                                if (isChecked) {
                                    selectHolder.mCbAll.setChecked(true);
                                } else {
                                    selectHolder.mCbAll.setChecked(false);
                                }
                            }
                        });
                    } else if (position == 4) {
                        final SelectViewHolder selectHolder = (SelectViewHolder) holder;
                        selectHolder.mTvTitle.setText("租客要求");
                        selectHolder.mTvSubtitle.setText("定制您的要求");

                        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
                        layoutManager.setScrollEnabled(false);
                        selectHolder.mRv.setLayoutManager(layoutManager);
                        requireAdapter = new PublishSelectAdapter(context);
                        selectHolder.mRv.setAdapter(requireAdapter);
                        requireAdapter.addItems(requireList);

                        selectHolder.mCbAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (selectHolder.mCbAll.isChecked()) {
                                    requireAdapter.selectAll();
                                } else {
                                    requireAdapter.deselectAll();
                                }
                            }
                        });

                        requireAdapter.setOnItemClickListener(new PublishSelectAdapter.OnCheckChangedListener() {
                            @Override
                            public void onCheckChanged(View view, boolean isChecked) {
                                if (isChecked) {
                                    selectHolder.mCbAll.setChecked(true);
                                } else {
                                    selectHolder.mCbAll.setChecked(false);
                                }
                            }
                        });
                    }
                }

                break;

            case 4:
                // msgHolder is stored for the bottom buttons, which read the message text from it.
                msgHolder = (MsgViewHolder) holder;
                // The counter is built from the edit_msg_num string and msgLength, so it is
                // correct before any text changes on this bind.
                msgHolder.mTvNum.setText(context.getString(R.string.edit_msg_num, msgLength));
                msgHolder.mEtMsg.removeTextChangedListener(msgHolder.mWatcher);
                // Here the watcher is added before setText, so loading editDetail.remarks runs it
                // once. Remarks "abc" set msgLength to 3 and refresh the counter.
                msgHolder.mEtMsg.addTextChangedListener(msgHolder.mWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        msgLength = s.length();
                        msgHolder.mTvNum.setText(context.getString(R.string.edit_msg_num, msgLength));
                        if (editDetail != null) {
                            editDetail.remarks = s.toString();
                        }
                    }
                });

                if (editDetail != null) {
                    msgHolder.mEtMsg.setText(editDetail.remarks);
                }
                break;

            case 5:
                // Both buttons send the same values, read from the stored holders and adapter
                // state. Only publishType differs: "0" for save and "1" for the auth button. Each
                // press needs titleHolder, rentHolder, msgHolder and landlordHolder to have been
                // bound already.
                BottomViewHolder bottomHolder = (BottomViewHolder) holder;
                // 保存
                bottomHolder.mBtnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getSelectedType supplies the house type, and estateType is replaced by
                        // "" when dealType is "1".
                        if (listener != null) {
                            listener.onPublish(v, getSelectedType(), titleHolder.mEtContent.getText().toString(),
                                    rentHolder.mEtContent.getText().toString(), String.valueOf(roomCount),
                                    deviceAdapter != null ? deviceAdapter.getSelectedIds() : "", requireAdapter != null ? requireAdapter.getSelectedIds() : "",
                                    msgHolder.mEtMsg.getText().toString(), "0",
                                    landlordHolder.edtLandlordName.getText().toString(),
                                    landlordHolder.edtLandlordPhone.getText().toString(),
                                    TextUtils.equals(dealType, "1") ? "" : estateType, patState);
                        }
                    }
                });
                // 认证发布
                bottomHolder.mBtnAuth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPublish(v, getSelectedType(), titleHolder.mEtContent.getText().toString(),
                                    rentHolder.mEtContent.getText().toString(), String.valueOf(roomCount),
                                    deviceAdapter != null ? deviceAdapter.getSelectedIds() : "", requireAdapter != null ? requireAdapter.getSelectedIds() : "",
                                    msgHolder.mEtMsg.getText().toString(), "1",
                                    landlordHolder.edtLandlordName.getText().toString(),
                                    landlordHolder.edtLandlordPhone.getText().toString(),
                                    TextUtils.equals(dealType, "1") ? "" : estateType, patState);
                        }
                    }
                });

                if (editDetail != null) {
                    // Save is hidden only when the bean is both auth-published and paid. The auth
                    // button's parent shows only for auth-published beans. A bean that is
                    // auth-published but unpaid shows both.
                    bottomHolder.mBtnSave.setVisibility(editDetail.isAuthPublish() && editDetail.isPay() ? View.GONE : View.VISIBLE);
                    ((View) bottomHolder.mBtnAuth.getParent()).setVisibility(editDetail.isAuthPublish() ? View.VISIBLE : View.GONE);
                }
                break;

            case 6: //房东联系电话
                // Text watchers are attached only when editDetail is set. Each one mirrors its
                // field into contact or contact_number, and is removed before the next setText so
                // the refill does not run it.
                landlordHolder = (LandlordViewHolder) holder;

                if (editDetail != null) {
                    landlordHolder.edtLandlordName.removeTextChangedListener(landlordHolder.mNameWatcher);
                    landlordHolder.edtLandlordName.setText(editDetail.contact);
                    landlordHolder.edtLandlordName.addTextChangedListener(landlordHolder.mNameWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            editDetail.contact = s.toString();
                        }
                    });

                    landlordHolder.edtLandlordPhone.removeTextChangedListener(landlordHolder.mPhoneWatcher);
                    landlordHolder.edtLandlordPhone.setText(editDetail.contact_number);
                    landlordHolder.edtLandlordPhone.addTextChangedListener(landlordHolder.mPhoneWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            editDetail.contact_number = s.toString();
                        }
                    });
                }

                break;
            case 7: //房源性质
                // Position 3 in the "2" layout, holding the property radio group and the pat tick.
                final EstateViewHolder estateHolder = (EstateViewHolder) holder;

                if (editDetail != null) {
                    // Loads patState and estateType from the bean. Any property other than "1",
                    // including null, selects rbEstate2 and sets estateType to "2".
                    patState = editDetail.pat;

                    if ("1".equals(editDetail.property)) {
                        estateHolder.rbEstate1.setChecked(true);
                        estateType = "1";
                    } else {
                        estateHolder.rbEstate2.setChecked(true);
                        estateType = "2";
                    }
                }
                // Only the two known ids update estateType, and the new value is also copied into
                // editDetail.property.
                estateHolder.mRgEstate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_estate1:
                                estateType = "1";
                                break;
                            case R.id.rb_estate2:
                                estateType = "2";
                                break;
                        }
                        if (editDetail != null) {
                            editDetail.property = estateType;
                        }
                    }
                });
                // The tick image mirrors patState. A click flips "1" to "0", or anything else to
                // "1", and writes the result to editDetail.pat.
                estateHolder.mIvTick.setImageDrawable("1".equals(patState) ? ResourceUtils.getDrawable(R.drawable.ic_chb_selected2) : ResourceUtils.getDrawable(R.drawable.ic_chb_default));
                estateHolder.mLlPat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(patState)) {
                            estateHolder.mIvTick.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_chb_default));
                            patState = "0";
                        } else {
                            estateHolder.mIvTick.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_chb_selected2));
                            patState = "1";
                        }
                        if (editDetail != null) {
                            editDetail.pat = patState;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Updates the type-8 header from houseType: the apartment is ticked for "5", and at most one
     * of the lease or transaction labels is filled. For "8" the apartment is grey, the lease label
     * reads 写字楼 and the transaction label is empty.
     */
    private void refreshTopType() {
        if (houseType.equals("5")) {
            topType2Holder.mTvApartment.setDrawableRight(ResourceUtils.getDrawable(R.drawable.ic_chb_selected2));
        } else {
            topType2Holder.mTvApartment.setDrawableRight(ResourceUtils.getDrawable(R.drawable.ic_chb_gray));
        }

        if (houseType.equals("2")) {
            topType2Holder.mTvLease.setText("整租");
        } else if (houseType.equals("1")) {
            topType2Holder.mTvLease.setText("合租");
        } else if (houseType.equals("8")) {
            topType2Holder.mTvLease.setText("写字楼");
        } else if (houseType.equals("9")) {
            topType2Holder.mTvLease.setText("商铺");
        } else {
            topType2Holder.mTvLease.setText("");
        }

        if (houseType.equals("6")) {
            topType2Holder.mTvTransaction.setText("新房");
        } else if (houseType.equals("7")) {
            topType2Holder.mTvTransaction.setText("二手房");
        } else {
            topType2Holder.mTvTransaction.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // 8 rows for dealType "1", matching positions 0 to 7 in getItemViewType, and 7 rows
        // otherwise.
        return "1".equals(dealType) ? 8 : 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and any unlisted position keep type 0. With dealType "1": positions 1–2 are
        // type 1, 3–4 type 3, 5 type 6, 6 type 4 and 7 type 5. Otherwise: 1–2 are type 1, 3 type
        // 7, 4 type 6, 5 type 4 and 6 type 5.
        int type = 0;
            if ("1".equals(dealType)) {
                switch (position) {
                    //房屋标题、租金
                    case 1:
                    case 2:
                        type = 1;
                        break;
                    //设备、要求
                    case 3:
                    case 4:
                        type = 3;
                        break;
                    //房东联系方式
                    case 5:
                        type = 6;
                        break;
                    //留言
                    case 6:
                        type = 4;
                        break;
                    //发布
                    case 7:
                        type = 5;
                        break;
                }
            } else {
                switch (position) {
                    //房屋标题、租金
                    case 1:
                    case 2:
                        type = 1;
                        break;
                    //房源性质
                    case 3:
                        type = 7;
                        break;
                    //房东联系方式
                    case 4:
                        type = 6;
                        break;
                    //留言
                    case 5:
                        type = 4;
                        break;
                    //发布
                    case 6:

                        type = 5;
                        break;
                }
            }

        return type;
    }

    /**
     * A null bean is ignored. houseType comes from the bean, and dealType becomes "2" for types
     * "6" and "7" and "1" for every other type. No notifyDataSetChanged is called here, so rows
     * already bound keep showing the old state until they are rebound.
     */
    void setEditDetail(RoomEditDetailBean bean) {
        if (bean != null) {
            editDetail = bean;
            houseType = editDetail.type;
            dealType = !houseType.equals("6") && !houseType.equals("7") ? "1" : "2";
        }
    }

    /**
     * Used for both the title row and the rent or price row.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_subtitle)
        TextView mTvSubtitle;
        @BindView(R.id.et_content)
        EditText mEtContent;
        /**
         * The watcher currently attached to mEtContent, kept so the next bind can remove it.
         */
        TextWatcher mWatcher;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class NumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;

        @BindView(R.id.fl_minus)
        FrameLayout mFlMinus;

        @BindView(R.id.iv_minus)
        ImageView mIvMinus;

        @BindView(R.id.iv_add)
        ImageView mIvAdd;

        @BindView(R.id.fl_add)
        FrameLayout mFlAdd;

        @BindView(R.id.tv_num)
        TextView mTvNum;

        public NumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Starts with minus disabled and plus enabled, matching the initial roomCount of 1.
            mIvMinus.setEnabled(false);
            mIvAdd.setEnabled(true);
        }
    }

    /**
     * Header, select-all box and nested RecyclerView for one PublishSelectAdapter list.
     */
    class SelectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.tv_subtitle)
        TextView mTvSubtitle;

        @BindView(R.id.cb_all)
        CheckBox mCbAll;

        @BindView(R.id.rv)
        RecyclerView mRv;

        public SelectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    class MsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_msg)
        EditText mEtMsg;
        /**
         * Kept so onBindViewHolder can remove the previous watcher before adding a new one.
         */
        TextWatcher mWatcher;
        @BindView(R.id.tv_num)
        TextView mTvNum;

        public MsgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Nine type check boxes in three groups, all of which bindTopType sets at once.
     */
    class TopTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iptt_cb1)
        CheckBox cb1; //公寓

        @BindView(R.id.iptt_cb2)
        CheckBox cb2; // 出租

        @BindView(R.id.iptt_cb3)
        CheckBox cb3; // 买卖

        @BindView(R.id.iptt_cb4)
        CheckBox cb4; // 整租

        @BindView(R.id.iptt_cb5)
        CheckBox cb5; // 合租

        @BindView(R.id.iptt_cb6)
        CheckBox cb6; // 新房

        @BindView(R.id.iptt_cb7)
        CheckBox cb7; // 二手房

        @BindView(R.id.iptt_cb8)
        CheckBox cb8; // 写字楼

        @BindView(R.id.iptt_cb9)
        CheckBox cb9; // 商铺

        @BindView(R.id.ll_2)
        LinearLayout mLl2; // 出租

        @BindView(R.id.ll_3)
        LinearLayout mLl3; // 买卖

        public TopTypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header variant used by view type 8, with a tickable apartment label and tappable lease and
     * transaction rows whose text shows the chosen sub-type.
     */
    class TopTypeViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_apartment)
        DrawableTextView mTvApartment; //公寓

        @BindView(R.id.ll_lease)
        LinearLayout mLlLease; // 租赁

        @BindView(R.id.tv_lease)
        TextView mTvLease; // 租赁


        @BindView(R.id.ll_transaction)
        LinearLayout mLlTransaction; // 房产

        @BindView(R.id.tv_transaction)
        TextView mTvTransaction; // 房产


        public TopTypeViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class LandlordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.edt_landlord_name)
        ClearEditText edtLandlordName;

        @BindView(R.id.edt_landlord_phone)
        ClearEditText edtLandlordPhone;
        /**
         * Watchers last added to the name and phone fields, removed on the next bind.
         */
        TextWatcher mNameWatcher, mPhoneWatcher;

        public LandlordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Property radio pair and the pat toggle shown by view type 7.
     */
    class EstateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_estate1)
        RadioButton rbEstate1;

        @BindView(R.id.rb_estate2)
        RadioButton rbEstate2;

        @BindView(R.id.rg_estate)
        RadioGroup mRgEstate;

        @BindView(R.id.iv_tick)
        ImageView mIvTick;

        @BindView(R.id.ll_pat)
        LinearLayout mLlPat;

        public EstateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Save and auth buttons. The auth button's parent view is what case 5 shows or hides.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_save)
        Button mBtnSave;

        @BindView(R.id.btn_auth)
        Button mBtnAuth;

        @BindView(R.id.tv_auth)
        TextView mTvAuth;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    //===============Listener==================
    public interface OnPublishActionListener {
        /**
         * 点击租赁
         */
        void onLeaseClick(View view, String flag, String houseType);

        /***
         * 点击房产买卖
         */
        void onTransactionClick(View view, String flag, String houseType);

        /**
         * 点击发布
         */
        void onPublish(View view, String houseType, String title, String rent, String rooms, String devices, String requires, String remarks, String publishType, String landlordName, String landlordNumber, String estateType, String patState);
    }


    /**
     * Listener for lease, transaction and publish clicks. Every call site checks it for null, so
     * while it is unset those clicks do nothing.
     */
    public void setOnItemClickListener(OnPublishActionListener listener) {
        this.listener = listener;
    }

    /**
     * Applies a chosen lease sub-type: the bean's id becomes houseType and its degree becomes the
     * lease label, while the apartment tick turns grey and the transaction label clears. dealType
     * is set to "2", so the rebind gives the 7-row layout with price labels. Requires a type-8 row
     * to have been bound.
     */
    public void setLeaseSelection(SelectBean bean) {
        dealType = "2";
        topType2Holder.mTvApartment.setDrawableRight(ResourceUtils.getDrawable(R.drawable.ic_chb_gray));
        topType2Holder.mTvTransaction.setText("");

        houseType = bean.getId();
        topType2Holder.mTvLease.setText(bean.getDegree());
        notifyDataSetChanged();
    }

    /**
     * Same as setLeaseSelection, but fills the transaction label and clears the lease label.
     */
    public void setTransactionSelection(SelectBean bean) {

        dealType = "2";
        topType2Holder.mTvApartment.setDrawableRight(ResourceUtils.getDrawable(R.drawable.ic_chb_gray));
        topType2Holder.mTvLease.setText("");


        houseType = bean.getId();
        topType2Holder.mTvTransaction.setText(bean.getDegree());
        notifyDataSetChanged();
    }
}
