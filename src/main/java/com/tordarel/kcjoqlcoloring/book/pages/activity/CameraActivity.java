/*
 * Shows the drawings saved in the sketch folder under Constants.SDPATH as a grid. Tapping a cell
 * opens that drawing in CameraViewActivity, and a long press offers to delete it. init reads the
 * folder's file names into list, and both click listeners use list by grid position. The adapter
 * and listeners are therefore rebuilt together whenever the folder changes, which is why the
 * delete path calls init again. initFolder runs after the first init, so on a first launch the
 * grid may start from an empty list.
 */
package com.tordarel.kcjoqlcoloring.book.pages.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.ad.activity.RewardVideoActivity;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.plugin.MyGridView;
import com.tordarel.kcjoqlcoloring.book.pages.util.CameraAdapter;
import com.tordarel.kcjoqlcoloring.book.pages.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraActivity extends BaseActivity {
    private ImageView empty;
    private MyGridView cameraGridView;
    /**
     * Holds bare file names, not full paths; each user prefixes the sketch folder itself.
     */
    List<String> list;
    private TextView title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);
        cameraGridView=findViewById(R.id.camera_gridview);
        Toast.makeText(this,"长按画作可删除！",Toast.LENGTH_SHORT).show();

        init();
        initFolder();

    }
    public void init(){
        empty=findViewById(R.id.empty);
        // Starts empty so the adapter always gets a list even when the folder is missing; then the
        // empty view keeps whatever visibility the layout gives it.
        list =new ArrayList<String>();

        File file = new File(Constants.SDPATH+"sketch");
        if (file.exists()) {
            // Arrays.asList wraps the array in a fixed-size list, so it can be read and indexed
            // but not added to or removed from.
            list = Arrays.asList(file.list());
            //区分空内容时，提示用户
            if(list.size()>0){
                empty.setVisibility(View.GONE);
            }
            else {
                empty.setVisibility(View.VISIBLE);
            }
        }
        cameraGridView.setAdapter(new CameraAdapter(this,list));
        cameraGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                Intent intent =new Intent();
                intent.putExtra("path", list.get(position));
                intent.setClass(CameraActivity.this, CameraViewActivity.class);
                startActivity(intent);
            }
        });

        // Returning true consumes the long press, so the ordinary item click does not fire as
        // well.
        cameraGridView.setOnItemLongClickListener((parent, view, position, id) -> {
            new AlertDialog.Builder(CameraActivity.this)
                    .setTitle("信息提示")
                    .setCancelable(false)
                    .setMessage("是否需要删除该画作吗?")
                    .setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // position is the index captured when the long press happened,
                                    // and it is read from list before init replaces that list.
                                    File file1=new File(Constants.SDPATH+"sketch/"+list.get(position));
                                    file1.delete();
                                    // Re-reads the folder and sets a new adapter, so the grid no
                                    // longer shows the deleted file.
                                    init();
                                    startActivity(new Intent(CameraActivity.this,RewardVideoActivity.class));
                                }
                            }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();

            return true;
        });

    }
    public void initFolder(){
        FileUtils util=new FileUtils();
        util.createSDDir("sketch");
    }
}
