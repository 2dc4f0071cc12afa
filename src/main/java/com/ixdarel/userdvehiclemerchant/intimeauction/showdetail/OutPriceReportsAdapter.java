/*
 * Feeds a RecyclerView with bid records: an optional header row at position 0, one row per record
 * after it, and an optional footer view. refresh supplies the records, the header texts, the
 * status code dealorFlush and a list whose first entry holds buy-now figures. allRecords chooses
 * whether four rows or all rows are counted, and refreshEdit toggles whether row fields accept
 * input. Row types come from position checks. The view holder learns its role by comparing its
 * view with the shared header, footer and last-inflated content views. A header tap copies buy-now
 * figures into the first record, posts the list and opens another screen.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ReadyAddInfoAdapter;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class OutPriceReportsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static String TAG = "ReadyInfoAdapter";
    private List<ModelDetail> dataList;
    /**
     * Bid records shown as rows: record n sits at adapter position n + 1, because position 0 is
     * taken by the header.
     */
    private List<AuctionModel> contentList;
    /**
     * Only its first entry is read, when the header is tapped, to fill in the first bid record.
     */
    private List<AuctionModel> mBuyNowPriceDatasList;

    private Context context;
    private FullyGridLayoutManager fullyGridLayoutManager;
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    private View VIEW_FOOTER;
    private View VIEW_HEADER;
    /**
     * Reassigned to each newly inflated content view just before its holder is built. The holder's
     * identity check against it therefore only matches during that construction.
     */
    private View ViewContent;
    private View ViewAdd;
    private ReadyAddInfoAdapter mReadyAddAdapter;
    /**
     * Status written into the first record on a header tap and used to colour the first row: 4
     * gives red, 3 gives gray.
     */
    private int dealorFlush = 4;
    private int notes;//0:最多显示4条 1:显示全部
    private String headTitle;
    private String headNotesText;
    private HashMap<String, String> mEditMap = new HashMap<>();
    private Boolean editable = false;
    private int failNum = 0;
    /**
     * Visibility constant for the header's add image. It is read only when the header holder is
     * constructed, so hideAdd must run before that to take effect.
     */
    private int outpriceadd;

    public OutPriceReportsAdapter(Context context) {
        this.context = context;
    }

    /**
     * contentList must actually be an ArrayList, since it is cast to one and any other List type
     * throws ClassCastException. Each call also registers the context with the default EventBus
     * before telling the view the data changed.
     */
    public void refresh(List<AuctionModel> contentList, List<ModelDetail> dataList, String headTitle, String headNotesText, int dealorFlush, List<AuctionModel> mBuyNowPriceDatasList) {
        this.contentList = (ArrayList<AuctionModel>) contentList;
        this.dataList = dataList;
        this.headTitle = headTitle;
        this.headNotesText = headNotesText;
        this.dealorFlush = dealorFlush;
        this.mBuyNowPriceDatasList = mBuyNowPriceDatasList;
        EventBus.getDefault().register(context);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the new row limit only shows after the next refresh
     * or other notify.
     */
    public void allRecords(int notes) {
        this.notes = notes;
    }

    /**
     * Rebinding every row applies the new enabled state to the fields of all visible rows.
     */
    public void refreshEdit(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void hideAdd(int visible) {
        outpriceadd = visible;
    }

    /**
     * Inflates with no parent, so layout params declared on the layout's root are not applied.
     */
    public View getLayout(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Content is tested first, so any position from 1 up to the record count is a content row
        // even when it is also the last position. A position matching none of the three tests gets
        // -1.
        return  isContentView(position) ? TYPE_CONTENT : isHeadView(position) ? TYPE_HEADER : isFootView(position) ? TYPE_FOOTER : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for TYPE_ADD and for any unknown type.
        ReadyInfoViewHolder mViewHolder = null;
        if (viewType == TYPE_CONTENT) {
            // The new view is stored in ViewContent first so the holder constructor recognises it
            // as a content row.
            ViewContent = getLayout(R.layout.body_auction_out_price_reports);
            mViewHolder = new ReadyInfoViewHolder(ViewContent, context);
        } else if (viewType == TYPE_ADD) {
            mViewHolder = null;
        } else if (viewType == TYPE_HEADER) {
            mViewHolder = new ReadyInfoViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            mViewHolder = new ReadyInfoViewHolder(VIEW_FOOTER, context);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (isHeadView(position)) {
            ((ReadyInfoViewHolder) holder).getmTvHead().setText(headTitle);
            // With notes 0 both branches show the record count followed by 条. For example, 7
            // records show 7条 even though only four rows are counted.
            if (notes == 0) {
                if (contentList.size() > 4) {
                    ((ReadyInfoViewHolder) holder).getmTvHeadNotes().setText(contentList.size() + "条");
                } else {
                    ((ReadyInfoViewHolder) holder).getmTvHeadNotes().setText(contentList.size() + "条");
                }
            } else if (notes == 1) {
                ((ReadyInfoViewHolder) holder).getmTvHeadNotes().setText(headNotesText);
            }
            ((ReadyInfoViewHolder) holder).getmImgAddReadyInfos().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads contentList at click time, not at bind time, so it sees
                    // whatever list the latest refresh supplied.
                    if (contentList.size()==0) {
                        Toast.makeText(context, "暂无出价记录", 0).show();
                    }else {
                        // Overwrites the first record in place with status dealorFlush and the
                        // figures of the first buy-now entry. mBuyNowPriceDatasList must hold at
                        // least one entry here, or get(0) throws.
                        contentList.get(0).setStatus(dealorFlush);
                        contentList.get(0).setStart_price(mBuyNowPriceDatasList.get(0).getStart_price());
                        contentList.get(0).setMarkup_price(mBuyNowPriceDatasList.get(0).getMarkup_price());
                        contentList.get(0).setCommission(mBuyNowPriceDatasList.get(0).getCommission());
                        contentList.get(0).setMyPrice(mBuyNowPriceDatasList.get(0).getMyPrice());
                        contentList.get(0).setAuction_price(mBuyNowPriceDatasList.get(0).getAuction_price());
                        contentList.get(0).setAuction_date(mBuyNowPriceDatasList.get(0).getAuction_date());
                        contentList.get(0).setMarket_name(mBuyNowPriceDatasList.get(0).getMarket_name());
                        contentList.get(0).setMarket_id(mBuyNowPriceDatasList.get(0).getMarket_id());
                        contentList.get(0).setSuccessMarket(mBuyNowPriceDatasList.get(0).getSuccessMarket());
                        // The whole list is posted as a sticky event tagged
                        // OutPriceRecordsAcitvity so the next screen can read it after it starts.
                        // The context must be an Activity for the cast in the skip call.
                        EventBus.getDefault().postSticky(contentList, "OutPriceRecordsAcitvity");
                        ActivitySkipUtil.skipActivity((Activity) context, OutPriceRecordsAcitvity.class);
                    }
                }
            });
        } else if (isContentView(position)) {
            final int contentPos = position - 1;//减掉头部的一个位，定位到原list item的position
            // getBusiness_name must not be null here. Names longer than two characters are cut to
            // their first two characters followed by "...", so a five-character name shows two
            // characters and "...".
            if (contentList.get(contentPos).getBusiness_name().length() > 2) {
                ((ReadyInfoViewHolder) holder).getmTvBodyTitle().setText(indentifyEmptyText(contentList.get(contentPos).getBusiness_name().substring(0, 2), "..."));
            } else {
                ((ReadyInfoViewHolder) holder).getmTvBodyTitle().setText(indentifyEmptyText(contentList.get(contentPos).getBusiness_name(), ""));
            }
            ((ReadyInfoViewHolder) holder).getmEdtBodyData1().setEnabled(editable);
            ((ReadyInfoViewHolder) holder).getmEdtBodyData2().setEnabled(editable);
            ((ReadyInfoViewHolder) holder).getmEdtBodyData3().setEnabled(editable);
            ((ReadyInfoViewHolder) holder).getmEdtBodyData2().setText(indentifyEmptyText((contentList.get(contentPos).getAuction_price() == null) ? "- -" : contentList.get(contentPos).getAuction_price().substring(0, contentList.get(contentPos).getAuction_price().length()), "万元"));
            ((ReadyInfoViewHolder) holder).getmEdtBodyData3().setText(indentifyEmptyText(contentList.get(contentPos).getAuction_date(), ""));
            // failNum is taken from the row's position on every bind. The first row is red when
            // dealorFlush is 4 or gray when it is 3. The next two rows are gray and gray_text,
            // and every later row is gray_D7D7D7. Any other dealorFlush leaves the first row's
            // colours alone.
            failNum = contentPos;
            if (failNum == 0) {
                if (dealorFlush == 4) {
                    changeColorText(holder, R.color.red_part);
                } else if (dealorFlush == 3) {
                    changeColorText(holder, R.color.gray);
                }
                failNum++;
            } else if (failNum == 1) {
                changeColorText(holder, R.color.gray);
                failNum++;
            } else if (failNum == 2) {
                changeColorText(holder, R.color.gray_text);
                failNum++;
            } else {
                changeColorText(holder, R.color.gray_D7D7D7);
            }

            ((ReadyInfoViewHolder) holder).getmEdtBodyData1().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The field's tag must hold an Integer row index, since the unboxing cast
                    // throws if the tag is null or of another type. Only edits in the row this
                    // holder currently shows pass the next check.
                    int pos = (int) (((ReadyInfoViewHolder) holder).getmEdtBodyData1()).getTag();
                    if (pos == contentPos) {
                        if (!s.toString().isEmpty() && !s.toString().equals("- -") && !s.toString().equals("") && s.length() >= 40) {
                        }
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Example: notes 0 with 7 records and a header but no footer gives 4 + 1 = 5 items, and
        // notes 1 gives 7 + 1 = 8. A notes value other than 0 or 1 counts no records at all.
        int count = 0;
        if (contentList != null) {
            if (notes == 0) {
                if (contentList.size() > 4) {
                    count = contentList == null ? 0 : 4;
                } else {
                    count = contentList == null ? 0 : contentList.size();
                }
            } else if (notes == 1) {
                count = contentList == null ? 0 : contentList.size();
            }
        }
        // The header and the footer each add one item when set.
        if (VIEW_HEADER != null) {
            count++;
        }
        if (VIEW_FOOTER != null) {
            count++;
        }
        return count;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * Only the first header is kept and later calls are ignored. Its width is set to match the
     * parent before it is inserted at position 0.
     */
    public void addHeaderView(View headerView) {
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            notifyItemInserted(0);
        }
    }

    /**
     * colorId is a colour resource id, resolved through the context's resources and applied to the
     * title and all three data fields.
     */
    private void changeColorText(RecyclerView.ViewHolder holder, int colorId) {
        ((ReadyInfoViewHolder) holder).getmTvBodyTitle().setTextColor(context.getResources().getColor(colorId));
        ((ReadyInfoViewHolder) holder).getmEdtBodyData1().setTextColor(context.getResources().getColor(colorId));
        ((ReadyInfoViewHolder) holder).getmEdtBodyData2().setTextColor(context.getResources().getColor(colorId));
        ((ReadyInfoViewHolder) holder).getmEdtBodyData3().setTextColor(context.getResources().getColor(colorId));
    }

    /**
     * getItemCount already includes the new footer at this point, so getItemCount() - 1 is the
     * footer's own position.
     */
    public void addFooterView(View footView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footView.setLayoutParams(params);
            VIEW_FOOTER = footView;
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        // Compared against the current item count, so the footer's position moves with the record
        // count and the notes setting.
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {
        // With no list, only position 1 counts as content; otherwise positions 1 through the
        // record count do. Both cases assume a header occupies position 0.
        return position <= (contentList == null ? 1 : contentList.size()) && position >= 1;
    }


    /**
     * Looks up only the views its role needs, chosen by comparing itemView with ViewContent,
     * VIEW_HEADER and VIEW_FOOTER. Getters for views belonging to another role return null.
     */
    private class ReadyInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvBodyTitle, mTvHead,mTvHeadNotes;
        private EditText mEdtBodyData1,mEdtBodyData2,mEdtBodyData3;
        private View mVGreen,v_gray_note;
        private ImageView mImgAddReadyInfos;
        private RecyclerView mRcReadyAdd;
        private RelativeLayout mRlItemBack;

        public ImageView getmImgAddReadyInfos() {
            // A holder not built for the header finds the image in VIEW_HEADER, so every holder
            // returns the header's image.
            if (mImgAddReadyInfos == null) {
                mImgAddReadyInfos = (ImageView)VIEW_HEADER.findViewById(R.id.img_add_vehicle_detail);
            }
            return mImgAddReadyInfos;
        }

        public TextView getmTvHeadNotes() {
            return mTvHeadNotes;
        }

        public EditText getmEdtBodyData1() {
            return mEdtBodyData1;
        }

        public EditText getmEdtBodyData2() {
            return mEdtBodyData2;
        }

        public EditText getmEdtBodyData3() {
            return mEdtBodyData3;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        public RecyclerView getmRcReadyAdd() {
            return mRcReadyAdd;
        }

        public ReadyInfoViewHolder(View itemView, Context context) {
            super(itemView);
            // The first data field is hidden on every content row, leaving only the price and date
            // fields visible.
            if (itemView == ViewContent) {
                this.mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                this.mEdtBodyData1 = (EditText) itemView.findViewById(R.id.edt_body_detail_data1);
                this.mEdtBodyData2 = (EditText) itemView.findViewById(R.id.edt_body_detail_data2);
                this.mEdtBodyData3 = (EditText) itemView.findViewById(R.id.edt_body_detail_data3);
                mEdtBodyData1.setVisibility(View.GONE);
            }
            // The header gets a white background, visible notes text and gray note, and a hidden
            // green bar. The add image's visibility is taken from outpriceadd at this moment.
            if (itemView == VIEW_HEADER) {
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHeadNotes = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail_notes);
                v_gray_note = itemView.findViewById(R.id.v_gray_note);
                mImgAddReadyInfos = (ImageView) itemView.findViewById(R.id.img_add_vehicle_detail);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
                mVGreen = itemView.findViewById(R.id.v_green);
                mTvHeadNotes.setVisibility(View.VISIBLE);
                v_gray_note.setVisibility(View.VISIBLE);
                mImgAddReadyInfos.setVisibility(outpriceadd);
                mVGreen.setVisibility(View.GONE);
            }
            // The footer reuses the header's title id but hides that view.
            if (itemView == VIEW_FOOTER) {
                this.mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                this.mTvHead.setVisibility(View.GONE);
            }
        }


        public void bind(int position) {
        }
    }




    private String indentifyEmptyText(String key, String unit) {//为空时显示"- -"，否则追加单位
        // indentifyEmptyText("12", "万元") gives 12万元, and a null key gives "- -". A non-null
        // placeholder still gets the unit, so the "- -" passed for a missing price shows as "-
        // -万元".
        return key != null ? (key + unit) : "- -";
    }
}
