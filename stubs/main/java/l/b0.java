// Stand-in for okhttp3.Interceptor under R8's shrunk name l.b0 (b0.a = Interceptor.Chain): a real Interceptor that hands
// the chain on to the shrunk-typed a(chain) the code implements, as l.o0.h.g_2 (RealInterceptorChain).
package l;

import java.io.IOException;

public interface b0 extends okhttp3.Interceptor {
    k0 a(a chain);

    interface a {
    }

    @Override
    default okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        return a(new l.o0.h.g_2(chain)).response;
    }
}
