/*
 * Binds a list of chat-room message entities to list rows and picks one of twelve row layouts for
 * each message. The choice depends on the message-type string and on whether the message was
 * received or sent. getItemViewType maps each entity to an IMsgViewType constant, and getView uses
 * that mapping twice: once to inflate a layout and fill a ViewHolder when no recycled row is
 * given, and once to bind the text, time, grade badge, avatar and click listeners for that type.
 * Clicks are not handled here; each one is posted as a Message to the Handler passed in, with obj
 * set to the row position. The row count comes from setCount rather than from the list, so callers
 * must keep the list and the count in step.
 */
package com.bririvan.yalebao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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

public class PkGroupChatMsgViewAdpater extends BaseAdapter {
    private static final String TAG = PkGroupChatMsgViewAdpater.class.getSimpleName();
    /**
     * Public and replaceable through setData. getView and getItem index this list directly, so
     * every position below count must exist in it.
     */
    public List<ChatMsgEntity> data;
    private Context context;
    private RoomPrimaryActivity roomPrimaryActivity;
    private LayoutInflater mInflater;
    private ImageSize mImageSize;
    /**
     * Receives every row click as a Message whose obj is the clicked position and whose what says
     * which part was clicked: 1 for the bet area, 2 for an avatar, 3 for a resend icon.
     */
    private Handler mItemClickHandler;
    private long lastSendTime;
    private DisplayImageOptions options;

    /**
     * Row count reported to the list view. It starts at 0, so no rows appear until setCount is
     * called. It is kept apart from data.size(), but getView calls data.get(position) for each
     * position below it, so it must not exceed the list size.
     */
    int count = 0;
    /**
     * Holder for the row being built or bound. getView reassigns it on every call, either to a new
     * holder or to the recycled view's tag, before the bind switch reads it.
     */
    ViewHolder viewHolder = null;

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Keeps the caller's list and handler, prepares the inflater and reads the plain text color
     * once, so rows do not look it up on every bind. The no-argument Handler constructor needs a
     * Looper on the current thread, so the adapter must be built on such a thread, for example the
     * UI thread.
     */
    public PkGroupChatMsgViewAdpater(Context context, List<ChatMsgEntity> data,Handler itemClickHandler) {
        this.context = context;
        this.data = data;
        mItemClickHandler = itemClickHandler;
        mInflater = LayoutInflater.from(context);
        mImageSize = new ImageSize(400, 200);

        // Universal Image Loader options: cache in memory and on disk, clear the view before
        // loading, and decode as RGB_565, which uses two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).showImageOnFail(0).bitmapConfig(Bitmap.Config.RGB_565).build();

        // Resolves the color resource to a packed ARGB int. The plain-text fallbacks for system
        // and reminder rows use this value.
        colorBlack = context.getResources().getColor(R.color.heise_zi);
        delayHandler=new  Handler();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        ChatMsgEntity entity = data.get(position);
        final int comMsg = entity.isComMsg();

        final int type;

        //判断消息的类型()
        //文字
        if ("1".equals(entity.getMessagetype())) {
            if (comMsg == 0) { // 接收消息
                type = IMsgViewType.IMVT_CHAT_RECEIVER;
            } else { // 发送消息
                type = IMsgViewType.IMVT_CHAT_SEND;
            }
        }

        //投注
        else if ("2".equals(entity.getMessagetype())) {
            if (comMsg == 0) { // 接收消息
                type = IMsgViewType.IMVT_TOUZHU_RECEIVER;
            } else { // 发送消息
                type = IMsgViewType.IMVT_TOUZHU_SEND;
            }
        }
        //表情
        else if ("3".equals(entity.getMessagetype())) {
            if (comMsg == 0) { // 接收消息
                type = IMsgViewType.IMVT_EMOJI_RECEIVER;
            } else { // 发送消息
                type = IMsgViewType.IMVT_EMOJI_SEND;
            }
        }
        //投注提醒
        else if ("4".equals(entity.getMessagetype())) {  //不分发送和接收
            type = IMsgViewType.IMVT_TOUZHU_REMIND;
        }
        //系统公告
        else if ("5".equals(entity.getMessagetype())) {  //不分发送和接收
            type = IMsgViewType.IMVT_SYSTEM;
        }
        //系统提醒
        else if ("6".equals(entity.getMessagetype())) {  //不分发送和接收
            type = IMsgViewType.IMVT_SYSTEM_REMIND;

        }else if ("9".equals(entity.getMessagetype())) {  //不分发送和接收
             //系统消息
            type=IMsgViewType.IMVT_SYSTEM_MESSAGE;
        }else if ("10".equals(entity.getMessagetype())) {
            type=IMsgViewType.IMVT_SYSTEM_MESSAGE_XIANZHI;
        }else if ("11".equals(entity.getMessagetype())) {  //不分发送和接收
            type = IMsgViewType.IMVT_SYSTEM_MESSAGE_WELCOME;
        }
        else {
            // A null or unrecognized type string is drawn as a received text message, whatever its
            // direction. The equals calls put the literal first, so a null type does not throw.
            type = IMsgViewType.IMVT_CHAT_RECEIVER;
        }
        return type;

    }
    @Override
    public int getViewTypeCount() {
        return 12;
    }
    /**
     * A null argument is ignored and the old list is kept. The count is not touched here, so
     * setCount must follow when the size changes.
     */
    public void setData(List<ChatMsgEntity> data) {
        if (data != null) {
            this.data = data;
        }
    }
    Handler delayHandler;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChatMsgEntity model = data.get(position);
        // A null entity skips both inflation and binding.
        if (model != null) {
            // 0 means received; any other value is treated as sent.
            final int isComMsg = model.isComMsg();// 是否为发送消息
            String type = model.getMessagetype();// 消息类型
            // Kept as a string and parsed to an int only when a time view is bound.
            String sendTime = model.getSendtime();// 发送时间
            final String userName = model.getNickname();// 用户名(昵称)
            String picUrl = model.getPicurl();// 头像URL
            final String body = model.getBody();// 消息内容

            final String usergrade=model.getUsergrade();

            // Send-state flags, read only for rows that have a resend icon. isSendMsg drives the
            // resend icon, and the two repeat flags drive the progress bar.
            final int isSendMsg=model.getIsSendMsg();
            final int isSendMsgRepeat=model.getIsSendMsgRepeat();
            final int isSendMsgRepeatSucceed=model.getIsSendMsgRepeatSucceed();

            // Only a new row is inflated. A recycled row already has the layout and holder for
            // this position's type.
            if (convertView == null) {
                // 判断消息的类型
                switch (getItemViewType(position)) {
                    //文字------------------
                    case IMsgViewType.IMVT_CHAT_RECEIVER:// 接收消息
                        // Inflating with a null parent drops the root's XML layout parameters; the
                        // list view supplies its own.
                        convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
                        viewHolder = new ViewHolder();
                        viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                        // The name view is looked up for every row of this type: because of the
                        // default branch in getItemViewType, a sent message of unknown type also
                        // lands here, and binding sets its name.
                        viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.txt_name);
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                        viewHolder.txt_msg = (TextView) convertView.findViewById(R.id.txt_msg);
                        viewHolder.img_photo = (RoundImageView) convertView.findViewById(R.id.img_photo);
                        viewHolder.isComMsg = isComMsg;
                        break;
                    // Only the sent layouts look up the resend icon and the progress bar. The bind
                    // code checks iv_send_repeat for null before it touches either one.
                    case IMsgViewType.IMVT_CHAT_SEND:// 发送消息
                        convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
                        viewHolder = new ViewHolder();
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);

                        viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                        viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.txt_name);
                        viewHolder.txt_msg = (TextView) convertView.findViewById(R.id.txt_msg);
                        viewHolder.img_photo = (RoundImageView) convertView.findViewById(R.id.img_photo);
                        viewHolder.isComMsg = isComMsg;
                                viewHolder.iv_send_repeat = (ImageView) convertView.findViewById(R.id.iv_send_repeat);
                        viewHolder.progressBar1= (ProgressBar) convertView.findViewById(R.id.progressBar1);
                        break;

                    //表情-----------------------
                    case IMsgViewType.IMVT_EMOJI_RECEIVER:// 接收消息
                        // Emoji rows reuse the text layouts and add the GIF view. Binding later
                        // hides the text view and shows the GIF.
                        convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
                        viewHolder = new ViewHolder();
                        viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                        viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.txt_name);

                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                        viewHolder.txt_msg = (TextView) convertView.findViewById(R.id.txt_msg);
                        viewHolder.img_photo = (RoundImageView) convertView.findViewById(R.id.img_photo);
                        viewHolder.isComMsg = isComMsg;
                        //gif表情
                        viewHolder.iv_gif = (SimpleDraweeView) convertView.findViewById(R.id.iv_gif);
                        break;
                    // No name view is looked up here. Binding sets the name only for received
                    // rows, and only when tvUserName is not null.
                    case IMsgViewType.IMVT_EMOJI_SEND:// 发送消息
                        convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
                        viewHolder = new ViewHolder();
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                        viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                        viewHolder.txt_msg = (TextView) convertView.findViewById(R.id.txt_msg);
                        viewHolder.img_photo = (RoundImageView) convertView.findViewById(R.id.img_photo);
                        viewHolder.isComMsg = isComMsg;
                        //gif表情
                        viewHolder.iv_gif = (SimpleDraweeView) convertView.findViewById(R.id.iv_gif);
                        viewHolder.iv_send_repeat= (ImageView) convertView.findViewById(R.id.iv_send_repeat);
                        viewHolder.progressBar1= (ProgressBar) convertView.findViewById(R.id.progressBar1);
                        break;

                    //投注-----------------------
                    case IMsgViewType.IMVT_TOUZHU_RECEIVER:// 接收消息
                        convertView = mInflater.inflate(R.layout.pk_layout_touzhu_list_item_left, null);
                        viewHolder = new ViewHolder();
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);

                        // This condition always holds here, because getItemViewType returns this
                        // type only when isComMsg is 0.
                        if (isComMsg == 0)
                            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.txt_name);
                        viewHolder.ll_touzhu = (LinearLayout) convertView.findViewById(R.id.ll_touzhu);

                        viewHolder.img_photo = (RoundImageView) convertView.findViewById(R.id.img_photo);
                        viewHolder.txt_qihao = (TextView) convertView.findViewById(R.id.txt_qihao);
                        viewHolder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
                        viewHolder.txt_jine = (TextView) convertView.findViewById(R.id.txt_jine);
                        viewHolder.isComMsg = isComMsg;

                        viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);

                                // When present, the grid shows one cell per bet item parsed from
                                // the message body.
                                viewHolder.selfGridView = (SelfGridView) convertView.findViewById(R.id.pk_content_grid_view);

                        viewHolder.mCountTv = (TextView) convertView.findViewById(R.id.zhu_num_tv);
                        viewHolder.mTotalMoneyTv = (TextView) convertView.findViewById(R.id.money_total_tv);
                        break;
                    case IMsgViewType.IMVT_TOUZHU_SEND:// 发送消息
                        convertView = mInflater.inflate(R.layout.pk_layout_touzhu_list_item_right, null);
                        viewHolder = new ViewHolder();
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);
                        viewHolder.ll_touzhu = (LinearLayout) convertView.findViewById(R.id.ll_touzhu);

                        viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.txt_name);
                        viewHolder.img_photo = (RoundImageView) convertView.findViewById(R.id.img_photo);
                        viewHolder.txt_qihao = (TextView) convertView.findViewById(R.id.txt_qihao);
                        viewHolder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
                        viewHolder.txt_jine = (TextView) convertView.findViewById(R.id.txt_jine);
                        viewHolder.isComMsg = isComMsg;
                        viewHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);

                                viewHolder.selfGridView = (SelfGridView) convertView.findViewById(R.id.pk_content_grid_view);

                        viewHolder.mCountTv = (TextView) convertView.findViewById(R.id.zhu_num_tv);
                        viewHolder.mTotalMoneyTv = (TextView) convertView.findViewById(R.id.money_total_tv);
                        break;

                    //投注提醒-----------------------
                    case IMsgViewType.IMVT_TOUZHU_REMIND:// 投注提醒  就一个 所以就不分发送和接收了 放到左边
                        // Bet reminders and system notices share one layout, and both fill
                        // txt_msg_system.
                        convertView = mInflater.inflate(R.layout.chatting_item_msg_system, null);
                        viewHolder = new ViewHolder();
                        viewHolder.txt_msg_system = (TextView) convertView.findViewById(R.id.txt_msg_system);
                        break;


                    //系统公告-----------------------
                    case IMsgViewType.IMVT_SYSTEM:// 系统公告  就一个 所以就不分发送和接收了 放到左边
                        convertView = mInflater.inflate(R.layout.chatting_item_msg_system, null);
                        viewHolder = new ViewHolder();
                        viewHolder.txt_msg_system = (TextView) convertView.findViewById(R.id.txt_msg_system);
                        break;

                    //系统提醒--
                    case IMsgViewType.IMVT_SYSTEM_REMIND:// 系统提醒  就一个 所以就不分发送和接收了 放到左边
                        // System reminders and system messages use different layouts, but both
                        // fill txt_system_remind_content.
                        convertView = mInflater.inflate(R.layout.layout_system_remind_list_item, null);
                        viewHolder = new ViewHolder();
                        viewHolder.txt_system_remind_content = (TextView) convertView.findViewById(R.id.txt_system_remind_content);
                        break;
                    case IMsgViewType.IMVT_SYSTEM_MESSAGE:// 系统消息  就一个 所以就不分发送和接收了 放到左边
                        convertView = mInflater.inflate(R.layout.layout_system_remind_list_item_fuck, null);
                        viewHolder = new ViewHolder();
                        viewHolder.txt_system_remind_content = (TextView) convertView.findViewById(R.id.txt_system_remind_content);
                        LogUtils.e(TAG,"IMsgViewType.IMVT_SYSTEM_MESSAGE");
                        break;

                    case IMsgViewType.IMVT_SYSTEM_MESSAGE_XIANZHI:// 限制 也分排名那种
                        convertView = mInflater.inflate(R.layout.chatting_item_msg_system_xianzhi, null);
                        viewHolder = new ViewHolder();
                        // The restriction layout's own text id goes into txt_msg_system, so the
                        // bind case it shares with bet reminders can write to it.
                        viewHolder.txt_msg_system = (TextView) convertView.findViewById(R.id.txt_msg_system_xianzhi);

                        break;
                    case IMsgViewType.IMVT_SYSTEM_MESSAGE_WELCOME:// 欢迎消息  就一个 所以就不分发送和接收了 放到左边
                        convertView = mInflater.inflate(R.layout.welcome_message, null);
                        viewHolder = new ViewHolder();
                        // The welcome layout's nickname view is stored in txt_msg_system, and
                        // binding writes the user's name there.
                        viewHolder.txt_msg_system = (TextView) convertView.findViewById(R.id.txt_nick_name);
                        viewHolder.img_dengji = (ImageView) convertView.findViewById(R.id.img_dengji);

                        break;
                    default:
                        break;
                }
                // The holder travels with the view, so a later call that recycles this view reads
                // the same fields back.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
                // Gives the same type as the first switch, because getItemViewType depends only on
                // the entity at this position.
                switch (getItemViewType(position)) {
                    case IMsgViewType.IMVT_CHAT_RECEIVER:// 接收消息
                    case IMsgViewType.IMVT_CHAT_SEND:// 发送消息
                        // The badge is made visible first, so a recycled row that had it hidden
                        // shows it again. Grade strings 4 through 9 each select a drawable; any
                        // other value, including null, hides the badge.
                        viewHolder.img_dengji.setVisibility(View.VISIBLE);
                            if ("4".equals(usergrade)) {
                                viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangtong);
                            } else if("5".equals(usergrade)) {
                                viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baiyin);
                            } else  if("6".equals(usergrade)) {
                                viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangjin);
                            } else  if("7".equals(usergrade)) {
                                viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baijin);
                            } else  if("8".equals(usergrade)) {
                                viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zuanshi);
                            } else  if("9".equals(usergrade)) {
                                viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zhizun);
                            } else{
                                viewHolder.img_dengji.setVisibility(View.GONE);
                            }

                        // Set for every text row here. The received-only block below sets it again
                        // and also attaches the avatar listener.
                        viewHolder.tvUserName.setText(userName + "");
                        // A null time leaves the view's previous text. A non-numeric string is
                        // caught and logged, and the text also stays unchanged. A numeric string
                        // is formatted through DateUtil with the pattern yyyy-MM-dd HH:mm.
                        if (sendTime != null) {
                            try {
                                int time = Integer.parseInt(sendTime);
                                String timeFormate = DateUtil.intToString(time, "yyyy-MM-dd HH:mm");
                                viewHolder.tvSendTime.setText(timeFormate);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                        //头像被点击
                        if (isComMsg == 0 && userName != null && (viewHolder.tvUserName != null))
                        {
                            viewHolder.tvUserName.setText(userName + "");
                            // Only received rows with a name get an avatar listener here; sent
                            // rows get none in this block.
                            viewHolder.img_photo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    LogUtils.i(TAG, "头像被点击了:" + position);
                                    String IsRoomOwner;
                                    if (CustomApplication.app.userBaseBean == null) {
                                        LogUtils.i(TAG, "CustomApplication.app.userBaseBean == null");
                                    } else {

                                        IsRoomOwner = CustomApplication.app.userBaseBean.getIsRoomOwner();
                                        LogUtils.d(TAG, "IsRoomOwner:" + IsRoomOwner);
                                        if (IsRoomOwner == null) {
                                            LogUtils.e(TAG, "IsRoomOwner == null");
                                        } else if ("0".equals(IsRoomOwner)) {
                                            LogUtils.e(TAG, "当前用户不是管理员");
                                        } else {
                                            //成功了
                                            Message msg= Message.obtain();
                                            msg.what=2;
                                            msg.obj=position;
                                            mItemClickHandler.sendMessage(msg);
                                        }
                                    }

                                }
                            });
                        }
                        // Runs for sent rows whose layout has a resend icon. The null check skips
                        // sent messages that fell to the received text layout through the default
                        // type.
                        if (1 == isComMsg && null != viewHolder.iv_send_repeat) {
                            if (isSendMsg == 0) {
                                viewHolder.iv_send_repeat.setVisibility(View.VISIBLE);
                                viewHolder.progressBar1.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.iv_send_repeat.setVisibility(View.GONE);
                                viewHolder.progressBar1.setVisibility(View.GONE);
                            }
                            // This block always decides the progress bar and overrides the first
                            // one. The bar shows only when isSendMsgRepeat is 0 and
                            // isSendMsgRepeatSucceed is not 1. Example: isSendMsg 0,
                            // isSendMsgRepeat 0 and isSendMsgRepeatSucceed 1 give a visible resend
                            // icon and a hidden bar.
                            if (isSendMsgRepeat == 0) {
                                viewHolder.progressBar1.setVisibility(View.VISIBLE);
                                if (isSendMsgRepeatSucceed==1) {
                                    viewHolder.progressBar1.setVisibility(View.GONE);
                                }
                            } else {
                                viewHolder.progressBar1.setVisibility(View.GONE);
                            }


                            LogUtils.i(TAG,"聊天内容isSendMsg:"+isSendMsg);
                            // A resend click posts what=3 with the position, and no role check is
                            // made.
                            viewHolder.iv_send_repeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    System.out.println("重发被点击了:" + position);

                                    Message msg= Message.obtain();
                                    msg.what=3;
                                    msg.obj=position;
                                    mItemClickHandler.sendMessage(msg);

                                }
                            });
                        }


                        viewHolder.txt_msg.setText(body + "");

                        // The avatar URL is the image base URL followed by the entity's path.
                        // Glide caches both source and transformed images on disk and shows the
                        // default avatar while the image loads.
                        Glide.with(context).load(AppConstants.BASE_URL_IMG + picUrl + "")
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .centerCrop()
                                .placeholder(R.drawable.img_touxiang_moren)
                                .crossFade()
                                        .into(viewHolder.img_photo);

                        break;
                    // Emoji rows share the badge, time and resend handling of text rows. They
                    // differ in two ways: the avatar click needs no role check, and a GIF replaces
                    // the text.
                    case IMsgViewType.IMVT_EMOJI_RECEIVER:// 接收消息
                    case IMsgViewType.IMVT_EMOJI_SEND:// 发送消息
                        viewHolder.img_dengji.setVisibility(View.VISIBLE);
                        if ("4".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangtong);
                        } else if("5".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baiyin);
                        } else  if("6".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangjin);
                        } else  if("7".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baijin);
                        } else  if("8".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zuanshi);
                        } else  if("9".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zhizun);
                        } else{
                            viewHolder.img_dengji.setVisibility(View.GONE);
                        }

                        System.out.println("表情内容");

                        if (sendTime != null) {
                            try {
                                int time = Integer.parseInt(sendTime);
                                String timeFormate = DateUtil.intToString(time, "yyyy-MM-dd HH:mm");
                                viewHolder.tvSendTime.setText(timeFormate);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }

                        //头像被点击
                        if (isComMsg == 0 && userName != null && (viewHolder.tvUserName != null))
                        {
                            viewHolder.tvUserName.setText(userName + "");
                            // Unlike text and bet rows, this avatar click posts what=2 without
                            // checking the current user's room role.
                            viewHolder.img_photo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

                                    System.out.println("头像被点击了:" + position);

                                Message msg= Message.obtain();
                                  msg.what=2;
                                  msg.obj=position;
                                  mItemClickHandler.sendMessage(msg);

                                }
                            });
                        }

                        if (1 == isComMsg && null != viewHolder.iv_send_repeat) {
                            if (isSendMsg == 0) {
                                viewHolder.iv_send_repeat.setVisibility(View.VISIBLE);
                                viewHolder.progressBar1.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.iv_send_repeat.setVisibility(View.GONE);
                                viewHolder.progressBar1.setVisibility(View.GONE);
                            }
                            if (isSendMsgRepeat == 0) {
                                viewHolder.progressBar1.setVisibility(View.VISIBLE);
                                if (isSendMsgRepeatSucceed==1) {
                                    viewHolder.progressBar1.setVisibility(View.GONE);
                                }
                            } else {
                                viewHolder.progressBar1.setVisibility(View.GONE);
                            }


                            LogUtils.i(TAG,"聊天内容isSendMsg:"+isSendMsg);
                            viewHolder.iv_send_repeat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    System.out.println("重发被点击了:" + position);

                                    Message msg= Message.obtain();
                                    msg.what=3;
                                    msg.obj=position;
                                    mItemClickHandler.sendMessage(msg);

                                }
                            });
                        }




                        // Both views exist in these layouts, so visibility is set on every bind to
                        // keep the GIF shown and the text hidden.
                        viewHolder.iv_gif.setVisibility(View.VISIBLE);
                        viewHolder.txt_msg.setVisibility(View.GONE);

                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                    .setUri("asset:///" + body)
                                    .setAutoPlayAnimations(true).build();
                            viewHolder.iv_gif.setController(controller);
                        System.out.println("设置了uri"+"asset:///" + body);

                        Glide.with(context).load(AppConstants.BASE_URL_IMG + picUrl + "")
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .placeholder(R.drawable.img_touxiang_moren)
                                .crossFade()
                                .into(viewHolder.img_photo);

                        break;
                    // Bet rows bind the badge, name and time as above, then parse the bet summary
                    // from the body. They also attach a detail click on the bet area and an avatar
                    // click with the same role check as text rows.
                    case IMsgViewType.IMVT_TOUZHU_RECEIVER:// 接收消息
                    case IMsgViewType.IMVT_TOUZHU_SEND:// 发送消息
                        viewHolder.img_dengji.setVisibility(View.VISIBLE);
                        if ("4".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangtong);
                        } else if("5".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baiyin);
                        } else  if("6".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_huangjin);
                        } else  if("7".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_baijin);
                        } else  if("8".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zuanshi);
                        } else  if("9".equals(usergrade)) {
                            viewHolder.img_dengji.setImageResource(R.drawable.img_huiyuanlv_zhizun);
                        } else{
                            viewHolder.img_dengji.setVisibility(View.GONE);
                        }

                        viewHolder.tvUserName.setText(userName + "");
                        LogUtils.d(TAG, "投注");

                        if (sendTime != null) {
                            try {
                                int time = Integer.parseInt(sendTime);
                                String timeFormate = DateUtil.intToString(time, "yyyy-MM-dd HH:mm");
                                viewHolder.tvSendTime.setText(timeFormate);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                        // Bet body format is issue@content@count@amount. A body with fewer than
                        // four fields is not read.
                        if (null != body && body.split("@").length >= 4) {
                            // 期号@投注内容@总注数@总金额
                            String[] bodyListStr = body.split("@");
                            for (int i = 0; i < bodyListStr.length; i++) {
                            }
                            // Example: the body 1234@a|b@2@20 gives issue 1234, items a and b,
                            // count 2 and amount 20. These show as 1234期, 合计：2注 and 总金额：20. Any
                            // fields after the fourth are ignored.
                            String qihao = bodyListStr[0];
                            String totleZhuNum = bodyListStr[2];
                            String totleMoney = bodyListStr[3];
                            if (userName != null && (isComMsg == 0)) {
                                viewHolder.tvUserName.setText(userName);
                            }
                            if (qihao != null) {
                                viewHolder.txt_qihao.setText(qihao + "期");
                            }

                            String contentStr = bodyListStr[1];
                            String[] listStrings;
                            // A single item with no bar is wrapped in a one-element array, so the
                            // grid adapter always receives an array. split takes a regex, which is
                            // why the bar is escaped.
                            if (contentStr.contains("|")) {
                                listStrings = contentStr.split("\\|");
                            } else {
                                listStrings = new String[1];
                                listStrings[0] = contentStr;
                            }
                            if (null != viewHolder.selfGridView) {
                                // A new grid adapter is built on every bind, so a recycled row
                                // gets the items of the message now bound to it.
                                PkChatContentAdapter mAdpater = new PkChatContentAdapter(context, listStrings);
                                viewHolder.selfGridView.setAdapter(mAdpater);
                            }
                            viewHolder.mCountTv.setText("合计：" + totleZhuNum + "注");
                            viewHolder.mTotalMoneyTv.setText("总金额：" + totleMoney);

                        }
                        // A click on the bet area posts what=1 with the position, and no role
                        // check applies.
                        if (null != viewHolder.ll_touzhu) {
                            viewHolder.ll_touzhu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    //查看详情
                                    Message msg= Message.obtain();
                                    msg.what=1;
                                    msg.obj=position;
                                    mItemClickHandler.sendMessage(msg);



                                }
                            });
                        }
                        //头像被点击
                        if (isComMsg == 0 && userName != null && (viewHolder.tvUserName != null))
                        {
                            viewHolder.tvUserName.setText(userName + "");
                            viewHolder.img_photo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    LogUtils.i(TAG, "头像被点击了:" + position);
                                    String IsRoomOwner;
                                    if (CustomApplication.app.userBaseBean == null) {
                                        LogUtils.i(TAG, "CustomApplication.app.userBaseBean == null");
                                    } else {

                                        IsRoomOwner = CustomApplication.app.userBaseBean.getIsRoomOwner();
                                        LogUtils.d(TAG, "IsRoomOwner:" + IsRoomOwner);
                                        if (IsRoomOwner == null) {
                                            LogUtils.e(TAG, "IsRoomOwner == null");
                                        } else if ("0".equals(IsRoomOwner)) {
                                            LogUtils.e(TAG, "当前用户不是管理员");
                                        } else {
                                            //成功了
                                            Message msg= Message.obtain();
                                            msg.what=2;
                                            msg.obj=position;
                                            mItemClickHandler.sendMessage(msg);
                                        }
                                    }

                                }
                            });
                        }
                        Glide.with(context).load(AppConstants.BASE_URL_IMG + picUrl + "")
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .placeholder(R.drawable.img_touxiang_moren)
                                .crossFade()
                                .into(viewHolder.img_photo);
                        break;

                    //系统公告-----------------------
                    case IMsgViewType.IMVT_SYSTEM:// 系统公告  就一个 所以就不分发送和接收了 放到左边

                        // System notices are set to the plain text color on every bind.
                        viewHolder.txt_msg_system.setText(body);
                            viewHolder.txt_msg_system.setTextColor(colorBlack);
                        break;
                    //投注提醒-----------------------
                    case IMsgViewType.IMVT_TOUZHU_REMIND:// 投注提醒  就一个 所以就不分发送和接收了 放到左边
                    // Bet reminders and restriction messages share this parsing, since both
                    // layouts were stored in txt_msg_system.
                    case IMsgViewType.IMVT_SYSTEM_MESSAGE_XIANZHI://限制

                        //阻止了
                        String[] splitTemp=body.trim().split(":");
                        LogUtils.i(TAG,"splitTemp.length:"+splitTemp.length);
                        if(splitTemp.length==1){
                            //先阻止后的
                            LogUtils.i(TAG,"60s提示");
                            // The body needs exactly one closing bracket with text after it to
                            // give two pieces. The part up to the bracket takes the first color
                            // and the rest takes the second. Example: 【A】B splits into 【A and B
                            // and renders as 【A】 then B. A body of just 【A】 splits into one piece
                            // and is shown plain.
                            String[] split=body.trim().split("】");

                            if(split.length==2){
                                // htmlEncode escapes the message text before it goes inside font
                                // tags, so a character such as < in a message is shown, not parsed
                                // as markup.
                                String marryString="<font color='#3b85ff'>"+TextUtils.htmlEncode(split[0])+"】</font>";
                                marryString+="<font color='#333333'>  "+TextUtils.htmlEncode(split[1])+"</font>";
                                CharSequence charSequence=Html.fromHtml(marryString);
                                viewHolder.txt_msg_system.setText(charSequence);

                            }else{
                                viewHolder.txt_msg_system.setText(body);
                                viewHolder.txt_msg_system.setTextColor(colorBlack);
                            }

                        }else {
                            //刚开奖后的
                            LogUtils.i(TAG, "开奖结果提示");
                            // Result notices are split at two levels: first on the closing
                            // bracket, then the second piece on ]:. Example: 【A】B]:C gives 【A,
                            // then B and C, rendered as 【A】, B]: and C in three spans. Any other
                            // shape falls back to plain text.
                            String[] split = body.trim().split("】");
                            if (split.length == 2) {
                                String[] split2 = split[1].split("]:");

                                if (split2.length == 2) {
                                    String marryString = "<font color='#3b85ff'>" + TextUtils.htmlEncode(split[0]) + "】</font>";
                                    marryString += "<font color='#333333'>  " + TextUtils.htmlEncode(split2[0]) + "]:</font>";

                                    marryString += "<font color='#3b85ff'>  " + TextUtils.htmlEncode(split2[1]) + "</font>";
                                    CharSequence charSequence = Html.fromHtml(marryString);
                                    viewHolder.txt_msg_system.setText(charSequence);
                                    // LinkMovementMethod lets any link spans in the rendered text
                                    // respond to taps.
                                    viewHolder.txt_msg_system.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    viewHolder.txt_msg_system.setText(body);
                                    viewHolder.txt_msg_system.setTextColor(colorBlack);
                                }

                            } else {
                                viewHolder.txt_msg_system.setText(body);
                                viewHolder.txt_msg_system.setTextColor(colorBlack);
                            }
                        }

                        break;

                    //系统消息-----------------------
                    case IMsgViewType.IMVT_SYSTEM_MESSAGE:
                        // System messages are shown as plain text with the layout's own styling.
                        viewHolder.txt_system_remind_content.setText(body);
                        break;

                    //系统提醒-----------------------
                    case IMsgViewType.IMVT_SYSTEM_REMIND:// 系统提醒  就一个 所以就不分发送和接收了 放到左边

                        // This first setText is always replaced by one of the branches below.
                        viewHolder.txt_system_remind_content.setText(body);

                        // With no closing bracket, the body is shown plain. Otherwise the first
                        // two pieces are joined back with the bracket, and any later pieces are
                        // dropped. Example: a】b】c splits into three pieces and renders as a】
                        // followed by b.
                        String[] split0=body.trim().split("】");
                        LogUtils.d(TAG,"系统提示(左边带头像的)split0.length:"+split0.length);
                        if(split0.length==1){
                            viewHolder.txt_system_remind_content.setText(body);
                            viewHolder.txt_system_remind_content.setTextColor(colorBlack);
                        }else{
                            String marryString0="<font color='#333333'>"+TextUtils.htmlEncode(split0[0])+"】</font>";
                            marryString0+="<font color='#333333'>  "+TextUtils.htmlEncode(split0[1])+"</font>";
                            CharSequence charSequence0=Html.fromHtml(marryString0);
                            viewHolder.txt_system_remind_content.setText(charSequence0);
                            viewHolder.txt_system_remind_content.setMovementMethod(LinkMovementMethod.getInstance());
                        }

                        break;

                    case IMsgViewType.IMVT_SYSTEM_MESSAGE_WELCOME:
                        // A welcome row shows only the user's name and a grade badge. The name
                        // goes into the nickname view stored in txt_msg_system.
                        viewHolder.txt_msg_system.setText(userName);
                        viewHolder.img_dengji.setVisibility(View.VISIBLE);
                        // Grades 4 through 9 load a drawable into the badge view through Glide
                        // with source caching. Any other grade hides the badge.
                        if ("4".equals(usergrade)) {
                            Glide.with(context).load(R.drawable.img_hy_huangtong)
                                    .centerCrop()
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(viewHolder.img_dengji);
                        } else if("5".equals(usergrade)) {
                            Glide.with(context).load(R.drawable.img_hy_baiyin)
                                    .centerCrop()
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(viewHolder.img_dengji);
                        } else  if("6".equals(usergrade)) {
                            Glide.with(context).load(R.drawable.img_hy_huangjin)
                                    .centerCrop()
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(viewHolder.img_dengji);
                        } else  if("7".equals(usergrade)) {
                            Glide.with(context).load(R.drawable.img_baijin)
                                    .centerCrop()
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(viewHolder.img_dengji);
                        } else  if("8".equals(usergrade)) {
                            Glide.with(context).load(R.drawable.img_zuanshi)
                                    .centerCrop()
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(viewHolder.img_dengji);
                        } else  if("9".equals(usergrade)) {
                            Glide.with(context).load(R.drawable.img_zhizun)
                                    .centerCrop()
                                    .fitCenter()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(viewHolder.img_dengji);
                        } else{
                            viewHolder.img_dengji.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
        }
        // For a null entity this is convertView as passed in, which may itself be null.
        return convertView;
    }

    /**
     * Row type ids used by getItemViewType and by both switches in getView. They must stay
     * contiguous from 0 and below getViewTypeCount, because the list view uses them as indexes
     * into its recycle pools.
     */
    public interface IMsgViewType {
        //文字
        int IMVT_CHAT_RECEIVER=0;// 接收消息
        int IMVT_CHAT_SEND=1;// 发送消息
        //gif表情
        int IMVT_EMOJI_RECEIVER=2;// 接收消息
        int IMVT_EMOJI_SEND=3;// 发送消息

        //投注
        int IMVT_TOUZHU_RECEIVER=4;// 接收消息
        int IMVT_TOUZHU_SEND=5;// 发送消息

        //投注提醒
        int IMVT_TOUZHU_REMIND=6;//  就一个 所以就不分发送和接收了 放到左边
        //系统：
        int IMVT_SYSTEM=7;//系统公告  就一个 所以就不分发送和接收了 放到左边

        //系统提醒
        int IMVT_SYSTEM_REMIND=8;//系统提醒  就一个 所以就不分发送和接收了 放到左边

        //系统消息
        int IMVT_SYSTEM_MESSAGE=9;//系统消息  就一个 所以就不分发送和接收了 放到左边

        //禁止
        int IMVT_SYSTEM_MESSAGE_XIANZHI=10;//限制发言消息

        //欢迎
        int IMVT_SYSTEM_MESSAGE_WELCOME = 11;



    }

    /**
     * Caches view lookups per row and is stored as the row's tag. Only the fields looked up for
     * the row's type are set and the rest stay null, so the bind code for a type may use only what
     * that type's creation case fills.
     */
    static class ViewHolder {
        public TextView tvSendTime;
        public TextView tvUserName;

        //系统提醒==
        public TextView txt_system_remind_content;

        //投注的====
        public TextView txt_qihao;
        public TextView txt_jine;
        public TextView txt_type;

        //表情
        public SimpleDraweeView iv_gif;

        //系统消息
        public TextView txt_msg_system;


        //内容
        public TextView txt_msg;
        public ProgressBar progressBar1;

        //头像
        public RoundImageView img_photo;
        public ImageView iv_send_repeat;
        //等级
        public ImageView img_dengji;

        LinearLayout ll_touzhu;

        //判断是否为发送消息
        public int isComMsg;

        //投注内容
        public SelfGridView selfGridView;
        public TextView mCountTv;
        public TextView mTotalMoneyTv;
    }


    /**
     * Plain text color read once in the constructor. It is applied to system and reminder text
     * whenever that text is shown without HTML spans.
     */
    private int colorBlack;

}
