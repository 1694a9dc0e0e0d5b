/*
 * Builds a URL-encoded form from name/value pairs, POSTs it on a new thread for each call, and
 * hands the response body or an error text to a callback through a Handler on the main looper. The
 * singleton's init must run before any post, because deliver uses the handler that init creates.
 */
package com.zhuge.rukou;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends form POSTs off the main thread and hands the answer back on the main thread.
 */
public class HttpManger {
    private static HttpManger instance;
    private Handler handler;

    public static synchronized HttpManger getInstance(){
        if(instance==null){
            instance=new HttpManger();
        }
        return instance;
    }

    public void init(){
        handler=new Handler(Looper.getMainLooper());
    }

    //params: name, value, name, value ...
    public void post(final String url, final HttpCallBackInterface callBack, final String... params){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder form=new StringBuilder();
                    // Steps through params two at a time; with an odd count the last name has no
                    // value and is dropped, e.g. "a","1","b" sends only a=1.
                    for(int i=0;i+1<params.length;i+=2){
                        if(form.length()>0){
                            form.append('&');
                        }
                        // URLEncoder turns a space into + and & into %26, so the value "a b&c"
                        // goes out as a+b%26c and cannot split the form.
                        form.append(URLEncoder.encode(params[i],"UTF-8")).append('=').append(URLEncoder.encode(params[i+1],"UTF-8"));
                    }
                    HttpURLConnection conn=(HttpURLConnection)new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                    OutputStream os=conn.getOutputStream();
                    os.write(form.toString().getBytes("UTF-8"));
                    os.close();
                    int code=conn.getResponseCode();
                    // Integer division keeps only the status class: 404/100 is 4, so any status
                    // outside 200-299 reports e.g. "HTTP 404" and the body is never read.
                    if(code/100!=2){
                        deliver(callBack,false,"HTTP "+code);
                        return;
                    }
                    InputStream is=conn.getInputStream();
                    ByteArrayOutputStream body=new ByteArrayOutputStream();
                    byte[] buf=new byte[1024];
                    for(int n;(n=is.read(buf))!=-1;){
                        body.write(buf,0,n);
                    }
                    is.close();
                    // The body is decoded as UTF-8 regardless of any charset the server declares.
                    deliver(callBack,true,body.toString("UTF-8"));
                } catch (IOException e) {
                    // Connection errors, timeouts (10 s each) and read errors all end here,
                    // reported as the exception's toString, such as a java.net.ConnectException
                    // for a port with no listener.
                    deliver(callBack,false,e.toString());
                }
            }
        }).start();
    }

    /**
     * Posting to the main looper runs callbacks on the main thread, in the order deliver was
     * called.
     */
    private void deliver(final HttpCallBackInterface callBack, final boolean success, final String strMsg){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(success){
                    callBack.onSuccess(strMsg);
                }else{
                    callBack.onFailure(strMsg);
                }
            }
        });
    }
}
