// Stand-in for okhttp3.internal.http.RealInterceptorChain under R8's shrunk name l.o0.h.g: f = request(), c(request) = proceed(request).
package l.o0.h;

import java.io.IOException;

import l.b0;
import l.f0;
import l.k0;

public class g_2 implements b0.a {
    public final okhttp3.Interceptor.Chain chain;
    public final f0 f;

    public g_2(okhttp3.Interceptor.Chain chain) {
        this.chain = chain;
        this.f = new f0(chain.request());
    }

    public k0 c(f0 request) {
        try {
            return new k0(chain.proceed(request.request));
        } catch (IOException e) {
            // proceed() is declared to throw IOException in Kotlin only; let it reach OkHttp unchanged
            throw g_2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
