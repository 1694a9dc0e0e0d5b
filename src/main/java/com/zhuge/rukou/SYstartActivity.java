/*
 * Splash screen that starts an HTTP helper, reports the package and channel to a statistics
 * server, and shows a channel-specific image from assets full screen. After three seconds, or at
 * once when the image cannot be loaded, it starts the activity named by GoActivity in this package
 * and finishes itself.
 */
package com.zhuge.rukou;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class SYstartActivity extends Activity{
    public final static boolean hengping=true;
    //目标activity
    public  static  String GoActivity="org.cocos2dx.cpp.AppActivity";
    public static final String TARGET="com.zhuge.rukou.MainActivity";
    /**
     * Channel code: load uses it to pick the splash image, and sendmsg reports it as the channel
     * after cutting it to its first five characters.
     */
    public static String Lgy="lgy03";
    //统计服务器的app_msg地址
    public static String AppMsgUrl="http://203.0.113.10:8801/index.php/index/Index/app_msg";
    String imageName;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       // The helper is initialised before sendmsg posts through it.
       HttpManger.getInstance().init();
       sendmsg();
        Bitmap bmp=null;
        try {
             bmp=this.getImageFromAssetsFile(load(Lgy));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView iv=new ImageView(this);
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        iv.setLayoutParams(params);
        if(bmp!=null){
            iv.setImageBitmap(bmp);
            super.setContentView(iv);
            // A Handler created in onCreate is bound to the main looper, so gotoActivity runs on
            // the UI thread 3000 ms later.
            new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    gotoActivity();
                    super.handleMessage(msg);
                }

            }.sendEmptyMessageDelayed(0, 3000);
        }else{
            gotoActivity();
        }
    }
    private void gotoActivity(){
        String packageName=this.getPackageName();
        Intent it=new Intent();
        // The class is resolved by name within this app's own package, so GoActivity must be a
        // fully qualified class declared in the app.
        it.setClassName(packageName, GoActivity);
        //加载目标activity
        startActivity(it);
      //关闭当前activity
        finish();
    }
    //读取assets的图片并且返回bitmap
    private Bitmap getImageFromAssetsFile(String fileName) {
        // Returns null when the asset cannot be opened or BitmapFactory cannot decode it, and a
        // null result makes onCreate skip the splash.
        Bitmap image = null;
        AssetManager am = getResources().getAssets();//assets文件夹下的文件
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;

    }

    //按渠道选择启动图
    private String load(String channel) {

        // For example, "lgy03" and any unlisted channel both map to heng1.png, and the choice is
        // also kept in imageName.
        if("lgy01".equals(channel)){
            imageName= "heng.png";
        }else if("lgy02".equals(channel)) {

            imageName = "heng1.png";
        }else if("lgy03".equals(channel)) {

            imageName = "heng1.png";

        }else if("lgy031".equals(channel)) {
            imageName = "heng2.png";
        }else if("lgy032".equals(channel)) {
            //葫芦侠
            imageName = "huluxia.png";
        }else{
            imageName = "heng1.png";
        }
        return imageName;
    }

    /**
     * Unless Lgy is exactly "DWLT01", it needs at least five characters or substring throws;
     * "lgy031" is reported as "lgy03".
     */
    private void sendmsg(){
        // Both callbacks are empty, so the report's outcome never affects startup.
        HttpManger.getInstance().post(AppMsgUrl, new HttpCallBackInterface() {
            @Override
            public void onSuccess(String strMsg) {
            }
            @Override
            public void onFailure(String strMsg) {
            }
        },"package",getPackageName(),
                "channel",Lgy.equals("DWLT01")?"DWLT01":Lgy.substring(0, 5),
                "version","1.0");
    }
}
