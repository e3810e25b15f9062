/*
 * Logs each HTTP call passing through LoggingInterceptor: the URL and start time before the call
 * proceeds, then the elapsed time. Only when the LoggingInterceptor tag is loggable at DEBUG does
 * it also log the request and response bodies, both decoded as UTF-8.
 */
package app.net.logging;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import l.b0;
import l.f0;
import l.j0;
import l.k0;
import l.l0;
import l.o0.h.g_2;

import m.f_2;
import m.i_2;

public class LoggingInterceptors {

    public static class LoggingInterceptor implements b0 {
        public LoggingInterceptor() {
        }

        @Override

        public k0 a(b0.a chain) {
            long begin = System.currentTimeMillis();
            g_2 realChain = (g_2) chain;
            final f0 request = realChain.f;
            final String url = request.b.j;
            Log.i("LoggingInterceptor", String.format("...\n请求链接：%s --请求时间：%s", url, begin));
            final k0 response = realChain.c(request);
            final long elapsedTime = System.currentTimeMillis() - begin;
            // Log.isLoggable is false for DEBUG unless the tag's level has been lowered, so by
            // default only this short line is logged.
            if (!Log.isLoggable("LoggingInterceptor", Log.DEBUG)) {
                Log.i("LoggingInterceptor", String.format("...\n请求链接：%s --请求时间：%s-%s",
                        url, begin, elapsedTime));
                return response;
            }
            String paramStr = "";
            final j0 body = request.e_4;
            if (body != null) {
                try {
                    f_2 buffer = new f_2();
                    // The request body is written into a fresh buffer and read back as text; an
                    // IOException leaves paramStr empty.
                    body.c(buffer);
                    paramStr = buffer.X(StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String responseStr = "";
            final l0 responseBody = response.z1;
            // When the body is absent or a() returns 0, the response's toString() is logged
            // instead of its content.
            if (responseBody != null && responseBody.a() != 0) {
                long length = responseBody.a();
                i_2 source = responseBody.e();
                try {
                    // Requesting Long.MAX_VALUE buffers the whole body. Decoding a clone leaves
                    // those bytes in buffer, so the body can still be read after this interceptor
                    // returns.
                    source.request(Long.MAX_VALUE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                f_2 buffer = source.c();
                Charset charset = StandardCharsets.UTF_8;
                if (length != 0) {
                    responseStr = buffer.clone().X(charset);
                }
            } else {
                responseStr = response.toString();
            }
            Log.i("LoggingInterceptor", String.format("...\n请求链接：%s --请求时间：%s-%s\n请求参数：%s\n请求响应%s",
                    url, begin, elapsedTime, paramStr, responseStr));
            return response;
        }
    }
}
