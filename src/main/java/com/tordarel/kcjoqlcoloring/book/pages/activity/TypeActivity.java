/*
 * Shows one category of pictures, chosen by the integer "type" extra (0 to 5, default 0), and
 * opens the tapped entry for drawing. Each entry pairs a display title with an asset folder;
 * getItem builds it, and getIcon picks the folder's last listed file as the grid icon.
 * MainImageAdapter renders the list, and a tap sends the chosen ImageItem to PlayActivity under
 * the "item" extra. No "position" extra is sent, so PlayActivity starts at the first file of the
 * folder.
 */
package com.tordarel.kcjoqlcoloring.book.pages.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.bean.ImageItem;
import com.tordarel.kcjoqlcoloring.book.pages.util.MainImageAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TypeActivity extends BaseActivity {

    private GridView typeGridView;
    /**
     * Shared by the adapter and the click listener, so a clicked position indexes the same items
     * the grid shows.
     */
    private List<ImageItem> list;

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.type);

        typeGridView = findViewById(R.id.type_gridview);
        list = new ArrayList<ImageItem>();

        // Each known type appends a fixed set of folders in display order; any other value leaves
        // the list empty and the grid shows nothing. Building each item lists its asset folder, so
        // every folder named here must exist and hold at least one file (see getIcon).
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            list.add(getItem("蛇", "she"));
            list.add(getItem("小白兔", "xiaobaidu"));
            list.add(getItem("鸭子", "yazi"));
            list.add(getItem("老鼠", "laoshu"));
            list.add(getItem("兔子", "tuzi"));
            list.add(getItem("猫头鹰", "maotouying"));
            list.add(getItem("小猫", "xiaomo"));
            list.add(getItem("小猫", "xiaomao"));
            list.add(getItem("蜗牛", "woniu"));
            list.add(getItem("小鱼", "yu2"));
            list.add(getItem("鱼", "yu"));
            list.add(getItem("青蛙", "qingwa"));
            list.add(getItem("狮子", "shizi"));
            list.add(getItem("大象", "daxiang"));
            list.add(getItem("小狗", "xiaogou"));
            list.add(getItem("猎豹", "liebao"));
            list.add(getItem("豹子", "baozi"));
            list.add(getItem("袋鼠", "daishu"));
            list.add(getItem("小猫", "xiaomao3"));
            list.add(getItem("无尾熊", "wuweixong"));
            list.add(getItem("小鹿", "lu"));
            list.add(getItem("鲸鱼", "jingyu"));
            list.add(getItem("熊猫", "xingmao"));
            list.add(getItem("骆驼", "luotuo"));
            list.add(getItem("章鱼", "zhangyu"));
            list.add(getItem("豆虫", "douchong"));
            list.add(getItem("鹦鹉", "yingwu"));
            list.add(getItem("小马", "xiaoma"));
            list.add(getItem("猴子", "houzi"));
            list.add(getItem("蝴蝶", "yudie"));
            list.add(getItem("乌龟", "wugui"));
            list.add(getItem("猫头鹰", "maitouying"));
            list.add(getItem("狐狸", "huli"));
        }
        if (type == 1) {
            list.add(getItem("狮子", "ktshizi"));
            list.add(getItem("鳄鱼", "kteyu"));
            list.add(getItem("狼", "ktlang"));
            list.add(getItem("北极熊", "ktbeijixong"));
            list.add(getItem("兔子", "kttuzi"));
            list.add(getItem("小熊", "kaxiaoxong"));
            list.add(getItem("小猴子", "kthouzi"));
            list.add(getItem("企鹅", "ktqie2"));
            list.add(getItem("企鹅", "ktqie"));
            list.add(getItem("小浣熊", "kthuanxong"));
            list.add(getItem("牛", "ktniu"));
            list.add(getItem("蝙蝠", "ktbianfu"));
            list.add(getItem("猪", "ktzhu2"));
            list.add(getItem("猪", "ktzhu"));
            list.add(getItem("小猫", "ktmao"));
            list.add(getItem("蜻蜓", "ktqingting"));
            list.add(getItem("海豹", "kthaibao"));
            list.add(getItem("犀牛", "ktxiniu"));
        }
        if (type == 2) {
            list.add(getItem("桃子", "sgtao"));
            list.add(getItem("菠萝", "sgbuoluo"));
            list.add(getItem("樱桃", "sgyingtao"));
            list.add(getItem("蓝梅", "sglanmei"));
            list.add(getItem("花生", "sghuasheng"));
            list.add(getItem("梨", "sgli"));
            list.add(getItem("香蕉", "sgxiangjiao"));
            list.add(getItem("草莓", "sgcaomei"));
            list.add(getItem("葡萄", "sgputao"));
        }
        if (type == 3) {
            list.add(getItem("萝卜", "scluobo"));
            list.add(getItem("西红柿", "scxinhongshi"));
            list.add(getItem("洋葱", "scyangcong"));
            // Same folder as an entry of type 2, so both categories open the same pictures.
            list.add(getItem("花生", "sghuasheng"));
        }
        if (type == 4) {
            list.add(getItem("鼠", "sxshu"));
            list.add(getItem("牛", "sxniu"));
            list.add(getItem("虎", "sxhu"));
            list.add(getItem("兔", "sxtu"));
            list.add(getItem("龙", "sxlong"));
            list.add(getItem("蛇", "sxshe"));
            list.add(getItem("马", "sxma"));
            list.add(getItem("羊", "sxyang"));
            list.add(getItem("猴", "sxhou"));
            list.add(getItem("鸡", "sxji"));
            list.add(getItem("狗", "sxgou"));
            list.add(getItem("猪", "sxzhu"));
        }
        if (type == 5) {
            // Entries in this category have empty titles; only their folders tell them apart.
            list.add(getItem("", "tzyu"));
            list.add(getItem("", "tz1"));
            list.add(getItem("", "tz2"));
            list.add(getItem("", "tz3"));
            list.add(getItem("", "tz4"));
            list.add(getItem("", "tz5"));
            list.add(getItem("", "tz6"));
            list.add(getItem("", "tz7"));
            list.add(getItem("", "tz8"));
            list.add(getItem("", "tz9"));
            list.add(getItem("", "tz10"));
            list.add(getItem("", "tz11"));
            list.add(getItem("", "tz12"));
            list.add(getItem("", "tz13"));
            list.add(getItem("", "tz14"));
        }

        typeGridView.setAdapter(new MainImageAdapter(this, list));

        typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes from the grid backed by this same list, so it maps straight to
                // the tapped item.
                ImageItem item = list.get(position);

                Intent intent = new Intent();
                // PlayActivity reads this back under the same key with getSerializableExtra and
                // lists the item's folder to find its pictures.
                intent.putExtra("item", item);
                intent.setClass(TypeActivity.this, PlayActivity.class);
                TypeActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Builds one grid entry. The image field holds the file name returned by getIcon, not a loaded
     * picture, and fold is the asset folder that PlayActivity later lists.
     */
    public ImageItem getItem(String title, String fold) {
        ImageItem item = new ImageItem();
        item.setImage(getIcon(fold));
        item.setTitle(title);
        item.setFold(fold);
        return item;
    }

    /**
     * 从固定的文件夹读取数据，同时取文件夹下的最后一张做为ICON
     *
     * @param fold
     * @return
     */
    public String getIcon(String fold) {
        // Precondition: the folder must list at least one file, since an empty listing would make
        // the index -1. Example: a listing of three names returns the third. On IOException the
        // icon name is an empty string.
        try {
            String[] list = getResources().getAssets().list(fold);
            return list[list.length - 1];
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
