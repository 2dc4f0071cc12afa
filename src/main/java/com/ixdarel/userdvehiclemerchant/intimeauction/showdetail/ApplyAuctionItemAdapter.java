/*
 * Feeds a RecyclerView with the vehicle entries of one selected group, keeping only those whose
 * market name equals that group's entry in a parallel list of market names. Each row is inflated
 * from one layout and filled in one of two ways: entries of one fixed market show car details and
 * open the auction detail screen when tapped, while entries of any other market show that market's
 * four status counts and an apply button that calls back into the hosting permission activity.
 * Rows of the second kind read their counts from othersMarkets at the same index as the row, so
 * newList and othersMarkets are walked in step. Null text values are shown as a dash placeholder.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.applypromission.ApplyPromissionModel;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.applypromission.NorPromissioinItems;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Declared over the generic ViewHolder type, so every bind casts to ApplyAuctionItemHolder;
 * onCreateViewHolder only ever creates that type, which keeps those casts valid.
 */
public class ApplyAuctionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ApplyAuctionItemAdapter";
    private int tag = 0;   //tag = 0 正常服务市场    tag =1 未开通服务市场页面
    private int position = 0;
    /**
     * Row count reported by getItemCount; it is incremented in the constructor once for each entry
     * added to newList, so it matches newList.size() as long as neither is changed anywhere else.
     */
    private int listsize = 0;
    private Context context;
    private AuctionModel mMarketPos = new AuctionModel();
    private List<NorPromissioinItems> totalList;
    private List<NorPromissioinItems.ListBean> list;
    private List contentList;
    /**
     * Per-market status data for rows of the other markets, looked up by adapter position rather
     * than by any id; it needs at least getItemCount() entries, or binding such a row throws
     * IndexOutOfBoundsException.
     */
    private List<ApplyPromissionModel.NohaveBean> othersMarkets;
    /**
     * The filtered rows actually displayed; filled once in the constructor and not modified
     * afterwards in this class.
     */
    private List<NorPromissioinItems.ListBean> newList = new ArrayList<>();
    private Boolean isFirst = true;
    private int poscount = 0;

    /**
     * pos selects both the group in list and the market name in normalList, so both lists need an
     * entry at pos. Market names of the group's entries must be non-null because equals is called
     * on them. Example: if group pos holds three entries and two carry the name
     * normalList.get(pos), newList receives those two in their original order and listsize becomes
     * 2.
     */
    public ApplyAuctionItemAdapter(Context context, List<NorPromissioinItems> list, int pos, List normalList, List<ApplyPromissionModel.NohaveBean> othersList) {
        this.context = context;
        this.totalList = list;
        this.position = pos;
        this.contentList = normalList;
        this.othersMarkets = othersList;
        this.list = totalList.get(pos).getList();
        // Here list is the constructor parameter, which shadows the field, so
        // list.get(pos).getList() is the same group already stored in this.list.
        for (int j = 0; j < list.get(pos).getList().size(); j++) {
            if (list.get(pos).getList().get(j).getMarket_name().equals(normalList.get(pos))) {
                listsize++;
                newList.add(list.get(pos).getList().get(j));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the layout's own layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_vehicle_manage_output, parent, false);
        return new ApplyAuctionItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItemdata(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                               }
                                           }
        );
    }

    /**
     * Fills one row from newList at position; the row style is chosen by the entry's market name.
     * The market room label first gets the entry's market name appended to whatever text the view
     * currently holds, with only the appended part coloured by changeTextColor.
     */
    private void bindItemdata(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((ApplyAuctionItemHolder) viewHolder).getTv_from_market_room().setText(changeTextColor(viewHolder, ((ApplyAuctionItemHolder) viewHolder).getTv_from_market_room().getText().toString(), newList.get(position).getMarket_name()));
        // With no image URL, a fixed string is loaded in place of the entry's URL; the placeholder
        // shows while loading and the error drawable replaces it if that load fails.
        if (newList.get(position).getImg_url() == null) {
            // Images are resized to 260 by 240 pixels, skip Picasso's memory cache for both
            // reading and storing, and decode as RGB_565, which uses two bytes per pixel and drops
            // alpha.
            Picasso.get()
                    .load("2sc")
                    .resize(260, 240)
                    .placeholder(R.mipmap.ic_add_error)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.ic_add_error)
                    .into(((ApplyAuctionItemHolder) viewHolder).getImg_show_item_vehicle_manage());
        } else {
            // Same request settings as the branch above, but with the entry's own URL.
            Picasso.get()
                    .load(newList.get(position).getImg_url())
                    .resize(260, 240)
                    .placeholder(R.mipmap.ic_add_error)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.mipmap.ic_add_error)
                    .into(((ApplyAuctionItemHolder) viewHolder).getImg_show_item_vehicle_manage());
        }


        // An exact string match on one fixed market name picks the detailed row. In this branch
        // mileage and start price are joined with "" before the null check, which always yields a
        // string, so their units are always appended; the open time is appended to the view's
        // existing text.
        if (newList.get(position).getMarket_name().equals("弘高车世界")) {
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_content_vehicle_manage().setVisibility(View.VISIBLE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_second_market().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getBtn_send_apply().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_content_vehicle_manage().setText(indentifyEmptyText(newList.get(position).getCar_name()));
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_mil_vehicle_manage().setText(indentifyEmptyText(newList.get(position).getMileage() + "", "万公里"));
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_number_vehicle_manage().setText(indentifyEmptyText(newList.get(position).getRegistration_date()));
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_year_vehicle_manage().setText(indentifyEmptyText(newList.get(position).getTransmission()));
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_date_vehicle_manage().setText(indentifyEmptyText(newList.get(position).getStart_price() + "", "万"));
            ((ApplyAuctionItemHolder) viewHolder).getTv_open_time_auction().setText(((ApplyAuctionItemHolder) viewHolder).getTv_open_time_auction().getText().toString() + indentifyEmptyText(newList.get(position).getStart_time()));

            ((ApplyAuctionItemHolder) viewHolder).getRl_apply().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the model that carries the chosen car to the detail screen; the
                    // authority flag is set to false for every car opened from this list.
                    AuctionModel mAuctionModel = new AuctionModel();
                    // position is the value captured when the row was bound; since newList does
                    // not change after construction, it still names the same entry when the tap
                    // arrives.
                    mAuctionModel.setCar_id(newList.get(position).getCar_id());
                    mAuctionModel.setAuthority_flag(false);
                    // Registers this click listener object with EventBus, then posts; a sticky
                    // post stays stored under the tag "AuctionDetailActivity", so a subscriber
                    // that registers after posting can still receive it.
                    EventBus.getDefault().register(this);
                    EventBus.getDefault().postSticky(mAuctionModel, "AuctionDetailActivity");
                    // Posting happens before the screen switch so the event is already stored when
                    // the new screen starts; context must be an Activity, or this cast throws
                    // ClassCastException.
                    ActivitySkipUtil.skipActivity((Activity) context, AuctionDetailActivity.class);
                }
            });
        } else {
            ((ApplyAuctionItemHolder) viewHolder).getTv_from_market_room().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_content_vehicle_manage().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_cash_output_vehicle_manage().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_separate1().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_number_vehicle_manage().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_serparate_vehicle_manage().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_year_vehicle_manage().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_cash_output_vehicle_manage().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_date_vehicle_manage().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_open_time_auction().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getV_horizontal().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_content_vehicle_manage().setVisibility(View.GONE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_second_market().setVisibility(View.VISIBLE);
            ((ApplyAuctionItemHolder) viewHolder).getBtn_send_apply().setVisibility(View.VISIBLE);
            ((ApplyAuctionItemHolder) viewHolder).getLl_four_status().setVisibility(View.VISIBLE);
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_second_market().setText(newList.get(position).getMarket_name());
            ((ApplyAuctionItemHolder) viewHolder).getTv_show_output_item_mil_vehicle_manage().setText("地址：----------------");
            ((ApplyAuctionItemHolder) viewHolder).getTv_auctioning().setText(changeTextColor(viewHolder, ((ApplyAuctionItemHolder) viewHolder).getTv_auctioning().getText().toString(), "" + othersMarkets.get(position).getWhileCount()));  //拍卖中
            ((ApplyAuctionItemHolder) viewHolder).getTv_wait_auction().setText(changeTextColor(viewHolder, ((ApplyAuctionItemHolder) viewHolder).getTv_wait_auction().getText().toString(), "" + othersMarkets.get(position).getWaitCount())); //等待中
            ((ApplyAuctionItemHolder) viewHolder).getTv_deal().setText(changeTextColor(viewHolder, ((ApplyAuctionItemHolder) viewHolder).getTv_deal().getText().toString(), "" + othersMarkets.get(position).getClinchCount()));  //成交
            ((ApplyAuctionItemHolder) viewHolder).getTv_showing().setText(changeTextColor(viewHolder, ((ApplyAuctionItemHolder) viewHolder).getTv_showing().getText().toString(), "" + othersMarkets.get(position).getShowCount()));  //排表中人士中
            ((ApplyAuctionItemHolder) viewHolder).getBtn_send_apply().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows a short toast, then hands the request to the host; context must be an
                    // ApplyAuctionPermissionActivity for that cast to succeed, and the market id
                    // and name come from othersMarkets at the row's position, not from newList.
                    Toast.makeText(context, "发起申请", Toast.LENGTH_SHORT).show();
                    //申请对应市场：id，名称
                    ((ApplyAuctionPermissionActivity) context).initApplyAuctionPromission(othersMarkets.get(position).getMarket_id(), othersMarkets.get(position).getMarket_name());
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Counts only the filtered rows; if no entry matched in the constructor this is 0 and
        // nothing is bound.
        return listsize;
    }


    /**
     * Non-static inner class, so its constructor can read the adapter's tag field; it looks every
     * child view up once so that binding does not repeat findViewById.
     */
    private class ApplyAuctionItemHolder extends RecyclerView.ViewHolder {
        private TextView tv_from_market_room;
        private ImageView img_show_item_vehicle_manage;
        private TextView tv_show_output_item_content_vehicle_manage;
        private TextView tv_show_second_market;
        private TextView tv_show_output_item_mil_vehicle_manage;
        private TextView tv_separate1;
        private TextView tv_show_output_item_number_vehicle_manage;
        private TextView tv_show_output_item_serparate_vehicle_manage;
        private TextView tv_show_output_item_year_vehicle_manage;
        private TextView tv_show_output_item_cash_output_vehicle_manage;
        private TextView tv_show_output_item_date_vehicle_manage;
        private LinearLayout rl_apply;
        private TextView btn_send_apply;
        private View v_horizontal;
        private TextView tv_open_time_auction;
        private LinearLayout ll_four_status;
        private TextView tv_auctioning;
        private TextView tv_wait_auction;
        private TextView tv_deal;
        private TextView tv_showing;

        public LinearLayout getRl_apply() {
            return rl_apply;
        }

        public TextView getTv_from_market_room() {
            return tv_from_market_room;
        }

        public ImageView getImg_show_item_vehicle_manage() {
            return img_show_item_vehicle_manage;
        }

        public TextView getTv_show_output_item_content_vehicle_manage() {
            return tv_show_output_item_content_vehicle_manage;
        }

        public TextView getTv_show_second_market() {
            return tv_show_second_market;
        }

        public TextView getTv_show_output_item_mil_vehicle_manage() {
            return tv_show_output_item_mil_vehicle_manage;
        }

        public TextView getTv_separate1() {
            return tv_separate1;
        }

        public TextView getTv_show_output_item_number_vehicle_manage() {
            return tv_show_output_item_number_vehicle_manage;
        }

        public TextView getTv_show_output_item_serparate_vehicle_manage() {
            return tv_show_output_item_serparate_vehicle_manage;
        }

        public TextView getTv_show_output_item_year_vehicle_manage() {
            return tv_show_output_item_year_vehicle_manage;
        }

        public TextView getTv_show_output_item_cash_output_vehicle_manage() {
            return tv_show_output_item_cash_output_vehicle_manage;
        }

        public TextView getTv_show_output_item_date_vehicle_manage() {
            return tv_show_output_item_date_vehicle_manage;
        }

        public TextView getBtn_send_apply() {
            return btn_send_apply;
        }

        public View getV_horizontal() {
            return v_horizontal;
        }

        public TextView getTv_open_time_auction() {
            return tv_open_time_auction;
        }

        public LinearLayout getLl_four_status() {
            return ll_four_status;
        }

        public TextView getTv_auctioning() {
            return tv_auctioning;
        }

        public TextView getTv_wait_auction() {
            return tv_wait_auction;
        }

        public TextView getTv_deal() {
            return tv_deal;
        }

        public TextView getTv_showing() {
            return tv_showing;
        }

        public ApplyAuctionItemHolder(View itemView) {
            super(itemView);
            tv_from_market_room = (TextView) itemView.findViewById(R.id.tv_from_market_room);
            img_show_item_vehicle_manage = (ImageView) itemView.findViewById(R.id.img_show_item_vehicle_manage);
            tv_show_output_item_content_vehicle_manage = (TextView) itemView.findViewById(R.id.tv_show_output_item_content_vehicle_manage);
            // rl_apply is found under the id ll_body_main; the detailed rows attach their tap
            // listener to this layout.
            rl_apply = (LinearLayout) itemView.findViewById(R.id.ll_body_main);
            tv_show_second_market = (TextView) itemView.findViewById(R.id.tv_show_second_market);
            tv_show_output_item_mil_vehicle_manage = (TextView) itemView.findViewById(R.id.tv_show_output_item_mil_vehicle_manage);
            tv_separate1 = (TextView) itemView.findViewById(R.id.tv_separate1);
            tv_show_output_item_number_vehicle_manage = (TextView) itemView.findViewById(R.id.tv_show_output_item_number_vehicle_manage);
            tv_show_output_item_serparate_vehicle_manage = (TextView) itemView.findViewById(R.id.tv_show_output_item_serparate_vehicle_manage);
            tv_show_output_item_year_vehicle_manage = (TextView) itemView.findViewById(R.id.tv_show_output_item_year_vehicle_manage);
            tv_show_output_item_cash_output_vehicle_manage = (TextView) itemView.findViewById(R.id.tv_show_output_item_cash_output_vehicle_manage);
            tv_show_output_item_date_vehicle_manage = (TextView) itemView.findViewById(R.id.tv_show_output_item_date_vehicle_manage);
            btn_send_apply = (TextView) itemView.findViewById(R.id.btn_send_apply);
            // Kept as a plain View, so no cast is needed here.
            v_horizontal = itemView.findViewById(R.id.v_horizontal);
            tv_open_time_auction = (TextView) itemView.findViewById(R.id.tv_open_time_auction);
            ll_four_status = (LinearLayout) itemView.findViewById(R.id.ll_four_status);
            tv_auctioning = (TextView) itemView.findViewById(R.id.tv_auctioning);
            tv_wait_auction = (TextView) itemView.findViewById(R.id.tv_wait_auction);
            tv_deal = (TextView) itemView.findViewById(R.id.tv_deal);
            // tv_showing is found under the id tv_showing_people.
            tv_showing = (TextView) itemView.findViewById(R.id.tv_showing_people);
            // tag starts at 0, so this branch sets the start-price label text, shows the number,
            // separator and horizontal line views, and hides the four-status block; bindItemdata
            // then changes visibility again per row.
            if (tag == 0) {
                tv_show_output_item_cash_output_vehicle_manage.setText("起拍价：");
                tv_show_output_item_number_vehicle_manage.setVisibility(View.VISIBLE);
                tv_show_output_item_serparate_vehicle_manage.setVisibility(View.VISIBLE);
                v_horizontal.setVisibility(View.VISIBLE);
                ll_four_status.setVisibility(View.GONE);
            } else if (tag == 1) {
                tv_from_market_room.setVisibility(View.GONE);
                tv_show_output_item_content_vehicle_manage.setVisibility(View.GONE);
                tv_show_output_item_cash_output_vehicle_manage.setVisibility(View.GONE);
                tv_separate1.setVisibility(View.GONE);
                tv_show_output_item_number_vehicle_manage.setVisibility(View.GONE);
                tv_show_output_item_serparate_vehicle_manage.setVisibility(View.GONE);
                tv_show_output_item_year_vehicle_manage.setVisibility(View.GONE);
                tv_show_output_item_cash_output_vehicle_manage.setVisibility(View.GONE);
                tv_show_output_item_date_vehicle_manage.setVisibility(View.GONE);
                tv_open_time_auction.setVisibility(View.GONE);
                v_horizontal.setVisibility(View.GONE);
                ll_four_status.setVisibility(View.VISIBLE);
                btn_send_apply.setVisibility(View.VISIBLE);
                tv_show_second_market.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 改变颜色
     */
    private CharSequence changeTextColor(RecyclerView.ViewHolder holder, String s, String changeText) {
        // The base text comes first, so its length marks where the coloured part begins.
        String text = s + changeText;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // A new green span is created on each call, since one span object cannot be attached to
        // several texts at once.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#43BB88"));
        // SPAN_EXCLUSIVE_INCLUSIVE colours exactly the appended part and extends to text later
        // inserted at its end. Example: s "成交" (2 chars) with changeText "7" gives "成交7", and the
        // span covers index 2 to 3, so only "7" is green.
        builder.setSpan(span, s.length(), text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Returns "- -" for null, otherwise str with the suffix str2 appended; example: "3.5" with "万"
     * gives "3.5万". A non-null empty str yields just the suffix.
     */
    private String indentifyEmptyText(String str, String str2) {
        if (str != null) {
            return str + str2;
        } else
            return "- -";

    }

    /**
     * Null becomes "- -"; any other value, an empty string included, is returned unchanged.
     */
    private String indentifyEmptyText(String str) {
        if (str == null) {
            return "- -";
        } else {
            return str;
        }
    }
}
