/*
 * Renders a chat room's message list. Each ChatMsgEntity is sorted by its message-type string and
 * direction flag into one of twelve row types. Each row type inflates its own layout once and
 * caches its views in a ViewHolder, and each bind fills those views from the entity. The row count
 * comes from setCount, not from the list size, so callers set the data and the count separately
 * and must keep the count within the list. Row clicks are not handled here: they are posted to the
 * Handler given to the constructor, with the row position as the message object, and the lotteryid
 * also given there switches bet rows to grid layouts and picks how colon notices are colored.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bririvan.pcddfour.R;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.model.ChatMsgEntity;
import com.bririvan.yalebao.tabIndex.RoomPrimaryActivity;
import com.bririvan.yalebao.tools.DateUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.bririvan.yalebao.weight.RoundImageView;
import com.bririvan.yalebao.weight.SelfGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

/**
 * A BaseAdapter for a ListView. getItemViewType and getViewTypeCount let the list recycle a row
 * only into another row of the same type, and that is what lets each bind assume the ViewHolder
 * fields its type looked up are the ones present.
 */
public class GroupChatMsgViewAdpater extends BaseAdapter {
    private static final String TAG = GroupChatMsgViewAdpater.class.getSimpleName();
    /**
     * Receives each row click as a Message: what 1 for the bet area, 2 for an avatar (only when
     * the current user's room-owner flag is set and not "0"), 3 for the resend icon; obj is the
     * boxed row position.
     */
    private Handler mItemClickHandler;
    private RoomPrimaryActivity roomPrimaryActivity;
    private long lastSendTime;
    /**
     * 列表显示的条目数
     */
    int count = 0;
    /**
     * Holder of the row being built or bound. It is a field rather than a local and is reassigned
     * on every getView call, so it only has meaning during that call.
     */
    ViewHolder viewHolder = null;
    // 用来导入布局
    private LayoutInflater mInflater;
    /**
     * Backing list read by position. getView and getItemViewType index it directly, so it must
     * hold at least count entries.
     */
    public List<ChatMsgEntity> data;
    private ImageSize mImageSize;
    /**
     * Universal Image Loader options: memory and disk caching, view reset before each load, and
     * RGB_565 bitmaps at two bytes per pixel with no alpha channel.
     */
    private DisplayImageOptions options;
    private Context context;
    /**
     * Resolved once in the constructor and applied to plain-text notices, so binds do not repeat
     * the resource lookup.
     */
    private int colorBlack;
    /**
     * Compared with "5" when inflating and binding bet rows, and with "6" when coloring colon
     * notices. It is set only in the constructor, so a recycled bet row always matches the layout
     * chosen when it was inflated.
     */
    private String  lotteryid;

    /**
     * Created in the constructor, so it belongs to the Looper of the thread that builds the
     * adapter.
     */
    Handler delayHandler;

    /**
     * 构造函数
     *
     * @param context
     * @param data
     */
    public GroupChatMsgViewAdpater(Context context, List<ChatMsgEntity> data, Handler itemClickHandler,String lotteryid) {
        // Keeps a reference to the caller's list, so later changes to that list show on the next
        // bind. A no-argument Handler needs a Looper on the calling thread, so the adapter must be
        // built on such a thread, for example the main thread.
        this.context = context;
        this.data = data;
        this.lotteryid = lotteryid;
        mItemClickHandler = itemClickHandler;
        mInflater = LayoutInflater.from(context);
        mImageSize = new ImageSize(400, 200);

        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).resetViewBeforeLoading(true)
                .showImageOnFail(0)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        colorBlack = context.getResources().getColor(R.color.heise_zi);
        delayHandler = new Handler();
    }


    /**
     * Sets how many rows the list shows. It starts at 0, so nothing appears until this is called,
     * and it must not exceed data.size() because every row below count is read with data.get.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the entity itself; position must be within data.
     */
    public Object getItem(int Position) {
        return data.get(Position);
    }

    /**
     * Uses the position as the id, so an entry inserted before a row shifts that row's id.
     */
    public long getItemId(int Position) {
        return Position;
    }

    /**
     * 得到Item的类型，由消息类型(Messagetype)和是对方发的消息还是自己发的消息决定
     */
    public int getItemViewType(int position) {
        // Two-level choice: the message-type string picks the family and, for types "1" to "3",
        // isComMsg picks received (0) or sent (any other value). Example: type "3" with isComMsg 1
        // gives IMVT_EMOJI_SEND, which is 3. Types "4" to "6" and "9" to "11" ignore direction.
        ChatMsgEntity entity = data.get(position);
        //判断是否是自己发送的信息
        int type = 0;
        // The literal comes first in equals, so a null type falls through every branch to the
        // default 0 and renders as a received text message; "7", "8" and any other unlisted value
        // do the same.
        if ("1".equals(entity.getMessagetype())) {
            if (entity.isComMsg() == 0) {
                type = IMsgViewType.IMVT_CHAT_RECEIVER;
            } else {
                type = IMsgViewType.IMVT_CHAT_SEND;
            }
        } else if ("2".equals(entity.getMessagetype())) {
            if (entity.isComMsg() == 0) {
                type = IMsgViewType.IMVT_TOUZHU_RECEIVER;
            } else {
                type = IMsgViewType.IMVT_TOUZHU_SEND;
            }
        } else if ("3".equals(entity.getMessagetype())) {
            if (entity.isComMsg() == 0) {
                type = IMsgViewType.IMVT_EMOJI_RECEIVER;
            } else {
                type = IMsgViewType.IMVT_EMOJI_SEND;
            }
        } else if ("4".equals(entity.getMessagetype())) {
            type = IMsgViewType.IMVT_TOUZHU_REMIND;
        } else if ("5".equals(entity.getMessagetype())) {
            type = IMsgViewType.IMVT_SYSTEM;
        } else if ("6".equals(entity.getMessagetype())) {
            type = IMsgViewType.IMVT_SYSTEM_REMIND;
        } else if ("9".equals(entity.getMessagetype())) {
            type = IMsgViewType.IMVT_SYSTEM_MESSAGE;
        } else if ("10".equals(entity.getMessagetype())) {
            type = IMsgViewType.IMVT_SYSTEM_MESSAGE_XIANZHI;
        } else if ("11".equals(entity.getMessagetype())) {
            type = IMsgViewType.IMVT_SYSTEM_MESSAGE_WELCOME;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of IMsgViewType constants (0 to 11). The ListView requires every
        // value from getItemViewType to be below this count, so adding a row type means raising
        // it.
        return 12;
    }


    /**
     * Replaces the list only when the argument is non-null. The count is left as it is and
     * observers are not notified, so the caller updates the count and refreshes the list itself.
     */
    public void setData(List<ChatMsgEntity> data) {
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Fills a row in two passes. The first switch inflates the type's layout and caches its views,
     * and it runs only when there is no recycled view. The second switch binds the entity's fields
     * on every call. Because the ListView hands back only views of the same type, fields not
     * looked up for a type stay null, and the binding code for that type either does not touch
     * them or checks them for null.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null entity skips both passes.
        final ChatMsgEntity model = data.get(position);

        if (model != null) {
            // These values are read once into finals so the anonymous click listeners below can
            // capture them. The listeners capture the position too, so a click reports the row the
            // view showed at its latest bind.
            final int mComMsg = model.isComMsg();
            model.getMessagetype();
            final String sendTime = model.getSendtime();
            //用户昵称
            final String mUserName = model.getNickname();
            // 头像
            final String mPicUrl = model.getPicurl();
            // 内容
            final String mBody = model.getBody();
            //等级
            String usergrade = model.getUsergrade();

            // Three send-state flags that control the resend icon and the progress bar on the
            // user's own rows.
            final int isSendMsg = model.getIsSendMsg();
            final int isSendMsgRepeat = model.getIsSendMsgRepeat();
            final int isSendMsgRepeatSucceed = model.getIsSendMsgRepeatSucceed();

            // Inflation path, taken only when the ListView has no view of this type to reuse.
            // Layouts are inflated with a null parent, so the root's layout_ attributes are not
            // resolved against the list.
            if (convertView == null) {
                //有几个ItemType 就要有几个LayoutFlater
                //判断ListView Item的类型
                switch (getItemViewType(position)) {
                    // 收到对方的消息 文字
                    case IMsgViewType.IMVT_CHAT_RECEIVER:
                        // Left-aligned text layout. No resend icon or progress bar is looked up,
                        // so those holder fields stay null and the resend block below skips this
                        // row.
                        convertView = mInflater
                                .inflate(R.layout.chatting_item_msg_text_left, null);
                        //左边 文字
                        viewHolder = new ViewHolder();
                        viewHolder.tvSendTime = (TextView) convertView
                                .findViewById(R.id.tv_sendtime);
                        // also a sent message of an unknown type, whose name is set too
                        viewHolder.tvUserName = (TextView) convertView
                                .findViewById(R.id.txt_name);
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                        viewHolder.txt_msg = (TextView) convertView.findViewById(R.id.txt_msg);
                        viewHolder.img_photo = (RoundImageView) convertView
                                .findViewById(R.id.img_photo);
                        viewHolder.isComMsg = mComMsg;
                        break;
                    // 发送消息 文字
                    case IMsgViewType.IMVT_CHAT_SEND:
                        // Right-aligned layout for the user's own text; it also caches the resend
                        // icon and the progress bar.
                        convertView = mInflater
                                .inflate(R.layout.chatting_item_msg_text_right, null);
                        //右边 文字
                        viewHolder = new ViewHolder();
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                        viewHolder.tvSendTime = (TextView) convertView
                                .findViewById(R.id.tv_sendtime);
                        viewHolder.tvUserName = (TextView) convertView
                                .findViewById(R.id.txt_name);
                        viewHolder.txt_msg = (TextView) convertView.findViewById(R.id.txt_msg);
                        viewHolder.img_photo = (RoundImageView) convertView
                                .findViewById(R.id.img_photo);
                        viewHolder.isComMsg = mComMsg;
                        viewHolder.iv_send_repeat = (ImageView) convertView
                                .findViewById(R.id.iv_send_repeat);
                        viewHolder.progressBar1 = (ProgressBar) convertView
                                .findViewById(R.id.progressBar1);

                        break;
                    // 收到对方的表情消息
                    case IMsgViewType.IMVT_EMOJI_RECEIVER:
                        // Same layout as a received text row but a separate view type, so a row
                        // whose text view was hidden for an emoji is never recycled into a text
                        // row.
                        convertView = mInflater
                                .inflate(R.layout.chatting_item_msg_text_left, null);
                        //左边 表情
                        viewHolder = new ViewHolder();
                        viewHolder.tvSendTime = (TextView) convertView
                                .findViewById(R.id.tv_sendtime);
                        viewHolder.tvUserName = (TextView) convertView
                                .findViewById(R.id.txt_name);
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                        viewHolder.txt_msg = (TextView) convertView.findViewById(R.id.txt_msg);
                        viewHolder.img_photo = (RoundImageView) convertView
                                .findViewById(R.id.img_photo);
                        viewHolder.isComMsg = mComMsg;
                        //表情区域
                        viewHolder.iv_gif = (SimpleDraweeView) convertView.findViewById(R.id.iv_gif);
                        break;
                    // 发送表情消息
                    case IMsgViewType.IMVT_EMOJI_SEND:
                        // The name view is not looked up here, so tvUserName stays null for sent
                        // emoji rows and only the null-checked name code touches it.
                        convertView = mInflater
                                .inflate(R.layout.chatting_item_msg_text_right, null);
                        //右边 表情
                        viewHolder = new ViewHolder();
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                        viewHolder.tvSendTime = (TextView) convertView
                                .findViewById(R.id.tv_sendtime);
                        viewHolder.txt_msg = (TextView) convertView.findViewById(R.id.txt_msg);
                        viewHolder.img_photo = (RoundImageView) convertView
                                .findViewById(R.id.img_photo);
                        viewHolder.isComMsg = mComMsg;
                        //表情区域
                        viewHolder.iv_gif = (SimpleDraweeView) convertView.findViewById(R.id.iv_gif);
                        viewHolder.iv_send_repeat = (ImageView) convertView
                                .findViewById(R.id.iv_send_repeat);
                        viewHolder.progressBar1 = (ProgressBar) convertView
                                .findViewById(R.id.progressBar1);
                        break;
                    //他人的投注信息
                    case IMsgViewType.IMVT_TOUZHU_RECEIVER:
                        // Lottery "5" uses layouts with a one-column grid for the bet contents
                        // plus count and total views; other lotteries use the plain bet layout,
                        // whose holder leaves those fields null.
                        if ("5".equals(lotteryid)) {
                            convertView = mInflater.inflate(R.layout.layout_touzhu_old_ssc_list_item_left, null);
                            viewHolder = new ViewHolder();
                            viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                            if (mComMsg == 0) {
                                viewHolder.tvUserName = (TextView) convertView
                                        .findViewById(R.id.txt_name);
                            }
                            viewHolder.ll_touzhu = (LinearLayout) convertView.findViewById(R.id.ll_touzhu);
                            viewHolder.img_photo = (RoundImageView) convertView
                                    .findViewById(R.id.img_photo);
                            viewHolder.txt_qihao = (TextView) convertView.findViewById(R.id.txt_qihao);
                            viewHolder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
                            viewHolder.txt_jine = (TextView) convertView.findViewById(R.id.txt_jine);
                            viewHolder.isComMsg = mComMsg;
                            viewHolder.tvSendTime = (TextView) convertView
                                    .findViewById(R.id.tv_sendtime);
                            viewHolder.selfGridView = (SelfGridView) convertView.findViewById(R.id.pk_content_grid_view);
                            // One column, so each bet item from the body gets its own line.
                            viewHolder.selfGridView.setNumColumns(1);
                            viewHolder.mCountTv = (TextView) convertView.findViewById(R.id.zhu_num_tv);
                            viewHolder.mTotalMoneyTv = (TextView) convertView.findViewById(R.id.money_total_tv);
                        } else {
                            convertView = mInflater
                                    .inflate(R.layout.layout_touzhu_list_item_left, null);
                            viewHolder = new ViewHolder();
                            viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                            if (mComMsg == 0) {
                                viewHolder.tvUserName = (TextView) convertView
                                        .findViewById(R.id.txt_name);
                            }
                            viewHolder.ll_touzhu = (LinearLayout) convertView.findViewById(R.id.ll_touzhu);
                            viewHolder.img_photo = (RoundImageView) convertView
                                    .findViewById(R.id.img_photo);
                            viewHolder.txt_qihao = (TextView) convertView.findViewById(R.id.txt_qihao);
                            viewHolder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
                            viewHolder.txt_jine = (TextView) convertView.findViewById(R.id.txt_jine);
                            viewHolder.isComMsg = mComMsg;
                            viewHolder.tvSendTime = (TextView) convertView
                                    .findViewById(R.id.tv_sendtime);
                        }

                        break;
                    //我个人的投注信息提醒
                    case IMsgViewType.IMVT_TOUZHU_SEND:
                        // Sender version of the branch above; here the name view is looked up
                        // without checking the direction.
                        if ("5".equals(lotteryid)) {
                            convertView = mInflater.inflate(R.layout.layout_touzhu_old_ssc_list_item_right, null);
                            viewHolder = new ViewHolder();
                            viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                            viewHolder.ll_touzhu = (LinearLayout) convertView.findViewById(R.id.ll_touzhu);
                            viewHolder.tvUserName = (TextView) convertView
                                    .findViewById(R.id.txt_name);
                            viewHolder.img_photo = (RoundImageView) convertView
                                    .findViewById(R.id.img_photo);
                            viewHolder.txt_qihao = (TextView) convertView.findViewById(R.id.txt_qihao);
                            viewHolder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
                            viewHolder.txt_jine = (TextView) convertView.findViewById(R.id.txt_jine);
                            viewHolder.isComMsg = mComMsg;
                            viewHolder.tvSendTime = (TextView) convertView
                                    .findViewById(R.id.tv_sendtime);
                            viewHolder.selfGridView = (SelfGridView) convertView.findViewById(R.id.pk_content_grid_view);
                            viewHolder.selfGridView.setNumColumns(1);
                            viewHolder.mCountTv = (TextView) convertView.findViewById(R.id.zhu_num_tv);
                            viewHolder.mTotalMoneyTv = (TextView) convertView.findViewById(R.id.money_total_tv);
                        } else {
                            convertView = mInflater
                                    .inflate(R.layout.layout_touzhu_list_item_right, null);
                            viewHolder = new ViewHolder();
                            viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                            viewHolder.ll_touzhu = (LinearLayout) convertView.findViewById(R.id.ll_touzhu);
                            viewHolder.tvUserName = (TextView) convertView
                                    .findViewById(R.id.txt_name);
                            viewHolder.img_photo = (RoundImageView) convertView
                                    .findViewById(R.id.img_photo);
                            viewHolder.txt_qihao = (TextView) convertView.findViewById(R.id.txt_qihao);
                            viewHolder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
                            viewHolder.txt_jine = (TextView) convertView.findViewById(R.id.txt_jine);
                            viewHolder.isComMsg = mComMsg;
                            viewHolder.tvSendTime = (TextView) convertView
                                    .findViewById(R.id.tv_sendtime);
                        }
                        break;
                    //投注信息提醒
                    case IMsgViewType.IMVT_TOUZHU_REMIND:
                        // Bet reminders and plain system notices share this single-text layout but
                        // stay separate view types.
                        convertView = mInflater.inflate(R.layout.chatting_item_msg_system, null);
                        viewHolder = new ViewHolder();
                        viewHolder.txt_msg_system = (TextView) convertView.findViewById(R.id.txt_msg_system);
                        break;
                    //系统提醒
                    case IMsgViewType.IMVT_SYSTEM:
                        convertView = mInflater.inflate(R.layout.chatting_item_msg_system, null);
                        //系统提醒
                        viewHolder = new ViewHolder();
                        viewHolder.txt_msg_system = (TextView) convertView.findViewById(R.id.txt_msg_system);
                        break;
                    //系统提醒4
                    case IMsgViewType.IMVT_SYSTEM_REMIND:
                        convertView = mInflater
                                .inflate(R.layout.layout_system_remind_list_item, null);
                        //系统提醒4
                        viewHolder = new ViewHolder();
                        viewHolder.txt_system_remind_content = (TextView) convertView
                                .findViewById(R.id.txt_system_remind_content);
                        break;
                    case IMsgViewType.IMVT_SYSTEM_MESSAGE:
                        // Type "9" rows have their own layout but reuse the system-remind content
                        // id and holder field.
                        convertView = mInflater.inflate(R.layout.layout_system_remind_list_item_fuck, null);
                        //系统提醒4
                        viewHolder = new ViewHolder();
                        viewHolder.txt_system_remind_content = (TextView) convertView.findViewById(R.id.txt_system_remind_content);
                        LogUtils.e(TAG, "IMsgViewType.IMVT_SYSTEM_MESSAGE");
                        break;
                    //限制发言
                    case IMsgViewType.IMVT_SYSTEM_MESSAGE_XIANZHI:
                        convertView = mInflater.inflate(R.layout.chatting_item_msg_system_xianzhi, null);
                        //系统提醒
                        viewHolder = new ViewHolder();
                        // IMVT_SYSTEM_MESSAGE_XIANZHI rows store their own text id in
                        // txt_msg_system, so the shared notice formatting below binds them the
                        // same way as bet reminders.
                        viewHolder.txt_msg_system = (TextView) convertView.findViewById(R.id.txt_msg_system_xianzhi);
                        break;
                    //欢迎消息
                    case IMsgViewType.IMVT_SYSTEM_MESSAGE_WELCOME:
                        convertView = mInflater.inflate(R.layout.welcome_message, null);
                        //系统提醒
                        viewHolder = new ViewHolder();
                        // Welcome rows store the nickname view in txt_msg_system, so binding
                        // writes the user name there rather than a message body.
                        viewHolder.txt_msg_system = (TextView) convertView.findViewById(R.id.txt_nick_name);
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);

                }
                // Attaches the holder to the new view, so a later call that recycles it skips all
                // findViewById lookups.
                convertView.setTag(viewHolder);
            } else {
                // Recycled path: reuses the holder created when this view was first inflated for
                // the same row type.
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Binding pass, run for both new and recycled views, so every value a row shows must
            // be set here.
            switch (getItemViewType(position)) {
                //头像 昵称 等级 聊天内容
                case IMsgViewType.IMVT_CHAT_RECEIVER:
                case IMsgViewType.IMVT_CHAT_SEND:

                    // The badge is made visible first and hidden again only for unlisted grades,
                    // so a recycled row that hid it for an earlier sender shows it again. Grades
                    // "4" to "9" each pick their own drawable; for example "6" selects
                    // img_huiyuanlv_huangjin, while null or "3" hides the badge.
                    viewHolder.img_dengji.setVisibility(View.VISIBLE);
                    if ("4".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangtong);

                    } else if ("5".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baiyin);

                    } else if ("6".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangjin);

                    } else if ("7".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baijin);

                    } else if ("8".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zuanshi);

                    } else if ("9".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zhizun);

                    } else {
                        viewHolder.img_dengji.setVisibility(View.GONE);
                    }

                    viewHolder.tvUserName.setText("" + mUserName);
                    if (sendTime != null) {
                        try {
                            // The send time is a whole-number string handed to DateUtil with a
                            // minute-precision pattern. A non-numeric value, or one above
                            // Integer.MAX_VALUE, throws NumberFormatException, which is caught and
                            // leaves the time view unchanged.
                            int sendtime = Integer.parseInt(sendTime);
                            String timeFormate = DateUtil.intToString(sendtime, "yyyy-MM-dd HH:mm");
                            viewHolder.tvSendTime.setText(timeFormate);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }
                    // Only received rows that have both a name and a name view get the avatar
                    // click listener.
                    if (mComMsg == 0 && mUserName != null && viewHolder.tvUserName != null) {
                        viewHolder.tvUserName.setText("" + mUserName);
                        viewHolder.img_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.i(TAG, "头像被点击了:" + position);
                                // The click is forwarded only when the current user data exists
                                // and its room-owner flag is neither null nor "0"; every other
                                // case only logs.
                                if (CustomApplication.app.userBaseBean == null) {
                                    LogUtils.i(TAG, "CustomApplication.app.userBaseBean == null");
                                } else {
                                    String IsRoomOwner = CustomApplication.app.userBaseBean.getIsRoomOwner();//是否是管理员
                                    LogUtils.d(TAG, "IsRoomOwner:" + IsRoomOwner);
                                    if (IsRoomOwner == null) {
                                        LogUtils.e(TAG, "IsRoomOwner == null");
                                    } else {
                                        if ("0".equals(IsRoomOwner)) {
                                            LogUtils.e(TAG, "当前用户不是管理员");
                                        } else {
                                            // Message.obtain takes a Message from the shared pool
                                            // instead of allocating a new one.
                                            Message msg = Message.obtain();
                                            msg.what = 2;
                                            msg.obj = position;
                                            //将该条目的位置传递过去
                                            mItemClickHandler.sendMessage(msg);
                                        }

                                    }
                                }

                            }
                        });
                    }
                    //重发按钮
                    if (1 == mComMsg && viewHolder.iv_send_repeat != null) {
                        //0为发送失败
                        if (isSendMsg == 0) {
                            // Resend state for the user's own rows: isSendMsg 0 shows the resend
                            // icon. The progress-bar visibility set in this block is overwritten
                            // by the isSendMsgRepeat block below, which alone decides it.
                            viewHolder.iv_send_repeat.setVisibility(View.VISIBLE);
                            viewHolder.progressBar1.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.iv_send_repeat.setVisibility(View.GONE);
                            viewHolder.progressBar1.setVisibility(View.GONE);
                        }
                        // The bar shows while a resend is pending (isSendMsgRepeat 0) and hides
                        // once isSendMsgRepeatSucceed is 1, or when no resend is pending. Example:
                        // flags 0, 0, 0 leave both the icon and the bar visible; setting the last
                        // flag to 1 hides the bar but keeps the icon.
                        if (isSendMsgRepeat == 0) {
                            viewHolder.progressBar1.setVisibility(View.VISIBLE);
                            if (isSendMsgRepeatSucceed == 1) {
                                viewHolder.progressBar1.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.progressBar1.setVisibility(View.GONE);
                        }

                        LogUtils.i(TAG, "聊天内容isSendMsg:" + isSendMsg);
                        // The listener is attached again on every bind, even while the icon is
                        // hidden, so it carries the position from the latest bind.
                        viewHolder.iv_send_repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 通知重发该条内容
                                System.out.println("重发被点击了:" + position);
                                Message msg = Message.obtain();
                                msg.what = 3;
                                msg.obj = position;
                                mItemClickHandler.sendMessage(msg);
                            }
                        });
                    }
                    // Concatenating with an empty string shows a null body as the text "null"
                    // rather than throwing.
                    viewHolder.txt_msg.setText("" + mBody);

                    // The avatar address is the configured image base URL plus the entity's
                    // picture path. Glide caches both source and resized images on disk and shows
                    // the default avatar drawable until the load completes.
                    Glide.with(context)
                            .load(AppConstants.BASE_URL_IMG + mPicUrl + "")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .placeholder(R.drawable.img_touxiang_moren)
                            .crossFade()
                            .into(viewHolder.img_photo);
                    break;

                //头像 昵称 等级 表情
                case IMsgViewType.IMVT_EMOJI_RECEIVER:
                case IMsgViewType.IMVT_EMOJI_SEND:
                    // Emoji rows bind the badge, time, name, avatar and resend state exactly as
                    // text rows do; only the content area differs.
                    viewHolder.img_dengji.setVisibility(View.VISIBLE);
                    if ("4".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangtong);
                    } else if ("5".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baiyin);
                    } else if ("6".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangjin);
                    } else if ("7".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baijin);
                    } else if ("8".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zuanshi);
                    } else if ("9".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zhizun);
                    } else {
                        viewHolder.img_dengji.setVisibility(View.GONE);
                    }
                    System.out.println("表情内容");
                    if (sendTime != null) {
                        try {
                            // 发送时间
                            int sendtime = Integer.parseInt(sendTime);
                            String timeFormate = DateUtil.intToString(sendtime, "yyyy-MM-dd HH:mm");
                            viewHolder.tvSendTime.setText(timeFormate);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mComMsg == 0 && mUserName != null && viewHolder.tvUserName != null) {
                        viewHolder.tvUserName.setText("" + mUserName);
                        viewHolder.img_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击头像（仅房主）
                                System.out.println("头像被点击了:" + position);
                                // Same room-owner gate as for text rows, written as one condition:
                                // a missing user, a null flag or "0" sends nothing.
                                String IsRoomOwner = CustomApplication.app.userBaseBean == null ? null
                                        : CustomApplication.app.userBaseBean.getIsRoomOwner();//是否是管理员
                                if (IsRoomOwner != null && !"0".equals(IsRoomOwner)) {
                                    Message msg = Message.obtain();
                                    msg.what = 2;
                                    msg.obj = position;
                                    mItemClickHandler.sendMessage(msg);
                                }
                            }
                        });
                    }
                    //重发按钮
                    if (1 == mComMsg && viewHolder.iv_send_repeat != null) {
                        //0为发送失败
                        if (isSendMsg == 0) {
                            viewHolder.iv_send_repeat.setVisibility(View.VISIBLE);
                            viewHolder.progressBar1.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.iv_send_repeat.setVisibility(View.GONE);
                            viewHolder.progressBar1.setVisibility(View.GONE);
                        }
                        if (isSendMsgRepeat == 0) {
                            viewHolder.progressBar1.setVisibility(View.VISIBLE);
                            if (isSendMsgRepeatSucceed == 1) {
                                viewHolder.progressBar1.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.progressBar1.setVisibility(View.GONE);
                        }

                        LogUtils.i(TAG, "聊天内容isSendMsg:" + isSendMsg);
                        viewHolder.iv_send_repeat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 通知重发该条内容
                                System.out.println("重发被点击了:" + position);
                                Message msg = Message.obtain();
                                msg.what = 3;
                                msg.obj = position;
                                mItemClickHandler.sendMessage(msg);
                            }
                        });
                    }
                    // The emoji rows use the text layouts, so the animated view is shown and the
                    // text view hidden. The change persists on the view, and emoji rows are
                    // recycled only into emoji rows.
                    viewHolder.iv_gif.setVisibility(View.VISIBLE);
                    viewHolder.txt_msg.setVisibility(View.GONE);
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri("asset:///" + mBody)
                            .setAutoPlayAnimations(true)
                            .build();
                    viewHolder.iv_gif.setController(controller);

                    System.out.println("设置了uriasset:///" + mBody);

                    Glide.with(context)
                            .load(AppConstants.BASE_URL_IMG + mPicUrl + "")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .placeholder(R.drawable.img_touxiang_moren)
                            .crossFade()
                            .into(viewHolder.img_photo);
                    break;

                // 投注信息  头像 昵称 等级 投注内容
                case IMsgViewType.IMVT_TOUZHU_SEND:
                case IMsgViewType.IMVT_TOUZHU_RECEIVER:
                    // Bet rows, sent and received: badge, name and time are bound as for chat
                    // rows, then the body is unpacked into the bet fields.
                    viewHolder.img_dengji.setVisibility(View.VISIBLE);
                    if ("4".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangtong);
                    } else if ("5".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baiyin);
                    } else if ("6".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangjin);
                    } else if ("7".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baijin);
                    } else if ("8".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zuanshi);
                    } else if ("9".equals(usergrade)) {
                        viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zhizun);
                    } else {
                        viewHolder.img_dengji.setVisibility(View.GONE);
                    }
                    viewHolder.tvUserName.setText("" + mUserName);
                    LogUtils.d(TAG, "投注");
                    if (sendTime != null) {
                        try {
                            // 发送时间
                            int sendtime = Integer.parseInt(sendTime);
                            String timeFormate = DateUtil.intToString(sendtime, "yyyy-MM-dd HH:mm");

                            viewHolder.tvSendTime.setText(timeFormate);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // The body needs at least four '@'-separated fields; shorter or null bodies
                    // skip all bet field updates. String.split drops trailing empty fields, so
                    // "7@A@2@" counts as three fields and is skipped.
                    if (mBody != null && mBody.split("@").length >= 4) {

                        // 期号@投注类型@金额@…（快速投注）；5号彩种：期号@投注内容@倍数@总金额
                        String[] bodyList = mBody.split("@");
                        // Fields by index: 0 period, 1 bet content, 2 amount (shown as the
                        // multiplier for lottery "5"), 3 total. Example: "123@A|B@2@40" shows
                        // "123期", "投注类型：A|B" and "金额：2元宝".
                        String qihao = bodyList[0];
                        String type = bodyList[1];
                        String jine = bodyList[2];
                        String totalMoney = bodyList[3];
                        if (mUserName != null && mComMsg == 0) {
                            viewHolder.tvUserName.setText(mUserName);
                        }

                        if (qihao != null) {
                            viewHolder.txt_qihao.setText(qihao + "期");
                        }

                        if (qihao != null) {
                            viewHolder.txt_type.setText("投注类型：" + type);
                        }

                        if (qihao != null) {
                            viewHolder.txt_jine.setText("金额：" + jine + "元宝");
                        }
                        // For lottery "5" the content field becomes grid items. For the example
                        // above the grid gets "A" and "B", the count view shows "倍数：2倍" and the
                        // total view "总金额：40".
                        if ("5".equals(lotteryid)) {
                            String contentStr=bodyList[1];
                            String[] listStrings;
                            // The bar is escaped because String.split takes a regular expression,
                            // where a bare '|' would match the empty string.
                            if(contentStr.contains("|")){
                                listStrings=contentStr.split("\\|");
                            }else{
                                // Content without a bar becomes a one-item array, so the grid
                                // adapter gets the same input shape.
                                listStrings=new String[1];
                                listStrings[0]=contentStr;
                            }
                            
                            // A new SscChatContentAdapter is created on each bind and replaces the
                            // grid's previous one.
                            if (viewHolder.selfGridView != null) {
                                SscChatContentAdapter mAdpater = new SscChatContentAdapter(context, listStrings);
                                viewHolder.selfGridView.setAdapter(mAdpater);
                            }
                            viewHolder.mCountTv.setText("倍数：" + jine + "倍");
                            viewHolder.mTotalMoneyTv.setText("总金额：" + totalMoney);
                        }
                    }

                    // Bet-area clicks post what 1 whatever the direction or the user's role,
                    // whenever the layout has that area.
                    if (viewHolder.ll_touzhu != null) {
                        viewHolder.ll_touzhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = position;
                                //将该条目的位置传递过去
                                mItemClickHandler.sendMessage(msg);

                            }
                        });
                    }
                    if (mComMsg == 0 && mUserName != null && viewHolder.tvUserName != null) {
                        viewHolder.tvUserName.setText("" + mUserName);
                        viewHolder.img_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.i(TAG, "头像被点击了:" + position);
                                if (CustomApplication.app.userBaseBean == null) {
                                    LogUtils.i(TAG, "CustomApplication.app.userBaseBean == null");
                                } else {
                                    String IsRoomOwner = CustomApplication.app.userBaseBean.getIsRoomOwner();//是否是管理员
                                    LogUtils.d(TAG, "IsRoomOwner:" + IsRoomOwner);
                                    if (IsRoomOwner == null) {
                                        LogUtils.e(TAG, "IsRoomOwner == null");
                                    } else {
                                        if ("0".equals(IsRoomOwner)) {
                                            LogUtils.e(TAG, "当前用户不是管理员");
                                        } else {
                                            Message msg = Message.obtain();
                                            msg.what = 2;
                                            msg.obj = position;
                                            //将该条目的位置传递过去
                                            mItemClickHandler.sendMessage(msg);
                                        }

                                    }
                                }


                            }
                        });
                    }

                    // Same avatar load as for chat rows.
                    Glide.with(context)
                            .load(AppConstants.BASE_URL_IMG + mPicUrl + "")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .placeholder(R.drawable.img_touxiang_moren)
                            .crossFade()
                            .into(viewHolder.img_photo);
                    break;
                // 投注提醒、开奖结果提醒、限制发言
                case IMsgViewType.IMVT_TOUZHU_REMIND:
                case IMsgViewType.IMVT_SYSTEM_MESSAGE_XIANZHI:
                    // The body is trimmed and split on ':'. No colon takes the first branch and
                    // any colon the second. The body is dereferenced directly, so these row types
                    // expect a non-null body.
                    String[] splitTemp = mBody.trim().split(":");
                    LogUtils.i(TAG, "splitTemp.length:" + splitTemp.length);
                    if (splitTemp.length == 1) {
                        LogUtils.i(TAG, "60s提示");
                        // When splitting on '】' gives exactly two parts, they get two colors;
                        // anything else is shown as plain text in colorBlack. Example: "【A】B"
                        // renders 【A】 in #EC7C36 followed by B in #333333.
                        String[] split = mBody.trim().split("】");
                        if (split.length == 2) {
                            // Each part is HTML-escaped before it is wrapped in font tags, so
                            // markup characters in the body show as text instead of being parsed
                            // by Html.fromHtml. The '】' removed by split is added back after the
                            // first part.
                            String html = "<font color='#EC7C36'>" + TextUtils.htmlEncode(split[0]) + "】</font>";
                            Spanned span = Html.fromHtml(html + "<font color='#333333'>  " + TextUtils.htmlEncode(split[1]) + "</font>");
                            viewHolder.txt_msg_system.setText(span);
                        } else {
                            // colorBlack is set only on the plain-text paths; spanned text carries
                            // its own colors, which take precedence over the view's text color.
                            viewHolder.txt_msg_system.setText(mBody);
                            viewHolder.txt_msg_system.setTextColor(colorBlack);
                        }
                    } else {
                        LogUtils.i(TAG, "开奖结果提示");
                        // Lottery "6" colors fixed character ranges, and only for bodies of length
                        // 38 or 39; other lengths show unstyled text.
                        if ("6".equals(lotteryid)) {
                            SpannableStringBuilder style = new SpannableStringBuilder(mBody);
                            // Span end indexes are exclusive: 0 to 14 and 24 to 29 become orange,
                            // 30 to 33 and 36 to 37 red. The 39-character case differs only in the
                            // last range, 36 to 38, which covers one more character.
                            if (mBody.length() == 38) {
                                // 设置前景色为橙色和红色
                                style.setSpan(new ForegroundColorSpan(0xFFEC7C36), 0, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(0xFFEC7C36), 24, 29, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(Color.RED), 30, 33, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(Color.RED), 36, 37, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                viewHolder.txt_msg_system.setText(style);
                            } else if (mBody.length() == 39) {
                                style.setSpan(new ForegroundColorSpan(0xFFEC7C36), 0, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(0xFFEC7C36), 24, 29, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(Color.RED), 30, 33, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(Color.RED), 36, 38, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                viewHolder.txt_msg_system.setText(style);
                            } else {
                                viewHolder.txt_msg_system.setText(mBody);
                            }
                        } else {
                            // Other lotteries need the shape 【…】…]:…; for example "【A】[B]:C" first
                            // splits into "【A" and "[B]:C", then into "[B" and "C", rendering 【A】
                            // orange, [B]: grey and C orange. Any other shape falls back to plain
                            // black text.
                            String[] split = mBody.trim().split("】");
                            if (split.length == 2) {
                                String[] split1 = split[1].split("]:");
                                if (split1.length == 2) {
                                    String html = "<font color='#EC7C36'>" + TextUtils.htmlEncode(split[0]) + "】</font>";
                                    html += "<font color='#333333'>  " + TextUtils.htmlEncode(split1[0]) + "]:</font>";
                                    Spanned span = Html.fromHtml(html + "<font color='#EC7C36'>  " + TextUtils.htmlEncode(split1[1]) + "</font>");
                                    viewHolder.txt_msg_system.setText(span);
                                    // LinkMovementMethod makes link spans in this text respond to
                                    // taps.
                                    viewHolder.txt_msg_system.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    viewHolder.txt_msg_system.setText(mBody);
                                    viewHolder.txt_msg_system.setTextColor(colorBlack);
                                }
                            } else {
                                viewHolder.txt_msg_system.setText(mBody);
                                viewHolder.txt_msg_system.setTextColor(colorBlack);
                            }
                        }
                    }
                    break;
                //系统提醒4
                case IMsgViewType.IMVT_SYSTEM_REMIND:
                    viewHolder.txt_system_remind_content.setText(mBody);
                    // The split on '】' decides the styling. A single part, as for text with no '】'
                    // or only a trailing one, shows plain black text. Otherwise the first two
                    // parts are shown as part0】 followed by part1, both in #333333. The body must
                    // be non-null here.
                    String[] split0 = mBody.trim().split("】");
                    LogUtils.d(TAG, "系统提示(左边带头像的)split0.length:" + split0.length);
                    if (split0.length == 1) {
                        viewHolder.txt_system_remind_content.setText(mBody);
                        viewHolder.txt_system_remind_content.setTextColor(colorBlack);
                    } else {
                        String html0 = "<font color='#333333'>" + TextUtils.htmlEncode(split0[0]) + "】</font>";
                        Spanned span0 = Html.fromHtml(html0 + "<font color='#333333'>  " + TextUtils.htmlEncode(split0[1]) + "</font>");
                        viewHolder.txt_system_remind_content.setText(span0);
                        viewHolder.txt_system_remind_content.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    break;
                //系统信息提醒
                case IMsgViewType.IMVT_SYSTEM_MESSAGE:
                    // Type "9" messages are shown as given, with no styling or color change.
                    viewHolder.txt_system_remind_content.setText(mBody);
                    break;
                //系统提醒
                case IMsgViewType.IMVT_SYSTEM:
                    // Plain system notices show the body in colorBlack.
                    viewHolder.txt_msg_system.setText(mBody);
                    viewHolder.txt_msg_system.setTextColor(colorBlack);
                    break;
                case IMsgViewType.IMVT_SYSTEM_MESSAGE_WELCOME:

                    // Welcome rows show the user name in the nickname view and a badge for grades
                    // "4" to "9". The badge drawables differ from the chat badges and are loaded
                    // through Glide rather than set directly.
                    viewHolder.txt_msg_system.setText(mUserName);
                    viewHolder.img_dengji.setVisibility(View.VISIBLE);
                    if ("4".equals(usergrade)) {
                        Glide.with(context)
                                .load(R.drawable.img_hy_huangtong)
                                .centerCrop()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(viewHolder.img_dengji);
                    } else if ("5".equals(usergrade)) {   //白银
                        Glide.with(context)
                                .load(R.drawable.img_hy_baiyin)
                                .centerCrop()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(viewHolder.img_dengji);
                    } else if ("6".equals(usergrade)) {
                        Glide.with(context)
                                .load(R.drawable.img_hy_huangjin)
                                .centerCrop()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(viewHolder.img_dengji);
                    } else if ("7".equals(usergrade)) {

                        Glide.with(context)
                                .load(R.drawable.img_baijin)
                                .centerCrop()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(viewHolder.img_dengji);

                    } else if ("8".equals(usergrade)) {
                        Glide.with(context)
                                .load(R.drawable.img_zuanshi)
                                .centerCrop()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(viewHolder.img_dengji);
                    } else if ("9".equals(usergrade)) {
                        Glide.with(context)
                                .load(R.drawable.img_zhizun)
                                .centerCrop()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(viewHolder.img_dengji);

                    } else {
                        // Unlisted grades hide the badge. It was made visible above, so a recycled
                        // welcome row shows or hides it according to its own grade.
                        viewHolder.img_dengji.setVisibility(View.GONE);
                    }

                    break;
            }

        }
        // Returns the built or recycled view; for a null entity this is whatever convertView was
        // passed in.
        return convertView;

    }


    /**
     * 每个转换的view
     */
    static class ViewHolder {
        /**
         * 发送时间
         */
        public TextView tvSendTime;
        //头像
        public RoundImageView img_photo;
        /**
         * 昵称
         */
        public TextView tvUserName;
        //等级
        public ImageView img_dengji;
        // 内容文字
        public TextView txt_msg;
        //系统提示
        public TextView txt_msg_system;
        ///表情
        public SimpleDraweeView iv_gif;
        ///重发按钮
        public ImageView iv_send_repeat;
        ///状态
        public ProgressBar progressBar1;

        /**
         * Copied from the entity when the view is inflated; binding reads the entity's current
         * value instead.
         */
        public int isComMsg;//0为收到的消息，1为自己发送的消息

        //开投注信息提醒内容区域
        LinearLayout ll_touzhu;
        public TextView txt_qihao;//期号
        public TextView txt_type;//类型
        public TextView txt_jine;//金额
        /**
         * Bet-content grid, looked up only in lottery "5" bet layouts and null elsewhere.
         */
        public SelfGridView selfGridView;

        //系统提示
        public TextView txt_system_remind_content;
        /**
         * Multiplier text, bound only for lottery "5" bet rows.
         */
        public TextView mCountTv;

        /**
         * Total-amount text, bound only for lottery "5" bet rows.
         */
        public TextView mTotalMoneyTv;
    }


    /**
     * Row type ids returned by getItemViewType. They must stay contiguous from 0 and below
     * getViewTypeCount, because the ListView uses them as indexes into its recycle bins.
     */
    public interface IMsgViewType {
        /**
         * Also the default for unrecognized or null message types.
         */
        int IMVT_CHAT_RECEIVER = 0;  //收到对方的文字信息
        int IMVT_CHAT_SEND = 1;      //自己发送的文字信息
        int IMVT_EMOJI_RECEIVER = 2; // 收到对方的表情消息
        int IMVT_EMOJI_SEND = 3;     // 发送表情消息
        int IMVT_TOUZHU_RECEIVER = 4;  // 他人的投注信息
        int IMVT_TOUZHU_SEND = 5;    // 个人投注信息提醒
        int IMVT_TOUZHU_REMIND = 6;     // 投注信息提醒
        int IMVT_SYSTEM = 7;    // 系统提醒
        int IMVT_SYSTEM_REMIND = 8;    //系统提醒4
        int IMVT_SYSTEM_MESSAGE = 9;    // 系统信息提醒
        int IMVT_SYSTEM_MESSAGE_XIANZHI = 10;    // 限制发言
        int IMVT_SYSTEM_MESSAGE_WELCOME = 11;    // 欢迎信息

    }

}
