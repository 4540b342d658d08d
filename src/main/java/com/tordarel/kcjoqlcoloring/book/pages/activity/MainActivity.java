/*
 * Builds the home screen: three fixed grids of eight pictures each, six category buttons, a button
 * that opens the saved drawings, and three layouts that host feed ads. getItem builds each picture
 * as an ImageItem, taking its thumbnail from the asset folder of the same name; tapping a cell
 * passes that item to PlayActivity. On start, showUserAndPolicyDialog either shows the policy
 * dialog or, once the stored flag is true, loads the ads. The dialog's callback re-enters that
 * check two seconds later through mHandler. Back must be pressed twice within two seconds to
 * leave.
 */
package com.tordarel.kcjoqlcoloring.book.pages.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.ad.dialog.UserPolicyDialog;
import com.tordarel.kcjoqlcoloring.book.pages.ad.helper.InformationFlowHelper;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.SharedPreUtils;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Tool;
import com.tordarel.kcjoqlcoloring.book.pages.bean.ImageItem;
import com.tordarel.kcjoqlcoloring.book.pages.plugin.MyGridView;
import com.tordarel.kcjoqlcoloring.book.pages.util.FileUtils;
import com.tordarel.kcjoqlcoloring.book.pages.util.MainImageAdapter;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private String TAG = "Chuan";
    private MyGridView newhandGridView,gaoshouGridView,shenlaiGridView;
    private List<ImageItem> xinshou,gaoshou,shenlai;
    private ImageView dongwu,katong,shuiguo,shucai,shengxiao,tiaozhan;
    /**
     * Time of the last Back press that showed the exit hint; it starts at zero, so the first press
     * always falls outside the two-second window.
     */
    private long currentTime;

    private TextView main_camera;
    private TTNativeExpressAd mExpressTTAd1, mExpressTTAd2, mExpressTTAd3;
    private TTAdNative mTTAdNative;
    private LinearLayout mAdLayout1, mAdLayout2, mAdLayout3;
    /**
     * Filled in onCreate with layouts 1, 2 and 3 in that order, before any ad load, because the ad
     * helper receives this list to place its ads.
     */
    private List<LinearLayout> mLayoutList = new ArrayList<>();

    /**
     * Message 1 comes from the policy dialog callback and re-runs the first-start check; any other
     * message code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showUserAndPolicyDialog();
            }
        }
    };

    private FileUtils fileUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        mAdLayout1 = findViewById(R.id.ll_adLayout1);
        mAdLayout2 = findViewById(R.id.ll_adLayout2);
        mAdLayout3 = findViewById(R.id.ll_adLayout3);
        mLayoutList.add(mAdLayout1);
        mLayoutList.add(mAdLayout2);
        mLayoutList.add(mAdLayout3);

        // Runs before the grids are built; any ad load it starts needs only the three layouts
        // found above.
        showUserAndPolicyDialog();

        xinshou();
        gaoshou();
        shenlai();
        type();
        camera();

    }

    public void camera(){

        main_camera=findViewById(R.id.main_camera);

        main_camera.setOnClickListener(view -> startActivity(new Intent(MainActivity.this,CameraActivity.class)));
    }
    public void xinshou(){

        xinshou=new ArrayList<>();
        xinshou.add(getItem("西瓜","sgxigua"));
        xinshou.add(getItem("梨","sgli"));
        xinshou.add(getItem("樱桃","sgyingtao"));
        xinshou.add(getItem("蓝莓","sglanmei"));
        xinshou.add(getItem("蜗牛","woniu"));
        xinshou.add(getItem("乌龟","wugui"));
        xinshou.add(getItem("鸭子","yazi"));
        xinshou.add(getItem("蛇","she"));
        newhandGridView=findViewById(R.id.main_newhand_gridview);
        // The listener reads from the same list handed to this adapter, so a grid position maps
        // directly to the ImageItem shown in that cell.
        newhandGridView.setAdapter(new MainImageAdapter(this, xinshou));
        newhandGridView.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item= xinshou.get(position);
            Intent intent=new Intent();
            // The whole ImageItem travels as an extra, which this putExtra overload allows only
            // for a Parcelable or Serializable type.
            intent.putExtra("item", item);
            intent.setClass(MainActivity.this, PlayActivity.class);
            startActivity(intent);
        });
    }
    public void gaoshou(){

        gaoshou=new ArrayList<>();
        gaoshou.add(getItem("袋鼠","daishu"));
        gaoshou.add(getItem("熊猫","xingmao"));
        gaoshou.add(getItem("草莓","sgcaomei"));
        gaoshou.add(getItem("葡萄","sgputao"));
        gaoshou.add(getItem("猫头鹰","maotouying"));
        gaoshou.add(getItem("小猫","xiaomao"));
        gaoshou.add(getItem("洋葱","scyangcong"));
        gaoshou.add(getItem("鱼","yu2"));
        gaoshouGridView=findViewById(R.id.main_gaoshou_gridview);
        gaoshouGridView.setAdapter(new MainImageAdapter(this, gaoshou));

        gaoshouGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ImageItem item=gaoshou.get(position);
                Intent intent=new Intent();
                intent.putExtra("item", item);
                intent.setClass(MainActivity.this, PlayActivity.class);
                startActivity(intent);
            }
        });
    }
    public void shenlai(){

        shenlai=new ArrayList<>();
        shenlai.add(getItem("狼","ktlang"));
        shenlai.add(getItem("猪","ktzhu"));
        shenlai.add(getItem("鹿","lu"));
        shenlai.add(getItem("无尾熊","wuweixong"));
        shenlai.add(getItem("小马","xiaoma"));
        shenlai.add(getItem("菠萝","sgbuoluo"));
        shenlai.add(getItem("猎豹","liebao"));
        shenlai.add(getItem("骆驼","luotuo"));
        shenlaiGridView=findViewById(R.id.main_shenlai_gridview);
        shenlaiGridView.setAdapter(new MainImageAdapter(this, shenlai));

        shenlaiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ImageItem item=shenlai.get(position);
                Intent intent=new Intent();
                intent.putExtra("item", item);
                intent.setClass(MainActivity.this, PlayActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * fold both selects the asset folder searched for the thumbnail and is stored on the item
     * alongside its display title.
     */
    public ImageItem getItem(String title,String fold){
        ImageItem item=new ImageItem();
        item.setImage(getIcon(fold));
        item.setTitle(title);
        item.setFold(fold);
        return item;
    }
    /**
     * Returns the last name in the array from AssetManager.list; for a folder listing "a.png" then
     * "b.png" it returns "b.png". Only an IOException leads to the empty-string return. A
     * zero-length array makes the index -1, which throws ArrayIndexOutOfBoundsException, and this
     * catch does not cover it.
     */
    public String getIcon(String fold){
        try {
            String[] filePath=getResources().getAssets().list(fold);
            return filePath[filePath.length-1];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * The six buttons send codes 0 to 5, in the order they are wired here, to TypeActivity as the
     * int extra "type".
     */
    public void type(){
        dongwu=findViewById(R.id.main_type_dongwu);
        dongwu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toType(0);
            }
        });
        katong=findViewById(R.id.main_type_katong);
        katong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toType(1);
            }
        });
        shuiguo=findViewById(R.id.main_type_shuiguo);
        shuiguo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toType(2);
            }
        });
        shucai=findViewById(R.id.main_type_shucai);
        shucai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toType(3);
            }
        });
        shengxiao=findViewById(R.id.main_type_shengxiao);
        shengxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toType(4);
            }
        });
        tiaozhan=findViewById(R.id.main_type_tiaozhan);
        tiaozhan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toType(5);
            }
        });
    }
    public void toType(int num){
        Intent i = new Intent();
        i.putExtra("type", num);
        i.setClass(MainActivity.this, TypeActivity.class);
        startActivity(i);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back within 2000 ms of the stored press finishes the activity. For example, presses
            // at 10000 and 11500 ms differ by 1500, which is under 2000, so the app exits.
            // Otherwise the new time is stored and a hint toast is shown.
            if (System.currentTimeMillis() - currentTime < 2000) {
                finish();
            } else {
                currentTime = System.currentTimeMillis();
                Toast.makeText(MainActivity.this, "再次点击退出", Toast.LENGTH_SHORT)
                        .show();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExpressTTAd1 != null) {
            mExpressTTAd1.destroy();
        }
        if (mExpressTTAd2 != null) {
            mExpressTTAd2.destroy();
        }
        if (mExpressTTAd2 != null) {
            mExpressTTAd2.destroy();
        }
        // Drops any pending message 1, so the dialog check is not handled after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void showUserAndPolicyDialog() {
        // An absent preference defaults to false and shows the dialog; only a stored true skips
        // the dialog and loads ads.
        boolean isFirstStart = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        if (!isFirstStart) {
            // The callback does not load ads itself; it posts message 1 after two seconds, and
            // that message calls this method again to re-read the flag.
            new UserPolicyDialog(this, () -> mHandler.sendEmptyMessageDelayed(1, 2000)).show();
        } else {
            loadInformationFlowAd();
        }

    }

    private void loadInformationFlowAd() {

        // Alternate between the two ad providers on each load
        if (Tool.getShareValue("Info") == Constants.PANGOLIN) {
            // The stored value is switched before the ads are requested, so the next call takes
            // the other branch whatever the outcome of this load.
            Tool.setShareValue("Info", Constants.TENCENT);
            // The width is the screen width passed through Tool.px2dip, and the height is fixed at
            // 120; the helper receives both for sizing the ads.
            float adWidth = Tool.px2dip(this, Tool.getScreenWidth(this));
            float adHeight = 120F;
            InformationFlowHelper.create(getApplicationContext()).showPangolinInfoFlow(mLayoutList, this, adWidth, adHeight);
        } else {
            Tool.setShareValue("Info", Constants.PANGOLIN);
            InformationFlowHelper.create(getApplicationContext()).showTencentInfoFlow(mLayoutList, this);
        }
    }
}
