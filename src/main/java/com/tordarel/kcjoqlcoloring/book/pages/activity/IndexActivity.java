/*
 * Acts as the launch screen and always ends by switching to MainActivity after a one-second delay.
 * On API 23 and above it first asks for runtime permissions through PermissionUtil, using request
 * code 2. Below API 23 permissions are granted at install time, so it goes straight to the delayed
 * switch. The system's permission result has to be passed on to PermissionUtil, which then calls
 * back into the listener given in permission.
 */
package com.tordarel.kcjoqlcoloring.book.pages.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.util.PermissionUtil;

public class IndexActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index);
        init();
    }
    public void init(){
        if(Build.VERSION.SDK_INT >= 23){
            permission();
        }else{
            toMain();
        }
    }
    public void permission(){
        PermissionUtil.getInstance(IndexActivity.this).requestPermission(
                new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                2, new PermissionUtil.ResultEvent() {
                    @Override
                    public void success(int i) {
                        // Only request code 2 leads on, so a result reported under any other code
                        // leaves the user on this screen.
                        if(2 == i){
                            toMain();
                        }
                    }

                    @Override
                    public void fail(int i) {
                        // A refused permission still continues, so the app starts with reduced
                        // access instead of stopping here.
                        if(2 == i){
                            toMain();
                        }
                    }

                    @Override
                    public void other() {
                        toMain();
                    }
                });

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding PermissionUtil would never learn the outcome, and none of the
        // callbacks above would run.
        PermissionUtil.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void toMain(){
        new Handler().postDelayed(new ChangePage(),1000);
    }

    class ChangePage implements Runnable {
        @Override
        public void run() {
            Intent intent=new Intent();
            intent.setClass(IndexActivity.this,MainActivity.class);
            startActivity(intent);
            // finish removes the launch screen from the back stack, so Back in MainActivity cannot
            // return to it.
            finish();
        }
    }
}
