package com.bririvan.yalebao.tabIndex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import com.bririvan.yalebao.adapter.SscNumGridViewAdapter;
import com.bririvan.yalebao.base.BaseActivity;
import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.face.EmojiFragment;
import com.bririvan.yalebao.face.FaceFragment;
import com.bririvan.yalebao.tools.SystemHelper;
import com.bririvan.yalebao.weight.LogUtils;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import org.jivesoftware.smack.XMPPConnection;

/**
* 旧的时时彩投注界面
*/
public class OldSscRoomPrimaryActivity extends BaseActivity implements View.OnClickListener{

    private String TAG = "SscRoomPrimaryActivity1";

    private Context context;

    private int i = 0;

    /** 当前期号. */
    private Handler handlerCurrentIssue;

    /** 2分钟后执行. */
    private Handler handler120Second;

    /** 30秒后执行. */
    private Handler handler30Second;

    private XMPPConnection connection;


    /** 表情 fragment. */
    private List<FaceFragment> fragments;

    /** emoji 表情 fragment. */
    private List<EmojiFragment> emojifragments;

    /**
     * 点击数字键盘后球的点击效果切换.
     */
    SscNumGridViewAdapter mFiveAdapter12 ;
    SscNumGridViewAdapter mFiveAdapter22 ;
    SscNumGridViewAdapter mFiveAdapter32 ;
    SscNumGridViewAdapter mFiveAdapter42 ;
    SscNumGridViewAdapter mFiveAdapter52 ;
    SscNumGridViewAdapter mThreeAdapter1 ;
    SscNumGridViewAdapter mThreeAdapter2 ;
    SscNumGridViewAdapter mThreeAdapter3 ;
    SscNumGridViewAdapter mThreeAdapter12 ;
    SscNumGridViewAdapter mThreeAdapter13 ;
    SscNumGridViewAdapter mTwoAdapter1 ;
    SscNumGridViewAdapter mTwoAdapter2 ;
    SscNumGridViewAdapter mTwoAdapter12 ;
    SscNumGridViewAdapter mOneAdapter1 ;
    SscNumGridViewAdapter mDxdsAdapter1 ;
    SscNumGridViewAdapter mDxdsAdapter2 ;

    /**
     * 五星直选   5个定位.
     */
    List<Map<String, Object>> mFiveNumList12;
    List<Map<String, Object>> mFiveNumList22;
    List<Map<String, Object>> mFiveNumList32;
    List<Map<String, Object>> mFiveNumList42;
    List<Map<String, Object>> mFiveNumList52;

    /**
     * 直选   3个定位.
     */
    List<Map<String, Object>> mThreeNumList1;
    List<Map<String, Object>> mThreeNumList2;
    List<Map<String, Object>> mThreeNumList3;

    /**
     * 组选   一个定位.
     */
    List<Map<String, Object>> mThreeNumList12;
    List<Map<String, Object>> mThreeNumList13;

    /**
     * 二直选   2个定位.
     */
    List<Map<String, Object>> mTwoNumList1;
    List<Map<String, Object>> mTwoNumList2;

    /**
     * 二组选   一个定位.
     */
    List<Map<String, Object>> mTwoNumList12;

    /**
     * 定位胆.
     */
    List<Map<String, Object>> mOneNumList1;

    /**
     * 大小单双  2个定位.
     */
    List<Map<String, Object>> mDxdsList1;
    List<Map<String, Object>> mDxdsList2;

    /** 要选中的号码.*/
    private List<Integer> intList;

    /** 设置选中的五星直选的定位. */
    private void setValueInt2(){
        // intList must hold at least five entries, one per position: entry 0 drives
        // mFiveNumList12, entry 4 drives mFiveNumList52. With intList [3,0,7,7,1], only ball 3 is
        // selected in the first row and ball 1 in the last.
        for (int i = 0 ; i < mFiveNumList12.size(); i++) {
            Map<String, Object> map = mFiveNumList12.get(i);
            int temp_int = intList.get(0);
            // "name" is stringified and parsed, so it must hold an integer or its text. A null or
            // non-numeric name throws NumberFormatException.
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mFiveNumList22.size(); i++) {
            Map<String, Object> map = mFiveNumList22.get(i);
            int temp_int = intList.get(1);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mFiveNumList32.size(); i++) {
            Map<String, Object> map = mFiveNumList32.get(i);
            int temp_int = intList.get(2);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mFiveNumList42.size(); i++) {
            Map<String, Object> map = mFiveNumList42.get(i);
            int temp_int = intList.get(3);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }

        for (int i = 0 ; i < mFiveNumList52.size(); i++) {
            Map<String, Object> map = mFiveNumList52.get(i);
            int temp_int = intList.get(4);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }

        // The adapters are notified only after every row is updated, so each grid redraws once
        // with the final selection.
        mFiveAdapter12.notifyDataSetChanged();
        mFiveAdapter22.notifyDataSetChanged();
        mFiveAdapter32.notifyDataSetChanged();
        mFiveAdapter42.notifyDataSetChanged();
        mFiveAdapter52.notifyDataSetChanged();
    }

    /** 设置选中的直选的定位. */
    private void setValueInt3(){
        // intList needs at least three entries. Entries 0 to 2 map to mThreeNumList1 to
        // mThreeNumList3 in order.
        for (int i = 0 ; i < mThreeNumList1.size(); i++) {
            Map<String, Object> map = mThreeNumList1.get(i);
            int temp_int = intList.get(0);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mThreeNumList2.size(); i++) {
            Map<String, Object> map = mThreeNumList2.get(i);
            int temp_int = intList.get(1);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mThreeNumList3.size(); i++) {
            Map<String, Object> map = mThreeNumList3.get(i);
            int temp_int = intList.get(2);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        mThreeAdapter1.notifyDataSetChanged();
        mThreeAdapter2.notifyDataSetChanged();
        mThreeAdapter3.notifyDataSetChanged();
    }

    /** 设置选中的组选的定位. */
    private void setValueInt4(){
        // Each ball is first cleared, then marked if any value in intList matches it, so several
        // balls can be selected at once. Duplicates in intList select the same ball once. An empty
        // intList clears the whole row.
        for (int i = 0 ; i < mThreeNumList12.size(); i++) {
            Map<String, Object> map = mThreeNumList12.get(i);
            map.put("select", false);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            for (int j = 0 ; j < intList.size() ;j++){
                int temp_int = intList.get(j);
                if (temp_int_1 == temp_int){
                    map.put("select", true);
                }
            }
        }
        mThreeAdapter12.notifyDataSetChanged();
    }

    /** 设置选中的组选的定位. */
    private void setValueInt5(){
        // Same rule as setValueInt4, applied to mThreeNumList13: any ball found anywhere in
        // intList is selected.
        for (int i = 0 ; i < mThreeNumList13.size(); i++) {
            Map<String, Object> map = mThreeNumList13.get(i);
            map.put("select", false);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            for (int j = 0 ; j < intList.size() ;j++){
                int temp_int = intList.get(j);
                if (temp_int_1 == temp_int){
                    map.put("select", true);
                }
            }
        }
        mThreeAdapter13.notifyDataSetChanged();
    }

    /** 设置选中的二直选的定位. */
    private void setValueInt6(){
        // intList needs at least two entries: entry 0 for the first row and entry 1 for the
        // second.
        for (int i = 0 ; i < mTwoNumList1.size(); i++) {
            Map<String, Object> map = mTwoNumList1.get(i);
            int temp_int = intList.get(0);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mTwoNumList2.size(); i++) {
            Map<String, Object> map = mTwoNumList2.get(i);
            int temp_int = intList.get(1);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        mTwoAdapter1.notifyDataSetChanged();
        mTwoAdapter2.notifyDataSetChanged();
    }

    /** 设置选中的二组选的定位. */
    private void setValueInt7(){
        // Same multi-select rule for the two-star group row. An empty intList leaves every ball
        // unselected.
        for (int i = 0 ; i < mTwoNumList12.size(); i++) {
            Map<String, Object> map = mTwoNumList12.get(i);
            map.put("select", false);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            for (int j = 0 ; j < intList.size() ;j++){
                int temp_int = intList.get(j);
                if (temp_int_1 == temp_int){
                    map.put("select", true);
                }
            }
        }
        mTwoAdapter12.notifyDataSetChanged();
    }

    /** 设置选中的定位胆的定位. */
    private void setValueInt8(){
        // Only intList entry 0 is used; further entries are ignored.
        for (int i = 0 ; i < mOneNumList1.size(); i++) {
            Map<String, Object> map = mOneNumList1.get(i);
            int temp_int = intList.get(0);
            int temp_int_1 = Integer.valueOf(map.get("name") + "");
            if (temp_int_1 == temp_int){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        mOneAdapter1.notifyDataSetChanged();
    }

    /** 设置选中的大小单双的定位，按位置下标比较.*/
    private void setValueInt9(){
        for (int i = 0 ; i < mDxdsList1.size(); i++) {
            Map<String, Object> map = mDxdsList1.get(i);
            int temp_int = intList.get(0);
            if (temp_int == i){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        for (int i = 0 ; i < mDxdsList2.size(); i++) {
            Map<String, Object> map = mDxdsList2.get(i);
            int temp_int = intList.get(1);
            if (temp_int == i){
                map.put("select", true);
            }else {
                map.put("select", false);
            }
        }
        mDxdsAdapter1.notifyDataSetChanged();
        mDxdsAdapter2.notifyDataSetChanged();
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps the fragment it created for each position. Replacing an
            // entry in fragments does not change a page already shown, since this adapter does not
            // override getItemPosition.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returning 0 for a null list lets the adapter be attached before the face fragments
            // are built.
            return fragments == null ? 0 : fragments.size();
        }
    }

    private class EmojiPagerAdapter extends FragmentPagerAdapter {

        public EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return emojifragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // 这样ViewPager就能刷新fragment 了
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Returning 0 for a null list lets the adapter be attached before the emoji fragments
            // exist.
            return emojifragments == null ? 0 : emojifragments.size();
        }
    }


    /**
     * 显示:当前期号.
     */
    class CurrentIssueTimerTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread, so it only posts a message. The
            // handler then does the UI work on its own thread. handlerCurrentIssue must be set
            // before this task is scheduled.
            handlerCurrentIssue.sendEmptyMessage(0);
        }
    }

    /**
     * 2分钟执行.
     */
    class TwoMinutesTimerTask extends TimerTask {
        @Override
        public void run() {
            // Posts to handler120Second, which must exist before scheduling; the work itself runs
            // on the handler's thread.
            handler120Second.sendEmptyMessage(0);
        }
    }

    /**
     * 30秒执行.
     */
    class ThirtySecondTimerTask extends TimerTask {
        @Override
        public void run() {
            // Posts to handler30Second, which must exist before scheduling; the work itself runs
            // on the handler's thread.
            handler30Second.sendEmptyMessage(0);
        }
    }


    /** 获取网络状态，是否连接.*/
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity-change broadcasts are handled. Any other action leaves
            // isNetConnect unchanged.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (SystemHelper.isConnected(context)
                        && SystemHelper.getNetworkType(context) != -1){
                    // This flag lives on the application object, so every screen reading it sees
                    // the latest state from this receiver.
                    CustomApplication.app.isNetConnect = true;
                    if (SystemHelper.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_MOBILE){
                        // 手机网络
                    }
                    if (SystemHelper.getNetworkType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI){
                        // WIFI
                    }
                    LogUtils.i(TAG, "网络连接正常");
                    // Reconnection only happens when a connection object already exists and has
                    // dropped. A null connection is never created here.
                    if (connection != null && !connection.isConnected()){
                        connectToXmpp();
                    }

                }else {
                    CustomApplication.app.isNetConnect = false;
                }
            }
        }
    }
}
