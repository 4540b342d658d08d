/*
 * Decodes one drawing from the sketch folder, named by the "path" extra that CameraActivity sends,
 * and shows it in a single ImageView.
 */
package com.tordarel.kcjoqlcoloring.book.pages.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;

public class CameraViewActivity extends BaseActivity{
    private ImageView icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cameraview);
        icon=findViewById(R.id.cameraview_icon);

        String path=getIntent().getStringExtra("path");

        try{
            // The extra holds only a file name, so the sketch folder is prefixed here; a file that
            // cannot be decoded yields a null bitmap, which leaves the view empty rather than
            // throwing.
            Bitmap bitmap=BitmapFactory.decodeFile(Constants.SDPATH+"sketch/"+path);
            icon.setImageBitmap(bitmap);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
