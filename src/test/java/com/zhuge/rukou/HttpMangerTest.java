/*
 * Runs HttpManger against a local AppMsgServer and against a port where nothing listens. The post
 * helper sends a fixed form, then pumps Robolectric's main looper until the Handler delivers a
 * callback. It turns the outcome into one string for comparison.
 */
package com.zhuge.rukou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

import statserver.AppMsgServer;

@RunWith(RobolectricTestRunner.class)
public class HttpMangerTest {

    //posts and runs the main looper until a callback comes; returns "success: body" or "failure: reason"
    private static String post(String url) throws Exception {
        // A one-element array lets the anonymous callback store a value that this method reads.
        final String[] answer = new String[1];
        HttpManger httpManger = HttpManger.getInstance();
        httpManger.init();
        httpManger.post(url, new HttpCallBackInterface() {
            @Override
            public void onSuccess(String strMsg) {
                answer[0] = "success: " + strMsg;
            }
            @Override
            public void onFailure(String strMsg) {
                answer[0] = "failure: " + strMsg;
            }
        }, "package", "a b&c", "channel", "lgy01", "version", "1.0");
        // Up to 1000 rounds of 10 ms, about 10 s in all; idle runs the callback once the request
        // thread has posted it, and null comes back if none arrived.
        for (int i = 0; answer[0] == null && i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void successGetsTheBody() throws Exception {
        AppMsgServer server = new AppMsgServer();
        try {
            assertEquals("success: {package=a b&c, channel=lgy01, version=1.0}", post(server.url()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void closedPortGoesToOnFailure() throws Exception {
        // Binding to port 0 picks a free local port, and closing it at once leaves a port that
        // nothing listens on.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        assertTrue(post("http://127.0.0.1:" + closed.getLocalPort() + "/").startsWith("failure: java.net.ConnectException"));
    }
}
